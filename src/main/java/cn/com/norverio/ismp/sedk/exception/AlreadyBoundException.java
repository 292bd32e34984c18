/*
 * Unchecked exception for an already-bound condition, thrown with or without a message.
 */
package cn.com.norverio.ismp.sedk.exception;

@SuppressWarnings("all")
public class AlreadyBoundException extends RuntimeException{

	public AlreadyBoundException() {
		super();
	}
	
	public AlreadyBoundException(String withMessage) {
		super(withMessage);
	}
}
