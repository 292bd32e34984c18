package cn.com.norverio.net.ismap.message;

import cn.com.norverio.net.ismap.ISMPRuntimeException;

/**
 * Indicates that an ISMP error occurred
 * processing an ISMP protocol packet, byte buffer, or stream
 *
 */
public class ISMPProtocolException extends ISMPRuntimeException {

    public ISMPProtocolException(String s) {
        super(s);
    }

    public ISMPProtocolException(String s, Throwable cause) {
        super(s, cause);
    }
}
