/*
 * Maps a command id to a new, empty packet object of the matching class, with one case for each of
 * the 14 known ids. These cover the bind, unbind and enquire-link requests and responses, plus the
 * four request and response pairs of the aaamsg package. Each call builds a separate object that
 * the caller then fills.
 */
package cn.com.norverio.net.ismap.util;

import cn.com.norverio.net.ismap.BadCommandIDException;
import cn.com.norverio.net.ismap.message.Bind;
import cn.com.norverio.net.ismap.message.BindResp;
import cn.com.norverio.net.ismap.message.EnquireLink;
import cn.com.norverio.net.ismap.message.EnquireLinkResp;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.Unbind;
import cn.com.norverio.net.ismap.message.UnbindResp;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmReq;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmRsp;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceReq;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceRsp;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileReq;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileRsp;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountReq;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountRsp;

/**
 * Creates an empty packet for a command id.
 */
public class PacketFactory {

    public static ISMPPacket newInstance(int commandId) throws BadCommandIDException {
        // Switching on the ids needs them to be compile-time constants of ISMPPacket; a new packet
        // type needs its own case here, or this method rejects its id.
        switch (commandId) {
        case ISMPPacket.id_BindReq:
            return new Bind();
        case ISMPPacket.id_BindRsp:
            return new BindResp();
        case ISMPPacket.id_UnBindReq:
            return new Unbind();
        case ISMPPacket.id_UnBindRsp:
            return new UnbindResp();
        case ISMPPacket.id_EnquireLinkReq:
            return new EnquireLink();
        case ISMPPacket.id_EnquireLinkRsp:
            return new EnquireLinkResp();
        case ISMPPacket.id_AuthPriceReq:
            return new AuthPriceReq();
        case ISMPPacket.id_AuthPriceRsp:
            return new AuthPriceRsp();
        case ISMPPacket.id_AuthPriceCnfmReq:
            return new AuthPriceCnfmReq();
        case ISMPPacket.id_AuthPriceCnfmRsp:
            return new AuthPriceCnfmRsp();
        case ISMPPacket.id_TrafficAccountReq:
            return new TrafficAccountReq();
        case ISMPPacket.id_TrafficAccountRsp:
            return new TrafficAccountRsp();
        case ISMPPacket.id_QueryUserProfileReq:
            return new QueryUserProfileReq();
        case ISMPPacket.id_QueryUserProfileRsp:
            return new QueryUserProfileRsp();
        default:
            // Any other id fails with a checked exception whose message shows it in hex: 255 gives
            // "Bad command id: 0xff".
            throw new BadCommandIDException(commandId);
        }
    }
}
