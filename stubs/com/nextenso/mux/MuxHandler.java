/*
 * Stand-in for the MUX handler of the Nextenso platform, which no registry
 * serves: the base of a MUX user, told when a connection opens, closes and
 * brings data.
 */
package com.nextenso.mux;

import java.util.Hashtable;
import java.util.Map;

public abstract class MuxHandler {

    public static final String CONF_KEEP_ALIVE = "keepAlive";

    private Map muxConfiguration = new Hashtable();

    protected MuxHandler(int appId, String appName, String instanceName, Object config) {
    }

    public Map getMuxConfiguration() {
        return muxConfiguration;
    }

    public abstract void muxOpened(MuxConnection conn);

    public abstract void muxClosed(MuxConnection conn);

    public abstract void muxData(MuxConnection conn, MuxHeader header, byte[] data, int ptr, int len);
}
