/*
 * Runs IsmapClient against a socket that accepts connections but never reads or answers, with
 * small expire, count interval and alarm limit settings. It checks that an unanswered request ends
 * in null after a wait, that closing the connection ends the wait early, and that an answer nobody
 * waits for is dropped without an exception.
 */
package cn.com.norverio.ismap;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.norverio.ismap.impl.IsmapCallbackImpl;
import cn.com.norverio.ismap.pdu.AuthPriceRespMessage;

import alcatel.tess.hometop.gateways.tracer.TracerManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * IsmapClient against a stack that accepts and never answers.
 */
public class IsmapClientTimeoutTest {

    /**
     * A Vector, since the acceptor thread adds sockets while a test thread walks the list.
     */
    static final List accepted = new Vector();

    static IsmapClient client;

    @BeforeAll
    static void startSilentStack() throws Exception {
        final ServerSocket silent = new ServerSocket(0);
        // Holds each accepted socket without reading it; as a daemon it never keeps the JVM alive.
        Thread acceptor = new Thread() {
            public void run() {
                try {
                    while (true) {
                        accepted.add(silent.accept());
                    }
                } catch (IOException e) {
                    // the test JVM ends
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        TestStack.useSettings(silent.getLocalPort(), new String[] { "ismp.agent.expire.time", "3",
                "ismp.client.timeout.count.inteval", "1", "ismp.client.timeout.alarm.limit", "0" });
        client = IsmapClient.getInstance();
    }

    @Test
    void unansweredRequestEndsInNullAndRaisesTheTimeoutAlarm() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true));
        try {
            long start = System.currentTimeMillis();
            assertNull(client.authPrice(TestStack.authPriceReq()));
            // The 2500 ms floor shows the call waited for an answer instead of failing at once.
            assertTrue(System.currentTimeMillis() - start >= 2500);
            // The alarm can come after authPrice returns, so stderr is polled every 100 ms for up
            // to about four seconds, stopping once ALARM appears.
            for (int i = 0; i < 40 && buffer.toString().indexOf("ALARM") < 0; i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setErr(err);
        }
        assertTrue(buffer.toString().contains("code=131 message=Ismap timeout event count has exceed alarm limit"));
    }

    @Test
    void closingTheConnectionCancelsTheWaitingRequestAtOnce() throws Exception {
        new Thread() {
            public void run() {
                try {
                    // The delay lets authPrice start waiting before the sockets close.
                    Thread.sleep(300);
                    for (int i = 0; i < accepted.size(); i++) {
                        ((Socket) accepted.get(i)).close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        long start = System.currentTimeMillis();
        assertNull(client.authPrice(TestStack.authPriceReq()));
        // Far shorter than the timeout wait measured above, so the close ended the request.
        assertTrue(System.currentTimeMillis() - start < 2000);

        // reconnect for the other tests, as after a restart of the stack
        client.addressingInformationReceived(null, null, 0, null, null, null, false);
    }

    @Test
    void lateAnswerThatNobodyWaitsForIsDropped() {
        AuthPriceRespMessage late = new AuthPriceRespMessage();
        late.setSequenceId(99999);
        // No sender waits for sequence 99999; the test passes if handleResponse returns without
        // throwing.
        new IsmapCallbackImpl(TracerManager.getTracer()).handleResponse(late);
    }
}
