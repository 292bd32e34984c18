/*
 * Stand-in for a client of the MUX of the Nextenso platform, which no
 * registry serves: one that waits for an answer and can be cancelled.
 */
package com.nextenso.mux.util;

public interface MuxClient {

    void cancel();
}
