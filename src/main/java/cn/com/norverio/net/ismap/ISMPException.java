package cn.com.norverio.net.ismap;

/**
 * Indicates that an ISMP Exception has occurred.
 *
 */
public class ISMPException extends Exception {

    /**
     * Creates an exception with no message
     */
    public ISMPException() {
        super();
    }

    /**
     * Creates an exception with the specified message.
     *  @param s the message
     */
    public ISMPException(String s) {
        super(s);
    }

    /**
     * Creates an exception with the specified message and cause.
     *  @param s the message
     *  @param cause the cause 
     */
    public ISMPException(String s, Throwable cause) {
        super(s,cause);
    }


}
