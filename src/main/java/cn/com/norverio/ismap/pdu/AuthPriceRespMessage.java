/*
 * Holds an authorization-price response as fixed int fields, plus optional values stored by
 * numeric tag in the option-parameter store inherited from AAAMessage. encode turns the message
 * into bytes through an AuthPriceRsp packet, and readFrom turns bytes back into a message through
 * AAAMessageSerializer and the same packet type. The sequence id travels separately from the field
 * conversion in both directions, so each method copies it by hand after converting. toString
 * prints the fixed fields and four of the optional ones.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceRsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AuthPriceRespMessage extends AAAMessage
{

    /**
     * Fixed numeric fields; each reads 0 until its setter runs, so a response built without
     * setResultCode reports result 0.
     */
    private int resultCode;
    private int chargePartyType;
    private int oaUserType;
    private int oaFeeType;
    private int oaMoney;
    private int daUserType;
    private int daFeeType;
    private int daMoney;
    private int faUserType;
    private int faFeeType;
    private int faMoney;
    private int cnfmInterval;
    private int needCnfm;
    
    public AuthPriceRespMessage(){
    	// The constructor calls initOptionParams before setting the command id; the optional
    	// getters below rely on isSetParam, which reads that store.
    	initOptionParams();
    	setCommandId(ISMPPacket.id_AuthPriceRsp);
    }
    
	public int getChargePartyType()
	{
		return chargePartyType;
	}

	public void setChargePartyType(int chargePartyType)
	{
		this.chargePartyType = chargePartyType;
	}

	public int getCnfmInterval()
	{
		return cnfmInterval;
	}

	public void setCnfmInterval(int cnfmInterval)
	{
		this.cnfmInterval = cnfmInterval;
	}

	public int getDaFeeType()
	{
		return daFeeType;
	}

	public void setDaFeeType(int daFeeType)
	{
		this.daFeeType = daFeeType;
	}

	public int getDaMoney()
	{
		return daMoney;
	}

	public void setDaMoney(int daMoney)
	{
		this.daMoney = daMoney;
	}

	public int getDaUserType()
	{
		return daUserType;
	}

	public void setDaUserType(int daUserType)
	{
		this.daUserType = daUserType;
	}

	public int getFaFeeType()
	{
		return faFeeType;
	}

	public void setFaFeeType(int faFeeType)
	{
		this.faFeeType = faFeeType;
	}

	public int getFaMoney()
	{
		return faMoney;
	}

	public void setFaMoney(int faMoney)
	{
		this.faMoney = faMoney;
	}

	public int getFaUserType()
	{
		return faUserType;
	}

	public void setFaUserType(int faUserType)
	{
		this.faUserType = faUserType;
	}

	public int getNeedCnfm()
	{
		return needCnfm;
	}

	public void setNeedCnfm(int needCnfm)
	{
		this.needCnfm = needCnfm;
	}

	public int getOaFeeType()
	{
		return oaFeeType;
	}

	public void setOaFeeType(int oaFeeType)
	{
		this.oaFeeType = oaFeeType;
	}

	public int getOaMoney()
	{
		return oaMoney;
	}

	public void setOaMoney(int oaMoney)
	{
		this.oaMoney = oaMoney;
	}

	public int getOaUserType()
	{
		return oaUserType;
	}

	public void setOaUserType(int oaUserType)
	{
		this.oaUserType = oaUserType;
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}
	
	// optional parameter tags: link id 9, fee type 5123, fee code 5124, fixed fee 5125,
	// need-to-next-node 5127, transaction id 5128, rr id 11
	public String getLinkId(){
		// An unset tag gives null rather than a default, so callers can tell "absent" from an
		// empty string; the cast throws ClassCastException if a non-String value was stored under
		// the tag.
		if(!isSetParam(9)){
			return null;
		}
		return (String)getOptionParam(9);
	}
	
	public void setLinkId(String strLinkId){
		setOptionParam(9, strLinkId);
	}
	
	public String getFeeType(){
		if(!isSetParam(5123)){
			return null;
		}
		return (String)getOptionParam(5123);
	}
	
	public void setFeeType(String strFeeType)
	{
		setOptionParam(5123, strFeeType);
	}
	
	public String getFeeCode()
	{
		if(!isSetParam(5124)){
			return null;
		}
		return (String)getOptionParam(5124);
	}
	
	public void setFeeCode(String strFeeCode){
		setOptionParam(5124, strFeeCode);
	}
	
	public String getFixedFee(){
		if(!isSetParam(5125)){
			return null;
		}
		return (String)getOptionParam(5125);
	}
	
	public void setFixedFee(String fixedFee){
		setOptionParam(5125, fixedFee);
	}
	
	/**
	 * Returns -1 both when tag 5127 was never set and when a null was stored there, so -1 cannot
	 * be told apart from an explicit setNeedToNextNode(-1); after setNeedToNextNode(3) it returns
	 * 3.
	 */
	public int getNeedToNextNode(){
		if(!isSetParam(5127)){
			return -1;
		}
		Integer needToNextNode = (Integer)getOptionParam(5127);
		if(null==needToNextNode){
			return -1;
		}
			
		return needToNextNode.intValue();
	}
	
	public void setNeedToNextNode(int needToNextNode){
		// The int is boxed into an Integer so the getter's Integer cast succeeds.
		setOptionParam(5127, new Integer(needToNextNode));
	}
	
	public String getTransactionId(){
		if(!isSetParam(5128)){
			return null;
		}
		return (String)getOptionParam(5128);
	}

	public void setTransactionId(String transactionId)
	{
		setOptionParam(5128, transactionId);
	}

	public String getRrId()
	{
		if(!isSetParam(11)){
			return null;
		}
		return (String)getOptionParam(11);
	}

	public void setRrId(String rrId)
	{
		setOptionParam(11, rrId);
	}
    
    public static byte[] encode(AuthPriceRespMessage message, Tracer theTrace) 
    throws IOException
    {
        // Conversion runs first, then the sequence number is put on the packet, and only then is
        // the packet written to the in-memory stream whose bytes are returned.
        ByteArrayOutputStream  bs = new ByteArrayOutputStream();
        AuthPriceRsp authPriceResp = new AuthPriceRsp();
        authPriceResp.convertMsgToPak(message);
        authPriceResp.setSequenceNum(message.getSequenceId());
        authPriceResp.writeTo(bs);
        return bs.toByteArray();
    }

    public static AuthPriceRespMessage readFrom(byte[] data, int offset, int length, 
    		Tracer theTrace)
    {
        AuthPriceRespMessage message = new AuthPriceRespMessage();
        // The message created on the line above is discarded and replaced by the one
        // convertPakToMsg builds; the cast throws ClassCastException if the bytes hold a different
        // packet type.
        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(
            data, offset, length, theTrace);
        message = ((AuthPriceRsp)pak).convertPakToMsg();
        // The sequence id comes from the packet header, not from the field conversion.
        message.setSequenceId(pak.getSequenceId());
        return message;    	
    }

	public String toString()
	{
		StringBuffer s = new StringBuffer("----------[AuthPriceRespMessage  packet]--------------------------------- \n");
			
		// The command id is printed in hex; the optional link id, fee type, fee code and fixed fee
		// print as "null" when unset, and need-to-next-node, transaction id and rr id are not
		// printed.
		s.append("getCommandId: "+Integer.toHexString(getCommandId()) +"\n"); 
		s.append("getResultCode: "+getResultCode() +"\n");     
		s.append("getChargePartyType: "+getChargePartyType() +"\n"); 
		s.append("getOaUserType: "+getOaUserType() +"\n");  
		s.append("getOaFeeType: "+getOaFeeType() +"\n");       
		s.append("getOaMoney: "+getOaMoney() +"\n");    
		s.append("getDaUserType: "+getDaUserType() +"\n");  
		s.append("getDaFeeType: "+getDaFeeType() +"\n");     
		s.append("getDaMoney: "+getDaMoney() +"\n");    
		s.append("getFaUserType: "+getFaUserType() +"\n");  
		s.append("getFaFeeType: "+getFaFeeType() +"\n");     
		s.append("getFaMoney: "+getFaMoney() +"\n");      
		s.append("getCnfmInterval: "+getCnfmInterval() +"\n");
		s.append("getNeedCnfm: "+getNeedCnfm() +"\n");
		
		s.append("getLinkId: "+getLinkId() +"\n");
		s.append("getFeeType: "+getFeeType() +"\n");
		s.append("getFeeCode: "+getFeeCode() +"\n");
		s.append("getFixedFee: "+getFixedFee() +"\n");
				
		s.append("----------[AuthPriceRespMessage packet end]-----------------------------");	
		return s.toString();
	}

}
