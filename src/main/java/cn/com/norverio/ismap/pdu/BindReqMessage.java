/*
 * Carries the fields of a bind request (device types and ids for both ends, a timestamp and a
 * version) and validates them in checkMessage. encode turns the message into bytes through a Bind
 * packet and copies the sequence id onto it. toString uses the same Bind conversion, so its text
 * shows what the packet receives rather than the raw fields.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.net.ismap.message.Bind;
import cn.com.norverio.net.ismap.message.ISMPPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * bind message: connect of isms and ismc;
 * 
 */
public class BindReqMessage extends AAAMessage
{
    // 发送实体类型
    private int srcDeviceType;

    // 发送实体的标识
    private String srcDeviceId;

    // 接收实体的类型
    private int destDeviceType;

    // 接收实体的标识 destDeviceID
    private String destDeviceId;

    // 时间戳 MMddHHmmss
    private String timeStamp;

    // bind消息的版本
    private int version;
    
    public BindReqMessage(){
    	// Only the command id is set, so string fields stay null until their setters run.
    	setCommandId(ISMPPacket.id_BindReq);
    }
    
    @Override
    public void checkMessage()
        throws ISMAPParameterException
    {
    	// Precondition: srcDeviceId, destDeviceId and timeStamp must be set first, since each is
    	// dereferenced. Checks run in order and the first failure is thrown; for example, a
    	// 21-character srcDeviceId throws (2, 1) even if the timestamp is also bad.
    	if (this.srcDeviceId.length() > 20){
    		throw new ISMAPParameterException (2, 1);
    	}
    	
    	if (this.destDeviceId.length() > 20){
    		throw new ISMAPParameterException (4, 1);
    	}
    	
    	// The timestamp must be exactly 10 characters: 11 throws (5, 1), 9 throws (5, 2).
    	if (this.timeStamp.length() > 10){
    		throw new ISMAPParameterException (5, 1);
    	}
    	if (this.timeStamp.length() < 10){
    		throw new ISMAPParameterException (5, 2);
    	}  
    	
    	// SimpleDateFormat is lenient by default, so out-of-range digits such as month 13 roll
    	// over rather than failing; only text the pattern cannot read, such as letters, throws
    	// ParseException and gives (21, 3).
    	SimpleDateFormat sf     = new SimpleDateFormat("MMddHHmmss");
    	Date  date  = null;    	
    	try
        {
            date = sf.parse(this.timeStamp);
        }
        catch (ParseException e)
        { 
        	throw new ISMAPParameterException (21, 3);        	
        }    	
    	if(null == date){
    		throw new ISMAPParameterException (21, 3);        	
    	}
    	// Only version 1 passes; any other value throws (6, 5).
    	if(1 != this.version){
    		throw new ISMAPParameterException (6, 5);  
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
     * @return Returns the timeStamp.
     */
    public String getTimeStamp()
    {
        return timeStamp;
    }

    /**
     * @param theTimeStamp
     *            The timeStamp to set.
     */
    public void setTimeStamp(String theTimeStamp)
    {
        this.timeStamp = theTimeStamp;
    }

    /**
     * @return Returns the version.
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * @param theVersion
     *            The version to set.
     */
    public void setVersion(int theVersion)
    {
        this.version = theVersion;
    }
    
    public static byte[] encode(BindReqMessage message, Tracer theTrace) 
        throws IOException
    {
        ByteArrayOutputStream  bs = new ByteArrayOutputStream();
        // The packet is filled from the message, given the sequence id, then written to an
        // in-memory stream whose bytes are returned.
        Bind bind = new Bind();
        bind.convertMsgToPak(message);
        bind.setSequenceNum(message.getSequenceId());        
        bind.writeTo(bs);
        return bs.toByteArray();
    }  
    
    @Override
    public String toString(){
        // Delegates to the packet's text form after the same conversion encode uses.
        Bind bind = new Bind();
        bind.convertMsgToPak(this);
        bind.setSequenceNum(this.getSequenceId());
        
    	return bind.toString();
    }
   
}
