/*
 * Holds the fixed fields of a price-confirmation response plus an optional TransactionId tag, and
 * converts them between the wire and an AuthPriceCnfmRespMessage. encodeBody and readBodyFrom
 * share one order: a 4-byte result code, a 20-byte MsgId and ten 4-byte ints, 64 bytes in all,
 * matching getBodyLength. A response built from an AuthPriceCnfmReq copies the request's MsgId, so
 * the reply carries the same message id. convertPakToMsg and convertMsgToPak copy every fixed
 * field and copy TransactionId only when it is non-null.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.AuthPriceCnfmRespMessage;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.ISMPProtocolException;
import cn.com.norverio.net.ismap.message.ISMPResponse;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

/**
 * AuthPriceCnfm是对AuthBill消息的响应Message。AAAS在接收到AuthBill消息并产生
 * 计费详单后，不等访问情况反馈回来就立刻发出该消息对计费结果和扣费额度进行确认。
 *
 */
public class AuthPriceCnfmRsp extends ISMPResponse{

    /**
     * Fixed body fields in wire order; all except MsgId are 4-byte ints. The DA fields are still
     * encoded, decoded and converted even though their comments mark them as unused.
     */
    private int ResultCode;                // 响应结果状态码
    private String MsgId;                    // 消息Id
    private int ChargePartyType;          // 计费方
    private int OAUserType;               // CFC目的计费用户类型
    private int OAFeeType;                // CFC目的计费类型
    private int OAMoney;                  // CFC目的计费金额
    private int DAUserType;               // 不使用
    private int DAFeeType;                // 不使用
    private int DAMoney;                  // 不使用
    private int FAUserType;               // FMC目的出题方计费用户类型
    private int FAFeeType;                // FMC目的出题方计费类型
    private int FAMoney;                  // FMC目的出题方计费金额

    /**
     * default empty constructor
     *
     */
    public AuthPriceCnfmRsp() {
        super(ISMPPacket.id_AuthPriceCnfmRsp);
    }

    /**
     * constructor with sequenceId
     * @param sequenceId
     */
    public AuthPriceCnfmRsp(int sequenceId) {
        super(ISMPPacket.id_AuthPriceCnfmRsp,sequenceId);
    }

    /**
     * constructor with AuthPriceCnfmReq to generate the correspond response packet
     * @param request AuthPriceCnfm request
     */
    public AuthPriceCnfmRsp(AuthPriceCnfmReq request){
        // Only MsgId is taken from the request. The other fixed fields, including ResultCode, stay
        // 0 until they are set.
        super(request);
        setMsgId(request.getReqMsgID());
    }


    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public int getChargePartyType() {
        return ChargePartyType;
    }

    public void setChargePartyType(int chargePartyType) {
        ChargePartyType = chargePartyType;
    }

    public int getOAUserType() {
        return OAUserType;
    }

    public void setOAUserType(int OAUserType) {
        this.OAUserType = OAUserType;
    }

    public int getOAFeeType() {
        return OAFeeType;
    }

    public void setOAFeeType(int OAFeeType) {
        this.OAFeeType = OAFeeType;
    }

    public int getOAMoney() {
        return OAMoney;
    }

    public void setOAMoney(int OAMoney) {
        this.OAMoney = OAMoney;
    }

    public int getDAUserType() {
        return DAUserType;
    }

    public void setDAUserType(int DAUserType) {
        this.DAUserType = DAUserType;
    }

    public int getDAFeeType() {
        return DAFeeType;
    }

    public void setDAFeeType(int DAFeeType) {
        this.DAFeeType = DAFeeType;
    }

    public int getDAMoney() {
        return DAMoney;
    }

    public void setDAMoney(int DAMoney) {
        this.DAMoney = DAMoney;
    }

    public int getFAUserType() {
        return FAUserType;
    }

    public void setFAUserType(int FAUserType) {
        this.FAUserType = FAUserType;
    }

    public int getFAFeeType() {
        return FAFeeType;
    }

    public void setFAFeeType(int FAFeeType) {
        this.FAFeeType = FAFeeType;
    }

    public int getFAMoney() {
        return FAMoney;
    }

    public void setFAMoney(int FAMoney) {
        this.FAMoney = FAMoney;
    }

    //optional tag: TransactionId
    public String getReqTransactionId(){
        // null means the TransactionId tag is absent; both converters rely on this to skip it.
        if(!isSet(Tag.TransactionId)){
            return null;
        }
        return (String)getOptionalParameter(Tag.TransactionId);
    }

