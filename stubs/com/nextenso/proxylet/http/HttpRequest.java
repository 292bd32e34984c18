/*
 * Stand-in for an HTTP request (Nextenso proxylet API), which no registry
 * serves.
 */
package com.nextenso.proxylet.http;

import java.net.URL;

public class HttpRequest {

    private HttpRequestProlog prolog;

    public HttpRequest(URL url) {
        this.prolog = new HttpRequestProlog(url);
    }

    public HttpRequestProlog getProlog() {
        return prolog;
    }
}
