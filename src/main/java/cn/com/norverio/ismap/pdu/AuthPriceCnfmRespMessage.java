/*
 * Holds an authorization price confirm response as an AAAMessage. It carries a result code, a
 * message id, a charge party type and three groups of user type, fee type and money, plus one
 * optional transaction id in the inherited option store. encode converts the message to an
 * AuthPriceCnfmRsp packet and writes bytes with the sequence id copied across. readFrom parses a
 * buffer through AAAMessageSerializer.readISMPPacket and converts the packet back. This class has
 * no checkMessage, so no field is range-checked here.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmRsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AuthPriceCnfmRespMessage extends AAAMessage{

    
    private int resultCode;
    private String msgId;
    private int chargePartyType;
    /**
     * The oa, da and fa groups each hold a user type, a fee type and an amount as plain ints, and
     * the setters accept any value.
     */
    private int oaUserType; 
    private int oaFeeType;
    private int oaMoney;
    private int daUserType;
    private int daFeeType;
    private int daMoney;
    private int faUserType;
    private int faFeeType;
    private int faMoney;
   
        
    /**
     * initOptionParams prepares the option store used by the transaction id. The command id routes
     * this object to the confirm-response branch of the serializer.
     */
    public AuthPriceCnfmRespMessage() {
        super();
        initOptionParams();
        setCommandId(ISMPPacket.id_AuthPriceCnfmRsp);
    }
    
     
    
    public int getResultCode(){
        return this.resultCode;
    }
    public void setResultCode(int resultCode){
       this.resultCode=resultCode;
    }
    
    public String getMsgId(){
        return this.msgId;
    }
    public void setMsgId(String msgId){
       this.msgId=msgId;
    }
    
    public int getChargePartyType(){
        return this.chargePartyType;
    }
    public void setChargePartyType(int chargePartyType){
       this.chargePartyType=chargePartyType;
    }
    
    public int getOaUserType(){
        return this.oaUserType;
    }
    public void setOaUserType(int oaUserType){
       this.oaUserType=oaUserType;
    }
    
    public int getOaFeeType(){
        return this.oaFeeType;
    }
    public void setOaFeeType(int oaFeeType){
       this.oaFeeType=oaFeeType;
    }
    
    public int getOaMoney(){
        return this.oaMoney;
    }
    public void setOaMoney(int oaMoney){
       this.oaMoney=oaMoney;
    }
    
    public int getDaUserType(){
        return this.daUserType;
    }
    public void setDaUserType(int daUserType){
       this.daUserType=daUserType;
    }
    
    public int getDaFeeType(){
        return this.daFeeType;
    }
    public void setDaFeeType(int daFeeType){
       this.daFeeType=daFeeType;
    }

    
    public int getDaMoney(){
        return this.daMoney;
    }
    public void setDaMoney(int daMoney){
       this.daMoney=daMoney;
    }
    
    public int getFaUserType(){
        return this.faUserType;
    }
    public void setFaUserType(int faUserType){
        this.faUserType=faUserType;
    }
    
    public int getFaFeeType(){
        return this.faFeeType;
    }
    public void setFaFeeType(int faFeeType){
       this.faFeeType=faFeeType;
    }
    
    public int getFaMoney(){
        return this.faMoney;
    }
    public void setFaMoney(int faMoney){
       this.faMoney=faMoney;
    }
  
  
    
     /**
      * Tag 5128 is the same tag the request class uses for its transaction id. Null means the tag
      * was never set.
      */
     public String getTransactionId(){
        if(!isSetParam(5128))
            return null;
        
        return (String)getOptionParam(5128);
    }
    
    public void setTransactionId(String transactionId) {
        setOptionParam(5128,
                transactionId);
    }
    /*=====================================================
     *
     *  serialize/deSerialize methods
     *
     */
    
    public static byte[] encode(AuthPriceCnfmRespMessage msg, Tracer tracer) throws IOException {
                
        // Encoding is delegated to AuthPriceCnfmRsp.convertMsgToPak, with the sequence id carried
        // across explicitly. An IOException from writeTo goes to the caller.
        ByteArrayOutputStream outBuf = new ByteArrayOutputStream();
        AuthPriceCnfmRsp pak = new AuthPriceCnfmRsp();
        pak.convertMsgToPak(msg);        
        pak.setSequenceNum(msg.getSequenceId());
        pak.writeTo(outBuf);
        return outBuf.toByteArray();
    }
    
    public static AuthPriceCnfmRespMessage readFrom(byte[] inBuf, int pos, int packetLength, Tracer tracer) {
        // This instance is replaced by the one convertPakToMsg returns.
        AuthPriceCnfmRespMessage msg = new AuthPriceCnfmRespMessage();
        
        // A null packet from readISMPPacket, or one of another type, makes the next line fail, so
        // the buffer must hold an AuthPriceCnfmRsp packet.
        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(inBuf, pos, packetLength, tracer);
        msg = ((AuthPriceCnfmRsp)pak).convertPakToMsg();
        msg.setSequenceId(pak.getSequenceId());
        return msg;
    }
    
    /**
     * The command id is printed in hex, and an absent transaction id prints as null.
     */
    public String toString(){
        StringBuffer msg = new StringBuffer();
        msg.append("----------[AuthPriceCnfmRespMessage  packet]--------------------------------- \n");
        msg.append("getCommandId: " + Integer.toHexString(this.getCommandId()) + "\n");   
        msg.append("getResultCode: "    + this.getResultCode() + "\n");    
        msg.append("getMsgId: "         + this.getMsgId() + "\n");   
        msg.append("getChargePartyType: "         + this.getChargePartyType() + "\n");   
        msg.append("getOaUserType: "         + this.getOaUserType() + "\n"); 
        msg.append("getOaFeeType: "         + this.getOaFeeType() + "\n");   
        msg.append("getOaMoney: "         + this.getOaMoney() + "\n");  
        msg.append("getDaUserType: "         + this.getDaUserType() + "\n"); 
        msg.append("getDaFeeType: "         + this.getDaFeeType() + "\n");   
        msg.append("getDaMoney: "         + this.getDaMoney() + "\n");
        msg.append("getFaUserType: "         + this.getFaUserType() + "\n"); 
        msg.append("getFaFeeType: "         + this.getFaFeeType() + "\n");   
        msg.append("getFaMoney: "         + this.getFaMoney() + "\n");
        msg.append("getTransactionId: "         + this.getTransactionId() + "\n");
        msg.append("----------[AuthPriceCnfmRespMessage packet end]-----------------------------");
        return msg.toString();     
    }    
}
