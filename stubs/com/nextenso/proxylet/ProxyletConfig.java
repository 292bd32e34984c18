/*
 * Stand-in for the configuration of a proxylet (Nextenso proxylet API),
 * which no registry serves: its context. The stand-in engine never changes
 * a configuration, so it keeps no listener.
 */
package com.nextenso.proxylet;

import com.nextenso.proxylet.event.ProxyletConfigListener;

public class ProxyletConfig {

    private ProxyletContext context = new ProxyletContext();

    public ProxyletContext getProxyletContext() {
        return context;
    }

    public void registerProxyletConfigListener(ProxyletConfigListener listener) {
    }
}
