/*
 * Stand-in for the headers of an HTTP message (Nextenso proxylet API), which
 * no registry serves; the stand-in engine sends none.
 */
package com.nextenso.proxylet.http;

public class HttpHeaders {
}
