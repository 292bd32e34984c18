package cn.com.norverio.net.ismap.version;

/**
 * The version of the ISMP protocol that a packet follows.
 */
public class ISMPVersion {

    private static final ISMPVersion DEFAULT_VERSION = new ISMPVersion();

    public static ISMPVersion getDefaultVersion() {
        return DEFAULT_VERSION;
    }
}
