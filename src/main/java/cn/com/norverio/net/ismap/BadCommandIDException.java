package cn.com.norverio.net.ismap;

/**
 * Indicates a command id that no ISMP packet has.
 */
public class BadCommandIDException extends ISMPException {

    public BadCommandIDException(int commandId) {
        super("Bad command id: 0x" + Integer.toHexString(commandId));
    }
}
