package cn.com.norverio.net.ismap;

public class AlreadyBoundException extends ISMPRuntimeException {
    /**
	 * Creates an exception with no message
	 */
	public AlreadyBoundException(){
		super();
	}
	
	/**
	 * Creates an exception with the specified message.
	 *  @param s the message
	 */
	public AlreadyBoundException(String s){
		super(s);
	}
}
