/*
 * Unchecked exception for a not-bound condition, with an optional message text.
 */
package cn.com.norverio.ismp.sedk.exception;

@SuppressWarnings("all")
public class NotBoundException extends RuntimeException {

	public NotBoundException() {
		super();
	}

	public NotBoundException(String withMessage) {
		super(withMessage);
	}

}
