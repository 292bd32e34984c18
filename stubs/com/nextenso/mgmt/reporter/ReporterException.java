/*
 * Stand-in for the error of the Nextenso management agent, which no
 * registry serves.
 */
package com.nextenso.mgmt.reporter;

public class ReporterException extends Exception {

    public ReporterException(String message) {
        super(message);
    }
}
