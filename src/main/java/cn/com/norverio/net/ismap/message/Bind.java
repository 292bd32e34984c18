/*
 * Carries the body of a bind request: seven fixed-width fields totalling 78 bytes, which follow
 * the 12-byte header that ISMPPacket.writeTo and readFrom handle. encodeBody and readBodyFrom walk
 * the fields in the same order and at the same widths, so the two must change together. The packet
 * can also be filled from, or turned into, a BindReqMessage, and toString renders the
 * authenticator as hex.
 */
package cn.com.norverio.net.ismap.message;

import cn.com.norverio.ismap.pdu.BindReqMessage;
import cn.com.norverio.net.ismap.util.ISMPIO;
import cn.com.norverio.net.ismap.version.VersionException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The bind operation provides a mechanism for binding an ISMP entity to
 * a peer ISMP entity. Upon binding, ISMP entities acquire the rights to use 
 * the services offered by the peer.
 *
 */
public class Bind extends ISMPRequest {
    private int SrcDeviceType; //4 bytes, source device type

    private String SrcDeviceId; //20 bytes, source device id

    private int DestDeviceType; //4 bytes, destination device type

    private String DestDeviceId; //20 bytes, destination device id

    /**
     * Occupies a 16-byte slot on the wire.
     */
    private byte[] AuthenticatorSource; //16 bytes, authenticator

    private String TimeStamp; //10 bytes, time stamp

    private int ProtocolVersion; //4 bytes, protocol version
    /**
       * Creates a packet with an ID of ISMPPacket.id_BindReq
   */
    public Bind() {
        super(ISMPPacket.id_BindReq);
    }

    /**
     *  Creates a packet with the specified command id.
     *  @param cmdid the command id.
     */
    public Bind(int cmdid) {
        super(cmdid);
    }

    public int getSrcDeviceType() {
        return this.SrcDeviceType;
    }

    public void setSrcDeviceType(int SrcDeviceType) {
        this.SrcDeviceType = SrcDeviceType;
    }

    public String getSrcDeviceId() {
        return this.SrcDeviceId;
    }

    public void setSrcDeviceId(String SrcDeviceId) {
        this.SrcDeviceId = SrcDeviceId;
    }

    public int getDestDeviceType() {
        return this.DestDeviceType;
    }

    public void setDestDeviceType(int DestDeviceType) {
        this.DestDeviceType = DestDeviceType;
    }

    public String getDestDeviceId() {
        return this.DestDeviceId;
    }

    public void setDestDeviceId(String DestDeviceId) {
        this.DestDeviceId = DestDeviceId;
    }

    public byte[] getAuthenticatorSource() {
        return this.AuthenticatorSource;
    }

    public void setAuthenticatorSource(byte[] AuthenticatorSource) {
        this.AuthenticatorSource = AuthenticatorSource;
    }

