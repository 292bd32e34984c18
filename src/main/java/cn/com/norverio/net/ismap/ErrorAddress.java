/*
 * Extends an address with a four-byte integer error code, appended after the base address fields
 * when written and read back from just after them when parsed, so getLength counts four extra
 * bytes.
 */
package cn.com.norverio.net.ismap;

import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.IOException;
import java.io.OutputStream;

public class ErrorAddress extends Address {
    private int error;

    public ErrorAddress() {
        this.error = 0;
    }

    public ErrorAddress(int ton, int npi, String address) {
        super(ton, npi, address);
        this.error = 0;
    }

    public ErrorAddress(int ton, int npi, String address, int error) {
        super(ton, npi, address);
        this.error = error;
    }

    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getLength() {
        // The four bytes are the error code that writeTo appends.
        return super.getLength() + 4;
    }

    public void writeTo(OutputStream out) throws IOException {
        super.writeTo(out);
        ISMPIO.writeInt(this.error, 4, out);
    }

    public void readFrom(byte[] buffer, int off) {
        super.readFrom(buffer, off);
        // Base fields are read first, then the error comes from the four bytes after them; with
        // off 0 and a base length of 10, that is bytes 10 to 13.
        this.error = ISMPIO.bytesToInt(buffer, off + super.getLength(), 4);
    }
}
