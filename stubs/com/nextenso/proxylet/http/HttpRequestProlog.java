/*
 * Stand-in for the first line of an HTTP request (Nextenso proxylet API),
 * which no registry serves: its URL.
 */
package com.nextenso.proxylet.http;

import java.net.URL;

public class HttpRequestProlog {

    private URL url;

    public HttpRequestProlog(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }
}
