/*
 * Carries the fixed body fields of a price-confirmation request and a set of optional tagged
 * values, and moves them between the wire and an AuthPriceCnfmReqMessage. encodeBody and
 * readBodyFrom lay out ten fixed fields in one shared order totalling 98 bytes, matching
 * getBodyLength. The optional Transcoding, ClientIP, ErrCode, TransactionId and ServiceCapability
 * values live in the inherited optional-parameter store rather than in fields. convertMsgToPak
 * fills this packet from a message and convertPakToMsg builds a message from it; both copy an
 * optional value only when it differs from its absent marker, -1 or null.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.AuthPriceCnfmReqMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPRequest;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

/**
 * AuthPriceCnfm请求消息由CFC或FMC发送给AAA，请求AAA对AuthBill消息的计费内容进行确认。
 *
 */
public class AuthPriceCnfmReq extends ISMPRequest{

    /**
     * Fixed body fields. Their order and widths in encodeBody and readBodyFrom define the wire
     * layout: six 4-byte ints and four strings of 20 or 14 bytes.
     */
    private int SrcDeviceType;        // 发放单元设备类型
    private String SrcDeviceId;         // 发放单元设备标识
    private int DestDeviceType;       // 接入设备类型
    private String DestDeviceId;        // 接入设备ID
    private String MsgId;               // 消息ID
    private int Stat;               // 消息状态
    private String StartTime;           // 消息的开始时间
    private int Duration;             // 消息的时长
    private int Volume;             // 消息的字节数
    private int Times;                // 消息的执行次数

    /**
     * default empty constructor
     *
     */
    public AuthPriceCnfmReq() {
        super(ISMPPacket.id_AuthPriceCnfmReq);
    }

    /**
     * constructor with sequenceId
     * @param sequenceId the sequence id of the packet
     */
    public AuthPriceCnfmReq(int sequenceId) {
        super(ISMPPacket.id_AuthPriceCnfmReq, sequenceId);
    }

    public int getReqSrcDeviceType() {
        return SrcDeviceType;
    }

    public void setSrcDeviceType(int srcDeviceType) {
        SrcDeviceType = srcDeviceType;
    }

    public String getReqSrcDeviceId() {
        return SrcDeviceId;
    }

    public void setSrcDeviceId(String srcDeviceId) {
        SrcDeviceId = srcDeviceId;
    }

    public int getReqDestDeviceType() {
        return DestDeviceType;
    }

    public void setDestDeviceType(int destDeviceType) {
        DestDeviceType = destDeviceType;
    }

    public String getReqDestDeviceId() {
        return DestDeviceId;
    }

    public void setDestDeviceId(String destDeviceId) {
        DestDeviceId = destDeviceId;
    }


    public String getReqMsgID() {
        return MsgId;
    }

    public void setMsgID(String msgID) {
        MsgId = msgID;
    }

    public int getReqStat() {
        return Stat;
    }

    public void setReqStat(int stat) {
        Stat = stat;
    }

    public String getReqStartTime() {
        return StartTime;
    }

    public void setReqStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getReqDuration() {
        return Duration;
    }

    public void setReqDuration(int duration) {
        Duration = duration;
    }

    public int getReqVolume() {
        return Volume;
    }

    public void setReqVolume(int volume) {
        Volume = volume;
    }

    public int getReqTimes() {
        return Times;
    }

    public void setReqTimes(int times) {
        Times = times;
    }

    //optional tag: Transcoding, -1 if absent
    public byte getReqTranscoding() {
        // Returns -1 both when the tag was never set and when it maps to null, so a stored
        // Transcoding of -1 cannot be told apart from absence.
        if (!isSet(Tag.Transcoding)) {
            return -1;
        }
        // setReqTranscoding stores the value as an Integer, and it is narrowed back to a byte
        // here.
        Integer result = (Integer) getOptionalParameter(Tag.Transcoding);
        if (null == result) {
            return -1;
        }
        return result.byteValue();
    }

    public void setReqTranscoding(byte Transcoding) {
        // Widens the byte to an Integer so that the cast back to Integer in getReqTranscoding
        // succeeds.
        setOptionalParameter(Tag.Transcoding, new Integer(Transcoding));
    }

    //optional tag: ClientIP
    public  String getReqClientIP (){
        // Returns null when ClientIP is absent; convertPakToMsg treats null as the not-set marker
        // and skips the value.
        if(!isSet(Tag.ClientIP)){
            return null;
        }
        return (String)getOptionalParameter(Tag.ClientIP);
    }

