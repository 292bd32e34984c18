/*
 * Runs IsmapClient against one IsmpServer started once for the class, with RecordingListener named
 * as the message listener so that tests see what the client sent and received. The settings file
 * is written before getInstance is called. The tests share the client and the listener's lists,
 * which are never cleared, so they search those lists instead of counting entries.
 */
package cn.com.norverio.ismap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.norverio.ismap.pdu.AAAMessage;
import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;
import cn.com.norverio.ismap.pdu.AuthPriceRespMessage;
import cn.com.norverio.ismap.pdu.BindReqMessage;
import cn.com.norverio.ismap.pdu.QueryUserProfileReqMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class IsmapClientTest {

    static int port;

    static IsmapClient client;

    @BeforeAll
    static void startStack() throws Exception {
        port = TestStack.startIsmpServer();
        TestStack.useSettings(port, new String[] { "ismp.agent.message.listener", RecordingListener.class.getName() });
        client = IsmapClient.getInstance();
    }

    /**
     * Captures what IsmapClient.main prints for one command by swapping System.out, and restores
     * the old stream in finally so that a failing main cannot leave output swallowed.
     */
    static String runMain(String command) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            IsmapClient.main(new String[] { command });
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void commandLineAnswersEachRequestWithTheServerSettings() {
        // The expected values come from conf/ismp-server.ini, the file the server was started on.
        String authPrice = runMain("authprice");
        assertTrue(authPrice.contains("getOaMoney: 150"));
        assertTrue(authPrice.contains("getLinkId: 08251241000000000001"));
        assertTrue(runMain("authpricecnfm").contains("getOaFeeType: 3"));
        assertTrue(runMain("trafficeaccount").contains("getMAX_VOLUME: 1024"));
        assertTrue(runMain("queryuserprofile").contains("Email ---------------------------------->zhangsan@example.com"));
    }

    @Test
    void checkSendsAnMMddHHmmssBindAndReturnsTheResultLess13() {
        assertEquals(-13, client.check("123456"));
        BindReqMessage bind = null;
        // The loop keeps overwriting bind, so the last BindReqMessage recorded wins; if none was
        // sent, bind stays null and the test fails below.
        for (int i = 0; i < RecordingListener.sent.size(); i++) {
            if (RecordingListener.sent.get(i) instanceof BindReqMessage) {
                bind = (BindReqMessage) RecordingListener.sent.get(i);
            }
        }
        // Two digits each of month, day, hour, minute and second, for example 0825124100; the
        // timestamp itself is the failure message.
        assertTrue(bind.getTimeStamp().matches("(0[1-9]|1[0-2])[0-3][0-9][0-2][0-9][0-5][0-9][0-5][0-9]"),
                bind.getTimeStamp());
    }

    @Test
    void listenerIsGivenTheConfigAndToldOfEachMessage() {
        assertNotNull(RecordingListener.config);
        QueryUserProfileReqMessage req = client.makeQueryUserProfileReq("123456");
        assertNotNull(client.queryUserProfile(req));
        assertTrue(RecordingListener.sent.contains(req));
        // The answer is another object than the request, so it is matched by sequence id.
        boolean answerSeen = false;
        for (int i = 0; i < RecordingListener.received.size(); i++) {
            AAAMessage msg = (AAAMessage) RecordingListener.received.get(i);
            answerSeen |= msg.getSequenceId() == req.getSequenceId();
        }
        assertTrue(answerSeen);
    }

    @Test
    void ayncSendHandsTheAnswerToTheCallback() throws Exception {
        // The callback runs on another thread, so a one-slot blocking queue carries the answer
        // back; poll gives null after ten seconds without one, which fails the test at
        // getSequenceId.
        final BlockingQueue answers = new ArrayBlockingQueue(1);
        AuthPriceReqMessage req = TestStack.authPriceReq();
        client.ayncSend(req, new IsmapCallback() {
            public void handleResponse(AAAMessage msg) {
                answers.add(msg);
            }
        });
        AuthPriceRespMessage resp = (AuthPriceRespMessage) answers.poll(10, TimeUnit.SECONDS);
        assertEquals(req.getSequenceId(), resp.getSequenceId());
        assertEquals(150, resp.getOaMoney());
    }

    @Test
    void requestIsRefusedWithoutSourceIdOrConnection() {
        AuthPriceReqMessage req = TestStack.authPriceReq();
        req.setSrcDeviceId("");
        assertNull(client.authPrice(req));
        assertTrue(!RecordingListener.sent.contains(req));

        String[] hosts = { "127.0.0.1" };
        int[] ports = { port };
        // With the only stack reported down, requests get null and check gives -1; reporting it up
        // again restores answers and leaves the client connected.
        client.addressingInformationReceived("127.0.0.1", "127.0.0.1", 466, "ISMAPStack-1", hosts, ports, false);
        req = TestStack.authPriceReq();
        assertNull(client.authPrice(req));
        assertTrue(!RecordingListener.sent.contains(req));
        assertEquals(-1, client.check("123456"));

        client.addressingInformationReceived("127.0.0.1", "127.0.0.1", 466, "ISMAPStack-1", hosts, ports, true);
        assertNotNull(client.authPrice(TestStack.authPriceReq()));
    }
}
