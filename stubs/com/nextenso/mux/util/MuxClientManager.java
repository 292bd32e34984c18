/*
 * Stand-in for the MUX client table of the Nextenso platform, which no
 * registry serves: the clients waiting for an answer, by sequence number.
 */
package com.nextenso.mux.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class MuxClientManager {

    private Hashtable clients = new Hashtable();

    public void addMuxClient(int sequence, MuxClient client) {
        clients.put(new Integer(sequence), client);
    }

    public MuxClient getMuxClient(int sequence) {
        return (MuxClient) clients.get(new Integer(sequence));
    }

    public void removeMuxClient(int sequence) {
        clients.remove(new Integer(sequence));
    }

    /**
     * Cancels every waiting client at once.
     */
    public void cancelMuxClients() {
        ArrayList cancelled;
        synchronized (clients) {
            cancelled = new ArrayList(clients.values());
            clients.clear();
        }
        for (Iterator it = cancelled.iterator(); it.hasNext();) {
            ((MuxClient) it.next()).cancel();
        }
    }
}
