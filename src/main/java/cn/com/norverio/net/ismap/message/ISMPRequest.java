package cn.com.norverio.net.ismap.message;

/**
 * This class is a protocol data unit of ISMP request packets.
 * Applications wishing to use ISMP should construct instances
 * of one or more classes derived from this abstract class.
 *
 */
public abstract class ISMPRequest extends ISMPPacket {

    protected boolean isAckd = false;

    /**
     *  Can only be constructed by subclasses.
     *  @param cmdid the command id.
     */
    protected ISMPRequest(int cmdid) {
        super(cmdid);
    }

    /**
     *  Can only be constructed by subclasses.
     *  @param cmdid the command id.
     *  @param seqnum the sequence number.
     */
    protected ISMPRequest(int cmdid, int seqnum) {
        super(cmdid, seqnum);
    }

    /**
     * Find out whether or not this packet has been acknowledged.
     */
    public final boolean isAckd() {
        return this.isAckd;
    }

    /**
     * Mark this packet as acknowledged.
     */
    public final void ack() {
        this.isAckd = true;
    }

}
