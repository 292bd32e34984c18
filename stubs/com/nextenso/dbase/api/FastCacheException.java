/*
 * Stand-in for the FastCache error of the Nextenso platform database, which
 * no registry serves.
 */
package com.nextenso.dbase.api;

public class FastCacheException extends Exception {

    public FastCacheException(String message) {
        super(message);
    }
}
