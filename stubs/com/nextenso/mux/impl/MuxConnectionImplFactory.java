/*
 * Stand-in for the MUX connection factory of the Nextenso platform, which no
 * registry serves: it opens a MuxConnectionImpl, a TCP connection to the
 * stack's address, and tells the handler.
 */
package com.nextenso.mux.impl;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.utils.IntHashtable;

import com.nextenso.mux.MuxHandler;

import java.io.IOException;

public class MuxConnectionImplFactory {

    public static boolean newMuxConnectionImpl(int stackAppId, String stackAppName, String stackHost,
            String stackInstance, String host, int port, MuxHandler handler, IntHashtable flags, Tracer logger)
            throws InterruptedException {
        MuxConnectionImpl conn;
        try {
            conn = new MuxConnectionImpl(host, stackInstance, port, handler, logger);
        } catch (IOException e) {
            logger.logWarn("cannot connect to " + stackAppName + " " + stackInstance + " at " + host + ":" + port, e);
            return false;
        }
        handler.muxOpened(conn);
        conn.start();
        return true;
    }
}
