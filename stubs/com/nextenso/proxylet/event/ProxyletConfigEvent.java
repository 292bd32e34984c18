/*
 * Stand-in for a configuration change of a proxylet (Nextenso proxylet API),
 * which no registry serves.
 */
package com.nextenso.proxylet.event;

import com.nextenso.proxylet.ProxyletConfig;

public class ProxyletConfigEvent {

    private ProxyletConfig config;

    public ProxyletConfigEvent(ProxyletConfig config) {
        this.config = config;
    }

    public ProxyletConfig getProxyletConfig() {
        return config;
    }
}
