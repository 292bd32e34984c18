package cn.com.norverio.net.ismap.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Static helpers that read and write the big-endian integers and the
 * fixed-width and 0-terminated strings of the ISMP packets.
 */
public class ISMPIO {

    /**
     * Read an unsigned big-endian integer of 1, 2 or 4 bytes.
     */
    public static int bytesToInt(byte[] b, int off, int len) {
        int result = 0;
        for (int i = 0; i < len; i++) {
            result = (result << 8) | (b[off + i] & 0xff);
        }
        return result;
    }

    /**
     * Write an integer as len big-endian bytes.
     */
    public static void writeInt(int x, int len, OutputStream out) throws IOException {
        for (int i = len - 1; i >= 0; i--) {
            out.write((x >>> (8 * i)) & 0xff);
        }
    }

    /**
     * Write a string in a field of len bytes, cut or padded with 0.
     */
    public static void writeLString(String s, int len, OutputStream out) throws IOException {
        writeLBytes(s == null ? null : s.getBytes(), len, out);
    }

    /**
     * Read a string from a field of len bytes, up to its first 0.
     */
    public static String readLString(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && b[end] != 0) {
            end++;
        }
        return new String(b, off, end - off);
    }

    /**
     * Write bytes in a field of len bytes, cut or padded with 0.
     */
    public static void writeLBytes(byte[] b, int len, OutputStream out) throws IOException {
        int n = (b == null) ? 0 : Math.min(b.length, len);
        if (n > 0) {
            out.write(b, 0, n);
        }
        for (int i = n; i < len; i++) {
            out.write(0);
        }
    }

    /**
     * Read a field of len bytes.
     */
    public static byte[] readLBytes(byte[] b, int off, int len) {
        byte[] result = new byte[len];
        System.arraycopy(b, off, result, 0, len);
        return result;
    }

    /**
     * Write a 0-terminated string of at most max bytes, its 0 included.
     */
    public static void writeCOctetString(String s, int max, OutputStream out) throws IOException {
        int len = getLenOfCOctetString(s, max);
        if (len > 1) {
            out.write(s.getBytes(), 0, len - 1);
        }
        out.write(0);
    }

    /**
     * Read a 0-terminated string starting at off.
     */
    public static String readCString(byte[] b, int off) {
        return readLString(b, off, b.length - off);
    }

    /**
     * The bytes that writeCOctetString writes for s, its 0 included.
     */
    public static int getLenOfCOctetString(String s, int max) {
        int len = (s == null) ? 0 : s.getBytes().length;
        return Math.min(len + 1, max);
    }
}
