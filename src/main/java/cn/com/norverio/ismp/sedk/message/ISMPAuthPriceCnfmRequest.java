/*
 * Collects the values of a price confirmation request and turns them into a protocol message.
 * getAuthPriceCnfmReqMessage builds a new AuthPriceCnfmReqMessage on every call, copying in the
 * header values inherited from ISMPRequest and the statistics, order and client fields held here.
 * Each call reads the current field values, so all setters must run before it, and later changes
 * reach only messages built afterwards. Fields never set keep their defaults of 0 or null, and
 * those defaults are copied as they are.
 */
package cn.com.norverio.ismp.sedk.message;

import cn.com.norverio.ismap.pdu.AuthPriceCnfmReqMessage;

/**
 *
 *  功    能:    直接支持，客户端请求参数 
 *
 */


@SuppressWarnings("all")
public class ISMPAuthPriceCnfmRequest extends ISMPRequest{

// 统计结果：费用用于统计的结果（0：成功，1：失败）
	private int stat;
	
// 内容订购时间
	private String startTime;

// 内容订购时长
	private int duration;

// 内容订购数量
	private int volume;

// 该内容已经被订购的次数
	private int times;

// 业务码可选参数
// 比特0：是否转码
// 比特1-31：保留 
	private int optionalParameters;   

// 0表示不需要转码
// 1表示需要转码
	private int transcoding;
	
// 用户终端IP地址
	private String clientIP;
	
// 费用用于统计的错误码
	private String errCode; 
	
	public String getClientIP() {
		return clientIP;
	}

	public int getDuration() {
		return duration;
	}

	public int getOptionalParameters() {
		return optionalParameters;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStat() {
		return stat;
	}

	public int getTimes() {
		return times;
	}

	public int getTranscoding() {
		return transcoding;
	}

	public int getVolume() {
		return volume;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOptionalParameters(int optionalParameters) {
		this.optionalParameters = optionalParameters;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setTranscoding(int transcoding) {
		this.transcoding = transcoding;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}
	
	/**
	 * The destination device type is fixed at 0, since ISMPRequest stores none. The other four
	 * header values come from its protected fields.
	 */
	public AuthPriceCnfmReqMessage getAuthPriceCnfmReqMessage() {
		AuthPriceCnfmReqMessage message = new AuthPriceCnfmReqMessage();
		message.setSrcDeviceType(this.srcDeviceType);
		message.setSrcDeviceId(this.srcDeviceId);
		message.setDestDeviceType(0);
		message.setDestDeviceId(this.destDeviceId);
		message.setMsgId(this.msgId);
		
		message.setStat(this.stat);
		message.setStartTime(this.startTime);
		message.setDuration(this.duration);
		message.setVolume(this.volume);
		message.setTimes(this.times);
		// Casting to byte keeps only the low 8 bits: 0 and 1 pass through unchanged, while 257
		// would arrive as 1.
		message.setTransCoding((byte) this.transcoding);
		message.setClientIP(clientIP);

		message.setErrCode(errCode);
		
		return message;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	
	
}