    public void setReqTransactionId(String TransactionId){
        setOptionalParameter(Tag.TransactionId,TransactionId);
    }

    /**
     *  return the bodylenght of AuthPriceCnfmRsp
     *  @return int the body length, which is 64
     *  @see cn.com.norverio.net.ismap.message.ISMPPacket#getBodyLength()
     */
    public int getBodyLength() {
        // 64 = ResultCode (4) + MsgId (20) + ten 4-byte ints (40). The optional TransactionId is
        // not included.
        return 64;
    }

    /**
     * Writes only the fixed fields, in the order readBodyFrom expects. Any change in width or
     * order must be mirrored there and in getBodyLength.
     */
    protected void encodeBody(OutputStream out) throws IOException {
        ISMPIO.writeInt(ResultCode, 4, out);
        ISMPIO.writeLString(MsgId, 20, out);
        ISMPIO.writeInt(ChargePartyType, 4, out);
        ISMPIO.writeInt(OAUserType, 4, out);
        ISMPIO.writeInt(OAFeeType, 4, out);
        ISMPIO.writeInt(OAMoney, 4, out);
        ISMPIO.writeInt(DAUserType, 4, out);
        ISMPIO.writeInt(DAFeeType, 4, out);
        ISMPIO.writeInt(DAMoney, 4, out);
        ISMPIO.writeInt(FAUserType, 4, out);
        ISMPIO.writeInt(FAFeeType, 4, out);
        ISMPIO.writeInt(FAMoney, 4, out);
    }

    protected void readBodyFrom(byte[] bodyBuffer, int startPos) throws ISMPProtocolException {
        // Offsets from startPos: MsgId at 4, ChargePartyType at 24, DAMoney at 48 and FAMoney at
        // 60, ending at 64.
        int curPos = startPos;
        ResultCode = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        MsgId = ISMPIO.readLString(bodyBuffer, curPos, 20); curPos += 20;
        ChargePartyType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        OAUserType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        OAFeeType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        OAMoney = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        DAUserType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        DAFeeType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        DAMoney = ISMPIO.bytesToInt(bodyBuffer, curPos, 4);  curPos += 4;
        FAUserType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        FAFeeType = ISMPIO.bytesToInt(bodyBuffer, curPos, 4); curPos += 4;
        FAMoney = ISMPIO.bytesToInt(bodyBuffer, curPos, 4);
    }

    public String toString() {
        // Returns only a fixed label, not the field values, unlike the request's field-by-field
        // dump.
        return new String("Auth_Price_Cnfm_Rsp");
    }

    /**
     * Maps the packet's upper-case OA/DA/FA getters onto the message's Oa/Da/Fa setters field by
     * field. TransactionId is set on the message only when the tag is present.
     */
    public AuthPriceCnfmRespMessage convertPakToMsg(){
        AuthPriceCnfmRespMessage msg = new AuthPriceCnfmRespMessage();
        msg.setResultCode(getResultCode());
        msg.setMsgId(getMsgId());
        msg.setChargePartyType(getChargePartyType());
        msg.setOaUserType(getOAUserType());
        msg.setOaFeeType(getOAFeeType());
        msg.setOaMoney(getOAMoney());
        msg.setDaUserType(getDAUserType());
        msg.setDaFeeType(getDAFeeType());
        msg.setDaMoney(getDAMoney());
        msg.setFaUserType(getFAUserType());
        msg.setFaFeeType(getFAFeeType());
        msg.setFaMoney(getFAMoney());
        String TransactionId=getReqTransactionId();
        if(null!=TransactionId){
            msg.setTransactionId(TransactionId);
        }
        return msg;
    }

    /**
     * Mirror of convertPakToMsg: fixed fields are overwritten unconditionally, while a null
     * TransactionId leaves any tag already on this packet unchanged.
     */
    public void convertMsgToPak (AuthPriceCnfmRespMessage msg){
        setResultCode(msg.getResultCode());
        setMsgId(msg.getMsgId());
        setChargePartyType(msg.getChargePartyType());
        setOAUserType(msg.getOaUserType());
        setOAFeeType(msg.getOaFeeType());
        setOAMoney(msg.getOaMoney());
        setDAUserType(msg.getDaUserType());
        setDAFeeType(msg.getDaFeeType());
        setDAMoney(msg.getDaMoney());
        setFAUserType(msg.getFaUserType());
        setFAFeeType(msg.getFaFeeType());
        setFAMoney(msg.getFaMoney());
        String TransactionId=msg.getTransactionId();
        if(null!=TransactionId){
            setReqTransactionId(TransactionId);
        }
    }

}
