/*
 * Models an AuthPrice request as fixed fields plus optional parameters, and checks, encodes and
 * decodes it. The fixed fields are plain members. The optional values go through the inherited
 * isSetParam, getOptionParam and setOptionParam under integer tags, and their getters return null
 * or -1 when a tag is absent. checkMessage validates lengths, allowed values, address resolution
 * and the start-time format, and stops at the first failure. encode turns the message into an
 * AuthPriceReq packet and writes its bytes, and readFrom parses a packet through
 * AAAMessageSerializer and converts it back. encode does not call checkMessage itself, so callers
 * that want validation must run it before encoding.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthPriceReqMessage extends AAAMessage {
    private int srcDeviceType;
    private String srcDeviceId;
    private int destDeviceType;
    private String destDeviceId;
    /**
     * checkMessage accepts this only when it is exactly 20 characters long.
     */
    private String msgId;
    private int oaType;
    private String oaOperatorId;
    /**
     * When oaType is 2, checkMessage also requires this value to resolve through
     * InetAddress.getByName. The da and fa addresses follow the same rule.
     */
    private String oaAddress;
    private int daType;
    private String daOperatorId;
    private String daAddress;
    private int faType;
    private String faOperatorId;
    private String faAddress;
    private int serviceIdType;
    private String spId;
    private String featureStr;
    private int serviceType;
    /**
     * Must be exactly 14 characters and parse strictly as yyyyMMddHHmmss to pass checkMessage.
     */
    private String startTime;
    private int duration;
    private int volume;
    private int times;
    private int orderNum;
    private int resentTimes;

    /**
     * Prepares the inherited option parameters first, because the tag-keyed accessors further down
     * read and write them. It then tags the message with the AuthPrice request command id.
     */
    public AuthPriceReqMessage() {
        initOptionParams();
        // AuthPrice request command id
        setCommandId(ISMPPacket.id_AuthPriceReq);
    }

    /**
     * Validates the message and throws ISMAPParameterException(field code, reason code) at the
     * first rule that fails. In this method, reason 1 means too long, 2 too short, 3 an unparsable
     * time, 4 an unresolvable address and 6 a value outside the allowed set. srcDeviceId,
     * destDeviceId, msgId, the three operator ids and addresses, and startTime are dereferenced
     * without a null check, so a null in any of them raises NullPointerException instead. The
     * device types, serviceType, duration, volume, times, orderNum and resentTimes are not checked
     * at all.
     */
    public void checkMessage() throws ISMAPParameterException {
        if (this.srcDeviceId.length() > 20)
            throw new ISMAPParameterException(2, 1);
        if (this.destDeviceId.length() > 20)
            throw new ISMAPParameterException(4, 1);
        if (this.msgId.length() > 20)
            throw new ISMAPParameterException(7, 1);
        // Together with the previous test this pins msgId to exactly 20 characters. For example,
        // 21 characters gives (7,1) and 19 characters gives (7,2).
        if (this.msgId.length() < 20) {
            throw new ISMAPParameterException(7, 2);
        }

        // The address type must be 1, 2 or 3, otherwise reason 6 is thrown. The length limits
        // below apply to every type.
        if ((1 != this.oaType) && (2 != this.oaType) && (3 != this.oaType))
            throw new ISMAPParameterException(8, 6);
        if (this.oaOperatorId.length() > 10)
            throw new ISMAPParameterException(9, 1);
        if (this.oaAddress.length() > 36)
            throw new ISMAPParameterException(10, 1);
        // Only type 2 gets a content check on the address. getByName accepts a literal IP directly
        // but may perform a DNS lookup for a host name, so this step can block on the network. A
        // lookup failure is reported as reason 4.
        if (2 == this.oaType)
            try {
                InetAddress.getByName(this.oaAddress);
            } catch (UnknownHostException e) {
                throw new ISMAPParameterException(10, 4);
            }
        if ((1 != this.daType) && (2 != this.daType) && (3 != this.daType))
            throw new ISMAPParameterException(11, 6);
        if (this.daOperatorId.length() > 10)
            throw new ISMAPParameterException(12, 1);
        if (this.daAddress.length() > 36)
            throw new ISMAPParameterException(13, 1);
        if (2 == this.daType)
            try {
                InetAddress.getByName(this.daAddress);
            } catch (UnknownHostException e) {
                throw new ISMAPParameterException(13, 4);
            }
        if ((1 != this.faType) && (2 != this.faType) && (3 != this.faType))
            throw new ISMAPParameterException(14, 6);
        if (this.faOperatorId.length() > 10)
            throw new ISMAPParameterException(15, 1);
        if (this.faAddress.length() > 36)
            throw new ISMAPParameterException(16, 1);
        if (2 == this.faType)
            try {
                InetAddress.getByName(this.faAddress);
            } catch (UnknownHostException e) {
                throw new ISMAPParameterException(16, 4);
            }
        if ((1 != this.serviceIdType) && (2 != this.serviceIdType) && (3 != this.serviceIdType))
            throw new ISMAPParameterException(17, 6);
        // spId and featureStr are the only fixed strings that may be null; a null simply skips the
        // check. When present, each may be at most 21 characters.
        if ((null != this.spId) && (this.spId.length() > 21))
            throw new ISMAPParameterException(18, 1);
        if ((null != this.featureStr) && (this.featureStr.length() > 21)) {
            throw new ISMAPParameterException(19, 1);
        }

        // The length is checked before parsing, so a wrong length is reported as code 1 or 2 and
        // never reaches the parser.
        if (this.startTime.length() > 14)
            throw new ISMAPParameterException(21, 1);
        if (this.startTime.length() < 14)
            throw new ISMAPParameterException(21, 2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Non-lenient parsing rejects out-of-range parts, such as month 13 or hour 25, with a
        // ParseException and reason 3. A lenient format would roll them over into a later date
        // instead.
        sdf.setLenient(false);

        Date date = null;
        try {
            date = sdf.parse(this.startTime);
        } catch (ParseException e) {
            throw new ISMAPParameterException(21, 3);
        }
        if (null == date) {
            throw new ISMAPParameterException(21, 3);
        }

        // getLinkId returns null when tag 9 is unset, so the link id is optional. When it is set,
        // it must be exactly 20 characters.
        String linkId = getLinkId();
        if (null != linkId) {
            if (linkId.length() > 20) {
                throw new ISMAPParameterException(27, 1);
            }
            if (linkId.length() < 20) {
                throw new ISMAPParameterException(27, 2);
            }
        }

        // The client IP is optional (tag 2). When it is set, it must be at most 20 characters and
        // must resolve through getByName.
        String clientIP = getClientIP();
        if (null != clientIP) {
            if (clientIP.length() > 20) {
                throw new ISMAPParameterException(29, 1);
            }
            try {
                InetAddress.getByName(clientIP);
            } catch (UnknownHostException e) {
                throw new ISMAPParameterException(29, 4);
            }
        }
        // getPkTotal returns -1 for an absent tag, so -1 skips this test. The range test (> -1 and
        // < 1) matches only the value 0.
        int pk_total = getPkTotal();
        if ((pk_total > -1) && (pk_total < 1)) {
            throw new ISMAPParameterException(31, 6);
        }

        // Same as pk_total: the test fires only for 0, and the absent marker -1 passes.
        int pk_number = getPkNumber();
        if ((pk_number > -1) && (pk_number < 1)) {
            throw new ISMAPParameterException(32, 6);
        }
        // This applies only when both values are present: a pk_number of 4 with a pk_total of 3
        // fails with (32,6). A pk_number equal to pk_total is allowed.
        if ((pk_number > -1) && (pk_total > -1) && (pk_number > pk_total)) {
            throw new ISMAPParameterException(32, 6);
        }

        // The SMS content length comes from tag 7 and may be at most 200. The actual SMS content
        // string is not compared against this length.
        int SMSContentLen = getSmsContentLen();
        if ((SMSContentLen > -1) && (SMSContentLen > 200))
            throw new ISMAPParameterException(34, 6);
    }

    public int getSrcDeviceType() {
        return this.srcDeviceType;
    }

    public void setSrcDeviceType(int srcDeviceType) {
        this.srcDeviceType = srcDeviceType;
    }

    public String getSrcDeviceId() {
        return this.srcDeviceId;
    }

    public void setSrcDeviceId(String srcDeviceId) {
        this.srcDeviceId = srcDeviceId;
    }

    public int getDestDeviceType() {
        return this.destDeviceType;
    }

    public void setDestDeviceType(int destDeviceType) {
        this.destDeviceType = destDeviceType;
    }

    public String getDestDeviceId() {
        return this.destDeviceId;
    }

    public void setDestDeviceId(String destDeviceId) {
        this.destDeviceId = destDeviceId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getOaType() {
        return this.oaType;
    }

    public void setOaType(int oaType) {
        this.oaType = oaType;
    }

    public String getOaOperatorId() {
        return this.oaOperatorId;
    }

    public void setOaOperatorId(String oaOperatorId) {
        this.oaOperatorId = oaOperatorId;
    }

    public String getOaAddress() {
        return this.oaAddress;
    }

    public void setOaAddress(String oaAddress) {
        this.oaAddress = oaAddress;
    }

    public int getDaType() {
        return this.daType;
    }

    public void setDaType(int daType) {
        this.daType = daType;
    }

    public String getDaOperatorId() {
        return this.daOperatorId;
    }

    public void setDaOperatorId(String daOperatorId) {
        this.daOperatorId = daOperatorId;
    }

    public String getDaAddress() {
        return this.daAddress;
    }

    public void setDaAddress(String daAddress) {
        this.daAddress = daAddress;
    }

    public int getFaType() {
        return this.faType;
    }

    public void setFaType(int faType) {
        this.faType = faType;
    }

    public String getFaOperatorId() {
        return this.faOperatorId;
    }

    public void setFaOperatorId(String faOperatorId) {
        this.faOperatorId = faOperatorId;
    }

    public String getFaAddress() {
        return this.faAddress;
    }

    public void setFaAddress(String faAddress) {
        this.faAddress = faAddress;
    }

    public int getServiceIdType() {
        return this.serviceIdType;
    }

    public void setServiceIdType(int serviceIdType) {
        this.serviceIdType = serviceIdType;
    }

    public String getSpId() {
        return this.spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getFeatureStr() {
        return this.featureStr;
    }

    public void setFeatureStr(String featureStr) {
        this.featureStr = featureStr;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVolume() {
        return this.volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getTimes() {
        return this.times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getResentTimes() {
        return this.resentTimes;
    }

    public void setResentTimes(int resentTimes) {
        this.resentTimes = resentTimes;
    }

    /**
     * Optional string accessors follow this pattern: they return null when the tag was never set,
     * and otherwise cast the stored value to String. If a different type was stored under the tag,
     * the cast throws ClassCastException.
     */
    public String getLinkId() {
        if (!isSetParam(9)) return null;
        return (String) getOptionParam(9);
    }

    public void setLinkId(String linkId) {
        setOptionParam(9, linkId);
    }

    public String getMediaType() {
        if (!isSetParam(1)) return null;
        return (String) getOptionParam(1);
    }

    public void setMediaType(String mediaType) {
        setOptionParam(1, mediaType);
    }

    public String getClientIP() {
        if (!isSetParam(2)) return null;
        return (String) getOptionParam(2);
    }

    public void setClientIP(String clientIP) {
        setOptionParam(2, clientIP);
    }

    /**
     * Numeric optional accessors return -1 both when the tag is unset and when it holds null. As a
     * result, a stored amount of -1 cannot be told apart from an absent one.
     */
    public int getAmount() {
        if (!isSetParam(10)) return -1;
        Integer amount = (Integer) getOptionParam(10);

        if (null == amount) return -1;
        return amount.intValue();
    }

    /**
     * The value is stored boxed as an Integer, which is the type getAmount casts it back to.
     */
    public void setAmount(int amount) {
        setOptionParam(10, new Integer(amount));
    }

    public int getPkTotal() {
        if (!isSetParam(4)) return -1;
        Integer pk_total = (Integer) getOptionParam(4);

        if (null == pk_total) return -1;
        return pk_total.intValue();
    }

    public void setPkTotal(int pk_total) {
        setOptionParam(4, new Integer(pk_total));
    }

    public int getPkNumber() {
        if (!isSetParam(5)) return -1;
        Integer pk_number = (Integer) getOptionParam(5);

        if (null == pk_number) return -1;
        return pk_number.intValue();
    }

    public void setPkNumber(int pk_number) {
        setOptionParam(5, new Integer(pk_number));
    }

    public int getSmsFormat() {
        if (!isSetParam(6)) return -1;
        Integer smsformat = (Integer) getOptionParam(6);

        if (null == smsformat) return -1;
        return smsformat.intValue();
    }

    public void setSmsFormat(int smsformat) {
        setOptionParam(6, new Integer(smsformat));
    }

    public int getSmsContentLen() {
        if (!isSetParam(7)) return -1;
        Integer SMSContentLen = (Integer) getOptionParam(7);

        if (null == SMSContentLen) return -1;
        return SMSContentLen.intValue();
    }

    public void setSmsContentLen(int SMSContentLen) {
        setOptionParam(7, new Integer(SMSContentLen));
    }

    public String getSmsContent() {
        if (!isSetParam(8)) return null;
        return (String) getOptionParam(8);
    }

    public void setSmsContent(String SMSContent) {
        setOptionParam(8, SMSContent);
    }

    /**
     * The value is stored as an Integer and narrowed back with byteValue. Since the setter widens
     * a byte, the value round-trips unchanged, but a stored -1 looks the same as an unset tag.
     */
    public byte getSubmitMsgType() {
        if (!isSetParam(5121)) return -1;
        Integer MsgType = (Integer) getOptionParam(5121);

        if (null == MsgType) return -1;
        return MsgType.byteValue();
    }

    /**
     * The byte is widened to Integer so that getSubmitMsgType's cast to Integer succeeds. For
     * example, a byte of -3 is stored as Integer -3.
     */
    public void setSubmitMsgType(byte MsgType) {
        setOptionParam(5121, new Integer(MsgType));
    }

    /**
     * This follows the same byte-over-Integer pattern as getSubmitMsgType, with -1 meaning unset.
     */
    public byte getSPDealResult() {
        if (!isSetParam(5122)) return -1;
        Integer SPDealResult = (Integer) getOptionParam(5122);

        if (null == SPDealResult) return -1;
        return SPDealResult.byteValue();
    }

    public void setSPDealResult(byte SPDealResult) {
        setOptionParam(5122, new Integer(SPDealResult));
    }

    public String getFeeType() {
        if (!isSetParam(5123)) return null;
        return (String) getOptionParam(5123);
    }

    public void setFeeType(String FeeType) {
        setOptionParam(5123, FeeType);
    }

    public String getFeeCode() {
        if (!isSetParam(5124)) return null;
        return (String) getOptionParam(5124);
    }

    public void setFeeCode(String feecode) {
        setOptionParam(5124, feecode);
    }

    public String getFixedFee() {
        if (!isSetParam(5125)) return null;
        return (String) getOptionParam(5125);
    }

    public void setFixedFee(String fixedfee) {
        setOptionParam(5125, fixedfee);
    }

    public String getTransactionId() {
        if (!isSetParam(5128)) return null;
        return (String) getOptionParam(5128);
    }

    public void setTransactionId(String transactionId) {
        setOptionParam(5128, transactionId);
    }

    /**
     * The transaction end flag uses the same byte-over-Integer storage under tag 5129, with -1
     * returned when it is absent.
     */
    public byte getTransEnd() {
        if (!isSetParam(5129)) return -1;
        Integer transEnd = (Integer) getOptionParam(5129);

        if (null == transEnd) return -1;
        return transEnd.byteValue();
    }

    public void setTransEnd(byte transEnd) {
        setOptionParam(5129, new Integer(transEnd));
    }

    /**
     * An int optional under tag 5130, returned as -1 when it is missing or null.
     */
    public int getServiceCapability() {
        if (!isSetParam(5130)) return -1;
        Integer serviceCapability = (Integer) getOptionParam(5130);

        if (null == serviceCapability) return -1;
        return serviceCapability.intValue();
    }

    public void setServiceCapability(int serviceCapability) {
        setOptionParam(5130, new Integer(serviceCapability));
    }

    public String getSGSNIP() {
        if (!isSetParam(5131)) return null;
        return (String) getOptionParam(5131);
    }

    public void setSGSNIP(String SGSNIP) {
        setOptionParam(5131, SGSNIP);
    }

    public String getCID() {
        if (!isSetParam(5132)) return null;
        return (String) getOptionParam(5132);
    }

    public void setCID(String CID) {
        setOptionParam(5132, CID);
    }

    /**
     * The RRID uses tag 11, in the same low tag range as the link id and client IP, and not in the
     * 5121–5139 block.
     */
    public String getRRID() {
        if (!isSetParam(11)) return null;
        return (String) getOptionParam(11);
    }

    public void setRRID(String RRID) {
        setOptionParam(11, RRID);
    }

    public String getWebGWOpType() {
        if (!isSetParam(5134)) return null;
        return (String) getOptionParam(5134);
    }

    public void setWebGWOpType(String WebGWOpType) {
        setOptionParam(5134, WebGWOpType);
    }

    public String getContentName() {
        if (!isSetParam(5139)) return null;
        return (String) getOptionParam(5139);
    }

    public void setContentName(String ContentName) {
        setOptionParam(5139, ContentName);
    }

    /**
     * The event id and fee sit under tags 8979 and 8968 and are stored as strings like the other
     * text optionals.
     */
    public String getEventID() {
        if (!isSetParam(8979)) return null;
        return (String) getOptionParam(8979);
    }

    public void setEventID(String EventID) {
        setOptionParam(8979, EventID);
    }

    public String getFee() {
        if (!isSetParam(8968)) return null;
        return (String) getOptionParam(8968);
    }

    public void setFee(String Fee) {
        setOptionParam(8968, Fee);
    }

    /**
     * Serializes through the AuthPriceReq packet. convertMsgToPak copies this message's fields
     * into the packet, and then the sequence number is set from the message so the written bytes
     * carry it. The output is collected in memory and returned as one array. No validation happens
     * here, so unchecked values reach the packet as they are.
     */
    public static byte[] encode(AuthPriceReqMessage message, Tracer tracer) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        AuthPriceReq authPriceReq = new AuthPriceReq();
        authPriceReq.convertMsgToPak(message);
        authPriceReq.setSequenceNum(message.getSequenceId());
        authPriceReq.writeTo(bos);

        return bos.toByteArray();
    }

    /**
     * Reads one ISMP packet from buffer, starting at offset and bounded by limit, then converts it
     * to a message. The cast assumes the packet there is an AuthPriceReq; any other packet type
     * raises ClassCastException. The sequence id is copied from the packet onto the resulting
     * message.
     */
    public static AuthPriceReqMessage readFrom(byte[] buffer, int offset, int limit, Tracer tracer) {
        AuthPriceReqMessage message = new AuthPriceReqMessage();

        ISMPPacket pak = AAAMessageSerializer.readISMPPacket(buffer, offset, limit, tracer);
        message = ((AuthPriceReq) pak).convertPakToMsg();
        message.setSequenceId(pak.getSequenceId());

        return message;
    }

    /**
     * Builds a multi-line dump of every fixed field and every optional parameter. An unset string
     * optional prints as null and an unset numeric one prints as -1. The ServiceId line shows
     * featureStr.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("\n----------[AuthPrice Req  packet]---------------------------------\n");
        str.append("| sequenceId ----------------------------->" + getSequenceId() + "\n");
        str.append("| SrcDeviceType -------------------------->" + this.srcDeviceType + "\n");
        str.append("| SrcDeviceId ---------------------------->" + this.srcDeviceId + "\n");
        str.append("| DestDeviceType ------------------------->" + this.destDeviceType + "\n");
        str.append("| DestDeviceId --------------------------->" + this.destDeviceId + "\n");
        str.append("| MsgId ---------------------------------->" + this.msgId + "\n");
        str.append("| OAType --------------------------------->" + this.oaType + "\n");
        str.append("| OAOperaterID --------------------------->" + this.oaOperatorId + "\n");
        str.append("| OA ------------------------------------->" + this.oaAddress + "\n");
        str.append("| DAType --------------------------------->" + this.daType + "\n");
        str.append("| DAOperaterID --------------------------->" + this.daOperatorId + "\n");
        str.append("| DA ------------------------------------->" + this.daAddress + "\n");
        str.append("| FAType --------------------------------->" + this.faType + "\n");
        str.append("| FAOperaterID --------------------------->" + this.faOperatorId + "\n");
        str.append("| FA ------------------------------------->" + this.faAddress + "\n");
        str.append("| ServiceIdType--------------------------->" + this.serviceIdType + "\n");
        str.append("| SpId ----------------------------------->" + this.spId + "\n");
        str.append("| ServiceId ------------------------------>" + this.featureStr + "\n");
        str.append("| ServiceType ---------------------------->" + this.serviceType + "\n");
        str.append("| StartTime ------------------------------>" + this.startTime + "\n");
        str.append("| Duration ------------------------------->" + this.duration + "\n");
        str.append("| Volume --------------------------------->" + this.volume + "\n");
        str.append("| Times ---------------------------------->" + this.times + "\n");
        str.append("| OrderNum ------------------------------->" + this.orderNum + "\n");
        str.append("| ResentTimes ---------------------------->" + this.resentTimes + "\n");
        str.append("| LinkID --------------------------------->" + getLinkId() + "\n");
        str.append("| MediaType ------------------------------>" + getMediaType() + "\n");
        str.append("| ClientIP ------------------------------->" + getClientIP() + "\n");
        str.append("| Amount --------------------------------->" + getAmount() + "\n");
        str.append("| Pk_total ------------------------------->" + getPkTotal() + "\n");
        str.append("| Pk_number ------------------------------>" + getPkNumber() + "\n");
        str.append("| SMSFormat ------------------------------>" + getSmsFormat() + "\n");
        str.append("| SMSContentLen -------------------------->" + getSmsContentLen() + "\n");
        str.append("| SMSContent ----------------------------->" + getSmsContent() + "\n");
        str.append("| SubmitMsgType -------------------------->" + getSubmitMsgType() + "\n");
        str.append("| SPDealResult --------------------------->" + getSPDealResult() + "\n");
        str.append("| FeeType -------------------------------->" + getFeeType() + "\n");
        str.append("| FeeCode -------------------------------->" + getFeeCode() + "\n");
        str.append("| FixedFee ------------------------------->" + getFixedFee() + "\n");
        str.append("| TransactionId--------------------------->" + getTransactionId() + "\n");
        str.append("| TransEnd-------------------------------->" + getTransEnd() + "\n");
        str.append("| ServiceCapability----------------------->" + getServiceCapability() + "\n");
        str.append("| SGSNIP---------------------------------->" + getSGSNIP() + "\n");
        str.append("| CID------------------------------------->" + getCID() + "\n");
        str.append("| WebGWOpType----------------------------->" + getWebGWOpType() + "\n");
        str.append("| ContentName----------------------------->" + getContentName() + "\n");
        str.append("| EventID--------------------------------->" + getEventID() + "\n");
        str.append("| Fee------------------------------------->" + getFee() + "\n");
        str.append("----------[AuthPrice req packet end]-----------------------------");
        return str.toString();
    }
}