    public String getTimeStamp() {
        return this.TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public int getProtocolVersion() {
        return this.ProtocolVersion;
    }

    public void setProtocolVersion(int version) {
        this.ProtocolVersion = version;
    }


    public int getBodyLength() {
        // 78 is the sum of the field widths: 4+20+4+20+16+10+4. ISMPPacket.getLength adds the
        // 12-byte header and the TLV length to it, and readFrom uses it to find where the TLVs
        // start, so it must track any change to the field layout.
        return 78;
    }


    protected void encodeBody(OutputStream out) throws IOException {

        // Field order and widths here must mirror readBodyFrom exactly, or a decoded packet would
        // shift every later field.
        ISMPIO.writeInt(this.SrcDeviceType, 4, out); //write SrcDeviceType

        ISMPIO.writeLString(this.SrcDeviceId, 20, out); //write SrcDeviceId

        ISMPIO.writeInt(this.DestDeviceType, 4, out); //write DestDeviceType

        ISMPIO.writeLString(this.DestDeviceId, 20, out); //write DestDeviceId

        ISMPIO.writeLBytes(this.AuthenticatorSource, 16, out); //write AuthenticatorSource

        ISMPIO.writeLString(this.TimeStamp, 10, out); //write TimeStamp

        ISMPIO.writeInt(this.ProtocolVersion, 4, out); //write protocol version
    }


    public void readBodyFrom(byte[] buffer, int off) throws ISMPProtocolException {
        // tmpOff advances by each field's width, so fields sit at offsets off+0, +4, +24, +28,
        // +48, +64 and +74. Nothing follows in the body, so it is not advanced after the protocol
        // version.
        int tmpOff = off;
        try {
            this.SrcDeviceType = ISMPIO.bytesToInt(buffer, tmpOff, 4); //read SrcDeviceType
            tmpOff += 4;

            this.SrcDeviceId = ISMPIO.readLString(buffer, tmpOff, 20); //read SrcDeviceId
            tmpOff += 20;

            this.DestDeviceType = ISMPIO.bytesToInt(buffer, tmpOff, 4); //read DestDeviceType
            tmpOff += 4;

            this.DestDeviceId = ISMPIO.readLString(buffer, tmpOff, 20); //read DestDeviceId
            tmpOff += 20;

            this.AuthenticatorSource = ISMPIO.readLBytes(buffer, tmpOff, 16); //read AuthenticatorSource
            tmpOff += 16;

            this.TimeStamp = ISMPIO.readLString(buffer, tmpOff, 10); //read TimeStamp
            tmpOff += 10;

            this.ProtocolVersion = ISMPIO.bytesToInt(buffer, tmpOff, 4); //read protocol version
        }
        catch (VersionException verEx) {
            // The VersionException is wrapped in the unchecked ISMPProtocolException that
            // readBodyFrom declares.
            throw new ISMPProtocolException("Invalid interface version in response", verEx);
        }
    }

    public static String byte2HEX(byte thisbyte) {
        String HEXto = "0123456789ABCDEF";
        // Widening to int sign-extends negative bytes, and the 0x0F mask removes those extra bits.
        // For byte 0xA5 (-91), -91 >> 4 is -6 and -6 & 0x0F is 10, giving 'A'; the low nibble is
        // 5, so the result is "A5".
        int high = thisbyte;
        high = high >> 4;
        high = high & 0x0F;
        byte low = thisbyte;
        low = (byte) (low & 0x0F);
        return "" + HEXto.charAt(high) + HEXto.charAt(low);
    }

    /**
     * Copies the two device ids, the two device types and the timestamp from the message. The
     * authenticator is always set to the bytes of "NOAUTH", and the protocol version keeps
     * whatever value the packet already holds.
     */
    public void convertMsgToPak(BindReqMessage msg) {
        setSrcDeviceId(msg.getSrcDeviceId());
        setSrcDeviceType(msg.getSrcDeviceType());
        setDestDeviceId(msg.getDestDeviceId());
        setDestDeviceType(msg.getDestDeviceType());
        setTimeStamp(msg.getTimeStamp());
        setAuthenticatorSource("NOAUTH".getBytes());
        return;
    }

    /**
     * Only the device fields and the timestamp are carried over; the authenticator and protocol
     * version are not part of the returned message.
     */
    public BindReqMessage convertPakToMsg() {
        BindReqMessage msg = new BindReqMessage();
        msg.setSrcDeviceId(getSrcDeviceId());
        msg.setSrcDeviceType(getSrcDeviceType());
        msg.setDestDeviceId(getDestDeviceId());
        msg.setDestDeviceType(getDestDeviceType());
        msg.setTimeStamp(getTimeStamp());
        return msg;
    }

    public String toString() {
        String authenticatorSource = "";
        byte[] Hash_temp = getAuthenticatorSource();
        // A null authenticator prints as an empty string instead of failing.
        for (int i = 0; Hash_temp != null && i < Hash_temp.length; i++) {
            authenticatorSource += byte2HEX(Hash_temp[i]);
        }

        StringBuffer sb = new StringBuffer(
                "\n----------[bind req packet]---------------------------------\n");
        sb.append("| SrcDeviceType -------------------------->" + getSrcDeviceType() + "\n");
        sb.append("| SrcDeviceId ---------------------------->" + getSrcDeviceId() + "\n");
        sb.append("| DestDeviceType ------------------------->" + getDestDeviceType() + "\n");
        sb.append("| DestDeviceId --------------------------->" + getDestDeviceId() + "\n");
        sb.append("| AuthenticatorSource -------------------->" + authenticatorSource + "\n");
        sb.append("| TimeStamp ------------------------------>" + getTimeStamp() + "\n");
        sb.append("| ProtocolVersion ------------------------>" + getProtocolVersion() + "\n");
        sb.append("----------[bind req packet end]-----------------------------");
        return sb.toString();
    }
}
