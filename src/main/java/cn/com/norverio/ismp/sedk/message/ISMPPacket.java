/*
 * Abstract, member-free layer over AAAMessage that ISMPRequest extends.
 */
package cn.com.norverio.ismp.sedk.message;

import cn.com.norverio.ismap.pdu.AAAMessage;

@SuppressWarnings("all")
public abstract class ISMPPacket extends AAAMessage {

	
}
