package cn.com.norverio.net.ismap.message;

import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  是对取消绑定请求取消会话的响应(unbind_resp)
 *
 */
public class UnbindResp extends ISMPResponse {
    private int Result;             // ≥0:成功；<0：失败

    /**
     * default empty constructor
     *
     */
    public UnbindResp() {
        super(ISMPPacket.id_UnBindRsp);
    }

    /**
     * constructor with sequenceId
     * @param sequenceId
     */
    public UnbindResp(int sequenceId) {
        super(ISMPPacket.id_UnBindRsp,sequenceId);
    }

    /**
     * constructor with Unbind to generate the correspond response packet
     * @param request unbind request
     */
    public UnbindResp(Unbind request){
        // Builds the reply to a given request. Result keeps the int default 0 until setResult is
        // called.
        super(request);
    }


    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     *  return the bodylenght of UnbindResp
     *  @return int the body length, which is 4
     *  @see cn.com.norverio.net.ismap.message.ISMPPacket#getBodyLength()
     */
    public int getBodyLength() {
        // Must equal the bytes encodeBody writes, which is one 4-byte Result.
        return 4;
    }

    protected void encodeBody(OutputStream out) throws IOException {
        ISMPIO.writeInt(Result,4,out);
    }

    public void readBodyFrom(byte[] bodyBuffer, int startPos)
            throws ISMPProtocolException {
        // Reads the single 4-byte field that encodeBody writes, so bodyBuffer must hold at least
        // startPos + 4 bytes.
        Result= ISMPIO.bytesToInt(bodyBuffer, startPos, 4);
    }

    /**
     * Returns a fixed label; Result is not shown.
     */
    public String toString() {
        return new String("unbind_resp");
    }
}