    public void setReqClientIP(String ClientIP){
        setOptionalParameter(Tag.ClientIP,ClientIP);
    }

    //optional tag: ErrCode
    public String getReqErrCode(){
        if(!isSet(Tag.ErrCode)){
            return null;
        }
        return (String)getOptionalParameter(Tag.ErrCode);
    }

    public void setReqErrCode(String ErrCode){
        setOptionalParameter(Tag.ErrCode, ErrCode);
    }


    //optional tag: TransactionId
    public  String getReqTransactionId (){
        if(!isSet(Tag.TransactionId)){
            return null;
        }
        return (String)getOptionalParameter(Tag.TransactionId);
    }

    public void setReqTransactionId(String TransactionId){
        setOptionalParameter(Tag.TransactionId,TransactionId);
    }

    //optional tag: ServiceCapability, -1 if absent
    public int getReqServiceCapability() {
        // Unlike getReqTranscoding, this returns the full int. -1 again means absent, so a real
        // ServiceCapability of -1 cannot be told apart from none.
        if (!isSet(Tag.ServiceCapability)) {
            return -1;
        }
        Integer result = (Integer) getOptionalParameter(Tag.ServiceCapability);
        if (null != result) {
            return result.intValue();
        }
        return -1;
    }

    public void setReqServiceCapability(int ServiceCapability) {
        setOptionalParameter(Tag.ServiceCapability, new Integer(ServiceCapability));
    }


    /**
     * return the body length
     * @return int 98
     * @see cn.com.norverio.net.ismap.message.ISMPPacket#getBodyLength()
     */
    public int getBodyLength() {
        // 98 is the sum of the fixed widths in encodeBody: six 4-byte ints (24) plus SrcDeviceId,
        // DestDeviceId and MsgId at 20 bytes each and StartTime at 14 (74). Optional tag values
        // are not counted here.
        return 98;
    }

    /**
     * encode the body to the output stream
     * @param out output stream where the encoded data should be written to
     * @see cn.com.norverio.net.ismap.message.ISMPPacket#encodeBody(OutputStream)
     * @throws IOException if stream error occurs
     */
    protected void encodeBody(OutputStream out) throws IOException {
        // Writes only the fixed fields, in the order readBodyFrom reads them. Changing any width
        // or position also requires changing readBodyFrom and the 98 in getBodyLength.
        ISMPIO.writeInt(SrcDeviceType, 4, out);
        ISMPIO.writeLString(SrcDeviceId, 20, out);
        ISMPIO.writeInt(DestDeviceType, 4, out);
        ISMPIO.writeLString(DestDeviceId, 20, out);
        ISMPIO.writeLString(MsgId, 20, out);
        ISMPIO.writeInt(Stat, 4, out);
        ISMPIO.writeLString(StartTime, 14, out);
        ISMPIO.writeInt(Duration, 4, out);
        ISMPIO.writeInt(Volume, 4, out);
        ISMPIO.writeInt(Times, 4, out);
    }

    /**
     * read body from the input byte buffer
     * @param bodyBuffer input byte buffer where the encoded data is stored
     * @param startPos the start position in the byte buffer
     * @throws ISMPProtocolException if the input data is a non-valid body data
     * @see cn.com.norverio.net.ismap.message.ISMPPacket#readBodyFrom(byte[], int)
     */
    protected void readBodyFrom(byte[] bodyBuffer, int startPos) throws ISMPProtocolException {
        // curPos advances by each field's width. For example, with startPos 0, MsgId is read at
        // 48, Stat at 68, StartTime at 72 and Times at 94, ending at 98.
        int curPos = startPos;
        SrcDeviceType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        SrcDeviceId = ISMPIO.readLString(bodyBuffer, curPos, 20); curPos += 20;
        DestDeviceType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        DestDeviceId = ISMPIO.readLString(bodyBuffer, curPos, 20); curPos += 20;
        MsgId = ISMPIO.readLString(bodyBuffer, curPos, 20); curPos += 20;
        Stat = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        StartTime = ISMPIO.readLString(bodyBuffer, curPos, 14); curPos += 14;
        Duration = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        Volume = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        // The last read does not advance curPos because no fixed field follows.
        Times = ISMPIO.bytesToInt(bodyBuffer, curPos, 4);
    }

