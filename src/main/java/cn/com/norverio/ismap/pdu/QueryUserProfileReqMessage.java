/*
 * Carries a user-profile query: the sending and receiving device types and ids, a user id with its
 * type, and an info type. checkMessage limits only the two device id lengths. encode and readFrom
 * convert through a QueryUserProfileReq packet and copy the sequence id by hand each way. toString
 * prints the raw fields directly rather than going through the packet.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * query user profile request message.
 * 
 */
public class QueryUserProfileReqMessage extends AAAMessage
{
    // 发送实体类型
    private int srcDeviceType;

    // 发送实体的标识
    private String srcDeviceId;

    // 接收实体的类型
    private int destDeviceType;

    // 接收实体的标识 destDeviceID
    private String destDeviceId;

    // userId 类型 
    private int userIdType;

    // 用户标识
    private String userId;

    // 查询用户类型
    private int infoType;

    public QueryUserProfileReqMessage(){
    	// Sets up the option-parameter store before the command id, in the same order
    	// AuthPriceRespMessage uses.
    	initOptionParams();
    	setCommandId(ISMPPacket.id_QueryUserProfileReq);
    }
    
    @Override
    public void checkMessage()
        throws ISMAPParameterException
    {
    	// Both device ids must be non-null; 20 characters pass and 21 throw. The source id is
    	// checked first, giving (2, 1), and the destination id second, giving (4, 1). The user id
    	// and the numeric fields are not checked.
    	if (this.srcDeviceId.length() > 20){
    		throw new ISMAPParameterException (2, 1);
    	}
    	
    	if (this.destDeviceId.length() > 20){
    		throw new ISMAPParameterException (4, 1);
    	}
    	
    }

    /**
     * @return Returns the destDeviceId.
     */
    public String getDestDeviceId()
    {
        return destDeviceId;
    }

    /**
     * @param theDestDeviceId
     *            The destDeviceId to set.
     */
    public void setDestDeviceId(String theDestDeviceId)
    {
        this.destDeviceId = theDestDeviceId;
    }
    
    /**
     * @return Returns the destDeviceType.
     */
    public int getDestDeviceType()
    {
        return destDeviceType;
    }

    /**
     * @param theDestDeviceType
     *            The destDeviceType to set.
     */
    public void setDestDeviceType(int theDestDeviceType)
    {
        this.destDeviceType = theDestDeviceType;
    }
    
    public int getInfoType() 
    {
		return infoType;
	}

    /**
     * 查询用户类型
     * @param infoType
     */
	public void setInfoType(int infoType) 
	{
		this.infoType = infoType;
	}

	/**
     * @return Returns the srcDeviceId.
     */
    public String getSrcDeviceId()
    {
        return srcDeviceId;
    }

    /**
     * @param theSrcDeviceId
     *            The srcDeviceId to set.
     */
    public void setSrcDeviceId(String theSrcDeviceId)
    {
        this.srcDeviceId = theSrcDeviceId;
    }
    
    /**
     * @return Returns the srcDeviceType.
     */
    public int getSrcDeviceType()
    {
        return srcDeviceType;
    }

    /**
     * @param theSrcDeviceType
     *            The srcDeviceType to set.
     */
    public void setSrcDeviceType(int theSrcDeviceType)
    {
        this.srcDeviceType = theSrcDeviceType;
    }
    
    /**
     * @return Returns the userId.
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * @param theUserId
     *            The userId to set.
     */
    public void setUserId(String theUserId)
    {
        this.userId = theUserId;
    }

    /**
     * @return Returns the userIdType.
     */
    public int getUserIdType()
    {
        return userIdType;
    }

    /**
     * @param theUserIdType
     *            The userIdType to set.
     */
    public void setUserIdType(int theUserIdType)
    {
        this.userIdType = theUserIdType;
    }
    
    public static byte[] encode(QueryUserProfileReqMessage message, Tracer theTrace) 
        throws IOException
    {
        // Conversion, then the sequence number, then writing to an in-memory stream whose bytes
        // are returned.
        ByteArrayOutputStream  bs = new ByteArrayOutputStream();
        QueryUserProfileReq queryUserProfileReq = new QueryUserProfileReq();
        queryUserProfileReq.convertMsgToPak(message);
        queryUserProfileReq.setSequenceNum(message.getSequenceId());        
        queryUserProfileReq.writeTo(bs);
        return bs.toByteArray();
    }  
    
    public static QueryUserProfileReqMessage readFrom(byte[] data, int offset, int length, 
    		Tracer theTrace)
    {
        QueryUserProfileReqMessage message = new QueryUserProfileReqMessage();
        // The message built above is replaced by the converted packet; the cast throws
        // ClassCastException if the bytes decode to another packet type.
        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(
            data, offset, length, theTrace);
        message = ((QueryUserProfileReq)pak).convertPakToMsg();
        // The sequence id comes from the packet header, since the conversion does not set it.
        message.setSequenceId(pak.getSequenceId());
        return message;    	
    } 
    
	public String toString()
	{
		// The output starts with a newline and omits the command and sequence ids; unset string
		// fields print as "null" and unset ints as 0.
		StringBuffer s = new StringBuffer("\n----------[QueryUserProfile Req  packet]--------------------------\n");
		s.append("| SrcDeviceType -------------------------->"+ srcDeviceType +"\n");
		s.append("| SrcDeviceId ---------------------------->"+ srcDeviceId +"\n");
		s.append("| DestDeviceType ------------------------->"+ destDeviceType +"\n");
		s.append("| DestDeviceId --------------------------->"+ destDeviceId +"\n");
		s.append("| UserIdType ----------------------------->"+ userIdType +"\n");
		s.append("| UserId --------------------------------->"+ userId +"\n");
		s.append("| infoType ------------------------------->"+ infoType +"\n");
		
		s.append("----------[QueryUserProfile req packet end]-----------------------");	
		return s.toString();    	
	}

}
