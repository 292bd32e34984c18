/*
 * Stand-in for the byte helpers of the Alcatel/Nextenso proxylet platform,
 * which no registry serves.
 */
package alcatel.tess.hometop.gateways.utils;

public class Utils {

    /**
     * A hex dump of the first len bytes, 16 a line, each line starting with
     * the prefix and ending with the printable characters.
     */
    public static String dumpByteArray(String prefix, byte[] data, int len) {
        StringBuffer sb = new StringBuffer();
        for (int line = 0; line < len; line += 16) {
            StringBuffer text = new StringBuffer();
            sb.append(prefix);
            for (int i = line; i < line + 16; i++) {
                if (i < len) {
                    sb.append(toString(data, i, 1)).append(' ');
                    text.append(isPrintable(data[i]) ? (char) data[i] : '.');
                } else {
                    sb.append("   ");
                }
            }
            sb.append(' ').append(text).append('\n');
        }
        return sb.toString();
    }

    public static boolean isPrintable(byte b) {
        return b >= 0x20 && b < 0x7f;
    }

    /**
     * The bytes as hex digits, two a byte.
     */
    public static String toString(byte[] data, int off, int len) {
        StringBuffer sb = new StringBuffer();
        for (int i = off; i < off + len; i++) {
            sb.append(Integer.toHexString((data[i] & 0xff) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
