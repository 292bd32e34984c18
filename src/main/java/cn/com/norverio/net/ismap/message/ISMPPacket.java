package cn.com.norverio.net.ismap.message;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;

import cn.com.norverio.net.ismap.message.tlv.TLVTable;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.AlphabetEncoding;
import cn.com.norverio.net.ismap.util.AlphabetFactory;
import cn.com.norverio.net.ismap.util.ISMPIO;
import cn.com.norverio.net.ismap.util.MessageEncoding;
import cn.com.norverio.net.ismap.version.ISMPVersion;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An ISMP Protocol Data Unit or ISMP Packet.
 * Applications wishing to use ISMP should construct instances
 * of one or more classes derived from this abstract class.
 */
public abstract class ISMPPacket {

    private static final int PackectHeadLength = 12;

    protected static final Tracer logger = TracerManager.getTracer();

    public static final int id_BindReq = 0x11000001;
    public static final int id_BindRsp = 0x81000001;

    public static final int id_UnBindReq = 0x11000002;
    public static final int id_UnBindRsp = 0x81000002;

    public static final int id_EnquireLinkReq = 0x11000003;
    public static final int id_EnquireLinkRsp = 0x81000003;

    public static final int id_AuthPriceReq = 0x11000014;
    public static final int id_AuthPriceRsp = 0x81000014;
    public static final int id_AuthPriceCnfmReq = 0x11000015;
    public static final int id_AuthPriceCnfmRsp = 0x81000015;

    public static final int id_TrafficAccountReq = 0x11000017;
    public static final int id_TrafficAccountRsp = 0x81000017;

    public static final int id_QueryUserProfileReq = 0x11000019;
    public static final int id_QueryUserProfileRsp = 0x81000019;

    protected ISMPVersion version = ISMPVersion.getDefaultVersion();

    private MessageEncoding encoding = AlphabetFactory.getDefaultAlphabet();

    protected int dataCoding = encoding.getDataCoding();

    protected int commandId = 0;
    protected int sequenceId = 0;

    protected TLVTable tlvTable = new TLVTable();

    // time the packet was received
    private long recvTime;

    protected ISMPPacket(int commandId) {
        this(commandId, 0);
    }

    protected ISMPPacket(int commandId, int seqnum) {
        this.commandId = commandId;
        this.sequenceId = seqnum;
    }

    protected ISMPPacket(int commandId, ISMPVersion version) {
        this.commandId = commandId;
        this.version = version;
    }

    protected ISMPPacket(int commandId, int seqnum, ISMPVersion version) {
        this.commandId = commandId;
        this.sequenceId = seqnum;
        this.version = version;
    }

    public int getDataCoding() {
        return this.dataCoding;
    }

    public ISMPVersion getVersion() {
        return this.version;
    }

    /**
     * Allow the user to set the preferred version that ISMP will utilize
     * in this packet.
     */
    public void setVersion(ISMPVersion version) {
        if (version == null) {
            this.version = ISMPVersion.getDefaultVersion();
        } else {
            this.version = version;
        }
    }

    public void setRecvTime(long now) {
        this.recvTime = now;
    }

    /**
     * Get the total length of this ISMP packet.
     *  (This is the same as getLength().)
     */
    public final int getCommandLen() {
        return getLength();
    }

    /**
     * Get the total length of this ISMP packet.
     */
    public final int getLength() {
        return PackectHeadLength + getBodyLength() + this.tlvTable.getLength();
    }

    public abstract int getBodyLength();

    public int getCommandId() {
        return commandId;
    }

    /**
     * Get this packet's sequence number.
     *  @return The sequence number.
     */
    public int getSequenceId() {
        return this.sequenceId;
    }

    public long getRecvTime() {
        return this.recvTime;
    }

    /**
     * Set the sequence number for this packet, used to
     * correlate the packet with its response.
     *  @param seqNum the sequence number
     */
    public void setSequenceNum(int seqNum) {
        this.sequenceId = seqNum;
    }

    /**
     * Get the TLV table associated with this packet.
     *  The TLV table holds zero or more optional parameters
     * utilized in the communication of ISMP packets.
     *  The TLV Table may be used outside of sending and
     * receiving to modify the optional parameters that will
     * be sent on the output stream.
     *   {@link cn.com.norverio.net.ismap.message.tlv.TLVTable}
     */
    public TLVTable getTLVTable() {
        return this.tlvTable;
    }

    public TLVTable setTLVTable(TLVTable tab) {
        TLVTable old = this.tlvTable;
        if (tab == null) this.tlvTable = new TLVTable();
        else this.tlvTable = tab;
        return old;
    }

    /**
     * Set an optional parameter in the TLV table.
     * If the tag was previously set, then the
     * previous value is returned, otherwise, null
     * is returned.
     */
    public Object setOptionalParameter(Tag t, Object value) {
        return this.tlvTable.set(t, value);
    }

