/*
 * Holds the fields of a query-user-profile response and converts it to and from bytes: a result
 * code, a user id and its type, a flag and a UserProfileSchema. encode hands the message to a
 * QueryUserProfileRsp packet and writes that packet into a byte array. readFrom goes the other
 * way, parsing the bytes through AAAMessageSerializer and converting the packet back into a
 * message. Both directions copy the sequence id between message and packet as a separate step.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileRsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryUserProfileRespMessage extends AAAMessage 
{

	private int resultCode;

	private int userIdType;

	private String userId;

	private int propFlag;

	private UserProfileSchema userProfile;


	/**
	 * Every new instance is tagged with the query-user-profile response command id, which toString
	 * prints in hexadecimal.
	 */
	public QueryUserProfileRespMessage() 
	{
		super();
		initOptionParams();
		setCommandId(ISMPPacket.id_QueryUserProfileRsp);
	}

	public int getPropFlag() 
	{
		return propFlag;
	}

	public void setPropFlag(int _propFlag) 
	{
		propFlag = _propFlag;
	}

	public int getResultCode() 
	{
		return resultCode;
	}

	public void setResultCode(int _resultCode) 
	{
		resultCode = _resultCode;
	}

	public String getUserId() 
	{
		return userId;
	}

	public void setUserId(String _userId) 
	{
		userId = _userId;
	}

	public int getUserIdType() 
	{
		return userIdType;
	}

	public void setUserIdType(int _userIdType) 
	{
		userIdType = _userIdType;
	}

	public UserProfileSchema getUserProfile() 
	{
		return userProfile;
	}

	public void setUserProfile(UserProfileSchema _userProfile) 
	{
		userProfile = _userProfile;
	}

	/**
	 * The profile line shows whatever the UserProfileSchema's own toString returns, or "null" when
	 * no profile has been set.
	 */
	public String toString() 
	{
		StringBuffer sb =
			new StringBuffer(
				"----------[QueryUserProfileRespMessage  packet]--------------------------------- \n");
		sb.append("getCommandId: " + Integer.toHexString(this.getCommandId()) + "\n");
		sb.append("getResultCode: " + this.getResultCode() + "\n");
		sb.append("getUserIdType: " + this.getUserIdType() + "\n");
		sb.append("getUserId: " + this.getUserId() + "\n");
		sb.append("getPropFlag: " + this.getPropFlag() + "\n");
		sb.append("getUserProfile: " + this.getUserProfile() + "\n");
		sb.append(
			"----------[QueryUserProfileRespMessage packet end]-----------------------------");
		return sb.toString();
	}

	/**
	 * The packet takes its sequence number from the message's sequence id, so the bytes returned
	 * carry the same sequence id the caller set.
	 */
	public static byte[] encode(
		QueryUserProfileRespMessage _queryUserProfileRespMessage,
		Tracer _logger)
		throws IOException 
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		QueryUserProfileRsp queryUserProfileRsp = new QueryUserProfileRsp();

		queryUserProfileRsp.convertMsgToPak(_queryUserProfileRespMessage);
		queryUserProfileRsp.setSequenceNum(_queryUserProfileRespMessage.getSequenceId());
		queryUserProfileRsp.writeTo(bos);
		return bos.toByteArray();
	}
	/**
	 * Only _offset and _len bytes of _msgByte are handed to the parser, so the array may hold more
	 * than one packet.
	 */
	public static QueryUserProfileRespMessage readFrom(
		byte[] _msgByte,
		int _offset,
		int _len,
		Tracer _logger) 
	{
		QueryUserProfileRespMessage queryUserProfileRespMessage =
			new QueryUserProfileRespMessage();

		ISMPPacket packet =
			AAAMessageSerializer.readISMPPacket(
				_msgByte,
				_offset,
				_len,
				_logger);

		// If the bytes decode to some other packet type, this cast throws ClassCastException
		// instead of returning a message.
		QueryUserProfileRsp queryUserProfileRsp = (QueryUserProfileRsp) packet;

		queryUserProfileRespMessage = queryUserProfileRsp.convertPakToMsg(); 

		queryUserProfileRespMessage.setSequenceId(packet.getSequenceId()); 
		return queryUserProfileRespMessage;
	}

}
