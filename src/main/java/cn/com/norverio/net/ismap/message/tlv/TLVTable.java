package cn.com.norverio.net.ismap.message.tlv;

import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The optional parameters of a packet. On the wire each is its tag
 * (2 bytes), the length of its value (2 bytes) and the value. Values read
 * are kept as bytes until parseAllOpts decodes those of known tags; the
 * value of an unknown tag stays as bytes and is written back unchanged.
 */
public class TLVTable {

    // tag number -> decoded value, or byte[] while not decoded
    private Map values = new LinkedHashMap();

    public Object set(Tag tag, Object value) {
        return values.put(new Integer(tag.intValue()), value);
    }

    public Object get(Tag tag) {
        return values.get(new Integer(tag.intValue()));
    }

    public boolean isSet(Tag tag) {
        return values.containsKey(new Integer(tag.intValue()));
    }

    public void clear() {
        values.clear();
    }

    public int getLength() {
        int length = 0;
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            length += 4 + encode((Map.Entry) it.next()).length;
        }
        return length;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            byte[] value = encode(entry);
            ISMPIO.writeInt(((Integer) entry.getKey()).intValue(), 2, out);
            ISMPIO.writeInt(value.length, 2, out);
            out.write(value);
        }
    }

    public void readFrom(byte[] buffer, int off, int len) {
        int pos = off;
        while (pos + 4 <= off + len) {
            int tag = ISMPIO.bytesToInt(buffer, pos, 2);
            int length = ISMPIO.bytesToInt(buffer, pos + 2, 2);
            values.put(new Integer(tag), ISMPIO.readLBytes(buffer, pos + 4, length));
            pos += 4 + length;
        }
    }

    public void parseAllOpts() {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Tag tag = Tag.getTag(((Integer) entry.getKey()).intValue());
            if (tag != null && entry.getValue() instanceof byte[]) {
                entry.setValue(tag.decode((byte[]) entry.getValue()));
            }
        }
    }

    private byte[] encode(Map.Entry entry) {
        if (entry.getValue() instanceof byte[]) {
            return (byte[]) entry.getValue();
        }
        return Tag.getTag(((Integer) entry.getKey()).intValue()).encode(entry.getValue());
    }
}
