/*
 * Records every message the client reports in static lists, so tests can read what the instance
 * the client built by class name saw; Vector because the client may report from its own threads.
 */
package cn.com.norverio.ismap;

import alcatel.tess.hometop.gateways.utils.Config;

import cn.com.norverio.ismap.pdu.AAAMessage;

import java.util.List;
import java.util.Vector;

/**
 * An IsmapListener that keeps what it is told, for the tests.
 */
public class RecordingListener implements IsmapListener {

    public static Config config;

    public static final List sent = new Vector();

    public static final List received = new Vector();

    public void init(Config config) {
        RecordingListener.config = config;
    }

    public void handleSent(AAAMessage msg, boolean success) {
        sent.add(msg);
    }

    public void handleReceived(AAAMessage msg, boolean success) {
        received.add(msg);
    }
}
