/*
 * Stand-in for the body of an HTTP message (Nextenso proxylet API), which no
 * registry serves.
 */
package com.nextenso.proxylet.http;

public class HttpBody {

    private String content = "";

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
