package cn.com.norverio.net.ismap.message;

import cn.com.norverio.ismap.pdu.BindRespMessage;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The response to a bind request, carrying the result of the bind operation.
 *
 */
public class BindResp extends ISMPResponse {
    private int Result; //result type

    /**
	 * Creates a packet with an ID of ISMPPacket.id_BindRsp
	 */
    public BindResp() {
        super(ISMPPacket.id_BindRsp);
    }

    /**
	 * Creates a packet with the specified command id.
	 * 
	 *  @param cmdid the command id.
	 */
    protected BindResp(int cmdid) {
        super(cmdid);
    }

    public BindResp(Bind request) {
        super(request);
    }

    public int getResult() {
        return this.Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public int getBodyLength() {
        return 4;
    }


    protected void encodeBody(OutputStream out) throws IOException {
        ISMPIO.writeInt(this.Result, 4, out);
    }


    public void readBodyFrom(byte[] buffer, int off) throws ISMPProtocolException {
        this.Result = ISMPIO.bytesToInt(buffer, off, 4);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("\nbind_resp\n");
        buf.append(" result = ");
        buf.append(getResult());

        return new String(buf);
    }

    public BindRespMessage convertPakToMsg() {
        BindRespMessage msg = new BindRespMessage();
        msg.setResult(getResult());
        return msg;
    }

    public void convertMsgToPak(BindRespMessage msg) {
        setResult(msg.getResult());
    }
}
