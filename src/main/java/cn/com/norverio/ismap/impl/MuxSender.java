/*
 * Sends one request over the MUX and blocks the calling thread until one of three things happens:
 * the answer with the same sequence number arrives, the exchange is cancelled, or the timeout
 * passes. runSync registers the sender in the shared MuxClientManager, where the receiving side
 * finds it and calls setResp. The done flag, guarded by the object's monitor, lets an answer that
 * arrives before the wait starts still end it. An instance serves one exchange, and getResp then
 * gives the answer or null.
 */
package cn.com.norverio.ismap.impl;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.IsmapClient;
import cn.com.norverio.ismap.pdu.AAAMessage;
import cn.com.norverio.ismap.pdu.AAAMessageSerializer;
import cn.com.norverio.ismap.util.Util;

import com.nextenso.mux.impl.MuxConnectionImpl;
import com.nextenso.mux.util.MuxClient;
import com.nextenso.mux.util.MuxClientManager;

/**
 * Sends one message on the MUX and waits for the answer with its sequence
 * number, until the timeout or a cancel.
 */
public class MuxSender implements MuxClient {

    private MuxConnectionImpl connection;

    private AAAMessage msg;

    private int sequence;

    private int timeout;

    private Tracer logger;

    private AAAMessage resp = null;

    private boolean done = false;

    public MuxSender(MuxConnectionImpl connection, AAAMessage msg, int sequence, int timeout, Tracer logger) {
        this.connection = connection;
        this.msg = msg;
        this.sequence = sequence;
        this.timeout = timeout;
        this.logger = logger;
    }

    public void runSync() {
        byte[] data = AAAMessageSerializer.serialize(msg, logger);
        MuxClientManager manager = Util.getMuxClientManager();
        // registered before sending, so that a quick answer finds it
        manager.addMuxClient(sequence, this);
        boolean success = data != null && connection.sendMuxData(data, 0, data.length);
        IsmapClient.getInstance().messageSent(msg, success);
        if (success) {
            waitResp();
        }
        manager.removeMuxClient(sequence);
        if (resp == null && logger.isEnabled(4)) {
            logger.logWarn("no answer for sequence " + sequence + ", sent = " + success);
        }
    }

    private synchronized void waitResp() {
        long end = System.currentTimeMillis() + timeout;
        long left = timeout;
        // Recomputing the time left after each wake-up keeps the total wait near the timeout. With
        // 3000 ms and a wake-up after 1000 ms without done, it waits about 2000 ms more; a timeout
        // of 0 or less never waits.
        while (!done && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                break;
            }
            left = end - System.currentTimeMillis();
        }
    }

    public synchronized void setResp(AAAMessage resp) {
        this.resp = resp;
        done = true;
        notifyAll();
    }

    public synchronized void cancel() {
        done = true;
        notifyAll();
    }

    public synchronized AAAMessage getResp() {
        return resp;
    }
}
