/*
 * Stand-in for a proxylet of HTTP requests (Nextenso proxylet API), which no
 * registry serves.
 */
package com.nextenso.proxylet.http;

import com.nextenso.proxylet.ProxyletConfig;
import com.nextenso.proxylet.ProxyletException;

public interface StreamedHttpRequestProxylet {

    void init(ProxyletConfig config) throws ProxyletException;

    void destroy();

    String getProxyletInfo();

    int accept(HttpRequestProlog prolog, HttpHeaders headers);

    int doRequestHeaders(HttpRequestProlog prolog, HttpHeaders headers) throws ProxyletException;

    void doRequestBody(HttpBody body, boolean lastBodyChunk) throws ProxyletException;
}
