/*
 * Wraps one AuthPriceReqMessage, created with the wrapper and never replaced, and every getter and
 * setter reads or writes the matching field of that message directly. getAuthPriceReqMessage
 * stamps the header values inherited from ISMPRequest onto that same message and returns it. It
 * returns no copy, so setters called afterwards still change the returned object, while header
 * changes need another call before they appear in it. A few accessors convert types: start time
 * and media type go through String.valueOf on read, and submit message type and SP deal result are
 * narrowed to a byte on write.
 */
package cn.com.norverio.ismp.sedk.message;

import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;

/**
 *
 *  功    能:   计费鉴权请求类定义，客户端服务权限鉴权定义（直接支持） 
 *
 */


@SuppressWarnings("all")
public class ISMPAuthPriceRequest extends ISMPRequest{
	
	private int OAType;

	private String OAOperaterID;

	private String OA;

	private int DAType;

	private String DAOperaterID;

	private String DA;

	private int FAType;

	private String FAOperaterID;

	private String FA;

	private int serviceIdType;

	private String spId;

	private String featureStr;

	private int serviceType;

	private String startTime;

	private int duration;

	private int volume;

	private int times;

	private int orderNum;

	private int resentTimes;

	private String linkId;

	private String mediaType;

	private String clientIp;

	private int submitMsgType;

	private int SPDealResult;
	
	private String feeType;
	
	private String feeCode;
	
	private String fixedFee;
	
	// 所有属性均直接读写该报文对象
	private AuthPriceReqMessage authPriceReqMsg = new AuthPriceReqMessage();  

	/**
	 * Each call overwrites the five header fields from the current inherited values, with the
	 * destination device type always 0. It returns the same message instance every time, so two
	 * calls give one object, not two independent messages.
	 */
	public AuthPriceReqMessage getAuthPriceReqMessage() {
		authPriceReqMsg.setSrcDeviceType(this.getSrcDeviceType());
		authPriceReqMsg.setSrcDeviceId(this.getSrcDeviceId());
		authPriceReqMsg.setDestDeviceType(0);
		authPriceReqMsg.setDestDeviceId(this.getDestDeviceId());
		authPriceReqMsg.setMsgId(this.getMsgId());
		return authPriceReqMsg;
	}

	/**
	 * The OA, DA and FA groups each map a type, an operator ID and an address onto the message's
	 * matching fields. The wrapper spells Operater while the message spells Operator.
	 */
	public int getOAType() {
		return authPriceReqMsg.getOaType();
	}

	public void setOAType(int oaType) {
		authPriceReqMsg.setOaType(oaType);
	}

	public String getOAOperaterID() {
		return authPriceReqMsg.getOaOperatorId();
	}

	public void setOAOperaterID(String operaterID) {
		authPriceReqMsg.setOaOperatorId(operaterID);
	}

	public String getOA() {
		return authPriceReqMsg.getOaAddress();
	}

	public void setOA(String oa) {
		authPriceReqMsg.setOaAddress(oa);
	}

	public int getDAType() {
		return authPriceReqMsg.getDaType();
	}

	public void setDAType(int daType) {
		authPriceReqMsg.setDaType(daType);
	}

	public String getDAOperaterID() {
		return authPriceReqMsg.getDaOperatorId();
	}

	public void setDAOperaterID(String operaterID) {
		authPriceReqMsg.setDaOperatorId(operaterID);
	}

	public String getDA() {
		return authPriceReqMsg.getDaAddress();
	}

	public void setDA(String da) {
		authPriceReqMsg.setDaAddress(da);
	}

	public int getFAType() {
		return authPriceReqMsg.getFaType();
	}

	public void setFAType(int faType) {
		authPriceReqMsg.setFaType(faType);
	}

	public String getFAOperaterID() {
		return authPriceReqMsg.getFaOperatorId();
	}

	public void setFAOperaterID(String operaterID) {
		authPriceReqMsg.setFaOperatorId(operaterID);
	}

	public String getFA() {
		return authPriceReqMsg.getFaAddress();
	}

	public void setFA(String fa) {
		authPriceReqMsg.setFaAddress(fa);
	}

	public int getServiceIdType() {
		return authPriceReqMsg.getServiceIdType();
	}

	public void setServiceIdType(int type) {
		authPriceReqMsg.setServiceIdType(type);
	}

	public String getSpId() {
		return authPriceReqMsg.getSpId();
	}

	public void setSpId(String spId) {
		authPriceReqMsg.setSpId(spId);
	}

	public String getFeatureStr() {
		return authPriceReqMsg.getFeatureStr();
	}

	public void setFeatureStr(String featureStr) {
		authPriceReqMsg.setFeatureStr(featureStr);
	}

	public int getServiceType() {
		return authPriceReqMsg.getServiceType();
	}

	public void setServiceType(int serviceType) {
		authPriceReqMsg.setServiceType(serviceType);
	}

	/**
	 * String.valueOf always hands back text. If the stored value is a null String, the caller gets
	 * the four-letter string "null", not null, so a null check on the result will not catch an
	 * unset start time.
	 */
	public String getStartTime() {
		return String.valueOf(authPriceReqMsg.getStartTime());
	}

	public void setStartTime(String startTime) {
		authPriceReqMsg.setStartTime(startTime);
	}

	public int getDuration() {
		return authPriceReqMsg.getDuration();
	}

	public void setDuration(int duration) {
		authPriceReqMsg.setDuration(duration);
	}

