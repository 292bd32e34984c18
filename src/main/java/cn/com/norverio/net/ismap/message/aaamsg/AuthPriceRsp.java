/*
 * Carries a pricing-authorization response as a fixed body of twelve 4-byte integers and one byte,
 * plus optional tagged values kept in the inherited optional-parameter store. encodeBody and
 * readBodyFrom walk the fixed fields in the same order, so the byte offsets are ResultCode 0,
 * ChargePartyType 4, the OA group 8 to 19, the DA group 20 to 31, the FA group 32 to 43,
 * CnfmInterval 44 and NeedCnfm 48. convertMsgToPak and convertPakToMsg copy every fixed field and
 * each optional value between this packet and AuthPriceRespMessage. In both directions they skip
 * optional values that are absent, so those tags stay unset rather than being stored as null or
 * -1.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.AuthPriceRespMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPResponse;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class AuthPriceRsp extends ISMPResponse {

	private int ResultCode;

	private int ChargePartyType;

	/**
	 * The OA, DA and FA groups each hold a user type, a fee type and a money amount, encoded as
	 * three consecutive 4-byte integers in that order.
	 */
	private int OAUserType;
	private int OAFeeType;
	private int OAMoney;

	private int DAUserType;
	private int DAFeeType;
	private int DAMoney;

	private int FAUserType;
	private int FAFeeType;
	private int FAMoney;
	private int CnfmInterval;
	/**
	 * Kept as a byte because it takes a single byte on the wire, unlike every other fixed field.
	 */
	private byte NeedCnfm;

	public AuthPriceRsp() {
		super(ISMPPacket.id_AuthPriceRsp);
	}

	/**
	 * Builds the response from its request through the superclass; all fixed fields stay 0 until
	 * set.
	 */
	public AuthPriceRsp(AuthPriceReq req) {
		super(req);
	}

	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int resultCode) {
		ResultCode = resultCode;
	}

	public int getChargePartyType() {
		return ChargePartyType;
	}

	public void setChargePartyType(int chargePartyType) {
		ChargePartyType = chargePartyType;
	}

	public int getOAUserType() {
		return OAUserType;
	}

	public void setOAUserType(int userType) {
		OAUserType = userType;
	}

	public int getOAFeeType() {
		return OAFeeType;
	}

	public void setOAFeeType(int feeType) {
		OAFeeType = feeType;
	}

	public int getOAMoney() {
		return OAMoney;
	}

	public void setOAMoney(int money) {
		OAMoney = money;
	}

	public int getDAUserType() {
		return DAUserType;
	}

	public void setDAUserType(int userType) {
		DAUserType = userType;
	}

	public int getDAFeeType() {
		return DAFeeType;
	}

	public void setDAFeeType(int feeType) {
		DAFeeType = feeType;
	}

	public int getDAMoney() {
		return DAMoney;
	}

	public void setDAMoney(int money) {
		DAMoney = money;
	}

	public int getFAUserType() {
		return FAUserType;
	}

	public void setFAUserType(int userType) {
		FAUserType = userType;
	}

	public int getFAFeeType() {
		return FAFeeType;
	}

	public void setFAFeeType(int feeType) {
		FAFeeType = feeType;
	}

	public int getFAMoney() {
		return FAMoney;
	}

	public void setFAMoney(int money) {
		FAMoney = money;
	}

	public int getCnfmInterval() {
		return CnfmInterval;
	}

	public void setCnfmInterval(int cnfmInterval) {
		CnfmInterval = cnfmInterval;
	}

	/**
	 * Widens the stored byte with sign extension, so a stored bit pattern of 200 reads back as
	 * -56.
	 */
	public int getNeedCnfm() {
		return NeedCnfm;
	}

	public void setNeedCnfm(byte needCnfm) {
		NeedCnfm = needCnfm;
	}

	/**
	 * Returns null when the tag was never set; the cast relies on setLinkID storing a String. The
	 * other String getters below follow the same rule for their own tags.
	 */
	public String getLinkID() {
		if (!isSet(Tag.LinkID)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.LinkID);
	}

	public void setLinkID(String linkID) {
		setOptionalParameter(Tag.LinkID, linkID);
	}

	public String getFeeType() {
		if (!isSet(Tag.FeeType)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.FeeType);
	}

	public void setFeeType(String feeType) {
		setOptionalParameter(Tag.FeeType, feeType);
	}

	public String getFeeCode() {
		if (!isSet(Tag.FeeCode)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.FeeCode);
	}

	public void setFeeCode(String feeCode) {
		setOptionalParameter(Tag.FeeCode, feeCode);
	}

	public String getFixedFee() {
		if (!isSet(Tag.FixedFee)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.FixedFee);
	}

	public void setFixedFee(String fixedFee) {
		setOptionalParameter(Tag.FixedFee, fixedFee);
	}

	/**
	 * Uses -1 for absent, both when the tag is unset and when the stored Integer is null. As a
	 * result, a real value of -1 looks the same as absence, and both conversion methods drop it.
	 */
	public int getNeedToNextNode() {
		if (!isSet(Tag.NeedToNextNode)) {
			return -1;
		}
		Integer needToNextNode = (Integer) getOptionalParameter(Tag.NeedToNextNode);
		if (null == needToNextNode) {
			return -1;
		}
		return needToNextNode;
	}

	public void setNeedToNextNode(int aNeedToNextNode) {
		// Boxes the int so the store holds an Integer, which is what getNeedToNextNode casts to.
		setOptionalParameter(Tag.NeedToNextNode, new Integer(aNeedToNextNode));
	}

	public String getTransactionId() {
		if (!isSet(Tag.TransactionId)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.TransactionId);
	}

	public void setTransactionId(String transactionId) {
		setOptionalParameter(Tag.TransactionId, transactionId);
	}

	public String getRrId() {
		if (!isSet(Tag.Rrid)) {
			return null;
		}
		return (String) getOptionalParameter(Tag.Rrid);
	}

	public void setRrId(String aRrId) {
		setOptionalParameter(Tag.Rrid, aRrId);
	}

	/**
	 * Counts only the fixed fields: 12 integers of 4 bytes plus the 1-byte NeedCnfm gives 48 + 1 =
	 * 49. It must change together with encodeBody and readBodyFrom.
	 */
	public int getBodyLength() {
		return 49;
	}

	/**
	 * The write order here must match readBodyFrom exactly, because the reader finds each field
	 * only by its offset.
	 */
	protected void encodeBody(OutputStream os) throws IOException {

		ISMPIO.writeInt(getResultCode(), 4, os);
		ISMPIO.writeInt(getChargePartyType(), 4, os);

		ISMPIO.writeInt(getOAUserType(), 4, os);
		ISMPIO.writeInt(getOAFeeType(), 4, os);
		ISMPIO.writeInt(getOAMoney(), 4, os);

		ISMPIO.writeInt(getDAUserType(), 4, os);
		ISMPIO.writeInt(getDAFeeType(), 4, os);
		ISMPIO.writeInt(getDAMoney(), 4, os);

		ISMPIO.writeInt(getFAUserType(), 4, os);
		ISMPIO.writeInt(getFAFeeType(), 4, os);
		ISMPIO.writeInt(getFAMoney(), 4, os);

		ISMPIO.writeInt(getCnfmInterval(), 4, os);
		// Only one byte goes out for NeedCnfm, matching the single byte readBodyFrom takes at
		// offset 48.
		ISMPIO.writeInt(getNeedCnfm(), 1, os);

	}

	protected void readBodyFrom(final byte[] buffer, int offset)
			throws ISMPProtocolException {
		// pos moves forward by each field's width; with offset 0, CnfmInterval is read at 44 and
		// NeedCnfm at 48, the 49th byte.
		int pos = offset;
		setResultCode(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setChargePartyType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;

		setOAUserType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setOAFeeType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setOAMoney(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;

		setDAUserType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setDAFeeType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setDAMoney(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;

		setFAUserType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setFAFeeType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setFAMoney(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;

		setCnfmInterval(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		// Taken as a raw byte rather than through bytesToInt, so no integer conversion happens for
		// this field.
		setNeedCnfm(buffer[pos]);

	}

	/**
	 * Lists only the fixed fields, one name=value per line; the optional tagged values are left
	 * out.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("Auth_Price_Respone\n");

		buffer.append("ResultCode=").append(getResultCode()).append("\n");

		buffer.append("ChargePartyType=").append(getChargePartyType())
				.append("\n");

		buffer.append("OAUserType=").append(getOAUserType()).append("\n");
		buffer.append("OAFeeType=").append(getOAFeeType()).append("\n");
		buffer.append("OAMoney=").append(getOAMoney()).append("\n");

		buffer.append("DAUserType=").append(getDAUserType()).append("\n");
		buffer.append("DAFeeType=").append(getDAFeeType()).append("\n");
		buffer.append("DAMoney=").append(getDAMoney()).append("\n");

		buffer.append("FAUserType=").append(getFAUserType()).append("\n");
		buffer.append("FAFeeType=").append(getFAFeeType()).append("\n");
		buffer.append("FAMoney=").append(getFAMoney()).append("\n");

		buffer.append("CnfmInterval=").append(getCnfmInterval()).append("\n");
		buffer.append("NeedCnfm=").append(getNeedCnfm()).append("\n");
		return buffer.toString();
	}

	/**
	 * Overwrites every fixed field from the message. It then sets each optional value only when
	 * the message holds one (a non-null string, or NeedToNextNode other than -1), so a tag already
	 * set here keeps its old value when the message lacks it.
	 */
	public void convertMsgToPak(AuthPriceRespMessage message) {
		setResultCode(message.getResultCode());
		setChargePartyType(message.getChargePartyType());

		setOAUserType(message.getOaUserType());
		setOAFeeType(message.getOaFeeType());
		setOAMoney(message.getOaMoney());

		setDAUserType(message.getDaUserType());
		setDAFeeType(message.getDaFeeType());
		setDAMoney(message.getDaMoney());

		setFAUserType(message.getFaUserType());
		setFAFeeType(message.getFaFeeType());
		setFAMoney(message.getFaMoney());

		setCnfmInterval(message.getCnfmInterval());
		// The cast keeps only the low 8 bits, so a message value of 300 becomes 44.
		setNeedCnfm((byte) message.getNeedCnfm());

		String linkId = message.getLinkId();
		if (null != linkId) {
			setLinkID(linkId);
		}

		String feeType = message.getFeeType();
		if (null != feeType) {
			setFeeType(feeType);
		}

		String feeCode = message.getFeeCode();
		if (null != feeCode) {
			setFeeCode(feeCode);
		}

		String fixedFee = message.getFixedFee();
		if (null != fixedFee) {
			setFixedFee(fixedFee);
		}

		// -1 means absent here, the same as in getNeedToNextNode.
		int needToNextNode = message.getNeedToNextNode();
		if (-1 != needToNextNode) {
			setNeedToNextNode(needToNextNode);
		}

		String transactionId = message.getTransactionId();
		if (null != transactionId) {
			setTransactionId(transactionId);
		}

		String rrId = message.getRrId();
		if (null != rrId) {
			setRrId(rrId);
		}
	}

	/**
	 * Builds a new message from the fixed fields, then copies each optional value only when its
	 * getter reports it present.
	 */
	public AuthPriceRespMessage convertPakToMsg() {
		AuthPriceRespMessage message = new AuthPriceRespMessage();
		message.setResultCode(getResultCode());
		message.setChargePartyType(getChargePartyType());

		message.setOaUserType(getOAUserType());
		message.setOaFeeType(getOAFeeType());
		message.setOaMoney(getOAMoney());

		message.setDaUserType(getDAUserType());
		message.setDaFeeType(getDAFeeType());
		message.setDaMoney(getDAMoney());

		message.setFaUserType(getFAUserType());
		message.setFaFeeType(getFAFeeType());
		message.setFaMoney(getFAMoney());

		message.setCnfmInterval(getCnfmInterval());
		// Passes the sign-extended int, so a stored bit pattern of 200 arrives in the message as
		// -56.
		message.setNeedCnfm(getNeedCnfm());

		String linkId = getLinkID();
		if (null != linkId) {
			message.setLinkId(linkId);
		}

		String feeType = getFeeType();
		if (null != feeType) {
			message.setFeeType(feeType);
		}

		String feeCode = getFeeCode();
		if (null != feeCode) {
			message.setFeeCode(feeCode);
		}

		String fixedFee = getFixedFee();
		if (null != fixedFee) {
			message.setFixedFee(fixedFee);
		}

		int needToNextNode = getNeedToNextNode();
		if (-1 != needToNextNode) {
			message.setNeedToNextNode(needToNextNode);
		}

		String transactionId = getTransactionId();
		if (null != transactionId) {
			message.setTransactionId(transactionId);
		}

		String rrId = getRrId();
		if (null != rrId) {
			message.setRrId(rrId);
		}

		return message;
	}
}
