/*
 * Stand-in for the platform's record of one application instance (Nextenso
 * management), which no registry serves. It is built from a FastCache entry:
 * the key is the instance, the value is "application name;host". Records
 * are ordered and equal by instance.
 */
package com.nextenso.mgmt.bos;

public class AppInstance implements Comparable {

    private String instance;

    private String name;

    private String host;

    public AppInstance(String key, String value) {
        this.instance = key;
        int sep = value.indexOf(';');
        this.name = (sep < 0) ? value : value.substring(0, sep);
        this.host = (sep < 0) ? "" : value.substring(sep + 1);
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getInstance() {
        return instance;
    }

    public int compareTo(Object o) {
        return instance.compareTo(((AppInstance) o).instance);
    }

    public boolean equals(Object o) {
        return (o instanceof AppInstance) && instance.equals(((AppInstance) o).instance);
    }

    public int hashCode() {
        return instance.hashCode();
    }

    public String toString() {
        return instance + " (" + name + " on " + host + ")";
    }
}
