/*
 * Stand-in for an alarm of the Nextenso management agent, which no registry
 * serves: storing it writes it as one line to the handle, standard error.
 */
package com.nextenso.mgmt.bos;

import java.io.PrintStream;

public class Alarm {

    private String text;

    public Alarm(String host, String application, String instance, int severity, int code, String message) {
        this.text = "ALARM host=" + host + " application=" + application + " instance=" + instance + " severity="
                + severity + " code=" + code + " message=" + message;
    }

    public void store(PrintStream handle) {
        handle.println(text);
    }

    public String toString() {
        return text;
    }
}
