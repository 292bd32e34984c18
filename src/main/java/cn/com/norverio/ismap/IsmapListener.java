package cn.com.norverio.ismap;

import alcatel.tess.hometop.gateways.utils.Config;

import cn.com.norverio.ismap.pdu.AAAMessage;

/**
 * Told of each message that IsmapClient sends and receives. The classes
 * named in the setting ismp.agent.message.listener implement it; the
 * products that trace messages hand theirs in by name.
 */
public interface IsmapListener {

    public void init(Config config);

    public void handleSent(AAAMessage msg, boolean success);

    public void handleReceived(AAAMessage msg, boolean success);
}
