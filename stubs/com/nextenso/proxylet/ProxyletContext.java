/*
 * Stand-in for the context of a proxylet (Nextenso proxylet API), which no
 * registry serves: its log, written by the stand-in Tracer to standard error.
 */
package com.nextenso.proxylet;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;

public class ProxyletContext {

    private Tracer tracer = TracerManager.getTracer("proxylet");

    public boolean isLogEnabled() {
        return tracer.isEnabled(6);
    }

    public void log(String msg) {
        tracer.logInfo(msg);
    }

    public boolean isDebugEnabled() {
        return tracer.isEnabled(7);
    }

    public void debug(String msg) {
        tracer.logDebug(msg);
    }

    public boolean isWarnEnabled() {
        return tracer.isEnabled(4);
    }

    public void warn(String msg, Throwable t) {
        tracer.logWarn(msg, t);
    }
}
