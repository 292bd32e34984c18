/*
 * Carries a user-profile query response. It has four fixed fields (result code, user id type, a
 * 36-byte user id and a property flag) followed by a nested UserProfileSchemaRsp, whose length,
 * encoding and decoding are handed to that object. Every constructor creates the nested profile,
 * readBodyFrom fills it in place, and convertMsgToPak replaces it with a fresh one.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.QueryUserProfileRespMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPResponse;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class QueryUserProfileRsp extends ISMPResponse {
	private int resultCode;
	
	private int userIdType;
	
	private String userId;
	
	private int propFlag;
	
	/**
	 * Never null after construction. getBodyLength, encodeBody and readBodyFrom all dereference
	 * it, so passing null to setUserProfile would make them throw NullPointerException.
	 */
	private UserProfileSchemaRsp userProfile;
	
	public QueryUserProfileRsp() {
		super(ISMPPacket.id_QueryUserProfileRsp);
		userProfile = new UserProfileSchemaRsp();
	}
	
	protected QueryUserProfileRsp(int commandId) {
		super(commandId);
		userProfile = new UserProfileSchemaRsp();
	}
	
	public QueryUserProfileRsp(QueryUserProfileReq req) {
		super(req);
		userProfile = new UserProfileSchemaRsp();
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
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

	public int getPropFlag() {
		return propFlag;
	}

	public void setPropFlag(int propFlag) {
		this.propFlag = propFlag;
	}
	
	public UserProfileSchemaRsp getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfileSchemaRsp aUserProfile) {
		userProfile = aUserProfile;
	}

	public int getBodyLength() {
		// 48 bytes of fixed fields (4 + 4 + 36 + 4) plus whatever the profile reports; for a
		// 20-byte profile that is 48 + 20 = 68.
		return 4+4+36+4+userProfile.getLength();
	}

	protected void encodeBody(OutputStream os) throws IOException {
		ISMPIO.writeInt(getResultCode(), 4, os);
		ISMPIO.writeInt(getUserIdType(), 4, os);
		ISMPIO.writeLString(getUserId(), 36, os);
		ISMPIO.writeInt(getPropFlag(), 4, os);
		userProfile.writeTo(os);
	}

	protected void readBodyFrom(final byte[] buffer, int offset)
			throws ISMPProtocolException {
		int pos = offset;
		setResultCode(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setUserIdType(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		setUserId(ISMPIO.readLString(buffer, pos, 36));
		pos = pos + 36;
		setPropFlag(ISMPIO.bytesToInt(buffer, pos, 4));
		pos = pos + 4;
		// The profile starts 48 bytes after offset and is decoded into the existing object rather
		// than a new one.
		userProfile.readFrom(buffer, pos);
	}
	
	public QueryUserProfileRespMessage convertPakToMsg() {
		QueryUserProfileRespMessage message = new QueryUserProfileRespMessage();
		message.setResultCode(resultCode);
		message.setUserIdType(userIdType);
		message.setUserId(userId);
		message.setPropFlag(propFlag);
		message.setUserProfile(userProfile.convertPakToMsg());
		
		return message;
	}
	
	public void convertMsgToPak(QueryUserProfileRespMessage message) {
		setResultCode(message.getResultCode());
		setUserIdType(message.getUserIdType());
		setUserId(message.getUserId());
		setPropFlag(message.getPropFlag());
		// Builds a new profile instead of reusing the current one, so a profile passed in earlier
		// through setUserProfile is left unchanged.
		UserProfileSchemaRsp usp = new UserProfileSchemaRsp();
		usp.convertMsgToPak(message.getUserProfile());
		setUserProfile(usp);
	}
	
	/**
	 * Returns only the class name, without any field values.
	 */
	public String toString() {
		return new String("QueryUserProfileRsp");
	}
}
