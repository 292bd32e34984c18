package cn.com.norverio.net.ismap.message;

/**
 *  用于请求终端与iSMG取消会话，拆除应用层连接
 *
 */
public class Unbind extends ISMPRequest {
    /**
     * default constructor
     *
     */
    public Unbind() {
        super(ISMPPacket.id_UnBindReq);
    }

    /**
     * constructor with sequenceId
     * @param sequenceId the sequence id of the packet
     */
    public Unbind(int sequenceId) {
        super(ISMPPacket.id_UnBindReq,sequenceId);
    }

    /**
     * return the length of body
     * @return int body length
     * @see cn.com.norverio.net.ismap.message.ISMPPacket#getBodyLength()
     */
    public int getBodyLength() {
        // Unbind carries no body, so the packet is header only. This must stay 0 or the declared
        // length will not match what readBodyFrom consumes.
        return 0;
    }

    /**
     * no body so nothing to read
     * @param bodyBuffer
     * @param startPos
     * @throws ISMPProtocolException
     * @see cn.com.norverio.net.ismap.message.ISMPPacket#readBodyFrom(byte[], int)
     */
    public void readBodyFrom(byte[] bodyBuffer, int startPos)
            throws ISMPProtocolException {
        // nothing to read
    }
    
    /**
     * Prints only fixed framing lines, since there are no fields to show.
     */
    public String toString() {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("\n----------[Unbind req packet]-------------------------------\n");
    	buffer.append("| "+ "\n");
    	buffer.append("----------[Unbind req packet end]---------------------------");
    	return buffer.toString();
    }
}
