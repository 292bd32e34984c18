/*
 * Registry of the known tags of optional parameters, each with the type of its value. Every
 * constant registers itself by number in the static table when the class loads, and getTag looks a
 * number up, returning null for one not in the table. TLVTable uses encode and decode to turn a
 * value into its wire bytes and back.
 */
package cn.com.norverio.net.ismap.message.tlv;

import cn.com.norverio.net.ismap.util.ISMPIO;

import java.util.Hashtable;

/**
 * The tag of an optional parameter, with the type of its value: a String,
 * or an Integer of one or four bytes on the wire.
 */
public class Tag {

    /**
     * Must stay above the constants: static fields initialize in textual order, and each
     * constructor puts into this table, which would still be null if it were declared below them.
     */
    private static final Hashtable tags = new Hashtable();

    // the width of an Integer value; 0 for a String value
    private static final int STRING = 0;

    public static final Tag MediaType = new Tag(1, STRING);
    public static final Tag ClientIP = new Tag(2, STRING);
    public static final Tag Transcoding = new Tag(3, 1);
    public static final Tag Pk_total = new Tag(4, 4);
    public static final Tag Pk_number = new Tag(5, 4);
    public static final Tag SMSFormat = new Tag(6, 4);
    public static final Tag SMSContentLen = new Tag(7, 4);
    public static final Tag SMSContent = new Tag(8, STRING);
    public static final Tag LinkID = new Tag(9, STRING);
    public static final Tag Amount = new Tag(10, 4);
    public static final Tag Rrid = new Tag(11, STRING);
    public static final Tag SubmitMsgType = new Tag(5121, 1);
    public static final Tag SPDealResult = new Tag(5122, 1);
    public static final Tag FeeType = new Tag(5123, STRING);
    public static final Tag FeeCode = new Tag(5124, STRING);
    public static final Tag FixedFee = new Tag(5125, STRING);
    public static final Tag ErrCode = new Tag(5126, STRING);
    public static final Tag NeedToNextNode = new Tag(5127, 4);
    public static final Tag TransactionId = new Tag(5128, STRING);
    public static final Tag TransEnd = new Tag(5129, 1);
    public static final Tag ServiceCapability = new Tag(5130, 4);
    public static final Tag SgsnIp = new Tag(5131, STRING);
    public static final Tag Cid = new Tag(5132, STRING);
    public static final Tag WebGWOpType = new Tag(5134, STRING);
    public static final Tag ContentName = new Tag(5139, STRING);
    public static final Tag Fee = new Tag(8968, STRING);
    public static final Tag EventID = new Tag(8979, STRING);

    private int tag;

    private int width;

    private Tag(int tag, int width) {
        this.tag = tag;
        this.width = width;
        tags.put(new Integer(tag), this);
    }

    public int intValue() {
        return this.tag;
    }

    /**
     * The Tag of a tag number, or null when the number is unknown.
     */
    public static Tag getTag(int tag) {
        return (Tag) tags.get(new Integer(tag));
    }

    byte[] encode(Object value) {
        if (width == STRING) {
            // A String value goes out as its bytes without a trailing 0; the TLV length field
            // gives its size.
            return ((String) value).getBytes();
        }
        byte[] result = new byte[width];
        int x = ((Integer) value).intValue();
        // Writes the low width bytes big-endian and drops the rest: with width 4, 258 gives 00 00
        // 01 02; with width 1, 300 gives the single byte 44.
        for (int i = width - 1; i >= 0; i--, x >>>= 8) {
            result[i] = (byte) x;
        }
        return result;
    }

    Object decode(byte[] value) {
        if (width == STRING) {
            // Stops at the first 0 byte, so trailing padding is dropped.
            return ISMPIO.readLString(value, 0, value.length);
        }
        return new Integer(ISMPIO.bytesToInt(value, 0, width));
    }
}
