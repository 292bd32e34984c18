package cn.com.norverio.ismap;

import cn.com.norverio.ismap.pdu.AAAMessage;

/**
 * Receives the answer of a request sent with IsmapClient.ayncSend, or null
 * when none came.
 */
public interface IsmapCallback {

    public void handleResponse(AAAMessage msg);
}
