package cn.com.norverio.net.ismap.message;

/**
 * The enquire_link_resp operation is used by ISMP entities to check the status
 * of a session. This pdu indicates the outcome of a enquire_link request.
 *
 */

public class EnquireLinkResp extends ISMPResponse {

    /**
     * Creates an enquire_link_resp packet with a sequence number of zero.
     * (Sequence numbers must be set later.)
     */
    public EnquireLinkResp() {
        super(ISMPPacket.id_EnquireLinkRsp);
    }

    /**
     * Creates a enquire_link_resp packet with a specified sequence number.
     *  @param seqnum The sequence number.
     */
    public EnquireLinkResp(int seqnum) {
        super(ISMPPacket.id_EnquireLinkRsp, seqnum);
    }

    public EnquireLinkResp(EnquireLink req) {
        super(req);
    }

    public int getBodyLength() {
        return 0;
    }


    public void readBodyFrom(byte[] buffer, int off) throws ISMPProtocolException {
        return;
    }

    public String toString() {
        return new String("enquire_link_resp");
    }
}
