package cn.com.norverio.net.ismap;

/**
 * Indicates an attempt to perform an invalid operation.
 *
 */
public class InvalidOperationException extends ISMPException {

    /**
     * Creates an exception with no message.
     */
    public InvalidOperationException() {
        super();
    }

    /**
     * Creates an exception with the specified message.
     *  @param message the detailed message
     */
    public InvalidOperationException(String message) {
        super(message);
    }
}
