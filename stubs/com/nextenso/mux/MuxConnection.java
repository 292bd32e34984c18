/*
 * Stand-in for a MUX connection of the Nextenso platform, which no registry
 * serves: the stack it leads to, and attributes that its user attaches.
 */
package com.nextenso.mux;

public interface MuxConnection {

    String getStackHost();

    String getStackInstance();

    int getStackPort();

    void setAttributes(Object[] attributes);

    Object[] getAttributes();
}
