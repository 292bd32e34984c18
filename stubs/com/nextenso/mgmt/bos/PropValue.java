/*
 * Stand-in for a property value pushed by the Nextenso management agent,
 * which no registry serves: a module's property, a String or a table.
 */
package com.nextenso.mgmt.bos;

import java.util.Vector;

public class PropValue {

    private String module;

    private String name;

    private Object value;

    public PropValue(String module, String name, Object value) {
        this.module = module;
        this.name = name;
        this.value = value;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public boolean isTable() {
        return value instanceof Vector;
    }
}
