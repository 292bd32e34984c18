package cn.com.norverio.net.ismap.util;

/**
 * An alphabet used to encode a packet's text.
 */
public class AlphabetEncoding extends MessageEncoding {

    public AlphabetEncoding(int dataCoding) {
        super(dataCoding);
    }
}
