/*
 * Holds an authorization price confirm request as an AAAMessage. Its ten fixed fields live in
 * plain fields, and five optional values are kept in the inherited option-parameter store under
 * numeric tags. checkMessage validates field lengths, the stat flag and the start time format.
 * encode turns the message into an AuthPriceCnfmReq packet, copies the sequence id and writes the
 * bytes. readFrom parses bytes through AAAMessageSerializer.readISMPPacket and converts the packet
 * back into a message. toString lists every field for the serializer's trace dumps.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthPriceCnfmReqMessage extends AAAMessage{

    
    private int srcDeviceType;
    private String srcDeviceId;
    private int destDeviceType;
    private String destDeviceId;
    private String msgId;
    private int stat;
    private String startTime;
    private int duration;
    private int volume;
    private int times;
        
    /**
     * initOptionParams runs before any optional setter can store a tag. Setting the command id
     * here is what routes this object to the confirm-request branch of
     * AAAMessageSerializer.serialize.
     */
    public AuthPriceCnfmReqMessage() {
        super();
        initOptionParams();
        setCommandId(ISMPPacket.id_AuthPriceCnfmReq);
    }
    
    /**
     * Stops at the first failing check and throws ISMAPParameterException(first, second) with the
     * pairs written below. Here 1 is used for too long, 2 for too short, 3 for an unparsable time
     * and 6 for a bad stat. srcDeviceId, destDeviceId, msgId and startTime must be non-null, since
     * length() is called on each. The types, duration, volume, times and all optional values are
     * not checked.
     */
    public void checkMessage() throws ISMAPParameterException{
        if( this.srcDeviceId.length()> 20 )
            throw new ISMAPParameterException(2 , 1);
        
        if( this.destDeviceId.length()>20  )
            throw new ISMAPParameterException(4 , 1);
        
        // Together with the next check, this requires msgId to be exactly 20 characters. A
        // 19-character id throws (7, 2) and a 21-character id throws (7, 1).
        if( this.msgId.length()>20 )
            throw new ISMAPParameterException(7 , 1);
        if( this.msgId.length()<20 )
            throw new ISMAPParameterException(7 , 2);
        
        // Only 0 and 1 are accepted for stat. Any other value, including negatives, throws (36,
        // 6).
        if( !((0==this.stat) || (1==this.stat)) )
            throw new ISMAPParameterException(36 , 6);
        
        // Exactly 14 characters are required, which is the length of the yyyyMMddHHmmss pattern
        // parsed below.
        if(this.startTime.length()> 14 )
            throw new ISMAPParameterException(21, 1 );
        if(this.startTime.length()< 14 )
            throw new ISMAPParameterException(21, 2 );
        
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over. A month of
        // 13 or an hour of 25 raises a ParseException, which becomes (21, 3).
        formatter.setLenient(false);
        Date time = null;          
         try{
             time = formatter.parse(this.startTime ); 
         }
         catch(ParseException pe){
             throw new ISMAPParameterException(21, 3 );
       }
         if(null == time )
             throw new ISMAPParameterException(21, 3 );
    
    }
    
    public int getSrcDeviceType(){
        return this.srcDeviceType;
    }
    public void setSrcDeviceType(int srcDeviceType){
       this.srcDeviceType=srcDeviceType;
    }
    
    public String getSrcDeviceId(){
        return this.srcDeviceId;
    }
    public void setSrcDeviceId(String srcDeviceId){
       this.srcDeviceId=srcDeviceId;
    }
    
    public int getDestDeviceType(){
        return this.destDeviceType;
    }
    public void setDestDeviceType(int destDeviceType){
       this.destDeviceType=destDeviceType;
    }
    
    public String getDestDeviceId(){
        return this.destDeviceId;
    }
    public void setDestDeviceId(String destDeviceId){
       this.destDeviceId=destDeviceId;
    }

    
    public String getMsgId(){
        return this.msgId;
    }
    public void setMsgId(String msgId){
       this.msgId=msgId;
    }
    
    public int getStat(){
        return this.stat;
    }
    public void setStat(int stat){
       this.stat=stat;
    }
    
    public String getStartTime(){
        return this.startTime;
    }
    public void setStartTime(String startTime){
       this.startTime=startTime;
    }
    
    public int getDuration(){
        return this.duration;
    }
    public void setDuration(int duration){
       this.duration=duration;
    }

    
    public int getVolume(){
        return this.volume;
    }
    public void setVolume(int volume){
       this.volume=volume;
    }
    
    public int getTimes(){
        return this.times;
    }
    public void setTimes(int times){
        this.times=times;
    }
  
    //----------optional params------------------------------------
    /** Getter for property transCoding.
     * @return Value of property transCoding.
     *
     */
    public byte getTransCoding() {
        // Tag 3 holds the value as an Integer. This returns -1 when the tag is unset or holds
        // null, so -1 cannot be told apart from a stored -1. Otherwise the value is narrowed with
        // byteValue.
        if(!isSetParam(3))
            return -1;
        Integer transCoding = (Integer)getOptionParam(3);
        if ( transCoding == null )
            return -1;
        else
            return transCoding.byteValue();
    } 
    
    /** Setter for property transCoding.
     * @param transCoding New value of property transCoding.
     *
     */
    public void setTransCoding(byte transCoding) {
        // The byte is widened into an Integer, which is the type the getter casts back from.
        setOptionParam(3,
                new Integer(transCoding));
    }
   
    
    /** Getter for property clientIP.
     * @return Value of property clientIP.
     *
     */
    public String getClientIP() {
        
        // Tag 2 holds a String. Null means the tag was never set.
        if(!isSetParam(2))
            return null;
        
        return (String)getOptionParam(2);
    }
    
    /** Setter for property clientIP.
     * @param clientIP New value of property clientIP.
     *
     */
    public void setClientIP(String clientIP) {
        setOptionParam(2,
                clientIP);
    }

    public String getErrCode(){
        // Tag 5126 holds a String, and null means it is absent. The same tag-check-then-cast
        // pattern is used for tag 5128 below.
        if(!isSetParam(5126))
            return null;
        
        return (String)getOptionParam(5126);
    }
    public void setErrCode(String errCode) {
        setOptionParam(5126,
                errCode);
    }
    
    public String getTransactionId(){
        if(!isSetParam(5128))
            return null;
        
        return (String)getOptionParam(5128);
    }
    
    public void setTransactionId(String transactionId) {
        setOptionParam(5128,
                transactionId);
    }
    
    /** Getter for property serviceCapability.
     * @return Value of property serviceCapability, or -1 if unset.
     *
     */
    public int getServiceCapability() {
        // Tag 5130 holds an Integer. Like transCoding, it returns -1 when the tag is unset or
        // null, and otherwise auto-unboxes the Integer.
        if(!isSetParam(5130))
            return -1;
        Integer serviceCapability = (Integer)getOptionParam(5130);
        if ( serviceCapability == null )
            return -1;
        else
            return serviceCapability;
    }
    
    /** Setter for property serviceCapability.
     * @param serviceCapability New value of property serviceCapability.
     *
     */
    public void setServiceCapability(int serviceCapability) {
        setOptionParam(5130,
                new Integer(serviceCapability));
    }
    /*=====================================================
     *
     *  serialize/deSerialize methods
     *
     */
    
    public static byte[] encode(AuthPriceCnfmReqMessage msg, Tracer tracer) throws IOException {
                
        // The packet class does the field layout through convertMsgToPak. The sequence id is
        // copied separately so a reply can be matched to this request. Any IOException from
        // writeTo reaches the caller, which in AAAMessageSerializer.serialize is logged and turned
        // into null.
        ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
        AuthPriceCnfmReq pak = new AuthPriceCnfmReq();
        pak.convertMsgToPak(msg);        
        pak.setSequenceNum(msg.getSequenceId());
        pak.writeTo(outBuf);
        return outBuf.toByteArray();
    }
    
    public static AuthPriceCnfmReqMessage readFrom(byte[] inBuf, int pos, int packetLength, Tracer tracer) {
        // This instance is discarded, because convertPakToMsg returns a new message that replaces
        // it.
        AuthPriceCnfmReqMessage msg = new AuthPriceCnfmReqMessage();
        
        // The buffer must hold an AuthPriceCnfmReq packet. A null packet makes the next call throw
        // a NullPointerException, and a packet of another type fails the cast.
        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(inBuf, pos, packetLength, tracer);
        msg = ((AuthPriceCnfmReq)pak).convertPakToMsg();
        msg.setSequenceId(pak.getSequenceId());
        return msg;
    }
    
    /**
     * Optional values print through their getters, so an absent tag shows as -1 for the numeric
     * ones and null for the strings.
     */
    public String toString(){
        StringBuffer msg = new StringBuffer();
        msg.append("\n----------[AuthPriceCnfm Req  packet]---------------------------------\n");
        msg.append("| SrcDeviceType -------------------------->"+this.srcDeviceType +"\n");
        msg.append("| SrcDeviceId ---------------------------->"+this.srcDeviceId +"\n");
        msg.append("| DestDeviceType ------------------------->"+this.destDeviceType +"\n");
        msg.append("| DestDeviceId --------------------------->"+this.destDeviceId +"\n");
        msg.append("| MsgId ---------------------------------->"+this.msgId +"\n");
        msg.append("| Stat ----------------------------------->"+this.stat +"\n");
        msg.append("| StartTime ------------------------------>"+this.startTime +"\n");
        msg.append("| Duration ------------------------------->"+this.duration +"\n");
        msg.append("| Volume --------------------------------->"+this.volume +"\n");
        msg.append("| Times ---------------------------------->"+this.times +"\n");        
        //option
        msg.append("| Transcoding ---------------------------->"+this.getTransCoding() +"\n");
        msg.append("| ClientIP ------------------------------->"+this.getClientIP() +"\n");
        msg.append("| ErrCode- ------------------------------->"+this.getErrCode() +"\n");
        msg.append("| TransactionId--------------------------->"+this.getTransactionId() +"\n");
        msg.append("| ServiceCapability----------------------->"+this.getServiceCapability() +"\n");
        
        msg.append("----------[AuthPriceCnfm req packet end]-----------------------------");
        return msg.toString();
    }    
    
     
     
}
