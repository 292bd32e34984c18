/*
 * Stand-in for a proxylet of HTTP responses (Nextenso proxylet API), which
 * no registry serves.
 */
package com.nextenso.proxylet.http;

import com.nextenso.proxylet.ProxyletConfig;
import com.nextenso.proxylet.ProxyletException;

public interface StreamedHttpResponseProxylet {

    /** What accept answers for a response that the proxylet leaves alone. */
    int IGNORE = 0;

    void init(ProxyletConfig config) throws ProxyletException;

    void destroy();

    String getProxyletInfo();

    int accept(HttpResponseProlog prolog, HttpHeaders headers);

    int doResponseHeaders(HttpResponseProlog prolog, HttpHeaders headers) throws ProxyletException;

    void doResponseBody(HttpBody body, boolean lastBodyChunk) throws ProxyletException;
}
