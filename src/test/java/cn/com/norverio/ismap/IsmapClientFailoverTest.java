/*
 * Checks that when the stack in use is reported down while another is reported up, the client
 * drops its link to the first and sends requests to the second. The first stack is a bare
 * ServerSocket that accepts but never answers, so any answer must come from the IsmpServer.
 */
package cn.com.norverio.ismap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

public class IsmapClientFailoverTest {

    @Test
    void removingTheCurrentStackSwitchesToTheOther() throws Exception {
        ServerSocket first = new ServerSocket(0);
        int second = TestStack.startIsmpServer();
        TestStack.useSettings(first.getLocalPort(), new String[0]);
        IsmapClient client = IsmapClient.getInstance();
        Socket firstLink = first.accept();

        client.addressingInformationReceived("127.0.0.1", "127.0.0.1", 466, "ISMAPStack-2",
                new String[] { "127.0.0.1" }, new int[] { second }, true);
        client.addressingInformationReceived("127.0.0.1", "127.0.0.1", 466, "ISMAPStack-1",
                new String[] { "127.0.0.1" }, new int[] { first.getLocalPort() }, false);

        // A read of -1 means the client closed its end of the link to the first stack.
        assertEquals(-1, firstLink.getInputStream().read());
        assertNotNull(client.authPrice(TestStack.authPriceReq()));
    }
}
