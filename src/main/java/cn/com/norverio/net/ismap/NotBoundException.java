package cn.com.norverio.net.ismap;

/**
 * Indicates that an operation requires a bound connection but none is bound.
 *
 */
public class NotBoundException extends ISMPRuntimeException {

    /**
     * Creates an exception with no message.
     */
    public NotBoundException() {
        super();
    }

    /**
     * Creates an exception with the specified message.
     *  @param message the detailed message
     */
    public NotBoundException(String message) {
        super(message);
    }
}
