package cn.com.norverio.net.ismap.message;

/**
 * This is a super class of all responses
 *
 */
public abstract class ISMPResponse extends ISMPPacket {

    /**
     * Can only be constructed by subclasses.
     *  @param cmdid the command id.
     */
    protected ISMPResponse(int cmdid) {
        super(cmdid);
    }

    protected ISMPResponse(int cmdid, int seqnum) {
        super(cmdid, seqnum);
    }

    // the response id is the request id with the high bit set
    public ISMPResponse(ISMPRequest request){
        super(request.getCommandId()&0x0fffffff | 0x80000000, request.getSequenceId());
    }
}
