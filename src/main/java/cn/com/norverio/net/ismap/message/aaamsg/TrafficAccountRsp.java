/*
 * Carries the answer to a traffic accounting request: seven 4-byte integers in a fixed order, plus
 * an optional transaction ID held as a tagged parameter. encodeBody and readBodyFrom use the same
 * order, and getBodyLength is fixed at 28 bytes to match. convertPakToMsg and convertMsgToPak copy
 * the fields to and from TrafficAccountRespMessage, moving the transaction ID only when it is
 * present.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.TrafficAccountRespMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPResponse;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class TrafficAccountRsp extends ISMPResponse {

	/**
	 * These seven fields are the whole body, written and read in declaration order, each as a
	 * 4-byte integer.
	 */
	private int Status;
	private int ChargeBy;
	private int MAX_VOLUME;
	private int MAX_TIMEOUT;
	private int UserPayType;
	private int FeeType;
	private int Money;

	public TrafficAccountRsp() {
		// command id of the traffic account response
		super(ISMPPacket.id_TrafficAccountRsp);
	}

	/**
	 * Builds the response with an explicit command status passed to the base class. The body
	 * fields stay zero until set.
	 */
	public TrafficAccountRsp(int commandStatus) {
		super(ISMPPacket.id_TrafficAccountRsp, commandStatus);
	}

	/**
	 * Builds the response from the request it answers, handing the request to the base class
	 * constructor.
	 */
	public TrafficAccountRsp(TrafficAccountReq req) {
		super(req);
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getChargeBy() {
		return ChargeBy;
	}

	public void setChargeBy(int chargeBy) {
		ChargeBy = chargeBy;
	}

	public int getMAX_VOLUME() {
		return MAX_VOLUME;
	}

	public void setMAX_VOLUME(int maxVolume) {
		MAX_VOLUME = maxVolume;
	}

	public int getMAX_TIMEOUT() {
		return MAX_TIMEOUT;
	}

	public void setMAX_TIMEOUT(int maxTimeout) {
		MAX_TIMEOUT = maxTimeout;
	}

	public int getUserPayType() {
		return UserPayType;
	}

	public void setUserPayType(int userPayType) {
		UserPayType = userPayType;
	}

	public int getFeeType() {
		return FeeType;
	}

	public void setFeeType(int feeType) {
		FeeType = feeType;
	}

	public int getMoney() {
		return Money;
	}

	public void setMoney(int money) {
		Money = money;
	}

	/**
	 * Returns null when the tag was never set, which both convert methods treat as "no transaction
	 * ID".
	 */
	public String getTransactionId() {
		if (!this.isSet(Tag.TransactionId)) {
			return null;
		}
		return (String) this.getOptionalParameter(Tag.TransactionId);
	}

	public void setTransactionId(String transactionId) {
		this.setOptionalParameter(Tag.TransactionId, transactionId);
	}

	/**
	 * The body is 7 fields of 4 bytes each, so 28 bytes. Adding a field requires updating this
	 * count, encodeBody and readBodyFrom together.
	 */
	public int getBodyLength() {
		return 4 * 7;
	}

	protected void encodeBody(OutputStream out) throws IOException {
		ISMPIO.writeInt(Status, 4, out);
		ISMPIO.writeInt(ChargeBy, 4, out);
		ISMPIO.writeInt(MAX_VOLUME, 4, out);
		ISMPIO.writeInt(MAX_TIMEOUT, 4, out);
		ISMPIO.writeInt(UserPayType, 4, out);
		ISMPIO.writeInt(FeeType, 4, out);
		ISMPIO.writeInt(Money, 4, out);
	}

	/**
	 * Reads the fields at offsets startIndex + 0, 4, 8, ..., 24, mirroring the write order in
	 * encodeBody.
	 */
	protected void readBodyFrom(byte[] data, int startIndex) throws ISMPProtocolException {

		int offset = startIndex;
		Status = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		ChargeBy = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		MAX_VOLUME = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		MAX_TIMEOUT = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		UserPayType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		FeeType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		Money = ISMPIO.bytesToInt(data, offset, 4);
	}

	/**
	 * Returns only a fixed label, so logs show none of the field values.
	 */
	public String toString() {
		return new String("Traffic_Account_Rsp");
	}

	/**
	 * Copies all seven fields into a new message. The transaction ID is set only when non-null.
	 */
	public TrafficAccountRespMessage convertPakToMsg() {
		TrafficAccountRespMessage msg = new TrafficAccountRespMessage();
		msg.setStatus(this.getStatus());
		msg.setChargeBy(this.getChargeBy());
		msg.setMAX_VOLUME(this.getMAX_VOLUME());
		msg.setMAX_TIMEOUT(this.getMAX_TIMEOUT());
		msg.setUserPayType(this.getUserPayType());
		msg.setFeeType(this.getFeeType());
		msg.setMoney(this.getMoney());

		String transactionId = this.getTransactionId();
		if (null != transactionId) {
			msg.setTransactionId(transactionId);
		}

		return msg;
	}

	public void convertMsgToPak(TrafficAccountRespMessage msg) {
		this.setStatus(msg.getStatus());
		this.setChargeBy(msg.getChargeBy());
		this.setMAX_VOLUME(msg.getMAX_VOLUME());
		this.setMAX_TIMEOUT(msg.getMAX_TIMEOUT());
		this.setUserPayType(msg.getUserPayType());
		this.setFeeType(msg.getFeeType());
		this.setMoney(msg.getMoney());
		String transactionId = msg.getTransactionId();
		if (null != transactionId) {
			this.setTransactionId(transactionId);
		}
	}
}
