/*
 * Tests the packet layer. It covers ISMPIO's fixed-width integers and strings and its zero-ended
 * strings. It also checks that a TLVTable writes, parses and rewrites optional parameters byte for
 * byte, that PacketFactory refuses an unknown command id, and what a packet's dump writes.
 */
package cn.com.norverio.net.ismap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.norverio.net.ismap.message.EnquireLink;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountReq;
import cn.com.norverio.net.ismap.message.tlv.TLVTable;
import cn.com.norverio.net.ismap.message.tlv.Tag;
import cn.com.norverio.net.ismap.util.ISMPIO;
import cn.com.norverio.net.ismap.util.PacketFactory;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

public class PacketLayerTest {

    @Test
    void integersAndFixedWidthStringsKeepTheirWidths() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The widths add up to 4 + 2 + 1 + 5 + 4 + 2 = 18 bytes.
        ISMPIO.writeInt(0x81000014, 4, out);
        ISMPIO.writeInt(0xfffe, 2, out);
        // -1 written into one byte reads back as 255, because bytesToInt reads the bytes as
        // unsigned.
        ISMPIO.writeInt(-1, 1, out);
        ISMPIO.writeLString("abc", 5, out);
        // A string longer than its width is cut to it. A null string still takes its full width
        // and reads back as an empty string, and padding after "abc" is dropped on reading.
        ISMPIO.writeLString("abcdef", 4, out);
        ISMPIO.writeLString(null, 2, out);
        byte[] b = out.toByteArray();
        assertEquals(18, b.length);
        assertEquals(0x81000014, ISMPIO.bytesToInt(b, 0, 4));
        assertEquals(0xfffe, ISMPIO.bytesToInt(b, 4, 2));
        assertEquals(255, ISMPIO.bytesToInt(b, 6, 1));
        assertEquals("abc", ISMPIO.readLString(b, 7, 5));
        assertEquals("abcd", ISMPIO.readLString(b, 12, 4));
        assertEquals("", ISMPIO.readLString(b, 16, 2));
    }

    @Test
    void cStringsCarryTheirZeroWithinTheirMaximum() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each string takes its characters plus a terminating zero, at most the given maximum. So
        // "apn" takes 4 bytes and null takes 1. "1234567890" at maximum 10 is cut to nine
        // characters plus the zero, which is why it reads back as 123456789.
        ISMPIO.writeCOctetString("apn", 256, out);
        ISMPIO.writeCOctetString(null, 40, out);
        ISMPIO.writeCOctetString("1234567890", 10, out);
        byte[] b = out.toByteArray();
        assertEquals(4 + 1 + 10, b.length);
        assertEquals(4, ISMPIO.getLenOfCOctetString("apn", 256));
        assertEquals(1, ISMPIO.getLenOfCOctetString(null, 40));
        assertEquals("apn", ISMPIO.readCString(b, 0));
        assertEquals("", ISMPIO.readCString(b, 4));
        assertEquals("123456789", ISMPIO.readCString(b, 5));

        TrafficAccountReq req = new TrafficAccountReq();
        req.setAPN("cmwap");
        req.setCharging_ID("12345678901234");
        out.reset();
        req.writeTo(out);
        // getLength must equal the bytes writeTo actually produces once the string fields are set.
        assertEquals(req.getLength(), out.size());
    }

    @Test
    void optionalParametersRoundTripByTheirTagsType() throws Exception {
        TLVTable table = new TLVTable();
        table.set(Tag.ClientIP, "127.0.0.1");
        table.set(Tag.Amount, new Integer(70000));
        table.set(Tag.TransEnd, new Integer(-1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        table.writeTo(out);
        // an unknown tag 777 with two bytes
        out.write(new byte[] { 0x03, 0x09, 0, 2, 'h', 'i' });
        byte[] wire = out.toByteArray();
        // Each parameter has a four-byte header: a two-byte tag and a two-byte length, as the
        // hand-written 0x0309 = 777 with length 2 shows. The values take 9 bytes for the IP text
        // without a terminating zero, 4 for Amount, 1 for TransEnd and 2 for the unknown tag, 32
        // bytes in all.
        assertEquals((4 + 9) + (4 + 4) + (4 + 1) + (4 + 2), wire.length);

        TLVTable read = new TLVTable();
        read.readFrom(wire, 0, wire.length);
        read.parseAllOpts();
        assertEquals("127.0.0.1", read.get(Tag.ClientIP));
        assertEquals(new Integer(70000), read.get(Tag.Amount));
        // TransEnd is held in one byte, so the -1 written comes back as 255.
        assertEquals(255, ((Integer) read.get(Tag.TransEnd)).intValue());
        // The unknown tag is kept through parsing, so both the length and the rewritten bytes
        // match the input.
        assertEquals(wire.length, read.getLength());
        out.reset();
        read.writeTo(out);
        assertArrayEquals(wire, out.toByteArray());
    }

    @Test
    void unknownCommandIdIsRefusedByName() {
        BadCommandIDException e = assertThrows(BadCommandIDException.class, new org.junit.jupiter.api.function.Executable() {
            public void execute() throws Throwable {
                // 0x11000099 is a command id the factory has no packet class for.
                PacketFactory.newInstance(0x11000099);
            }
        });
        assertTrue(e.getMessage().contains("11000099"));
    }

    @Test
    void dumpWritesTheSequenceAndCommandId() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EnquireLink(7).dump(out);
        // The command id is concatenated as a decimal int, not in hex.
        assertEquals("Senquence: 7 Command Id: " + 0x11000003 + " ", out.toString());
    }
}
