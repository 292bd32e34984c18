/*
 * Tests the message layer without a network: AAAMessageSerializer round trips for each message
 * kind, bytes written by the packet classes, the output of PduTest.main, the field checks of
 * checkMessage, and the messages built by the SEDK request classes. Round trips are judged by
 * class, sequence id and toString, so a field that toString leaves out goes uncompared.
 */
package cn.com.norverio.ismap.pdu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;

import cn.com.norverio.ismap.TestStack;
import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.ismp.sedk.message.ISMPAuthPriceCnfmRequest;
import cn.com.norverio.ismp.sedk.message.ISMPAuthPriceRequest;
import cn.com.norverio.net.ismap.message.Bind;
import cn.com.norverio.net.ismap.message.BindResp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MessageLayerTest {

    static final Tracer tracer = TracerManager.getTracer();

    /**
     * Serializes msg and decodes the bytes from offset 0 over their full length; equal toString
     * output stands in for comparing every field one by one.
     */
    static void assertRoundTrip(AAAMessage msg) {
        byte[] bytes = AAAMessageSerializer.serialize(msg, tracer);
        AAAMessage after = AAAMessageSerializer.deSerialize(bytes, 0, bytes.length, tracer);
        assertEquals(msg.getClass(), after.getClass());
        assertEquals(msg.getSequenceId(), after.getSequenceId());
        assertEquals(msg.toString(), after.toString());
    }

    /**
     * checkMessage accepts this request, as the first line of checkMessageRejectsIllegalFields
     * shows; each case there takes a fresh copy so that one bad field never carries into the next.
     */
    static AuthPriceReqMessage authPriceReq() {
        AuthPriceReqMessage msg = new AuthPriceReqMessage();
        msg.setSequenceId(1);
        msg.setSrcDeviceId("alcatel5311");
        msg.setDestDeviceId("ISMP0001");
        msg.setMsgId("08251241009036210101");
        msg.setStartTime("20080825124100");
        return TestStack.fillAuthPriceReq(msg);
    }

    @Test
    void everyMessageKindSurvivesTheSerializer() {
        // Each message sets fields beyond the minimum, so each has to come back unchanged;
        // sequence ids 1 to 10 keep the messages apart.
        AuthPriceReqMessage price = authPriceReq();
        price.setLinkId("08251241000000000001");
        price.setClientIP("127.0.0.1");
        price.setAmount(70000);
        price.setTransEnd((byte) 1);
        price.setCID("cid");
        price.setEventID("E1");
        price.setFee("100");
        assertRoundTrip(price);

        AuthPriceRespMessage priceResp = new AuthPriceRespMessage();
        priceResp.setSequenceId(2);
        priceResp.setOaMoney(150);
        priceResp.setNeedCnfm(1);
        priceResp.setFixedFee("fixfee");
        assertRoundTrip(priceResp);

        AuthPriceCnfmReqMessage cnfm = new AuthPriceCnfmReqMessage();
        cnfm.setSequenceId(3);
        cnfm.setSrcDeviceId("alcatel5311");
        cnfm.setDestDeviceId("ISMP0001");
        cnfm.setMsgId("08251241009036210101");
        cnfm.setStartTime("20080825124100");
        cnfm.setTransCoding((byte) 1);
        cnfm.setErrCode("E1");
        cnfm.setTransactionId("T1");
        cnfm.setClientIP("127.0.0.1");
        cnfm.setServiceCapability(12);
        assertRoundTrip(cnfm);

        AuthPriceCnfmRespMessage cnfmResp = new AuthPriceCnfmRespMessage();
        cnfmResp.setSequenceId(4);
        cnfmResp.setMsgId("08251241009036210101");
        cnfmResp.setFaMoney(9);
        cnfmResp.setTransactionId("T1");
        assertRoundTrip(cnfmResp);

        TrafficAccountReqMessage traffic = new TrafficAccountReqMessage();
        traffic.setSequenceId(5);
        traffic.setSrcDeviceId("alcatel5311");
        traffic.setDestDeviceId("ISMP0001");
        traffic.setMsgId("08251241009036210101");
        traffic.setOaOperatorId("CT");
        traffic.setOaAddress("13800000001");
        traffic.setPIdType(1);
        traffic.setSpId("903621");
        traffic.setFeatureStr("EMONNJHH1698");
        traffic.setStartTime("20080825124100");
        traffic.setStopTime("20080825125100");
        traffic.setBearerProtocolType(20);
        traffic.setAPN("apn");
        traffic.setSGSNIP("127.0.0.1");
        traffic.setCharging_ID("111");
        traffic.setQOS("Qos");
        traffic.setTransEnd((byte) 1);
        assertRoundTrip(traffic);

        TrafficAccountRespMessage trafficResp = new TrafficAccountRespMessage();
        trafficResp.setSequenceId(6);
        trafficResp.setMoney(88);
        trafficResp.setTransactionId("T1");
        assertRoundTrip(trafficResp);

        QueryUserProfileReqMessage query = new QueryUserProfileReqMessage();
        query.setSequenceId(7);
        query.setSrcDeviceId("alcatel5311");
        query.setDestDeviceId("ISMP0001");
        query.setUserId("13800000003");
        assertRoundTrip(query);

        QueryUserProfileRespMessage profileResp = new QueryUserProfileRespMessage();
        profileResp.setSequenceId(8);
        profileResp.setUserId("13800000003");
        UserProfileSchema profile = new UserProfileSchema();
        profile.setMSISDN("13800000003");
        profile.setUserName("zhangsan");
        profile.setPassword("pw");
        profile.setPseudoCode("PC");
        profile.setTerminalType("NOKIA");
        profile.setRegTime("20080101120000");
        profile.setQuestion("q");
        profile.setAnswer("a");
        profile.setSID("S1");
        profile.setEmail("z@example.com");
        profile.setFax("025");
        profile.setProvinceId("25");
        profile.setStatus(1);
        profile.setUserGroup(2);
        profile.setUserType(3);
        // toString is checked before any profile is set, so printing a response whose profile is
        // null must work.
        assertTrue(profileResp.toString().contains("getUserProfile: null"));
        profileResp.setUserProfile(profile);
        assertRoundTrip(profileResp);

        BindReqMessage bind = new BindReqMessage();
        bind.setSequenceId(9);
        bind.setSrcDeviceId("alcatel5311");
        bind.setDestDeviceId("ISMP0001");
        bind.setTimeStamp("0825124100");
        // The bind is read back as a raw Bind packet and turned into a message with
        // convertPakToMsg, checking that the ten-character timestamp survives both steps.
        byte[] bytes = AAAMessageSerializer.serialize(bind, tracer);
        Bind pak = (Bind) AAAMessageSerializer.readISMPPacket(bytes, 0, bytes.length, tracer);
        assertEquals("0825124100", pak.convertPakToMsg().getTimeStamp());

        // The other direction: a BindResp packet writes its own bytes and the serializer must
        // decode them into a BindRespMessage with the same result.
        BindResp bindResp = new BindResp();
        bindResp.setSequenceNum(10);
        bindResp.setResult(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bindResp.writeTo(out);
        } catch (java.io.IOException e) {
            // A ByteArrayOutputStream does not throw, but writeTo declares IOException, so one is
            // turned into a test failure.
            fail(e);
        }
        bytes = out.toByteArray();
        assertEquals(3, ((BindRespMessage) AAAMessageSerializer.deSerialize(bytes, 0, bytes.length, tracer)).getResult());
    }

    @Test
    void pduTestRunsToItsEndAndGetsBackWhatItEncoded() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // PduTest prints its before and after forms to System.out, so output is captured here and
        // restored in finally.
        System.setOut(new PrintStream(buffer, true));
        try {
            PduTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString();
        assertTrue(printed.contains("***** TrafficAccountRespMessage encoding and decoding *****"));
        // Only the text after the first "after: " is searched, so the CID and fixed fee must show
        // in the decoded form; with no "after: " at all, indexOf gives -1 and substring throws,
        // failing the test.
        String afterPrice = printed.substring(printed.indexOf("after: "));
        assertTrue(afterPrice.contains("| CID------------------------------------->cid"));
        assertTrue(afterPrice.contains("getFixedFee: fixfee"));
    }

    /**
     * Passes only if checkMessage throws ISMAPParameterException with exactly this text;
     * ISMAPParameterException(7, 2), for example, gives "illegal parameter 7, error 2".
     */
    static void assertRejected(AAAMessage msg, String because) {
        try {
            msg.checkMessage();
            fail("accepted: " + msg);
        } catch (ISMAPParameterException e) {
            assertEquals(because, e.getMessage());
        }
    }

    @Test
    void checkMessageRejectsIllegalFields() throws Exception {
        // The unchanged request passes first, so each rejection below comes from the single field
        // changed on a fresh copy.
        authPriceReq().checkMessage();
        AuthPriceReqMessage price = authPriceReq();
        price.setMsgId("0825");
        assertRejected(price, "illegal parameter 7, error 2");
        price = authPriceReq();
        price.setStartTime("not a time now");
        assertRejected(price, "illegal parameter 21, error 3");
        price = authPriceReq();
        price.setLinkId("short");
        assertRejected(price, "illegal parameter 27, error 2");

        BindReqMessage bind = new BindReqMessage();
        bind.setSrcDeviceId("alcatel5311");
        bind.setDestDeviceId("ISMP0001");
        // A fourteen-character timestamp, unlike the ten-character form that the serializer test
        // and the check test use.
        bind.setTimeStamp("20080825124100");
        assertRejected(bind, "illegal parameter 5, error 1");

        AuthPriceCnfmReqMessage cnfm = new AuthPriceCnfmReqMessage();
        cnfm.setSrcDeviceId("alcatel5311");
        cnfm.setDestDeviceId("ISMP0001");
        cnfm.setMsgId("08251241009036210101");
        cnfm.setStat(2);
        assertRejected(cnfm, "illegal parameter 36, error 6");

        TrafficAccountReqMessage traffic = new TrafficAccountReqMessage();
        traffic.setSrcDeviceId("alcatel5311");
        traffic.setDestDeviceId("ISMP0001");
        traffic.setMsgId("08251241009036210101");
        traffic.setOaType(2);
        traffic.setOaOperatorId("CT");
        traffic.setOaAddress("127.0.0.1");
        traffic.setPIdType(1);
        traffic.setSpId("903621");
        traffic.setFeatureStr("EMONNJHH1698");
        traffic.setStartTime("20080825124100");
        // The same traffic request passes with PIdType 1 and fails once it is 4, so that field
        // alone causes the rejection.
        traffic.checkMessage();
        traffic.setPIdType(4);
        assertRejected(traffic, "illegal parameter 17, error 6");

        QueryUserProfileReqMessage query = new QueryUserProfileReqMessage();
        // A 23-character source id, against the 11 characters accepted in the other messages.
        query.setSrcDeviceId("alcatel5311-alcatel5311");
        query.setDestDeviceId("ISMP0001");
        assertRejected(query, "illegal parameter 2, error 1");
    }

    @Test
    void sedkRequestsBuildTheirMessages() {
        ISMPAuthPriceRequest price = new ISMPAuthPriceRequest();
        price.setSrcDeviceId("alcatel5311");
        price.setDestDeviceId("ISMP0001");
        price.setMsgId("08251241009036210101");
        price.setFeeCode("F1");
        price.setTransEnd((byte) 1);
        AuthPriceReqMessage priceMsg = price.getAuthPriceReqMessage();
        assertEquals("alcatel5311", priceMsg.getSrcDeviceId());
        // DestDeviceType is never set on the request, so the built message holds 0.
        assertEquals(0, priceMsg.getDestDeviceType());
        assertEquals("08251241009036210101", priceMsg.getMsgId());
        assertEquals("F1", priceMsg.getFeeCode());
        assertEquals(1, priceMsg.getTransEnd());

        ISMPAuthPriceCnfmRequest cnfm = new ISMPAuthPriceCnfmRequest();
        cnfm.setSrcDeviceId("alcatel5311");
        cnfm.setMsgId("08251241009036210101");
        cnfm.setStartTime("20080825124100");
        cnfm.setTranscoding(1);
        AuthPriceCnfmReqMessage cnfmMsg = cnfm.getAuthPriceCnfmReqMessage();
        assertEquals("20080825124100", cnfmMsg.getStartTime());
        assertEquals(1, cnfmMsg.getTransCoding());
        // ClientIP was not set on the request and comes through as null.
        assertNull(cnfmMsg.getClientIP());
        // the unset ClientIP and ErrCode stay off the wire
        byte[] bytes = AAAMessageSerializer.serialize(cnfmMsg, tracer);
        // A field written despite being unset would make the array longer than this fixed sum.
        assertEquals(12 + 98 + 5, bytes.length);
    }
}
