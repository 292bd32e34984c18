package cn.com.norverio.net.ismap;

/**
 * Indicates that an unsupported ISMP operation was requested.
 *   Extends {@link cn.com.norverio.net.ismap.ISMPRuntimeException}
 *
 */
public class UnsupportedOperationException extends ISMPRuntimeException {

    /**
     * Creates an exception with no message.
     */
    public UnsupportedOperationException() {
        super();
    }

    /**
     * Creates an exception with the specified message.
     *  @param message the detailed message
     */
    public UnsupportedOperationException(String message) {
        super(message);
    }
}