    /**
     * Get the value of an optional parameter in the TLV table.
     */
    public Object getOptionalParameter(Tag t) {
        return this.tlvTable.get(t);
    }

    /**
     * Check to see if a TLV is set in the packet.
     *  Returns true if the optional parameter was set, false otherwise.
     */
    public boolean isSet(Tag t) {
        return this.tlvTable.isSet(t);
    }

    /**
     * Set the alphabet and data coding used by this packet.
     * This sets the default data coding for the alphabet.
     */
    public void setAlphabet(AlphabetEncoding alpha) {
        if (alpha == null) {
            this.encoding = AlphabetFactory.getDefaultAlphabet();
        } else {
            this.encoding = alpha;
        }
        this.dataCoding = this.encoding.getDataCoding();
    }

    /**
     * Set the alphabet and data coding used by this packet.
     *  The data coding will be set to the one specified
     * by the parameter.  It may be one of the
     * supported encodings in the {@link cn.com.norverio.net.ismap.util.AlphabetFactory}
     * or a value not supported, such as a vendor-specific data coding.
     */
    public void setAlphabet(AlphabetEncoding alpha, int dataCoding) {
        if (alpha == null) {
            this.encoding = AlphabetFactory.getDefaultAlphabet();
            this.dataCoding = this.encoding.getDataCoding();
        } else {
            this.encoding = alpha;
            this.dataCoding = dataCoding;
        }
    }


    public void setMessageEncoding(MessageEncoding enc) {
        if (enc == null) {
            this.encoding = AlphabetFactory.getDefaultAlphabet();
        } else {
            this.encoding = enc;
        }

    }

    public MessageEncoding getMessageEncoding() {
        return this.encoding;
    }

    public String toString() {
        return new StringBuffer("ISMP(l:")
                .append(Integer.toString(getLength()))
                .append(", c:0x")
                .append(Integer.toHexString(this.commandId))
                .append(", n:")
                .append(Integer.toString(this.sequenceId))
                .append(")")
                .toString();
    }


    protected void encodeBody(OutputStream out) throws IOException {
        // do nothing
    }

    /**
     * Write this packet to an output stream.
     * The optional parameters will be included.
     */
    public final void writeTo(OutputStream out) throws IOException {
        writeTo(out, true);
    }

    /**
     * Write this packet to an output stream.
     *  This method may be used to suppress writing the optional
     * parameters to the output stream.
     */
    public final void writeTo(OutputStream stream, boolean includeOptParams)
            throws IOException {
        ISMPIO.writeInt(getLength(), 4, stream); //write total_length,4bytes

        ISMPIO.writeInt(this.commandId, 4, stream); //write command id,4bytes

        ISMPIO.writeInt(this.sequenceId, 4, stream); //write sequenceId,4bytes

        encodeBody(stream); //write pak body

        if (includeOptParams) { //write the tlv table
            this.tlvTable.writeTo(stream);
        }
    }

    /**
     * Read this packet from a buffer.
     * Any TLVs following the body are parsed into the TLV table.
     */
    public void readFrom(byte[] buffer, int off) throws ISMPProtocolException {

        this.tlvTable.clear();

        if (buffer.length < off + PackectHeadLength) {
            throw new ISMPProtocolException("Not enough bytes for a header: " +
                    (buffer.length - (off + PackectHeadLength)));
        }

        int packetLength = ISMPIO.bytesToInt(buffer, off, 4); //read total Length

        int packetCommandId = ISMPIO.bytesToInt(buffer, off + 4, 4); //read commandId

        if (packetCommandId != this.commandId) {
            throw new ISMPProtocolException("The packet on the input stream is not the same as this packet's type.");
        }

        if (buffer.length < off + packetLength && logger.isEnabled(7)) {
            logger.logDebug("Header specifies the packet length is longer than the number of bytes available.");
        }

        this.sequenceId = ISMPIO.bytesToInt(buffer, off + 8, 4); //read sequenceId

        int offSafe = off + PackectHeadLength;
        try {
            readBodyFrom(buffer, offSafe); //read body
            int tlvOff = offSafe + getBodyLength();
            int tlvLen = packetLength - (PackectHeadLength + getBodyLength()); //read tlv
            if (tlvLen > 0) {
                this.tlvTable.readFrom(buffer, tlvOff, tlvLen);
                this.tlvTable.parseAllOpts();
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new ISMPProtocolException("Ran out of bytes to read for packet body", ex);
        }

        // make sure the encoding matches this packet's data coding
        this.encoding = MessageEncoding.getEncoding(dataCoding);
        if (this.encoding == null) {
            this.encoding = AlphabetFactory.getDefaultAlphabet();
        }
    }


    protected abstract void readBodyFrom(byte[] buffer, int off) throws ISMPProtocolException;

    public void dump(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("Senquence: ").append(getSequenceId()).append(" ");
        sb.append("Command Id: ").append(getCommandId()).append(" ");
        out.write(sb.toString().getBytes());

    }
}
