/*
 * Stand-in for the status line of an HTTP response (Nextenso proxylet API),
 * which no registry serves: its status, its response and the request it
 * answers.
 */
package com.nextenso.proxylet.http;

import java.net.URL;

public class HttpResponseProlog {

    private HttpRequest request;

    private HttpResponse response;

    private int status = 200;

    HttpResponseProlog(HttpRequest request, HttpResponse response) {
        this.request = request;
        this.response = response;
    }

    public URL getURL() {
        return request.getProlog().getURL();
    }

    public HttpRequest getRequest() {
        return request;
    }

    public HttpResponse getResponse() {
        return response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
