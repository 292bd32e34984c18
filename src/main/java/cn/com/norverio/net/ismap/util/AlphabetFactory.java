package cn.com.norverio.net.ismap.util;

/**
 * Gives the alphabets of the packets.
 */
public class AlphabetFactory {

    private static final AlphabetEncoding DEFAULT_ALPHABET = new AlphabetEncoding(0);

    public static AlphabetEncoding getDefaultAlphabet() {
        return DEFAULT_ALPHABET;
    }
}