	public int getVolume() {
		return authPriceReqMsg.getVolume();
	}

	public void setVolume(int volume) {
		authPriceReqMsg.setVolume(volume);
	}

	public int getTimes() {
		return authPriceReqMsg.getTimes();
	}

	public void setTimes(int times) {
		authPriceReqMsg.setTimes(times);
	}

	public int getOrderNum() {
		return authPriceReqMsg.getOrderNum();
	}

	public void setOrderNum(int orderNum) {
		authPriceReqMsg.setOrderNum(orderNum);
	}

	public int getResentTimes() {
		return authPriceReqMsg.getResentTimes();
	}

	public void setResentTimes(int resentTimes) {
		authPriceReqMsg.setResentTimes(resentTimes);
	}

	public String getLinkId() {
		return authPriceReqMsg.getLinkId();
	}

	public void setLinkId(String linkId) {
		authPriceReqMsg.setLinkId(linkId);
	}

	/**
	 * Same conversion as getStartTime, so an unset media type held as a null String reads back as
	 * "null".
	 */
	public String getMediaType() {
		return String.valueOf(authPriceReqMsg.getMediaType());
	}

	public void setMediaType(String mediaType) {
		authPriceReqMsg.setMediaType(mediaType);
	}

	public String getClientIp() {
		return authPriceReqMsg.getClientIP();
	}

	public void setClientIp(String clientIp) {
		authPriceReqMsg.setClientIP(clientIp);
	}

	/**
	 * From here to the end, accessors such as amount, packet counts, SMS fields, transaction,
	 * capability, SGSNIP and CID have no field in this class. Their values live only in the
	 * message.
	 */
	public int getAmount() {
		return authPriceReqMsg.getAmount();
	}

	public void setAmount(int amount) {
		authPriceReqMsg.setAmount(amount);
	}

	public int getPkTotal() {
		return authPriceReqMsg.getPkTotal();
	}

	public void setPkTotal(int pkTotal) {
		authPriceReqMsg.setPkTotal(pkTotal);
	}

	public int getPkNumber() {
		return authPriceReqMsg.getPkNumber();
	}

	public void setPkNumber(int pkNumber) {
		authPriceReqMsg.setPkNumber(pkNumber);
	}

	public int getSmsFormat() {
		return authPriceReqMsg.getSmsFormat();
	}

	public void setSmsFormat(int smsFormat) {
		authPriceReqMsg.setSmsFormat(smsFormat);
	}

	public int getSmsContentLen() {
		return authPriceReqMsg.getSmsContentLen();
	}

	public void setSmsContentLen(int smsContentLen) {
		authPriceReqMsg.setSmsContentLen(smsContentLen);
	}

	public String getSmsContent() {
		return authPriceReqMsg.getSmsContent();
	}

	public void setSmsContent(String smsContent) {
		authPriceReqMsg.setSmsContent(smsContent);
	}

	/**
	 * A value outside the byte range cannot be read back as it was set, because setSubmitMsgType
	 * narrows it before storing.
	 */
	public int getSubmitMsgType() {
		return authPriceReqMsg.getSubmitMsgType();
	}

	/**
	 * Only the low 8 bits reach the message: 3 stays 3, 300 becomes 44, and 200 becomes -56.
	 */
	public void setSubmitMsgType(int submitMsgType) {
		authPriceReqMsg.setSubmitMsgType((byte) submitMsgType);
	}

	public int getSPDealResult() {
		return authPriceReqMsg.getSPDealResult();
	}

	/**
	 * Narrowed like submit message type, so 1 stays 1 but 256 arrives as 0.
	 */
	public void setSPDealResult(int SPDealResult) {
		authPriceReqMsg.setSPDealResult((byte) SPDealResult);
	}

	public String getFeeCode() {
		return authPriceReqMsg.getFeeCode();
	}

	public void setFeeCode(String feeCode) {
		authPriceReqMsg.setFeeCode(feeCode);
	}

	public String getFeeType() {
		return authPriceReqMsg.getFeeType();
	}

	public void setFeeType(String feeType) {
		authPriceReqMsg.setFeeType(feeType);
	}

	public String getFixedFee() {
		return authPriceReqMsg.getFixedFee();
	}

	public void setFixedFee(String fixedFee) {
		authPriceReqMsg.setFixedFee(fixedFee);
	}

	public String getTransactionId() {
		return authPriceReqMsg.getTransactionId();
	}

	public void setTransactionId(String transactionId) {
		authPriceReqMsg.setTransactionId(transactionId);
	}

	/**
	 * Unlike the two narrowed setters, transEnd is already a byte here, so it passes through
	 * without a cast.
	 */
	public byte getTransEnd() {
		return authPriceReqMsg.getTransEnd();
	}

	public void setTransEnd(byte transEnd) {
		authPriceReqMsg.setTransEnd(transEnd);
	}
	
	public int getServiceCapability() {
		return authPriceReqMsg.getServiceCapability();
	}

	public void setServiceCapability(int serviceCapability) {
		authPriceReqMsg.setServiceCapability(serviceCapability);
	}

	public String getSGSNIP() {
		return authPriceReqMsg.getSGSNIP();
	}

	public void setSGSNIP(String ip) {
		authPriceReqMsg.setSGSNIP(ip);
	}

	public String getCID() {
		return authPriceReqMsg.getCID();
	}

	public void setCID(String cid) {
		authPriceReqMsg.setCID(cid);
	}
}
