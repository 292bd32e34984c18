/*
 * Carries one traffic accounting request between the PDU object TrafficAccountReqMessage and its
 * ISMP wire form. convertMsgToPak copies a message into this packet, encodeBody writes the body,
 * and getBodyLength must report exactly the bytes encodeBody writes. readBodyFrom parses a
 * received body in the same field order, and convertPakToMsg copies the result back into a new
 * message. Most values live in plain fields. The transaction ID, transaction-end flag and service
 * capability are instead held as tagged optional parameters in the inherited table, with null or
 * -1 standing for "not set".
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.TrafficAccountReqMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPRequest;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class TrafficAccountReq extends ISMPRequest {
	/**
	 * This field and those through DownlinkVolume form the fixed-width part of the body, in the
	 * order encodeBody writes them. Ints take 4 bytes, except BearerProtocolType, which takes 2.
	 * Strings are written into fixed slots of 10 to 36 bytes.
	 */
	private int SrcDeviceType;
	private String SrcDeviceId;
	private int DestDeviceType;
	private String DestDeviceId;
	private String MsgId;
	private int OAType;
	private String OAOperaterID;
	private String OA;
	private int ServiceIdType;
	private String SpId;
	private String ServiceId;
	private int OperatorType;
	private int BearerType;
	private String StartTime;
	private String StopTime;
	private int Volume;
	private int Duration;
	private int BearerProtocolType;
	private int UplinkVolume;
	private int DownlinkVolume;

	/**
	 * APN, SGSNIP, Charging_ID and QOS follow the fixed block as variable-length terminated
	 * strings, capped at 256, 40, 10 and 28 respectively. Their sizes therefore change the body
	 * length.
	 */
	private String APN;
	private String SGSNIP;
	private String Charging_ID;
	private String QOS;

	/**
	 * No optional parameter is set here, so the three optional getters report null or -1 until a
	 * setter or convertMsgToPak stores one.
	 */
	public TrafficAccountReq() {
		// command id of the traffic account request
		super(ISMPPacket.id_TrafficAccountReq);
		this.setTLVTable(null);
	}

	public int getSrcDeviceType() {
		return SrcDeviceType;
	}

	public void setSrcDeviceType(int srcDeviceType) {
		SrcDeviceType = srcDeviceType;
	}

	public String getSrcDeviceId() {
		return SrcDeviceId;
	}

	public void setSrcDeviceId(String srcDeviceId) {
		SrcDeviceId = srcDeviceId;
	}

	public int getDestDeviceType() {
		return DestDeviceType;
	}

	public void setDestDeviceType(int destDeviceType) {
		DestDeviceType = destDeviceType;
	}

	public String getDestDeviceId() {
		return DestDeviceId;
	}

	public void setDestDeviceId(String destDeviceId) {
		DestDeviceId = destDeviceId;
	}

	public String getMsgId() {
		return MsgId;
	}

	public void setMsgId(String msgId) {
		MsgId = msgId;
	}

	public int getOAType() {
		return OAType;
	}

	public void setOAType(int oaType) {
		OAType = oaType;
	}

	public String getOAOperaterID() {
		return OAOperaterID;
	}

	public void setOAOperaterID(String oaOperaterId) {
		OAOperaterID = oaOperaterId;
	}

	public String getOA() {
		return OA;
	}

	public void setOA(String oa) {
		OA = oa;
	}

	public int getServiceIdType() {
		return ServiceIdType;
	}

	public void setServiceIdType(int serviceIdType) {
		ServiceIdType = serviceIdType;
	}

	public String getSpId() {
		return SpId;
	}

	public void setSpId(String spId) {
		SpId = spId;
	}

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public int getOperatorType() {
		return OperatorType;
	}

	public void setOperatorType(int operatorType) {
		OperatorType = operatorType;
	}

	public int getBearerType() {
		return BearerType;
	}

	public void setBearerType(int bearerType) {
		BearerType = bearerType;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getStopTime() {
		return StopTime;
	}

	public void setStopTime(String stopTime) {
		StopTime = stopTime;
	}

	public int getVolume() {
		return Volume;
	}

	public void setVolume(int volume) {
		Volume = volume;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getBearerProtocolType() {
		return BearerProtocolType;
	}

	public void setBearerProtocolType(int bearerProtocolType) {
		BearerProtocolType = bearerProtocolType;
	}

	public int getUplinkVolume() {
		return UplinkVolume;
	}

	public void setUplinkVolume(int uplinkVolume) {
		UplinkVolume = uplinkVolume;
	}

	public int getDownlinkVolume() {
		return DownlinkVolume;
	}

	public void setDownlinkVolume(int downlinkVolume) {
		DownlinkVolume = downlinkVolume;
	}

	public String getAPN() {
		return APN;
	}

	public void setAPN(String apn) {
		APN = apn;
	}

	public String getSGSNIP() {
		return SGSNIP;
	}

	public void setSGSNIP(String sgsnip) {
		SGSNIP = sgsnip;
	}

	public String getCharging_ID() {
		return Charging_ID;
	}

	public void setCharging_ID(String chargingId) {
		Charging_ID = chargingId;
	}

	public String getQOS() {
		return QOS;
	}

	public void setQOS(String qos) {
		QOS = qos;
	}

	/**
	 * Checks isSet before fetching, so an absent tag yields null rather than a cast of a missing
	 * entry.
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
	 * Returns -1 both when the tag is absent and when its stored value is null. A stored Integer
	 * is narrowed with byteValue, so a byte given to setTransEnd, for example 1, comes back as 1.
	 */
	public byte getTransEnd() {
		if (!this.isSet(Tag.TransEnd)) {
			return -1;
		}
		Integer val = (Integer) this.getOptionalParameter(Tag.TransEnd);
		if (null != val) {
			return val.byteValue();
		}
		return -1;
	}

	/**
	 * Widens the byte to an Integer, because the getter casts the stored parameter to Integer.
	 */
	public void setTransEnd(byte transEnd) {
		this.setOptionalParameter(Tag.TransEnd, new Integer(transEnd));
	}

	/**
	 * Uses the same -1 convention as getTransEnd, so a real capability of -1 looks the same as
	 * "not set".
	 */
	public int getServiceCapability() {
		if (!this.isSet(Tag.ServiceCapability)) {
			return -1;
		}
		Integer val = (Integer) this.getOptionalParameter(Tag.ServiceCapability);
		if (null != val) {
			return val.intValue();
		}
		return -1;
	}

	public void setServiceCapability(int serviceCapability) {
		this.setOptionalParameter(Tag.ServiceCapability, new Integer(serviceCapability));
	}

	/**
	 * The fixed widths sum to 218 bytes: ints 4+4+4+4+4+4+4+4+4 plus 2, and strings
	 * 20+20+20+10+36+21+21+14+14. The four trailing strings are then added, each measured by
	 * ISMPIO with the same cap encodeBody passes when writing it. Any change to a width or cap
	 * must be made in getBodyLength, encodeBody and readBodyFrom together.
	 */
	public int getBodyLength() {
		return 4 + 20 + 4 + 20 + 20 + 4 + 10 + 36 + 4 + 21 + 21 + 4 + 4 + 14 + 14 + 4 + 4 + 2 + 4 + 4
				+ ISMPIO.getLenOfCOctetString(this.APN, 256) + ISMPIO.getLenOfCOctetString(this.SGSNIP, 40)
				+ ISMPIO.getLenOfCOctetString(this.Charging_ID, 10)
				+ ISMPIO.getLenOfCOctetString(this.QOS, 28);
	}

	/**
	 * Writes the fields strictly in wire order. Reordering any line would shift every later field
	 * for a receiver that parses with readBodyFrom.
	 */
	protected void encodeBody(OutputStream out) throws IOException {

		ISMPIO.writeInt(SrcDeviceType, 4, out);
		ISMPIO.writeLString(SrcDeviceId, 20, out);
		ISMPIO.writeInt(DestDeviceType, 4, out);
		ISMPIO.writeLString(DestDeviceId, 20, out);
		ISMPIO.writeLString(MsgId, 20, out);
		ISMPIO.writeInt(OAType, 4, out);
		ISMPIO.writeLString(OAOperaterID, 10, out);
		ISMPIO.writeLString(OA, 36, out);
		ISMPIO.writeInt(ServiceIdType, 4, out);
		ISMPIO.writeLString(SpId, 21, out);
		ISMPIO.writeLString(ServiceId, 21, out);
		ISMPIO.writeInt(OperatorType, 4, out);
		ISMPIO.writeInt(BearerType, 4, out);
		ISMPIO.writeLString(StartTime, 14, out);
		ISMPIO.writeLString(StopTime, 14, out);
		ISMPIO.writeInt(Volume, 4, out);
		ISMPIO.writeInt(Duration, 4, out);
		// This is the only 2-byte integer in the body. Widening it would move every field after it
		// by two bytes.
		ISMPIO.writeInt(BearerProtocolType, 2, out);
		ISMPIO.writeInt(UplinkVolume, 4, out);
		ISMPIO.writeInt(DownlinkVolume, 4, out);
		// The trailing strings come last because each one's length is only known by scanning for
		// its end. Their caps must match those in getBodyLength.
		ISMPIO.writeCOctetString(APN, 256, out);
		ISMPIO.writeCOctetString(SGSNIP, 40, out);
		ISMPIO.writeCOctetString(Charging_ID, 10, out);
		ISMPIO.writeCOctetString(QOS, 28, out);

	}

	/**
	 * Walks a running offset from startIndex through the fixed block, so the first variable string
	 * starts at startIndex + 218. The field order and widths mirror encodeBody exactly.
	 */
	protected void readBodyFrom(byte[] data, int startIndex) throws ISMPProtocolException {
		int offset = startIndex;

		SrcDeviceType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		SrcDeviceId = ISMPIO.readLString(data, offset, 20);
		offset += 20;

		DestDeviceType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		DestDeviceId = ISMPIO.readLString(data, offset, 20);
		offset += 20;

		MsgId = ISMPIO.readLString(data, offset, 20);
		offset += 20;

		OAType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		OAOperaterID = ISMPIO.readLString(data, offset, 10);
		offset += 10;

		OA = ISMPIO.readLString(data, offset, 36);
		offset += 36;

		ServiceIdType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		SpId = ISMPIO.readLString(data, offset, 21);
		offset += 21;

		ServiceId = ISMPIO.readLString(data, offset, 21);
		offset += 21;

		OperatorType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		BearerType = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		StartTime = ISMPIO.readLString(data, offset, 14);
		offset += 14;

		StopTime = ISMPIO.readLString(data, offset, 14);
		offset += 14;

		Volume = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		Duration = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		// Reads 2 bytes to match the 2-byte write in encodeBody.
		BearerProtocolType = ISMPIO.bytesToInt(data, offset, 2);
		offset += 2;

		UplinkVolume = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		DownlinkVolume = ISMPIO.bytesToInt(data, offset, 4);
		offset += 4;

		// The next field starts after the string plus one byte, which is taken as its terminator.
		// For example, an APN of "cmnet" (5 characters) read at startIndex + 218 puts SGSNIP at
		// startIndex + 224.
		APN = ISMPIO.readCString(data, offset);
		offset = offset + APN.length() + 1;

		SGSNIP = ISMPIO.readCString(data, offset);
		offset = offset + SGSNIP.length() + 1;

		Charging_ID = ISMPIO.readCString(data, offset);
		offset = offset + Charging_ID.length() + 1;

		// QOS is the last field, so the offset is not advanced after it.
		QOS = ISMPIO.readCString(data, offset);
	}

	/**
	 * Copies every body field from the message. The optional parameters are set only when the
	 * message holds a value, so an absent value in the message leaves the tag unset here rather
	 * than storing null or -1.
	 */
	public void convertMsgToPak(TrafficAccountReqMessage msg) {

		this.setSrcDeviceType(msg.getSrcDeviceType());
		this.setSrcDeviceId(msg.getSrcDeviceId());
		this.setDestDeviceType(msg.getDestDeviceType());
		this.setDestDeviceId(msg.getDestDeviceId());
		this.setMsgId(msg.getMsgId());
		this.setOAType(msg.getOaType());
		this.setOAOperaterID(msg.getOaOperatorId());
		this.setOA(msg.getOaAddress());

		int pIdType = msg.getPIdType();
		this.setServiceIdType(pIdType);
		// SpId and ServiceId are copied only for ID types 1, 2 and 3. For any other type they keep
		// their previous values, which are null on a fresh packet.
		if (1 == pIdType || 2 == pIdType || 3 == pIdType) {
			this.setSpId(msg.getSpId());
			this.setServiceId(msg.getFeatureStr());
		}
		this.setOperatorType(msg.getOperatorType());
		this.setBearerType(msg.getBearerType());
		this.setStartTime(msg.getStartTime());
		this.setStopTime(msg.getStopTime());
		this.setDuration(msg.getDuration());
		this.setVolume(msg.getVolume());
		this.setBearerProtocolType(msg.getBearerProtocolType());
		this.setUplinkVolume(msg.getUplinkVolume());
		this.setDownlinkVolume(msg.getDownlinkVolume());
		this.setAPN(msg.getAPN());
		this.setSGSNIP(msg.getSGSNIP());
		this.setCharging_ID(msg.getCharging_ID());
		this.setQOS(msg.getQOS());

		// Null and -1 are the message's "absent" markers. Skipping them keeps isSet false, and the
		// getters then report absent again.
		String transactionId = msg.getTransactionId();
		if (null != transactionId) {
			this.setTransactionId(transactionId);
		}
		byte transEnd = msg.getTransEnd();
		if (-1 != transEnd) {
			this.setTransEnd(transEnd);
		}
		int serviceCapability = msg.getServiceCapability();
		if (-1 != serviceCapability) {
			this.setServiceCapability(serviceCapability);
		}
	}

	/**
	 * Builds a new message from the current field values, applying the same ID-type rule and the
	 * same absent markers as convertMsgToPak. A round trip therefore preserves which optional
	 * values are set.
	 */
	public TrafficAccountReqMessage convertPakToMsg() {
		TrafficAccountReqMessage msg = new TrafficAccountReqMessage();
		msg.setSrcDeviceType(this.getSrcDeviceType());
		msg.setSrcDeviceId(this.getSrcDeviceId());
		msg.setDestDeviceType(this.getDestDeviceType());
		msg.setDestDeviceId(this.getDestDeviceId());
		msg.setMsgId(this.getMsgId());
		msg.setOaType(this.getOAType());
		msg.setOaOperatorId(this.getOAOperaterID());
		msg.setOaAddress(this.getOA());

		int pIdType = this.getServiceIdType();
		msg.setPIdType(pIdType);
		// For ID types other than 1, 2 and 3, the message's SpId and feature string are left at
		// whatever a new TrafficAccountReqMessage holds.
		if (1 == pIdType || 2 == pIdType || 3 == pIdType) {
			msg.setSpId(this.getSpId());
			msg.setFeatureStr(this.getServiceId());
		}
		msg.setOperatorType(this.getOperatorType());
		msg.setBearerType(this.getBearerType());
		msg.setStartTime(this.getStartTime());
		msg.setStopTime(this.getStopTime());
		msg.setDuration(this.getDuration());
		msg.setVolume(this.getVolume());
		msg.setBearerProtocolType(this.getBearerProtocolType());
		msg.setUplinkVolume(this.getUplinkVolume());
		msg.setDownlinkVolume(this.getDownlinkVolume());
		msg.setAPN(this.getAPN());
		msg.setSGSNIP(this.getSGSNIP());
		msg.setCharging_ID(this.getCharging_ID());
		msg.setQOS(this.getQOS());

		String transactionId = this.getTransactionId();
		if (null != transactionId) {
			msg.setTransactionId(transactionId);
		}
		// A TransEnd of -1 is treated as "not set", so that value is never copied into the
		// message.
		byte transEnd = this.getTransEnd();
		if (-1 != transEnd) {
			msg.setTransEnd(transEnd);
		}
		int serviceCapability = this.getServiceCapability();
		if (-1 != serviceCapability) {
			msg.setServiceCapability(serviceCapability);
		}

		return msg;
	}

	@Override
	public String toString() {
		// Produces a multi-line dump of all body fields followed by the optional parameters.
		StringBuffer buffer = new StringBuffer("\n----------[Traffic_Account  Req  packet]---------------\n");
		buffer.append("| SrcDeviceType -------------------------->" + SrcDeviceType + "\n");
		buffer.append("| SrcDeviceId ---------------------------->" + SrcDeviceId + "\n");
		buffer.append("| DestDeviceType ------------------------->" + DestDeviceType + "\n");
		buffer.append("| DestDeviceId --------------------------->" + DestDeviceId + "\n");
		buffer.append("| MsgId ---------------------------------->" + MsgId + "\n");
		buffer.append("| OAType --------------------------------->" + OAType + "\n");
		buffer.append("| OAOperaterID --------------------------->" + OAOperaterID + "\n");
		buffer.append("| OA ------------------------------------->" + OA + "\n");
		buffer.append("| ServiceIdType--------------------------->" + ServiceIdType + "\n");
		buffer.append("| SpId ----------------------------------->" + SpId + "\n");
		buffer.append("| ServiceId ------------------------------>" + ServiceId + "\n");
		buffer.append("| OperatorType --------------------------->" + OperatorType + "\n");
		buffer.append("| BearerType ----------------------------->" + BearerType + "\n");
		buffer.append("| StartTime ------------------------------>" + StartTime + "\n");
		buffer.append("| StopTime ------------------------------->" + StopTime + "\n");
		buffer.append("| Volume --------------------------------->" + Volume + "\n");
		buffer.append("| Duration ------------------------------->" + Duration + "\n");
		buffer.append("| BearerProtocolType --------------------->" + BearerProtocolType + "\n");
		buffer.append("| UplinkVolume --------------------------->" + UplinkVolume + "\n");
		buffer.append("| DownlinkVolume ------------------------->" + DownlinkVolume + "\n");
		buffer.append("| APN ------------------------------------>" + APN + "\n");
		buffer.append("| SGSNIP --------------------------------->" + SGSNIP + "\n");
		buffer.append("| Charging_ID ---------------------------->" + Charging_ID + "\n");
		buffer.append("| QOS ------------------------------------>" + QOS + "\n");

		// The optional values go through their getters, so absent ones print as null or -1.
		buffer.append("| TransactionId--------------------------->" + this.getTransactionId() + "\n");
		buffer.append("| TransEnd-------------------------------->" + this.getTransEnd() + "\n");
		buffer.append("| ServiceCapability----------------------->" + this.getServiceCapability() + "\n");
		buffer.append("----------[Traffic_Account  packet end]-----------------------------");
		return buffer.toString();
	}
}
