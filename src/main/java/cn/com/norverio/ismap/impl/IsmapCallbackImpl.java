package cn.com.norverio.ismap.impl;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.IsmapCallback;
import cn.com.norverio.ismap.IsmapClient;
import cn.com.norverio.ismap.pdu.AAAMessage;
import cn.com.norverio.ismap.util.Util;

/**
 * Hands an answer from the MUX to the sender waiting for its sequence
 * number; an answer nobody waits for is dropped.
 */
public class IsmapCallbackImpl implements IsmapCallback {

    private Tracer logger;

    public IsmapCallbackImpl(Tracer logger) {
        this.logger = logger;
    }

    public void handleResponse(AAAMessage msg) {
        if (msg == null) {
            logger.logWarn("undecodable ismap message dropped");
            return;
        }
        // the listeners hear of the answer before its sender goes on
        IsmapClient.getInstance().messageReceived(msg, true);
        MuxSender sender = (MuxSender) Util.getMuxClientManager().getMuxClient(msg.getSequenceId());
        if (sender == null) {
            logger.logWarn("nobody waits for sequence " + msg.getSequenceId() + ", late answer dropped");
        } else {
            sender.setResp(msg);
        }
    }
}
