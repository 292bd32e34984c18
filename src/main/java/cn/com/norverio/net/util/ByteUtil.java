/*
 * Converts between ints and big-endian byte sequences of one to four bytes, and renders byte
 * arrays as hex or binary text for display. Every method is static and keeps no state. The
 * array-based methods read or write at a caller-given offset without checking bounds, so an offset
 * too near the end throws ArrayIndexOutOfBoundsException.
 */
package cn.com.norverio.net.util;

public class ByteUtil {
	
	/**
	 * Gives the unsigned value 0..255 of a byte; for example (byte)0xF0 is -16, and adding 256
	 * gives 240.
	 */
	public static final int byte2Int(byte b) {
		int i = b;
		if(i < 0){
			i = i + 256;
		}
		return i;
	}
	
	public static final int byte2int_highOrder(byte[] bytes, int off) {
		return byte2int_highOrder(bytes, off, 4);
	}
	
	/**
	 * Reads section bytes from off, most significant first; for example bytes 01 02 with section 2
	 * give 258. Masking with 0xFF stops each byte from sign-extending, but with section 4 a
	 * leading byte of 0x80 or more still yields a negative int. A section outside 1..4 throws
	 * IllegalArgumentException.
	 */
	public static final int byte2int_highOrder(byte[] src, int off, int section) {
		int result = -1;
		
		if(section==1) {
			return byte2Int(src[off]);
		}else if(section==2){
			result = 
				((src[off + 0] & 0xFF) << 8) |
				((src[off + 1] & 0xFF) << 0);
		}else if(section==3){
			result = 
				((src[off + 0] & 0xFF) << 16) |
				((src[off + 1] & 0xFF) << 8) |
				((src[off + 2] & 0xFF) << 0);
		}else if(section==4){
			result = 
				((src[off + 0] & 0xFF) << 24) |
				((src[off + 1] & 0xFF) << 16) |
				((src[off + 2] & 0xFF) << 8) |
				((src[off + 3] & 0xFF) << 0);
		}else{
			throw new IllegalArgumentException("byte2Int_highOrder \u05b8\ufffd\ufffd\ufffd\u05bd\ufffd\ufffd\ufffd\u007f"+section+"\ufffd\ufffd\ufffd\ufffd");
		}
		
		return result;
	} 
	
	public static final byte[] int2bytes_highOrder(int param) {
		byte[] result = new byte[4];
		result[0] = (byte) (param >> 24 & 0xff);
		result[1] = (byte) (param >> 16 & 0xff);
		result[2] = (byte) (param >> 8 & 0xff);
		result[3] = (byte) (param & 0xff);
		return result;
	}
	
	public static final byte[] int2bytes_highOrder(int param, byte[] dest, int off) {
		dest[off + 0] = (byte) (param >> 24 & 0xff);
		dest[off + 1] = (byte) (param >> 16 & 0xff);
		dest[off + 2] = (byte) (param >> 8 & 0xff);
		dest[off + 3] = (byte) (param & 0xff);
		return dest;
	}
	
	/**
	 * Stores only the low section bytes of param, most significant first, so higher bits are
	 * dropped; for example 0x1234 with section 1 stores 0x34.
	 */
	public static final byte[] int2bytes_highOrder(int param, byte[] dest, int off, int section) {
		
		if(section==1) {
			dest[off + 0] = (byte) (param & 0xff);
		}else if(section==2) { 
			dest[off + 0] = (byte) (param >> 8 & 0xff);
			dest[off + 1] = (byte) (param & 0xff);
		}else if(section==3) { 
			dest[off + 0] = (byte) (param >> 16 & 0xff);
			dest[off + 1] = (byte) (param >> 8 & 0xff);
			dest[off + 2] = (byte) (param & 0xff);
		}else if(section==4) { 
			dest[off + 0] = (byte) (param >> 24 & 0xff);
			dest[off + 1] = (byte) (param >> 16 & 0xff);
			dest[off + 2] = (byte) (param >> 8 & 0xff);
			dest[off + 3] = (byte) (param & 0xff);
		}else{
			throw new IllegalArgumentException("byte2Int_highOrder \u05b8\ufffd\ufffd\ufffd\u05bd\ufffd\ufffd\ufffd\u007f"+section+"\ufffd\ufffd\ufffd\ufffd");
		}

		return dest;
	}
	
	/**
	 * 将字节数组中指定区间的数据转换成以空格分隔的十六进制字符串。
	 * 区间越界时，起始位置取0，结束位置取数组长度。
	 */
	public static final String getByteArrayAsHexString(byte[] bytes, int start, int end) {
		// End is exclusive; for an empty array both bounds reset to 0 and the result is an empty
		// string.
		if(start<0 || start >= bytes.length) {
			start = 0;
		}
		if(end<0 || end >= bytes.length) {
			end = bytes.length;
		}
		StringBuffer strBuff = new StringBuffer();
		for(int i=start;i<end;i++) {
			String temp = Integer.toHexString(byte2Int(bytes[i])).toUpperCase();
			// Pads single-digit values so each byte prints as two hex digits and a space, for
			// example 10 becomes "0A ".
			if(temp.length() == 1) {
				strBuff.append('0');
			}
			strBuff.append(temp);
			strBuff.append(' ');
		}
		return strBuff.toString();
	}
	
	public static final String getByteArrayAsHexString(byte[] bytes) {
		return getByteArrayAsHexString(bytes, -1, -1);
	}
	
	public static final String displayByteArrayAsBinary(byte[] bytes) {
		StringBuffer strBuff = new StringBuffer();
		for(int i=0;i<bytes.length;i++) {
			String temp = Integer.toBinaryString(byte2Int(bytes[i]));
			// Left-pads with zeros to eight digits, so 5 prints as "00000101 ".
			for(int spaces=8-temp.length();spaces>0;spaces--) {
				strBuff.append('0');
			}
			strBuff.append(temp);
			strBuff.append(' ');
		}
		return strBuff.toString();
	}
	
}
