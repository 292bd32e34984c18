package cn.com.norverio.net.ismap.message;

/**
 * The enquire_link operation is used by ISMP entities to check the status
 * of a session.
 *
 */
public class EnquireLink extends ISMPRequest {

    /**
     * Creates an enquire_link packet with a sequence number of zero.
     * (Sequence numbers must be set later.)
     */
    public EnquireLink() {
        super(ISMPPacket.id_EnquireLinkReq);
    }

    /**
     * Creates an enquire_link packet with a specified sequence number.
     *  @param seqnum The sequence number
     */
    public EnquireLink(int seqnum) {
        super(ISMPPacket.id_EnquireLinkReq, seqnum);
    }

    public int getBodyLength() {
        return 0;
    }


    public void readBodyFrom(byte[] buffer, int off) throws ISMPProtocolException {
        return;
    }
    public String toString() {

        StringBuffer sb = new StringBuffer(
                "\n----------[enquire_link req packet]-------------------------\n");
        sb.append("| \n");
        sb.append("----------[enquire_link req packet end]---------------------");
        return sb.toString();
    }
}
