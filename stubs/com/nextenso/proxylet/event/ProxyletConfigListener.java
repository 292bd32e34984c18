/*
 * Stand-in for the listener of a proxylet's configuration (Nextenso proxylet
 * API), which no registry serves.
 */
package com.nextenso.proxylet.event;

import com.nextenso.proxylet.ProxyletException;

public interface ProxyletConfigListener {

    void configEvent(ProxyletConfigEvent event) throws ProxyletException;
}
