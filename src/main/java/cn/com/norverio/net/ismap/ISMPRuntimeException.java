package cn.com.norverio.net.ismap;

/**
 * The base class for all ISMP runtime/unchecked exceptions.
 *  ISMPRuntimeException and its subclasses 
 * are unchecked exceptions. They do not need to be caught or
 * declared if thrown.
 *
 */
public class ISMPRuntimeException extends RuntimeException {

    /**
     * Creates an exception with no message
     */
    public ISMPRuntimeException() {
        super();
    }

    /**
     * Creates an exception with the specified message.
     *  @param s the message
     */
    public ISMPRuntimeException(String s) {
        super(s);
    }
    /**
     * Creates an exception with the specified cause.
     *  @param cause the cause
     */
    public ISMPRuntimeException(Throwable cause) {
        super(cause);
    }
    /**
     * Creates an exception with the specified message and cause.
     *  @param message the message
     *  @param cause the cause
     */
    public ISMPRuntimeException(String message, Throwable cause) {
        super(message,cause);
    }
    


}
