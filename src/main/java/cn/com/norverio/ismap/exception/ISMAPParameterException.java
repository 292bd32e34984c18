package cn.com.norverio.ismap.exception;

/**
 * Indicates a parameter of a message that fails its check: the number of
 * the parameter and the number of the error.
 */
public class ISMAPParameterException extends ISMAPException {

    public ISMAPParameterException(int parameter, int error) {
        super("illegal parameter " + parameter + ", error " + error);
    }
}
