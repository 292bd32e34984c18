/*
 * Converts AAAMessage objects to and from ISMP wire bytes by dispatching on the command id.
 * serialize reads the id from the message object, casts the message to the matching subclass and
 * hands it to that subclass's static encode. deSerialize reads the id from the raw buffer and
 * hands the buffer to the subclass's static readFrom. Each readFrom calls back into readISMPPacket
 * here to build and fill a raw packet before converting it into a message. When tracer level 7 is
 * enabled, each branch dumps the message's toString. Unsupported ids and encoding IOExceptions
 * produce null rather than an exception.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.BadCommandIDException;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.util.ISMPIO;
import cn.com.norverio.net.ismap.util.PacketFactory;

import java.io.IOException;

public class AAAMessageSerializer {

    public AAAMessageSerializer() {
    }

    /**
     * Returns the encoded bytes, or null for a bind response, an unknown id or an IOException. The
     * precondition is that msg's command id matches its runtime class; otherwise the cast in that
     * branch throws a ClassCastException, which this catch does not handle.
     */
    public static byte[] serialize(AAAMessage msg, Tracer tracer) {
        try {
            if(msg.getCommandId() == ISMPPacket.id_BindReq) {
                BindReqMessage bindReq = (BindReqMessage) msg;
                // The level check keeps the potentially long toString dump from being built unless
                // debug tracing is on. Every branch below follows the same pattern.
                if(tracer.isEnabled(7)){
                    tracer.logDebug("\nDumping BindReqMessage Content:" + bindReq.toString());
                }
                return BindReqMessage.encode(bindReq, tracer);
            } else if(msg.getCommandId() == ISMPPacket.id_BindRsp) {
                return null; // bind response is never serialized
            } else if(msg.getCommandId() == ISMPPacket.id_AuthPriceReq) {
                AuthPriceReqMessage authPriceReq = (AuthPriceReqMessage) msg;
                if(tracer.isEnabled(7)){
                    tracer.logDebug("\nDumping AuthPriceReqMessage Content:" + authPriceReq.toString());
                }
                return AuthPriceReqMessage.encode(authPriceReq, tracer);
            } else if(msg.getCommandId() == ISMPPacket.id_AuthPriceRsp) {
                AuthPriceRespMessage authPriceResp = (AuthPriceRespMessage) msg;
                if(tracer.isEnabled(7)){
                    tracer.logDebug("\nDumping AuthPriceRespMessage Content:" +authPriceResp.toString());
                }
                return AuthPriceRespMessage.encode(authPriceResp, tracer);
            } else if(msg.getCommandId() == ISMPPacket.id_AuthPriceCnfmReq ) {
                AuthPriceCnfmReqMessage authPriceCnfmReq = (AuthPriceCnfmReqMessage) msg;
                if(tracer.isEnabled(7)){
                    tracer.logDebug("\nDumping AuthPriceCnfmReqMessage Content:" + authPriceCnfmReq.toString());
                }
                return AuthPriceCnfmReqMessage.encode(authPriceCnfmReq, tracer);
            } else if(msg.getCommandId() == ISMPPacket.id_AuthPriceCnfmRsp ) {
                AuthPriceCnfmRespMessage authPriceCnfmResp = (AuthPriceCnfmRespMessage) msg;
                if(tracer.isEnabled(7)){
                    tracer.logDebug("\nDumping AuthPriceCnfmReq Content:" + authPriceCnfmResp.toString());
                }
                return AuthPriceCnfmRespMessage.encode(authPriceCnfmResp, tracer);
            } else if( msg.getCommandId() == ISMPPacket.id_TrafficAccountReq){
                TrafficAccountReqMessage trafficAccount =(TrafficAccountReqMessage)msg;
                if(tracer.isEnabled(7))
                    tracer.logDebug("\nDumping TrafficAccountReqMessage Content:" + trafficAccount.toString());
                return TrafficAccountReqMessage.encode(trafficAccount, tracer);
            } else if( msg.getCommandId() == ISMPPacket.id_TrafficAccountRsp){
                TrafficAccountRespMessage trafficAccountResp =(TrafficAccountRespMessage)msg;
                if(tracer.isEnabled(7))
                    tracer.logDebug("\nDumping TrafficAccountRespMessage Content:" + trafficAccountResp.toString());
                return TrafficAccountRespMessage.encode(trafficAccountResp, tracer);
            } else if( msg.getCommandId() == ISMPPacket.id_QueryUserProfileReq ){
                QueryUserProfileReqMessage queryUserProfile = (QueryUserProfileReqMessage) msg;
                if(tracer.isEnabled(7))
                    tracer.logDebug("\nDumping QueryUserProfileReq Content:" + queryUserProfile.toString());
                return QueryUserProfileReqMessage.encode(queryUserProfile, tracer);
            } else if( msg.getCommandId() == ISMPPacket.id_QueryUserProfileRsp ){
                QueryUserProfileRespMessage queryUserProfileResp =(QueryUserProfileRespMessage)msg;
                if(tracer.isEnabled(7))
                    tracer.logDebug("\nDumping QueryUserProfileRespMessage Content:" + queryUserProfileResp.toString());
                return QueryUserProfileRespMessage.encode(queryUserProfileResp, tracer);
            } else {
                // The id is logged in hex, so an id of 16 appears as "10".
                tracer.logWarn("serialize AAAMessage error, unknow command id=" + Integer.toHexString(msg.getCommandId()));
                return null;
            }    
        }
        catch(IOException ex) {
            // The IOException from encode is logged and swallowed. Callers get the same null as
            // for an unknown id, so they cannot tell the two cases apart from the return value.
            tracer.logErr("serialize AAAMessage error", ex);
            return null;
        }
    }
    
    /**
     * The packet is expected to start at pos in pakBuf. The command id is the 4 bytes at pos+4 and
     * the sequence id the 4 bytes at pos+8, as readISMPPacket reads them. This returns null for a
     * bind request, with no warning, and for an unknown id, after a warning.
     */
    public static AAAMessage deSerialize(byte[] pakBuf, int pos, int packetlength, Tracer tracer) {
        /* the command id is at offset 4 of the packet */
        int commandId = ISMPIO.bytesToInt(pakBuf, pos+4, 4);
        // msg stays null when no branch matches, so the final return yields null after the warning
        // below.
        AAAMessage msg = null;
        
        if ( commandId == ISMPPacket.id_BindReq ) {
            return null;
        } else if ( commandId == ISMPPacket.id_BindRsp ) {
            // Each readFrom here parses the buffer again through readISMPPacket, which re-reads
            // the command id itself. The id decided here only chooses which subclass's converter
            // runs.
            msg = BindRespMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping BindRespMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_AuthPriceReq ) {
            msg = AuthPriceReqMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping AuthPriceReqMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_AuthPriceRsp ) {
            msg = AuthPriceRespMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping AuthPriceRespMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_AuthPriceCnfmReq  ) {
            msg = AuthPriceCnfmReqMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping AuthPriceCnfmReqMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_AuthPriceCnfmRsp  ) {
            msg = AuthPriceCnfmRespMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping AuthPriceCnfmRespMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_TrafficAccountReq  ) {
            msg = TrafficAccountReqMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping TrafficAccountReqMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_TrafficAccountRsp  ) {
            msg = TrafficAccountRespMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping TrafficAccountRespMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_QueryUserProfileReq  ) {
            msg = QueryUserProfileReqMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping QueryUserProfileReqMessage Content:" + msg.toString());
            }
        } else if ( commandId == ISMPPacket.id_QueryUserProfileRsp  ) {
            msg = QueryUserProfileRespMessage.readFrom(pakBuf, pos, packetlength, tracer);
            if(tracer.isEnabled(7)){
                tracer.logDebug("\nDumping QueryUserProfileRespMessage Content:" + msg.toString());
            }
        }
        else {
            tracer.logWarn("deSerialize error, unknow commandId, " + Integer.toHexString(commandId));
        }
        
        return msg;
    }
    
    /**
     * Builds an empty packet for the command id at pos+4 through PacketFactory. It sets the
     * sequence number from the 4 bytes at pos+8, then lets the packet parse the whole buffer
     * starting at pos. With pos 0, the id comes from bytes 4 to 7 and the sequence from bytes 8 to
     * 11. Returns null when the factory rejects the id.
     */
    public static ISMPPacket readISMPPacket(byte[] inBuf, int pos, int packetLength, Tracer tracer) {
        
        ISMPPacket pak = null;
        int commandId = ISMPIO.bytesToInt(inBuf, pos+4, 4);
        if ( tracer.isEnabled( 7) )
            tracer.logDebug("readISMPPacket, id=" + Integer.toHexString(commandId));

        try{
            pak = PacketFactory.newInstance(commandId);
        }
        catch(BadCommandIDException bcid){
            // The factory exception is logged and not rethrown, so pak stays null and the guard
            // below returns null.
            tracer.logErr("BadCommandIDException", bcid);
        }
        if(pak == null)
            return null;
        
        // The sequence number is assigned before the packet's own readFrom runs on the same
        // buffer.
        pak.setSequenceNum( ISMPIO.bytesToInt(inBuf, pos + 8, 4));
            
        if(pak != null)
            pak.readFrom(inBuf, pos);
        
        // The debug summary reports the total length, the body length, the TLV table length, the
        // hex command id and the sequence id of the parsed packet.
        if(tracer.isEnabled(7)){
            StringBuffer sb = new StringBuffer();
            sb.append  ("ISMP message, length: "             + Integer.toString(pak.getLength()));
            sb.append  (", pak.getBodyLength(): "            + Integer.toString(pak.getBodyLength()));
            sb.append  (", pak.getTLVTable().getLength(): "  + Integer.toString(pak.getTLVTable().getLength()));
            sb.append  (", command id: 0x"                   + Integer.toHexString(pak.getCommandId()));
            sb.append  (", sequence id: "                    + Integer.toString(pak.getSequenceId()));
            sb.append  (" received!!");

            tracer.logDebug(sb.toString());
        }
        
        return pak;
    }
}
