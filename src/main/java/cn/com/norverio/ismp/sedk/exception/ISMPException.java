/*
 * Adds no members; it only renames ISMAPException in this package.
 */
package cn.com.norverio.ismp.sedk.exception;

import cn.com.norverio.ismap.exception.ISMAPException;

@SuppressWarnings("all")
public class ISMPException extends ISMAPException {

	
}
