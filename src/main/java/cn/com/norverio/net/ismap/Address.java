package cn.com.norverio.net.ismap;

import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An address on the wire: ton and npi (one byte each), then the address
 * as a C-octet string.
 */
public class Address {

    // the 36 bytes of an address field and its 0
    private static final int MAX_ADDRESS_LENGTH = 37;

    private int ton;

    private int npi;

    private String address;

    public Address() {
        this(0, 0, "");
    }

    public Address(int ton, int npi, String address) {
        this.ton = ton;
        this.npi = npi;
        this.address = address;
    }

    public int getLength() {
        return 2 + ISMPIO.getLenOfCOctetString(this.address, MAX_ADDRESS_LENGTH);
    }

    public void writeTo(OutputStream out) throws IOException {
        ISMPIO.writeInt(this.ton, 1, out);
        ISMPIO.writeInt(this.npi, 1, out);
        ISMPIO.writeCOctetString(this.address, MAX_ADDRESS_LENGTH, out);
    }

    public void readFrom(byte[] buffer, int off) {
        this.ton = ISMPIO.bytesToInt(buffer, off, 1);
        this.npi = ISMPIO.bytesToInt(buffer, off + 1, 1);
        this.address = ISMPIO.readCString(buffer, off + 2);
    }
}
