/*
 * Runs a round trip for six message types: it fills each message, prints it, encodes it, prints a
 * byte dump, decodes the bytes with the matching readFrom, and prints the result. Comparing each
 * "before" with its "after" shows which fields survive encoding. One tracer is shared by every
 * call. The first two messages take sequence ids from a DefaultSequenceScheme, and the rest use a
 * fixed 1.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;
import alcatel.tess.hometop.gateways.utils.Utils;

import cn.com.norverio.ismap.util.DateUtil;
import cn.com.norverio.ismap.util.Util;
import cn.com.norverio.net.ismap.util.DefaultSequenceScheme;

public class PduTest
{

	public static void main(String[] args) throws Exception
	{
		// One tracer instance is passed to every encode and readFrom call below.
		Tracer theTrace = TracerManager.getTracer();
		String strDestPhoneNo = "123456";
		int destDeviceType = 1;
		String srcDeviceId = "srcDeviceId";
		int srcDeviceType = 2;
		String destDeviceId = "destDeviceId";
		DefaultSequenceScheme sequence = new DefaultSequenceScheme();
		
		System.out.println("***** AuthPriceReqMessage encoding and decoding *****");
		System.out.println();

		AuthPriceReqMessage authPriceReq = new AuthPriceReqMessage(); 
		
		authPriceReq.setSequenceId(sequence.nextNumber());
		// As the variables are named, the source type gets 1 (from destDeviceType) and the
		// destination type gets 2 (from srcDeviceType).
		authPriceReq.setSrcDeviceType(destDeviceType);
		authPriceReq.setSrcDeviceId(srcDeviceId);
		authPriceReq.setDestDeviceType(srcDeviceType);
		authPriceReq.setDestDeviceId(destDeviceId);
		authPriceReq.setMsgId(Util.getMsgId("11", "88888888", 1L));
		// This start time is later overwritten by the fixed literal further down, so the encoded
		// value does not depend on when the test runs.
		authPriceReq.setStartTime(DateUtil.getCurrentTime());
		authPriceReq.setOaType(1);
		authPriceReq.setOaOperatorId("CT");
		authPriceReq.setOaAddress("13800000001");
		authPriceReq.setDaType(1);
		authPriceReq.setDaOperatorId("CT");
		authPriceReq.setDaAddress("13800000002");
		authPriceReq.setFaType(1);
		authPriceReq.setFaOperatorId("CT");
		authPriceReq.setFaAddress("13800000002");
		authPriceReq.setServiceIdType(1);
		authPriceReq.setSpId("903621");
		authPriceReq.setFeatureStr("EMONNJHH1698");
		authPriceReq.setServiceType(1);
		// Overwrites the current time set earlier.
		authPriceReq.setStartTime("20080825124100");
		authPriceReq.setDuration(10);
		authPriceReq.setVolume(4);
		authPriceReq.setTimes(1);
		authPriceReq.setOrderNum(1);
		authPriceReq.setResentTimes(1);
		
		authPriceReq.setCID("cid");
		System.out.println("before: " + authPriceReq.toString());
		byte[] result = AuthPriceReqMessage.encode(authPriceReq,theTrace);
        System.out.println("byte array: " + Utils.dumpByteArray("", result, result.length));

        AuthPriceReqMessage after = new AuthPriceReqMessage();
        after = AuthPriceReqMessage.readFrom(result, 0, result.length, theTrace);
        System.out.println("after: " + after.toString());
		
        System.out.println();
		System.out.println("***** AuthPriceRespMessage encoding and decoding *****");
		System.out.println();
		
        // The result code is left unset (0); the other fields get distinct values 1 to 12, so a
        // field that lands in the wrong slot after decoding shows up as a wrong number.
        AuthPriceRespMessage authPriceResp = new AuthPriceRespMessage();
        authPriceResp.setSequenceId(sequence.nextNumber());
        authPriceResp.setChargePartyType(1);
        authPriceResp.setOaUserType(2);
        authPriceResp.setOaFeeType(3);
        authPriceResp.setOaMoney(4);
        authPriceResp.setDaUserType(5);
        authPriceResp.setDaFeeType(6);
        authPriceResp.setDaMoney(7);
        authPriceResp.setFaUserType(8);
        authPriceResp.setFaFeeType(9);
        authPriceResp.setFaMoney(10);
        authPriceResp.setCnfmInterval(11);
        authPriceResp.setNeedCnfm(12);
        
        // Only the fixed fee among the optional values is set, so the "before" text prints null
        // for link id, fee type and fee code.
        authPriceResp.setFixedFee("fixfee");
        System.out.println("before: " + authPriceResp.toString());
        byte[] result1 = AuthPriceRespMessage.encode(authPriceResp, theTrace);
        System.out.println("byte array: " + Utils.dumpByteArray("", result1, result1.length));

        AuthPriceRespMessage after1 = new AuthPriceRespMessage();
        after1 = AuthPriceRespMessage.readFrom(result1, 0, result1.length, theTrace);
        System.out.println("after: " + after1.toString());
		
        System.out.println();
		System.out.println("***** AuthPriceCnfmReqMessage encoding and decoding *****");
		System.out.println();
		
        AuthPriceCnfmReqMessage cnfmReqMessage = new AuthPriceCnfmReqMessage();
        // From here on, sequence ids are the fixed value 1 rather than numbers from the sequence
        // scheme.
        cnfmReqMessage.setSequenceId(1);
        cnfmReqMessage.setSrcDeviceId("deviceId");
        cnfmReqMessage.setSrcDeviceType(2);
        cnfmReqMessage.setDestDeviceType(3);
        cnfmReqMessage.setDestDeviceId("destDeviceId");
        cnfmReqMessage.setMsgId("312312");
        cnfmReqMessage.setStartTime("2145454545");
        cnfmReqMessage.setDuration(10);
        cnfmReqMessage.setVolume(12);
        cnfmReqMessage.setTimes(11);
        cnfmReqMessage.setServiceCapability(12);
        System.out.println("before: " + cnfmReqMessage.toString());
        byte[] result2 = AuthPriceCnfmReqMessage.encode(cnfmReqMessage, theTrace);
        System.out.println("byte array: " + Utils.dumpByteArray("", result2, result2.length));

        AuthPriceCnfmReqMessage after2 = new AuthPriceCnfmReqMessage();
        after2 = AuthPriceCnfmReqMessage.readFrom(result2, 0, result2.length, theTrace);
        System.out.println("after: " + after2.toString());
        
        System.out.println("***** AuthPriceCnfmRespMessage encoding and decoding *****");
		System.out.println();
		
        AuthPriceCnfmRespMessage pfmRespMessage = new AuthPriceCnfmRespMessage();
        pfmRespMessage.setSequenceId(1);
        pfmRespMessage.setResultCode(2);
        pfmRespMessage.setChargePartyType(3);
        pfmRespMessage.setOaFeeType(4);
        pfmRespMessage.setOaUserType(5);
        // This second setOaFeeType call replaces the 4 set above, so oaFeeType ends as 6 and
        // oaUserType as 5.
        pfmRespMessage.setOaFeeType(6);
        pfmRespMessage.setDaUserType(7);
        pfmRespMessage.setDaFeeType(10);
        pfmRespMessage.setFaFeeType(12);
        System.out.println("before: " + pfmRespMessage.toString());
        byte[] result3 = AuthPriceCnfmRespMessage.encode(pfmRespMessage, theTrace);
        System.out.println("byte array: " + Utils.dumpByteArray("", result3, result3.length));

        AuthPriceCnfmRespMessage after3 = new AuthPriceCnfmRespMessage();
        after3 = AuthPriceCnfmRespMessage.readFrom(result3, 0, result3.length, theTrace);
        System.out.println("after: " + after3.toString());
        
        System.out.println("***** TrafficAccountReqMessage encoding and decoding *****");
		System.out.println();
        TrafficAccountReqMessage message = new TrafficAccountReqMessage();
        message.setSequenceId(1); 
        message.setStartTime("starttime");
        message.setStopTime("stoptime");
        System.out.println("before: " + message.toString());
        byte[] re = TrafficAccountReqMessage.encode(message,theTrace);
        // The encoded length is printed after a literal "+" and before the dump, for example "byte
        // array: +N" followed by the hex lines.
        System.out.println("byte array: +" + re.length +"\n" + Utils.dumpByteArray("", re, re.length));

        TrafficAccountReqMessage after4 = new TrafficAccountReqMessage();
        after4 = TrafficAccountReqMessage.readFrom(re, 0, re.length, theTrace);
        System.out.println("after: " + after4.toString());
        
        System.out.println("***** TrafficAccountRespMessage encoding and decoding *****");
		System.out.println();
        // Only the money field is set (10), so the round trip checks that field and the sequence
        // id.
        TrafficAccountRespMessage message5 = new TrafficAccountRespMessage();
        message5.setSequenceId(1); 
        message5.setMoney(10); 
        System.out.println("before: " + message5.toString());
        byte[] re5 = TrafficAccountRespMessage.encode(message5,theTrace);
        System.out.println("byte array: +" + re5.length +"\n" + Utils.dumpByteArray("", re5, re5.length));

        TrafficAccountRespMessage after5 = new TrafficAccountRespMessage();
        after5 = TrafficAccountRespMessage.readFrom(re5, 0, re5.length, theTrace);
        System.out.println("after: " + after5.toString());
	}

}
