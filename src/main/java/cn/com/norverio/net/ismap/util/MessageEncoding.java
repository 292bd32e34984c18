package cn.com.norverio.net.ismap.util;

/**
 * The encoding of a packet's text, known by its data coding.
 */
public abstract class MessageEncoding {

    private int dataCoding;

    protected MessageEncoding(int dataCoding) {
        this.dataCoding = dataCoding;
    }

    public int getDataCoding() {
        return dataCoding;
    }

    /**
     * The encoding of a data coding, or null when none is known.
     */
    public static MessageEncoding getEncoding(int dataCoding) {
        MessageEncoding alphabet = AlphabetFactory.getDefaultAlphabet();
        return (alphabet.getDataCoding() == dataCoding) ? alphabet : null;
    }
}
