/*
 * Exercises IsmpServer over real loopback sockets. One server is started for the whole class, and
 * each test opens its own connections. Requests are sent with chosen sequence numbers, and answers
 * are decoded with AAAMessageSerializer. Tests that swap the static IsmpServer.config restore it
 * in finally, because the running server reads that same field.
 */
package cn.com.norverio.ismap.simulator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alcatel.tess.hometop.gateways.tracer.TracerManager;

import cn.com.norverio.ismap.TestStack;
import cn.com.norverio.ismap.pdu.AAAMessageSerializer;
import cn.com.norverio.net.ismap.message.Bind;
import cn.com.norverio.net.ismap.message.BindResp;
import cn.com.norverio.net.ismap.message.EnquireLink;
import cn.com.norverio.net.ismap.message.EnquireLinkResp;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmReq;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmRsp;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceReq;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceRsp;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileReq;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileRsp;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountReq;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountRsp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class IsmpServerTest {

    static int port;

    @BeforeAll
    static void startServer() throws Exception {
        port = TestStack.startIsmpServer();
    }

    /**
     * Reads one answer frame. The first four bytes are a big-endian length that counts the whole
     * frame, header included. Only the low two bytes of that length are written back into the
     * header, so the rebuilt frame is exact only for lengths below 65536. For example, a length of
     * 12 sets answer[3] to 12 and then reads the remaining 8 bytes.
     */
    static byte[] exchange(Socket s, ISMPPacket request, int sequence) throws IOException {
        request.setSequenceNum(sequence);
        request.writeTo(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        int length = in.readInt();
        byte[] answer = new byte[length];
        answer[3] = (byte) length;
        answer[2] = (byte) (length >> 8);
        in.readFully(answer, 4, length - 4);
        return answer;
    }

    static ISMPPacket ask(Socket s, ISMPPacket request, int sequence) throws IOException {
        byte[] answer = exchange(s, request, sequence);
        ISMPPacket resp = AAAMessageSerializer.readISMPPacket(answer, 0, answer.length, TracerManager.getTracer());
        // The server must echo the request's sequence number in its answer.
        assertEquals(sequence, resp.getSequenceId());
        return resp;
    }

    /**
     * Counts live threads whose Thread class name ends in RequestHandler; the name given to the
     * thread plays no part.
     */
    static int requestHandlers() {
        int count = 0;
        for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
            count += it.next().getClass().getName().endsWith("RequestHandler") ? 1 : 0;
        }
        return count;
    }

    @Test
    void answersEachRequestWithTheConfiguredValues() throws Exception {
        Socket s = new Socket("127.0.0.1", port);
        // All six answers come over one connection with sequences 11 to 16. The expected values
        // are those of the configuration the server was started with.
        assertEquals(0, ((BindResp) ask(s, new Bind(), 11)).getResult());
        assertTrue(ask(s, new EnquireLink(), 12) instanceof EnquireLinkResp);
        AuthPriceRsp price = (AuthPriceRsp) ask(s, new AuthPriceReq(), 13);
        assertEquals(150, price.getOAMoney());
        assertEquals("08251241000000000001", price.getLinkID());
        assertEquals(3, ((AuthPriceCnfmRsp) ask(s, new AuthPriceCnfmReq(), 14)).getOAFeeType());
        assertEquals(88, ((TrafficAccountRsp) ask(s, new TrafficAccountReq(), 15)).getMoney());
        QueryUserProfileRsp profile = (QueryUserProfileRsp) ask(s, new QueryUserProfileReq(), 16);
        assertEquals("13800000003", profile.getUserId());
        assertTrue(profile.convertPakToMsg().toString().contains(">zhangsan@example.com"));
        s.close();
    }

    @Test
    void secondClientIsServedAfterTheFirstLeftAndItsThreadsEnded() throws Exception {
        Socket first = new Socket("127.0.0.1", port);
        ask(first, new EnquireLink(), 1);
        first.close();
        // Polls up to 50 times, 100 ms apart, so the handler threads of the closed connection get
        // up to five seconds to end.
        for (int i = 0; i < 50 && requestHandlers() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, requestHandlers());
        Socket second = new Socket("127.0.0.1", port);
        assertEquals(0, ((BindResp) ask(second, new Bind(), 2)).getResult());
        second.close();
    }

    @Test
    void keyLeftOutAnswersZeroOrNullAndExceptTestSendsTheConfiguredBytes() throws Exception {
        // An empty configuration makes each left-out numeric key answer 0 and each left-out string
        // key answer the text NULL.
        Properties config = IsmpServer.config;
        try {
            IsmpServer.config = new Properties();
            Socket s = new Socket("127.0.0.1", port);
            AuthPriceRsp price = (AuthPriceRsp) ask(s, new AuthPriceReq(), 1);
            assertEquals(0, price.getOAMoney());
            assertEquals("NULL", price.getLinkID());
            s.close();

            // With these three keys, the first two EnquireLinks on the new connection are still
            // answered normally. The third gets the configured hex bytes written twice.
            IsmpServer.config.setProperty("ExeceptTest_Num", "1");
            IsmpServer.config.setProperty("ExeceptTest_repeatDataNum", "2");
            IsmpServer.config.setProperty("ExeceptTest_SendData", "00 00 00 0c 81 00");
            s = new Socket("127.0.0.1", port);
            ask(s, new EnquireLink(), 2);
            ask(s, new EnquireLink(), 3);
            // Uses exchange rather than ask because the reply is not a packet to decode. Its
            // leading 00 00 00 0c makes exchange read 12 bytes, which is both 6-byte copies.
            byte[] garbage = exchange(s, new EnquireLink(), 4);
            assertArrayEquals(new byte[] { 0, 0, 0, 12, (byte) 0x81, 0, 0, 0, 0, 12, (byte) 0x81, 0 }, garbage);
            s.close();
        } finally {
            IsmpServer.config = config;
        }
    }

    @Test
    void withoutConfigFileItPrintsItsHelp() throws Exception {
        Properties config = IsmpServer.config;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // With no configuration loaded, main given only -port prints its usage text instead of
            // serving.
            IsmpServer.config = null;
            System.setOut(new PrintStream(buffer, true));
            IsmpServer.main(new String[] { "-port", String.valueOf(port) });
        } finally {
            System.setOut(out);
            IsmpServer.config = config;
        }
        assertTrue(buffer.toString().contains("IsmpServer -port 20016 -f config.ini"));
    }
}