    /**
     * Copies the ten fixed fields unconditionally, then sets each optional tag only when the
     * message holds a value other than its absent marker. An absent value therefore adds no tag,
     * but it also does not clear a tag already set on this packet.
     */
    public void convertMsgToPak(AuthPriceCnfmReqMessage msg){
        setSrcDeviceType(msg.getSrcDeviceType());
        setSrcDeviceId(msg.getSrcDeviceId());
        setDestDeviceType(msg.getDestDeviceType());
        setDestDeviceId(msg.getDestDeviceId());
        setMsgID(msg.getMsgId());
        setReqStat(msg.getStat());
        setReqStartTime(msg.getStartTime());
        setReqDuration(msg.getDuration());
        setReqVolume(msg.getVolume());
        setReqTimes(msg.getTimes());
        byte Transcoding=msg.getTransCoding();
        // A message Transcoding of -1 is taken as absent and is not copied, matching the -1 that
        // getReqTranscoding returns for a missing tag.
        if(-1!=Transcoding) {
            setReqTranscoding(Transcoding);
        }
        String ClientIP= msg.getClientIP();
        if(null!=ClientIP){
            setReqClientIP(ClientIP);
        }
        String ErrCode=msg.getErrCode();
        if(null!=ErrCode){
            setReqErrCode(ErrCode);
        }
        String TransactionId=msg.getTransactionId();
        if(null!=TransactionId){
            setReqTransactionId(TransactionId);
        }
        int ServiceCapablity=msg.getServiceCapability();
        // -1 marks ServiceCapability as absent, in the same way that getReqServiceCapability
        // reports a missing tag.
        if(-1!=ServiceCapablity){
            setReqServiceCapability(ServiceCapablity);
        }
    }


    /**
     * Builds a new message from this packet. Optional values are read through the getters, so an
     * unset tag (-1 or null) leaves the matching message setter uncalled.
     */
    public AuthPriceCnfmReqMessage convertPakToMsg(){
        AuthPriceCnfmReqMessage msg = new AuthPriceCnfmReqMessage();
        msg.setSrcDeviceType(getReqSrcDeviceType());
        msg.setSrcDeviceId(getReqSrcDeviceId());
        msg.setDestDeviceType(getReqDestDeviceType());
        msg.setDestDeviceId(getReqDestDeviceId());
        msg.setMsgId(getReqMsgID());
        msg.setStat(getReqStat());
        msg.setStartTime(getReqStartTime());
        msg.setDuration(getReqDuration());
        msg.setVolume(getReqVolume());
        msg.setTimes(getReqTimes());
        byte Transcoding=getReqTranscoding();
        if(-1!=Transcoding){
            msg.setTransCoding(Transcoding);
        }
        String ClientIP= getReqClientIP();
        if(null!=ClientIP){
            msg.setClientIP(ClientIP);
        }
        String ErrCode=getReqErrCode();
        if(null!=ErrCode){
            msg.setErrCode(ErrCode);
        }
        String TransactionId=getReqTransactionId();
        if(null!=TransactionId){
            msg.setTransactionId(TransactionId);
        }
        int ServiceCapablity=getReqServiceCapability();
        if(-1!=ServiceCapablity){
            msg.setServiceCapability(ServiceCapablity);
        }

        return msg;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n----------[AuthPriceCnfm Req  packet]---------------------------------\n");
        buffer.append("| SrcDeviceType -------------------------->" + SrcDeviceType + "\n");
        buffer.append("| SrcDeviceId ---------------------------->" + SrcDeviceId + "\n");
        buffer.append("| DestDeviceType ------------------------->" + DestDeviceType + "\n");
        buffer.append("| DestDeviceId --------------------------->" + DestDeviceId + "\n");
        buffer.append("| MsgId ---------------------------------->" + MsgId + "\n");
        buffer.append("| Stat ----------------------------------->" + Stat + "\n");
        buffer.append("| StartTime ------------------------------>" + StartTime + "\n");
        buffer.append("| Duration ------------------------------->" + Duration + "\n");
        buffer.append("| Volume --------------------------------->" + Volume + "\n");
        buffer.append("| Times ---------------------------------->" + Times + "\n");
        // Optional values are printed through their getters, so absent tags show as -1 or null.
        buffer.append("| Transcoding ---------------------------->" + getReqTranscoding() + "\n");
        buffer.append("| ClientIP ------------------------------->" + this.getReqClientIP() + "\n");
        buffer.append("| ErrCode- ------------------------------->" + this.getReqErrCode() + "\n");
        buffer.append("| TransactionId--------------------------->" + this.getReqTransactionId() + "\n");
        buffer.append("| ServiceCapability----------------------->" + this.getReqServiceCapability() + "\n");
        buffer.append("----------[AuthPriceCnfm req packet end]-----------------------------");
        return buffer.toString();
    }
}
