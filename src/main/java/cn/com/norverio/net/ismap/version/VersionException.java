package cn.com.norverio.net.ismap.version;

import cn.com.norverio.net.ismap.ISMPRuntimeException;

/**
 * Indicates that a packet does not follow the version in use.
 */
public class VersionException extends ISMPRuntimeException {

    public VersionException(String s) {
        super(s);
    }
}
