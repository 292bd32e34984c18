/*
 * Stand-in for the error of the Nextenso proxylet API, which no registry
 * serves.
 */
package com.nextenso.proxylet;

public class ProxyletException extends Exception {

    public ProxyletException(String message) {
        super(message);
    }
}
