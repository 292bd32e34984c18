/*
 * Encodes and decodes a user-profile query request as a fixed 92-byte body made of four 4-byte
 * integers and three fixed-width strings. It also copies the same seven fields to and from
 * QueryUserProfileReqMessage. encodeBody and readBodyFrom use the same order and widths: source
 * device type at 0, source device id at 4 to 23, destination device type at 24, destination device
 * id at 28 to 47, user id type at 48, user id at 52 to 87 and info type at 88.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.QueryUserProfileReqMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPRequest;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class QueryUserProfileReq extends ISMPRequest {
	private int srcDeviceType;
	
	private String srcDeviceId;
	
	private int destDeviceType;
	
	private String destDeviceId;
	
	private int userIdType;
	
	private String userId;
	
	private int infoType;
	
	public QueryUserProfileReq() {
		super(ISMPPacket.id_QueryUserProfileReq);
	}
	
	/**
	 * Lets another command id reuse this same body layout.
	 */
	public QueryUserProfileReq(int commandId) {
		super(commandId);
	}

	public int getSrcDeviceType() {
		return srcDeviceType;
	}

	public void setSrcDeviceType(int srcDeviceType) {
		this.srcDeviceType = srcDeviceType;
	}

	public String getSrcDeviceId() {
		return srcDeviceId;
	}

	public void setSrcDeviceId(String srcDeviceId) {
		this.srcDeviceId = srcDeviceId;
	}

	public int getDestDeviceType() {
		return destDeviceType;
	}

	public void setDestDeviceType(int destDeviceType) {
		this.destDeviceType = destDeviceType;
	}

	public String getDestDeviceId() {
		return destDeviceId;
	}

	public void setDestDeviceId(String destDeviceId) {
		this.destDeviceId = destDeviceId;
	}

	public int getUserIdType() {
		return userIdType;
	}

	public void setUserIdType(int userIdType) {
		this.userIdType = userIdType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public int getBodyLength() {
		// Sum of the field widths: 4 + 20 + 4 + 20 + 4 + 36 + 4 = 92. Each width must stay equal
		// to the one used in encodeBody and readBodyFrom, or the declared length and the bytes
		// written will disagree.
		return 4 + 20 + 4 + 20 + 4 + 36 + 4;
	}

	protected void encodeBody(OutputStream os) throws IOException {
		ISMPIO.writeInt(getSrcDeviceType(), 4, os);
		// The length count assumes each id takes its full slot of 20 or 36 bytes, whatever the
		// string's own length.
		ISMPIO.writeLString(getSrcDeviceId(), 20, os);
		ISMPIO.writeInt(getDestDeviceType(), 4, os);
		ISMPIO.writeLString(getDestDeviceId(), 20, os);
		ISMPIO.writeInt(getUserIdType(), 4, os);
		ISMPIO.writeLString(getUserId(), 36, os);
		ISMPIO.writeInt(getInfoType(), 4, os);
	}

	protected void readBodyFrom(byte[] buffer, int offset)
			throws ISMPProtocolException {
		// pos moves forward by the same widths encodeBody uses; the last field, infoType, needs no
		// further move.
		int pos = offset;
		setSrcDeviceType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setSrcDeviceId(ISMPIO.readLString(buffer, pos, 20));
		pos = pos + 20;
		setDestDeviceType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setDestDeviceId(ISMPIO.readLString(buffer, pos, 20));
		pos = pos + 20;
		setUserIdType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setUserId(ISMPIO.readLString(buffer, pos, 36));
		pos = pos + 36;
		setInfoType(ISMPIO.bytesToInt(buffer, pos, 4));
	}
	
	/**
	 * Copies all seven fields straight from the message, null strings included, with no checks.
	 */
	public void convertMsgToPak(QueryUserProfileReqMessage message) {
		setSrcDeviceType(message.getSrcDeviceType());
		setSrcDeviceId(message.getSrcDeviceId());
		setDestDeviceType(message.getDestDeviceType());
		setDestDeviceId(message.getDestDeviceId());
		setUserIdType(message.getUserIdType());
		setUserId(message.getUserId());
		setInfoType(message.getInfoType());
	}
	
	public QueryUserProfileReqMessage convertPakToMsg() {
		QueryUserProfileReqMessage message = new QueryUserProfileReqMessage();
		message.setSrcDeviceType(getSrcDeviceType());
		message.setSrcDeviceId(getSrcDeviceId());
		message.setDestDeviceType(getDestDeviceType());
		message.setDestDeviceId(getDestDeviceId());
		message.setUserIdType(getUserIdType());
		message.setUserId(getUserId());
		message.setInfoType(getInfoType());
		
		return message;
	}
	
	/**
	 * Prints the fields directly, so an id that was never set shows as null.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("\n----------[QueryUserProfile Req  packet]--------------------------\n");
		buffer.append("| SrcDeviceType -------------------------->"+srcDeviceType+"\n");
		buffer.append("| SrcDeviceId ---------------------------->"+srcDeviceId+"\n");
		buffer.append("| DestDeviceType ------------------------->"+destDeviceType+"\n");
		buffer.append("| DestDeviceId --------------------------->"+destDeviceId+"\n");
		buffer.append("| UserIdType ----------------------------->"+userIdType+"\n");
		buffer.append("| UserId --------------------------------->"+userId+"\n");
		buffer.append("| infoType ------------------------------->"+infoType+"\n");
		buffer.append("----------[QueryUserProfile req packet end]-----------------------");
		return buffer.toString();
	}
}
