/*
 * Models one request packet with a fixed 299-byte body followed by optional tagged parameters, and
 * converts it to and from an AuthPriceReqMessage. The fixed fields are plain instance fields.
 * encodeBody writes them and readBodyFrom parses them in the same order, at the same byte widths.
 * The optional values live in the base class's parameter table, keyed by Tag constants, and are
 * reached through isSet, getOptionalParameter and setOptionalParameter. In both conversion
 * methods, an optional value is copied only when it is not null (for strings) or not -1 (for
 * numbers), so absent parameters stay absent on the other side.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPRequest;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class AuthPriceReq extends ISMPRequest
{
	
    /**
     * The fixed-body fields are declared in the same order that encodeBody writes them and
     * readBodyFrom reads them. Reordering fields in either method without the other shifts every
     * later offset and misreads the rest of the body.
     */
    private int SrcDeviceType;
    private String SrcDeviceId;
    private int DestDeviceType;
    private String DestDeviceId;
    private String MsgId;
    private int OAType;
    private String OAOperaterID;
    private String OA;
    private int DAType;
    private String DAOperaterID;
    private String DA;
    private int FAType;
    private String FAOperatorID;
    private String FA;
    private int ServiceIdType;
    private String SpId;                                  //21
    private String ServiceId;                             //21
    private int ServiceType;
    private String StartTime;
    private int Duration;
    private int Volume;
    private int Times;
    private int OrderNum;
    private byte ResentTimes;

    /**
     * After construction, every fixed field holds its Java default (0 or null) until a setter,
     * readBodyFrom or convertMsgToPak fills it.
     */
    public AuthPriceReq()
    {
        // Passes this packet type's id constant to the base request class.
        super(ISMPPacket.id_AuthPriceReq);
		//BodyLength=299
        setTLVTable(null);
    }
    
    public int getReqSrcDeviceType(){return SrcDeviceType;}
    public void setReqSrcDeviceType(int vaule){SrcDeviceType = vaule;}
    public String getReqSrcDeviceId(){return SrcDeviceId;}
    public void setReqSrcDeviceId(String vaule){SrcDeviceId =vaule;}
    public int getReqDestDeviceType(){return DestDeviceType;}
    public void setReqDestDeviceType(int vaule){DestDeviceType=vaule;}
    public String getReqDestDeviceId(){return DestDeviceId;}
    public void setReqDestDeviceId(String vaule){DestDeviceId=vaule;}
    public String getReqMsgId(){return MsgId;}
    public void setReqMsgId(String vaule){MsgId=vaule;}
    public int getReqOAType(){return OAType;}
    public void setReqOAType(int vaule){OAType=vaule;}
    public String getReqOAOperaterID(){return OAOperaterID;}
    public void setReqOAOperaterID(String vaule){OAOperaterID=vaule;}
    public String getReqOA(){return OA;}
    public void setReqOA(String vaule){OA=vaule;}
    public int getReqDAType(){return DAType;}
    public void setReqDAType(int vaule){DAType=vaule;}
    public String getReqDAOperaterID(){return DAOperaterID;}
    public void setReqDAOperaterID(String vaule){DAOperaterID=vaule;}
    public String getReqDA(){return DA;}
    public void setReqDA(String vaule){DA=vaule;}
    public int getReqFAType(){return FAType;}
    public void setReqFAType(int vaule){FAType=vaule;}
    public String getReqFAOperatorID(){return FAOperatorID;}
    public void setReqFAOperatorID(String vaule){FAOperatorID=vaule;}
    public String getReqFA(){return FA;}
    public void setReqFA(String vaule){FA=vaule;}
    public int getReqServiceIdType(){return ServiceIdType;}
    public void setReqServiceIdType(int vaule){ServiceIdType=vaule;}
    public String getReqSpId(){return SpId;}
    public void setReqSpId(String vaule){SpId=vaule;}
    /**
     * These accessors read and write the ServiceId field under the FeatureStr name.
     * convertMsgToPak fills ServiceId from the message's feature string, and convertPakToMsg hands
     * it back to setFeatureStr.
     */
    public String getReqFeatureStr(){return ServiceId;}
    public void setReqFeatureStr(String vaule){ServiceId=vaule;}
    public int getReqServiceType(){return ServiceType;}
    public void setReqServiceType(int vaule){ServiceType=vaule;}
    public String getReqStartTime(){return StartTime;}
    public void setReqStartTime(String vaule){StartTime=vaule;}
    public int getReqDuartion(){return Duration;}
    public void setReqDuartion(int vaule){Duration=vaule;}
    public int getReqVolume(){return Volume;}
    public void setReqVolume(int vaule){Volume=vaule;}
    public int getReqTimes(){return Times;}
    public void setReqTimes(int vaule){Times=vaule;}
    public int getReqOrderNum(){return OrderNum;}
    public void setReqOrderNum(int vaule){OrderNum=vaule;}
    /**
     * The count is kept as a byte, and encodeBody writes it as a single byte. readBodyFrom reads
     * it as a signed Java byte, so any stored value above 127 comes back negative (for example,
     * 200 reads back as -56).
     */
    public byte getReqResentTimes(){return ResentTimes;}
    public void setReqResentTimes(byte vaule){ResentTimes=vaule;}
    /**
     * Every optional String getter follows this pattern and returns null when the tag is not set.
     * Callers and the conversion methods treat null as "absent".
     */
    public String getReqLinkID()
    {
        if(!isSet(Tag.LinkID)){return null;}
        else{
            return (String)getOptionalParameter(Tag.LinkID);
        }
    }
    /**
     * Stores the value in the base class's optional table under its tag. Passing null stores null,
     * and the getter then returns that null as well.
     */
    public void setReqLinkID(String vaule){setOptionalParameter(Tag.LinkID,vaule);}

    public String getReqMediaType()
    {
        if(!isSet(Tag.MediaType)){return null;}
        else{
            return (String)getOptionalParameter(Tag.MediaType);
        }
    }
    public void setReqMediaType(String vaule){setOptionalParameter(Tag.MediaType,vaule);}

    public String getReqClientIP()
    {
        if(!isSet(Tag.ClientIP)){return null;}
        else{
            return (String)getOptionalParameter(Tag.ClientIP);
        }
    }
    public void setReqClientIP(String vaule){setOptionalParameter(Tag.ClientIP,vaule);}


    /**
     * Every optional int getter returns -1 when the tag is not set or its stored value is null. A
     * stored -1 therefore reads the same as an absent parameter, and the conversion methods never
     * copy -1 across. The stored object must be an Integer, or the cast throws ClassCastException.
     */
    public int getReqAmount()
    {
        if(!isSet(Tag.Amount)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.Amount);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    /**
     * Boxes the int so that the getter's Integer cast succeeds. For example, setReqAmount(50)
     * stores Integer 50, and getReqAmount returns 50.
     */
    public void setReqAmount(int value){setOptionalParameter(Tag.Amount, new Integer(value));}
    public int getReqPk_total()
    {
        if(!isSet(Tag.Pk_total)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.Pk_total);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    public void setReqPk_total(int value){setOptionalParameter(Tag.Pk_total, new Integer(value));}
    public int getReqPk_number()
    {
        if(!isSet(Tag.Pk_number)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.Pk_number);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    public void setReqPk_number(int value){setOptionalParameter(Tag.Pk_number, new Integer(value));}
    public int getReqSMSFormat()
    {
        if(!isSet(Tag.SMSFormat)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.SMSFormat);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    public void setReqSMSFormat(int value){setOptionalParameter(Tag.SMSFormat, new Integer(value));}

    public int getReqSMSContentLen()
    {
        if(!isSet(Tag.SMSContentLen)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.SMSContentLen);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    public void setReqSMSContentLen(int value){setOptionalParameter(Tag.SMSContentLen, new Integer(value));}

    public String getReqSMSContent()
    {
        if(!isSet(Tag.SMSContent)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.SMSContent);
        }
    }
    public void setReqSMSContent(String value){setOptionalParameter(Tag.SMSContent, value);}

    /**
     * The byte-valued optional getters unbox a stored Integer and keep only its low 8 bits through
     * byteValue. They return -1 when the tag is absent or its value is null.
     */
    public byte getReqSubmitMsgType()
    {
        if(!isSet(Tag.SubmitMsgType)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.SubmitMsgType);
			if(null!=val)
				return val.byteValue();
            return -1;
        }
    }
    /**
     * Widens the byte to an Integer, keeping its sign. For example, -5 is stored as Integer -5,
     * and getReqSubmitMsgType returns (byte)-5 again.
     */
    public void setReqSubmitMsgType(byte value){setOptionalParameter(Tag.SubmitMsgType, new Integer(value));}

    public byte getReqSPDealResult()
    {
        if(!isSet(Tag.SPDealResult)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.SPDealResult);
			if(null!=val)
				return val.byteValue();
            return -1;
        }
    }
    public void setReqSPDealResult(byte value){setOptionalParameter(Tag.SPDealResult, new Integer(value));}
	
	public String getReqFeeType()
    {
        if(!isSet(Tag.FeeType)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.FeeType);
        }
    }
    public void setReqFeeType(String vaule){setOptionalParameter(Tag.FeeType, vaule);}
	
	public String getReqFeeCode()
    {
        if(!isSet(Tag.FeeCode)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.FeeCode);
        }
    }
    public void setReqFeeCode(String vaule){setOptionalParameter(Tag.FeeCode, vaule);}

	public String getReqFixedFee()
    {
        if(!isSet(Tag.FixedFee)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.FixedFee);
        }
    }
    public void setReqFixedFee(String vaule){setOptionalParameter(Tag.FixedFee, vaule);}
	
	public String getReqTransactionId()
    {
        if(!isSet(Tag.TransactionId)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.TransactionId);
        }
    }
    public void setReqTransactionId(String vaule){setOptionalParameter(Tag.TransactionId, vaule);}
	
	/**
	 * Same -1 sentinel as the other byte getters, so a real TransEnd value of -1 cannot be told
	 * apart from "not set".
	 */
	public byte getReqTransEnd()
    {
        if(!isSet(Tag.TransEnd)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.TransEnd);
			if(null!=val)
				return val.byteValue();
            return -1;
        }
    }
    public void setReqTransEnd(byte value){setOptionalParameter(Tag.TransEnd, new Integer(value));}

	/**
	 * Returns the stored Integer as an int, or -1 when the tag is absent or its value is null.
	 */
	public int getReqServiceCapability()
    {
        if(!isSet(Tag.ServiceCapability)){return -1;}
        else
        {
			Integer val=(Integer)getOptionalParameter(Tag.ServiceCapability);
			if(null!=val)
				return val.intValue();
            return -1;
        }
    }
    public void setReqServiceCapability(int value){setOptionalParameter(Tag.ServiceCapability, new Integer(value));}
	
	public String getReqSgsnIp()
    {
        if(!isSet(Tag.SgsnIp)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.SgsnIp);
        }
    }
    public void setReqSgsnIp(String vaule){setOptionalParameter(Tag.SgsnIp, vaule);}
	
	public String getReqCid()
    {
        if(!isSet(Tag.Cid)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.Cid);
        }
    }
    public void setReqCid(String vaule){setOptionalParameter(Tag.Cid, vaule);}
	
	public String getReqWebGWOpType()
    {
        if(!isSet(Tag.WebGWOpType)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.WebGWOpType);
        }
    }
    public void setReqWebGWOpType(String vaule){setOptionalParameter(Tag.WebGWOpType, vaule);}
	
	public String getReqContentName()
    {
        if(!isSet(Tag.ContentName)){return null;}
        else
        {
            return (String)getOptionalParameter(Tag.ContentName);
        }
    }
    public void setReqContentName(String vaule){setOptionalParameter(Tag.ContentName, vaule);}
	
	/**
	 * This tag and Fee below have setters only. convertPakToMsg reads both back directly through
	 * getOptionalParameter.
	 */
	public void setEventID(String value)
    {
        setOptionalParameter(Tag.EventID, value);
    }
    
    
    public void setFee(String value)
    {
        setOptionalParameter(Tag.Fee, value);
    }
	/**
	 * Fixed body size: the widths written in encodeBody sum to 299. That is 24 four-byte ints
	 * except the final single byte (97 bytes), 20+20+20, three times 10+36, 21+21 and 14. Change
	 * this value whenever a field width changes.
	 */
	public int getBodyLength(){return 299;}
    /**
     * Writes each fixed field at a fixed width, in declaration order. Optional tagged parameters
     * are not written here.
     */
    protected void encodeBody(OutputStream out) throws IOException{
        
        // Each int is written with an explicit 4-byte width, matching the 4-byte reads in
        // readBodyFrom.
        ISMPIO.writeInt(SrcDeviceType, 4, out);
        ISMPIO.writeLString(SrcDeviceId, 20, out);
        ISMPIO.writeInt(DestDeviceType, 4, out);
        ISMPIO.writeLString(DestDeviceId, 20, out);
        ISMPIO.writeLString(MsgId, 20, out);
        ISMPIO.writeInt(OAType, 4, out);
        ISMPIO.writeLString(OAOperaterID, 10, out);
        ISMPIO.writeLString(OA, 36, out);
        ISMPIO.writeInt(DAType, 4, out);
        ISMPIO.writeLString(DAOperaterID, 10, out);
        ISMPIO.writeLString(DA, 36, out);
        ISMPIO.writeInt(FAType, 4, out);
        ISMPIO.writeLString(FAOperatorID, 10, out);
        ISMPIO.writeLString(FA, 36, out);
        ISMPIO.writeInt(ServiceIdType, 4, out);
        // SpId and ServiceId each take 21 bytes. If the service-id type was not 1, 2 or 3 in
        // convertMsgToPak, these fields are still null at this point on a freshly built packet.
        ISMPIO.writeLString(SpId, 21, out);
        ISMPIO.writeLString(ServiceId, 21, out);
        ISMPIO.writeInt(ServiceType, 4, out);
        ISMPIO.writeLString(StartTime, 14, out);
        ISMPIO.writeInt(Duration, 4, out);
        ISMPIO.writeInt(Volume, 4, out);
        ISMPIO.writeInt(Times, 4, out);
        ISMPIO.writeInt(OrderNum, 4, out);
        // The byte is widened to int and written with a width of 1, which completes the 299 bytes.
        ISMPIO.writeInt(ResentTimes, 1, out);
    }
    
    /**
     * Parses the fixed body starting at index, advancing offset by the same width that encodeBody
     * used for each field. The last field sits at index+298, so the array needs at least index+299
     * bytes. The final direct array access throws ArrayIndexOutOfBoundsException if it is shorter,
     * unless an earlier read fails first. Optional parameters are not read here.
     */
    public void readBodyFrom(byte[] body,int index)
		throws ISMPProtocolException
	{
		// offset is a running cursor. Each read is followed by an increment equal to that field's
		// width, so the read and the increment must change together.
		int offset=index;
    	SrcDeviceType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	SrcDeviceId=ISMPIO.readLString(body, offset,20);
    	offset+=20;
    	DestDeviceType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	DestDeviceId=ISMPIO.readLString(body, offset,20);
    	offset+=20;
    	MsgId=ISMPIO.readLString(body, offset,20);
    	offset+=20;
    	OAType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	OAOperaterID=ISMPIO.readLString(body, offset,10);
    	offset+=10;
    	OA=ISMPIO.readLString(body, offset,36);
    	offset+=36;
    	DAType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	DAOperaterID=ISMPIO.readLString(body, offset,10);
    	offset+=10;
    	DA=ISMPIO.readLString(body, offset,36);
    	offset+=36;
    	FAType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	FAOperatorID=ISMPIO.readLString(body, offset,10);
    	offset+=10;
    	FA=ISMPIO.readLString(body, offset,36);
    	offset+=36;
    	ServiceIdType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	// Both 21-byte fields are read unconditionally, whatever ServiceIdType holds.
    	SpId=ISMPIO.readLString(body, offset,21);
    	offset+=21;
    	ServiceId=ISMPIO.readLString(body, offset,21);
    	offset+=21;
    	ServiceType=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	StartTime=ISMPIO.readLString(body, offset,14);
    	offset+=14;
    	Duration=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	Volume=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	Times=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	OrderNum=ISMPIO.bytesToInt(body, offset,4);
    	offset+=4;
    	// Read as a raw signed byte rather than through ISMPIO, because the field is one byte
    	// wide.
    	ResentTimes=body[offset];
    }
	/**
	 * Copies every fixed field from the message, then copies each optional value into the tagged
	 * table only when it differs from the message's absent marker. Strings are skipped when null
	 * and numbers when -1. Calling this on a packet that already holds values overwrites the fixed
	 * fields, but leaves any optional tags that the message lacks unchanged.
	 */
	public void convertMsgToPak(AuthPriceReqMessage req)
	{
		setReqSrcDeviceType(req.getSrcDeviceType());
		setReqSrcDeviceId(req.getSrcDeviceId());
		setReqDestDeviceType(req.getDestDeviceType());
		setReqDestDeviceId(req.getDestDeviceId());
		setReqMsgId(req.getMsgId());
		setReqOAType(req.getOaType());
		setReqOAOperaterID(req.getOaOperatorId());
		setReqOA(req.getOaAddress());
		setReqDAType(req.getDaType());
		setReqDAOperaterID(req.getDaOperatorId());
		setReqDA(req.getDaAddress());
		setReqFAType(req.getFaType());
		setReqFAOperatorID(req.getFaOperatorId());
		setReqFA(req.getFaAddress());
		// The service-id type decides whether SpId and ServiceId are copied at all.
		int idType=req.getServiceIdType();
		setReqServiceIdType(idType);
		// Only types 1, 2 and 3 copy SpId and the feature string. For any other type, for example
		// 0, both fields keep their previous values, which are null on a new packet.
		if(1==idType||2==idType||3==idType)
		{
			setReqSpId(req.getSpId());
			setReqFeatureStr(req.getFeatureStr());
		}
		setReqServiceType(req.getServiceType());
		setReqStartTime(req.getStartTime());
		setReqDuartion(req.getDuration());
		setReqVolume(req.getVolume());
		setReqTimes(req.getTimes());
		setReqOrderNum(req.getOrderNum());
		// Narrows the message's count to a byte. For example, 300 becomes 44 (300 - 256), because
		// only the low 8 bits survive.
		setReqResentTimes((byte)req.getResentTimes());
		// The linkID local is reused below for several unrelated optional strings. Each one is
		// copied only when it is non-null.
		String linkID=req.getLinkId();
		if(null!=linkID)
		{
			setReqLinkID(linkID);
		}
		linkID=req.getMediaType();
		if(null!=linkID)
		{
			setReqMediaType(linkID);
		}
		linkID=req.getClientIP();
		if(null!=linkID)
		{
			setReqClientIP(linkID);
		}
		// Numeric optionals use -1 as "absent". For example, an amount of -1 is not stored, so
		// getReqAmount on this packet still returns -1, through the unset path.
		int val=req.getAmount();
		if(-1!=val)
			setReqAmount(val);

		val=req.getPkNumber();
		if(-1!=val)
			setReqPk_number(val);
		val=req.getPkTotal();
		if(-1!=val)
			setReqPk_total(val);
		val=req.getSmsFormat();
		if(-1!=val)
			setReqSMSFormat(val);
		val=req.getSmsContentLen();
		if(-1!=val)
			setReqSMSContentLen(val);
		linkID=req.getSmsContent();
		if(null!=linkID)
			setReqSMSContent(linkID);
		// The byte optionals use the same -1 test, applied to the byte value.
		byte b=req.getSubmitMsgType();
		if(-1!=b)
			setReqSubmitMsgType(b);
		b=req.getSPDealResult();
		if(-1!=b)
			setReqSPDealResult(b);
		
		linkID=req.getFeeType();
		if(null!=linkID)
			setReqFeeType(linkID);
		linkID=req.getFeeCode();
		if(null!=linkID)
			setReqFeeCode(linkID);
		linkID=req.getFixedFee();
		if(null!=linkID)
			setReqFixedFee(linkID);
		linkID=req.getTransactionId();
		if(null!=linkID)
			setReqTransactionId(linkID);
		b=req.getTransEnd();
		if(-1!=b)
			setReqTransEnd(b);		
		int val2=req.getServiceCapability();
		if(-1!=val2)
			setReqServiceCapability(val2);		
		String value=req.getSGSNIP();
		if(null!=value)
			setReqSgsnIp(value);
		value=req.getCID();
		if(null!=value)
			setReqCid(value);		
		value=req.getWebGWOpType();
		if(null!=value)
			setReqWebGWOpType(value);
		value=req.getContentName();
		if(null!=value)
			setReqContentName(value);		
		// EventID and Fee go through their dedicated setters, since this class has no getReq
		// accessors for them.
		value=req.getEventID();
		if(null!=value)
			setEventID(value);	
		value=req.getFee();
		if(null!=value)
			setFee(value);
	}
	 /**
	  * Builds a new message from this packet. Every fixed field is copied unconditionally, and
	  * each optional field is copied only when its getter does not return the absent marker (null
	  * or -1).
	  */
	 public AuthPriceReqMessage convertPakToMsg()
	{
		AuthPriceReqMessage req=new AuthPriceReqMessage();
		req.setSrcDeviceType(getReqSrcDeviceType());
		req.setSrcDeviceId(getReqSrcDeviceId());
		req.setDestDeviceType(getReqDestDeviceType());
		req.setDestDeviceId(getReqDestDeviceId());
		req.setMsgId(getReqMsgId());
		req.setOaType(getReqOAType());
		req.setOaOperatorId(getReqOAOperaterID());
		req.setOaAddress(getReqOA());
		req.setDaType(getReqDAType());
		req.setDaOperatorId(getReqDAOperaterID());
		req.setDaAddress(getReqDA());
		req.setFaType(getReqFAType());
		req.setFaOperatorId(getReqFAOperatorID());
		req.setFaAddress(getReqFA());
		req.setServiceIdType(getReqServiceIdType());
		// Unlike convertMsgToPak, SpId and the feature string are copied here whatever the
		// service-id type is, so null values pass through as null.
		req.setSpId(getReqSpId());
		req.setFeatureStr(getReqFeatureStr());
		req.setServiceType(getReqServiceType());
		req.setStartTime(getReqStartTime());
		req.setDuration(getReqDuartion());
		req.setVolume(getReqVolume());
		req.setTimes(getReqTimes());
		req.setOrderNum(getReqOrderNum());
		// Passes the stored byte as read, so a value decoded from the wire above 127 arrives
		// negative.
		req.setResentTimes(getReqResentTimes());
		String linkID=getReqLinkID();
		if(null!=linkID)
		{
			req.setLinkId(linkID);
		}
		String value=getReqMediaType();
		if(null!=value)
			req.setMediaType(value);
		value=getReqClientIP();
		if(null!=value)
			req.setClientIP(value);
		// An absent Amount tag yields -1 from getReqAmount and is skipped, leaving the new
		// message's own default in place.
		int val=getReqAmount();
		if(-1!=val)
			req.setAmount(val);
		val=getReqPk_number();
		if(-1!=val)
			req.setPkNumber(val);

		val=getReqPk_total();
		if(-1!=val)
			req.setPkTotal(val);
		val=getReqSMSFormat();
		if(-1!=val)
			req.setSmsFormat(val);
		val=getReqSMSContentLen();
		if(-1!=val)
			req.setSmsContentLen(val);
		value=getReqSMSContent();
		if(null!=value)
			req.setSmsContent(value);
		byte b=getReqSubmitMsgType();
		if(-1!=b)
			req.setSubmitMsgType(b);
		b=getReqSPDealResult();
		if(-1!=b)
			req.setSPDealResult(b);	
		
		value=getReqFeeType();
		if(null!=value)
			req.setFeeType(value);
		value=getReqFeeCode();
		if(null!=value)
			req.setFeeCode(value);
		value=getReqFixedFee();
		if(null!=value)
			req.setFixedFee(value);
		value=getReqTransactionId();
		if(null!=value)
			req.setTransactionId(value);
		b=getReqTransEnd();
		if(-1!=b)
			req.setTransEnd(b);
		int val2=getReqServiceCapability();
		if(-1!=val2)
			req.setServiceCapability(val2);	
		value=getReqSgsnIp();
		if(null!=value)
			req.setSGSNIP(value);
		value=getReqCid();
		if(null!=value)
			req.setCID(value);		
		value=getReqWebGWOpType();
		if(null!=value)
			req.setWebGWOpType(value);
		value=getReqContentName();
		if(null!=value)
			req.setContentName(value);
		// No getter exists for EventID or Fee, so the table is read directly without an isSet
		// check. The stored object must be a String, or the cast throws ClassCastException.
		value=(String)getOptionalParameter(Tag.EventID);
		if(null!=value)
			req.setEventID(value);
		value=(String)getOptionalParameter(Tag.Fee);
		if(null!=value)
			req.setFee(value);
		// The returned message is new on each call, and no state is shared with this packet beyond
		// the values copied into it.
		return req;
	}

  /**
   * Builds a multi-line dump for logging. Length and sequenceId come from the base class. The
   * fixed fields are printed straight from the instance, and the optional fields through their
   * getters, so absent ones print as null or -1.
   */
  public String toString()
  {
     StringBuffer  retstr=new StringBuffer("\n----------[AuthPrice Req  packet]---------------------------------\n");
        retstr.append("| Length --------------------------------->"+this.getLength()+"\n");
        retstr.append("| sequenceId ----------------------------->"+this.sequenceId+"\n");
        retstr.append("| SrcDeviceType -------------------------->"+this.SrcDeviceType+"\n");
        retstr.append("| SrcDeviceId ---------------------------->"+this.SrcDeviceId+"\n");
        retstr.append("| DestDeviceType ------------------------->"+this.DestDeviceType+"\n");
        retstr.append("| DestDeviceId --------------------------->"+this.DestDeviceId+"\n");
        retstr.append("| MsgId ---------------------------------->"+this.MsgId+"\n");
        retstr.append("| OAType --------------------------------->"+this.OAType+"\n");
        retstr.append("| OAOperaterID --------------------------->"+this.OAOperaterID+"\n");
        retstr.append("| OA ------------------------------------->"+this.OA+"\n");
        retstr.append("| DAType --------------------------------->"+this.DAType+"\n");
        retstr.append("| DAOperaterID --------------------------->"+this.DAOperaterID+"\n");
        retstr.append("| DA ------------------------------------->"+this.DA+"\n");
        retstr.append("| FAType --------------------------------->"+this.FAType+"\n");
        retstr.append("| FAOperaterID --------------------------->"+this.FAOperatorID+"\n");
        retstr.append("| FA ------------------------------------->"+this.FA+"\n");
		retstr.append("| ServiceIdType--------------------------->"+this.ServiceIdType+"\n");
        retstr.append("| SpId ----------------------------------->"+this.SpId+"\n");
        retstr.append("| ServiceId ------------------------------>"+this.ServiceId+"\n");
		retstr.append("| ServiceType ---------------------------->"+this.ServiceType+"\n");
		retstr.append("| StartTime ------------------------------>"+this.StartTime+"\n");
		retstr.append("| Duration ------------------------------->"+this.Duration+"\n");
		retstr.append("| Volume --------------------------------->"+this.Volume+"\n");
		retstr.append("| Times ---------------------------------->"+this.Times+"\n");
		retstr.append("| OrderNum ------------------------------->"+this.OrderNum+"\n");
		retstr.append("| ResentTimes ---------------------------->"+this.ResentTimes+"\n");
		// These lines go through the getters, so an unset tag shows the same sentinel that the
		// conversion methods test for.
		retstr.append("| LinkID --------------------------------->"+this.getReqLinkID()+"\n");
		retstr.append("| MediaType ------------------------------>"+this.getReqMediaType()+"\n");
		retstr.append("| ClientIP ------------------------------->"+this.getReqClientIP()+"\n");
		retstr.append("| Amount --------------------------------->"+this.getReqAmount()+"\n");
		retstr.append("| Pk_total ------------------------------->"+this.getReqPk_total()+"\n");
		retstr.append("| Pk_number ------------------------------>"+this.getReqPk_number()+"\n");
		retstr.append("| SMSFormat ------------------------------>"+this.getReqSMSFormat()+"\n");
		retstr.append("| SMSContentLen -------------------------->"+this.getReqSMSContentLen()+"\n");
		retstr.append("| SMSContent ----------------------------->"+this.getReqSMSContent()+"\n");
		retstr.append("| SubmitMsgType -------------------------->"+this.getReqSubmitMsgType()+"\n");
		retstr.append("| SPDealResult --------------------------->"+this.getReqSPDealResult()+"\n");
		retstr.append("| FeeType -------------------------------->"+this.getReqFeeType()+"\n");
		retstr.append("| FeeCode -------------------------------->"+this.getReqFeeCode()+"\n");
		retstr.append("| FixedFee ------------------------------->"+this.getReqFixedFee()+"\n");
		retstr.append("| TransactionId--------------------------->"+this.getReqTransactionId()+"\n");
		retstr.append("| TransEnd-------------------------------->"+this.getReqTransEnd()+"\n");
		retstr.append("| ServiceCapability----------------------->"+this.getReqServiceCapability()+"\n");
		retstr.append("| SGSNIP---------------------------------->"+this.getReqSgsnIp()+"\n");
		retstr.append("| CID------------------------------------->"+this.getReqCid()+"\n");
		retstr.append("| WebGWOpType----------------------------->"+this.getReqWebGWOpType()+"\n");
		retstr.append("| ContentName----------------------------->"+this.getReqContentName()+"\n");
        // The closing marker has no trailing newline, so anything appended after it continues on
        // the same line.
        retstr.append("----------[AuthPrice req packet end]-----------------------------");
        return retstr.toString();
  }


}
