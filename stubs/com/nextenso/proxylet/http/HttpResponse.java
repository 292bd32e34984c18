/*
 * Stand-in for an HTTP response (Nextenso proxylet API), which no registry
 * serves: the answer to a request, with its status line and body.
 */
package com.nextenso.proxylet.http;

public class HttpResponse {

    private HttpResponseProlog prolog;

    private HttpBody body = new HttpBody();

    public HttpResponse(HttpRequest request) {
        this.prolog = new HttpResponseProlog(request, this);
    }

    public HttpResponseProlog getProlog() {
        return prolog;
    }

    public HttpBody getBody() {
        return body;
    }
}
