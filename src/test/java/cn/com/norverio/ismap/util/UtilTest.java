/*
 * Checks two Util helpers. readIsmapServers turns serverN.key=value text into a Hashtable keyed by
 * each server's id. getMsgId builds a 20-character id from ten leading digits, a six-character
 * code, a two-digit instance rank and a two-digit invoke id.
 */
package cn.com.norverio.ismap.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.norverio.ismap.impl.IsmapServerInfo;

import com.nextenso.dbase.api.FastCache;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

public class UtilTest {

    @Test
    void readIsmapServersKeysEachServerByItsId() {
        // server2 has no devicetype line, so its type reads as 0; empty text gives an empty table.
        Hashtable servers = Util.readIsmapServers("server1.id=123456\nserver1.deviceid=ISMP0001\n"
                + "server1.devicetype=1\nserver2.id=654321\nserver2.deviceid=ISMP0002\n");
        assertEquals(2, servers.size());
        IsmapServerInfo first = (IsmapServerInfo) servers.get("123456");
        assertEquals("ISMP0001", first.getDeviceId());
        assertEquals(1, first.getDeviceType());
        assertEquals(0, ((IsmapServerInfo) servers.get("654321")).getDeviceType());
        assertEquals(0, Util.readIsmapServers("").size());
    }

    @Test
    void msgIdIsTimeSpCodeInstanceRankAndInvokeId() {
        // the platform's instances, known before the first message id
        FastCache.put(16, "HttpAgent-2", "Http Agent;localhost");
        FastCache.put(16, "Tomcat-1", "Other Tomcat;localhost");
        FastCache.put(16, "HttpAgent-1", "Http Agent;localhost");

        // HttpAgent-2 is put first yet ranks 02, because it is second in key order. The code 8888
        // is padded with zeros on the right to 888800, and the invoke id 1234 keeps only its last
        // two digits, 34.
        String id = Util.getMsgId("HttpAgent-2", "8888", 1234L);
        assertEquals(20, id.length());
        assertTrue(id.matches("[0-9]{10}888800" + "02" + "34"), id);
        // An instance not in the table ranks 99. A code longer than six is cut to 123456, and
        // invoke id 5 is zero-padded to 05.
        assertTrue(Util.getMsgId("unknown", "123456789", 5L).matches("[0-9]{10}123456" + "99" + "05"));
    }
}
