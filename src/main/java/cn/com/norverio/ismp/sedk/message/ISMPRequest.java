/*
 * Holds the four header values each request subclass carries: source device type and ID,
 * destination device ID and message ID. Subclasses read the protected fields directly or through
 * the getters when building their protocol message. No destination device type is stored, and both
 * builders here send 0.
 */
package cn.com.norverio.ismp.sedk.message;

@SuppressWarnings("all")
public abstract class ISMPRequest extends ISMPPacket {
	
	// 消息源设备类型
	protected int srcDeviceType;

	// 消息源设备标识 
	protected String srcDeviceId;
	
	// 消息目的设备标识
	protected String destDeviceId;
	
	// 消息标识
	protected String msgId;

	public String getDestDeviceId() {
		return destDeviceId;
	}

	public String getMsgId() {
		return msgId;
	}
	
	public String getSrcDeviceId() {
		return srcDeviceId;
	}
	
	public int getSrcDeviceType() {
		return srcDeviceType;
	}

	public void setSrcDeviceType(int srcDeviceType) {
		this.srcDeviceType = srcDeviceType;
	}

	public void setSrcDeviceId(String srcDeviceId) {
		this.srcDeviceId = srcDeviceId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setDestDeviceId(String destDeviceId) {
		this.destDeviceId = destDeviceId;
	}

}
