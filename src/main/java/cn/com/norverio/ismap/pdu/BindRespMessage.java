/*
 * Carries the single result code of a bind response. readFrom decodes bytes through
 * AAAMessageSerializer into a BindResp packet, converts that packet back to a message, and
 * restores the sequence id. toString goes through the same packet type.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.message.BindResp;
import cn.com.norverio.net.ismap.message.ISMPPacket;

/**
 * bind response message: connect of isms and ismc;
 * 
 */
public class BindRespMessage extends AAAMessage
{
    
    
    // bind resp  结果码
    private int result;
    
    public BindRespMessage(){
    	setCommandId(ISMPPacket.id_BindRsp);
    }

    /**
     * Lets the caller choose the command id instead of id_BindRsp.
     */
    public BindRespMessage(int id){
    	setCommandId(id);
    }

    /**
     * @return Returns the result.
     */
    public int getResult()
    {
        return result;
    }

    /**
     * @param theResult
     *            The result to set.
     */
    public void setResult(int theResult)
    {
        this.result = theResult;
    }
    
    public static BindRespMessage readFrom(byte[] data, int offset, int length, 
    		Tracer theTrace)
    {
        BindRespMessage message = new BindRespMessage();
        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(
            data, offset, length, theTrace);
        // The cast throws ClassCastException if the bytes hold another packet type; the message
        // made above is replaced by the converted one.
        message = ((BindResp)pak).convertPakToMsg();
        message.setSequenceId(pak.getSequenceId());
        return message;    	
    }
   
    @Override
    public String toString(){
        BindResp bind = new BindResp();
        bind.convertMsgToPak(this);
        bind.setSequenceNum(this.getSequenceId());
        
    	return bind.toString();
    }
}
