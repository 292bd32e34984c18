/*
 * Serializes a UserProfileSchema to and from the ISMP byte layout. The setters and readFrom fill
 * the wrapped schema. writeTo emits its fields in a fixed order: twelve strings as 0-terminated
 * strings of at most 256 bytes, and three ints as 4 big-endian bytes. readFrom walks the same
 * order with the pos cursor. getLength measures by writing into a memory stream, so writeTo and
 * readFrom must change together.
 */
package cn.com.norverio.net.ismap.message.aaamsg;

import cn.com.norverio.ismap.pdu.UserProfileSchema;
import cn.com.norverio.ismp.aaa.server.entity.UserProfileInfo;
import cn.com.norverio.net.ismap.util.ISMPIO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The user profile inside a QueryUserProfileRsp: ints in 4 bytes, strings
 * as C-octet strings, in the order of the fields of UserProfileSchema.
 */
public class UserProfileSchemaRsp implements UserProfileInfo {

    /**
     * The cap includes the terminating 0, so a string keeps at most 255 bytes: "abc" takes 4
     * bytes, and a 300-byte string is cut to 255 plus the 0.
     */
    private static final int MAX_STRING_LENGTH = 256;

    private UserProfileSchema profile = new UserProfileSchema();

    // position of the next field while reading
    private int pos;

    public void setMSISDN(String MSISDN) {
        profile.setMSISDN(MSISDN);
    }

    public void setUserName(String userName) {
        profile.setUserName(userName);
    }

    public void setPassword(String password) {
        profile.setPassword(password);
    }

    public void setPseudoCode(String pseudoCode) {
        profile.setPseudoCode(pseudoCode);
    }

    public void setStatus(int status) {
        profile.setStatus(status);
    }

    public void setTerminalType(String terminalType) {
        profile.setTerminalType(terminalType);
    }

    public void setUserGroup(int userGroup) {
        profile.setUserGroup(userGroup);
    }

    public void setRegTime(String regTime) {
        profile.setRegTime(regTime);
    }

    public void setUserType(int userType) {
        profile.setUserType(userType);
    }

    public void setQuestion(String question) {
        profile.setQuestion(question);
    }

    public void setAnswer(String answer) {
        profile.setAnswer(answer);
    }

    public void setSID(String sid) {
        profile.setSID(sid);
    }

    public void setEmail(String email) {
        profile.setEmail(email);
    }

    public void setFax(String fax) {
        profile.setFax(fax);
    }

    public void setProvinceId(String provinceId) {
        profile.setProvinceId(provinceId);
    }

    /**
     * With every string null and every int 0, this is 12 strings of one 0 byte each plus 3 ints of
     * 4 bytes, so 24.
     */
    public int getLength() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return out.size();
    }

    public void writeTo(OutputStream out) throws IOException {
        writeString(profile.getMSISDN(), out);
        writeString(profile.getUserName(), out);
        writeString(profile.getPassword(), out);
        writeString(profile.getPseudoCode(), out);
        ISMPIO.writeInt(profile.getStatus(), 4, out);
        writeString(profile.getTerminalType(), out);
        ISMPIO.writeInt(profile.getUserGroup(), 4, out);
        writeString(profile.getRegTime(), out);
        ISMPIO.writeInt(profile.getUserType(), 4, out);
        writeString(profile.getQuestion(), out);
        writeString(profile.getAnswer(), out);
        writeString(profile.getSID(), out);
        writeString(profile.getEmail(), out);
        writeString(profile.getFax(), out);
        writeString(profile.getProvinceId(), out);
    }

    /**
     * Resetting pos to off first lets the same object read again; each helper reads at pos and
     * then advances it past the field it read.
     */
    public void readFrom(byte[] buffer, int off) {
        pos = off;
        setMSISDN(readString(buffer));
        setUserName(readString(buffer));
        setPassword(readString(buffer));
        setPseudoCode(readString(buffer));
        setStatus(readInt(buffer));
        setTerminalType(readString(buffer));
        setUserGroup(readInt(buffer));
        setRegTime(readString(buffer));
        setUserType(readInt(buffer));
        setQuestion(readString(buffer));
        setAnswer(readString(buffer));
        setSID(readString(buffer));
        setEmail(readString(buffer));
        setFax(readString(buffer));
        setProvinceId(readString(buffer));
    }

    private void writeString(String s, OutputStream out) throws IOException {
        ISMPIO.writeCOctetString(s, MAX_STRING_LENGTH, out);
    }

    /**
     * The advance is recomputed from the decoded text: "abc" followed by its 0 moves pos by 4. A
     * field that is a lone 0 decodes to the empty string and moves pos by 1.
     */
    private String readString(byte[] buffer) {
        String s = ISMPIO.readCString(buffer, pos);
        pos += ISMPIO.getLenOfCOctetString(s, MAX_STRING_LENGTH);
        return s;
    }

    private int readInt(byte[] buffer) {
        // Example: bytes 00 00 01 02 at pos give 258, and pos moves by 4.
        int value = ISMPIO.bytesToInt(buffer, pos, 4);
        pos += 4;
        return value;
    }

    /**
     * Returns the held schema itself, so later setters or readFrom calls change what the caller
     * got.
     */
    public UserProfileSchema convertPakToMsg() {
        return profile;
    }

    /**
     * After this, the setters and readFrom write into the caller's schema, not a fresh one.
     */
    public void convertMsgToPak(UserProfileSchema schema) {
        profile = schema;
    }
}
