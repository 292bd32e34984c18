package cn.com.norverio.ismap.exception;

/**
 * The base of the checked exceptions of the ISMAP client.
 */
public class ISMAPException extends Exception {

    public ISMAPException() {
        super();
    }

    public ISMAPException(String message) {
        super(message);
    }
}
