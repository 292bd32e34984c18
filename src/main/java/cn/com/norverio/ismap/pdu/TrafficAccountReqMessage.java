/*
 * Carries a traffic accounting request: source and destination devices, a message id, an
 * originating address with its type and operator, service and SP ids, bearer and timing data,
 * traffic volumes, APN, SGSN IP, charging id and QoS. Three more values, transaction id,
 * transaction end and service capability, live in the inherited option-parameter store rather than
 * in fields. checkMessage checks the lengths and allowed values of some of the fields and throws
 * ISMAPParameterException at the first one that fails. encode and readFrom convert to and from
 * bytes through a TrafficAccountReq packet and copy the sequence id across separately.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.ismap.exception.ISMAPParameterException;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrafficAccountReqMessage extends AAAMessage 
{

	private int srcDeviceType;

	private String srcDeviceId;

	private int destDeviceType;

	private String destDeviceId;

	private String msgId;

	private int oaType;

	private String oaOperatorId;

	private String oaAddress;

	/**
	 * toString prints this value under the label ServiceIdType; checkMessage accepts only 1, 2 or
	 * 3.
	 */
	private int PIdType;

	private String spId;

	/**
	 * toString prints this value under the label ServiceId; checkMessage allows at most 21
	 * characters.
	 */
	private String featureStr;

	private int operatorType;

	private int bearerType;

	/**
	 * checkMessage requires exactly 14 characters that parse strictly as yyyyMMddHHmmss.
	 */
	private String startTime;

	private String stopTime;

	private int volume;

	private int duration;

	private int bearerProtocolType;

	private int uplinkVolume;

	private int downlinkVolume;

	private String apn;

	private String sgSNIP;

	private String charging_ID;

	private String qos;




	public TrafficAccountReqMessage() 
	{
		super();
		initOptionParams();
		setCommandId(ISMPPacket.id_TrafficAccountReq);
	}

	/**
	 * Checks run in field order and stop at the first failure. The first constructor argument
	 * differs per field; the second is 1 for too long, 2 for too short, 3 for an unparsable time,
	 * 4 for an unresolvable address and 6 for a value outside its set. Every string field checked
	 * here must be non-null or length() throws NullPointerException. Device types, stopTime,
	 * volumes, duration, APN, SGSN IP, charging id and QoS are not checked.
	 */
	public void checkMessage() throws ISMAPParameterException 
	{
		if (srcDeviceId.length() > 20) 
		{
			throw new ISMAPParameterException(2, 1);
		} 

		if (destDeviceId.length() > 20) 
		{
			throw new ISMAPParameterException(4, 1);
		} 
		// The two msgId checks together require exactly 20 characters: 19 characters fail with (7,
		// 2) and 21 fail with (7, 1).
		if (msgId.length() > 20) 
		{
			throw new ISMAPParameterException(7, 1);
		} 
		if (msgId.length() < 20) 
		{
			throw new ISMAPParameterException(7, 2);
		} 
		
		if (1 != oaType && 2 != oaType && 3 != oaType) 
		{
			throw new ISMAPParameterException(8, 6);
		} 
		if (oaOperatorId.length() > 10) 
		{
			throw new ISMAPParameterException(9, 1);
		} 
		if (oaAddress.length() > 36) 
		{
			throw new ISMAPParameterException(10, 1);
		} 

		if (2 == oaType) 
		{
			try 
			{
				InetAddress.getByName(oaAddress);
			} catch (UnknownHostException e) 
			{
				throw new ISMAPParameterException(10, 4);
			}
		} 
		if (1 != PIdType && 2 != PIdType && 3 != PIdType) 
		{
			throw new ISMAPParameterException(17, 6);
		} 

		// spId and featureStr share the same limit of 21 characters.
		if (spId.length() > 21) 
		{
			throw new ISMAPParameterException(18, 1);
		} 

		if (featureStr.length() > 21) 
		{
			throw new ISMAPParameterException(19, 1);
		} 

		// The same less-than and greater-than pair as for msgId pins startTime to exactly 14
		// characters before it is parsed.
		if (startTime.length() > 14) 
		{
			throw new ISMAPParameterException(21, 1);
		} 

		if (startTime.length() < 14) 
		{
			throw new ISMAPParameterException(21, 2);
		} 

		// With lenient parsing turned off, out-of-range fields are rejected rather than rolled
		// over: month digits 13 or hour digits 25 raise ParseException, and that becomes code (21,
		// 3).
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		simpleDateFormat.setLenient(false);
		Date strDateTime = null;
		try 
		{
			strDateTime = simpleDateFormat.parse(startTime);
		} catch (ParseException e1) 
		{
			throw new ISMAPParameterException(21, 3);
		} 
		if (null == strDateTime) 
		{
			throw new ISMAPParameterException(21, 3);
		} 
		
	} 

	public String toString()
	{
		StringBuffer buf = new StringBuffer("\n");
		buf.append("----------[Traffic_Account  Req  packet]---------------");
		buf.append("\n");

		buf.append("| SrcDeviceType -------------------------->" + srcDeviceType + "\n");
		buf.append("| SrcDeviceId ---------------------------->" + srcDeviceId + "\n");

		buf.append("| DestDeviceType ------------------------->" + destDeviceType + "\n");
		buf.append("| DestDeviceId --------------------------->" + destDeviceId + "\n");
		buf.append("| MsgId ---------------------------------->" + msgId + "\n");
		buf.append("| OAType --------------------------------->" + oaType + "\n");
		buf.append("| OAOperaterID --------------------------->" + oaOperatorId + "\n");
		buf.append("| OA ------------------------------------->" + oaAddress + "\n");
		buf.append("| ServiceIdType--------------------------->" + PIdType + "\n");
		buf.append("| SpId ----------------------------------->" + spId + "\n");
		buf.append("| ServiceId ------------------------------>" + featureStr + "\n");

		buf.append("| OperatorType --------------------------->" + operatorType + "\n");

		buf.append("| BearerType ----------------------------->" + bearerType + "\n");
		buf.append("| StartTime ------------------------------>" + startTime + "\n");
		buf.append("| StopTime ------------------------------->" + stopTime + "\n");
		buf.append("| Volume --------------------------------->" + volume + "\n");

		buf.append("| Duration ------------------------------->" + duration + "\n");
		buf.append("| BearerProtocolType --------------------->" + bearerProtocolType + "\n");
		buf.append("| UplinkVolume --------------------------->" + uplinkVolume + "\n");
		buf.append("| DownlinkVolume ------------------------->" + downlinkVolume + "\n");
		buf.append("| APN ------------------------------------>" + apn + "\n");

		buf.append("| SGSNIP --------------------------------->" + sgSNIP + "\n");
		buf.append("| Charging_ID ---------------------------->" + charging_ID + "\n");

		buf.append("| QOS ------------------------------------>" + qos + "\n");

		// The three option-parameter values print as null, -1 and -1 when they have not been set.
		buf.append("| TransactionId--------------------------->" + getTransactionId() + "\n");
		buf.append("| TransEnd-------------------------------->" + getTransEnd() + "\n");
		buf.append("| ServiceCapability----------------------->" + getServiceCapability() + "\n");

		buf.append("----------[Traffic_Account  packet end]-----------------------------");
		return buf.toString();
	}

	/**
	 * The packet's sequence number is taken from the message's sequence id. _logger is not used in
	 * this method.
	 */
	public static byte[] encode(
		TrafficAccountReqMessage _trafficAccountReqMessage,
		Tracer _logger)
		throws IOException 
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		TrafficAccountReq trafficAccountReq = new TrafficAccountReq();

		trafficAccountReq.convertMsgToPak(_trafficAccountReqMessage);
		trafficAccountReq.setSequenceNum(_trafficAccountReqMessage.getSequenceId());
		trafficAccountReq.writeTo(bos);
		return bos.toByteArray();
	}
	/**
	 * Only the _offset.._len slice of _msgByte is parsed, and the returned message takes the
	 * packet's sequence id.
	 */
	public static TrafficAccountReqMessage readFrom(
		byte[] _msgByte,
		int _offset,
		int _len,
		Tracer _logger) 
	{
		TrafficAccountReqMessage trafficAccountReqMessage =
			new TrafficAccountReqMessage();

		ISMPPacket packet =
			AAAMessageSerializer.readISMPPacket(
				_msgByte,
				_offset,
				_len,
				_logger);

		// Bytes that decode to another packet type make this cast throw ClassCastException.
		TrafficAccountReq trafficAccountReq = (TrafficAccountReq) packet;

		trafficAccountReqMessage = trafficAccountReq.convertPakToMsg(); 

		trafficAccountReqMessage.setSequenceId(packet.getSequenceId()); 
		return trafficAccountReqMessage;
	}

	public int getSrcDeviceType() 
	{
		return srcDeviceType;
	}

	public void setSrcDeviceType(int srcDeviceType) 
	{
		this.srcDeviceType = srcDeviceType;
	}

	public String getSrcDeviceId() 
	{
		return srcDeviceId;
	}

	public void setSrcDeviceId(String srcDeviceId) 
	{
		this.srcDeviceId = srcDeviceId;
	}

	public int getDestDeviceType() 
	{
		return destDeviceType;
	}

	public void setDestDeviceType(int destDeviceType) 
	{
		this.destDeviceType = destDeviceType;
	}

	public String getDestDeviceId() 
	{
		return destDeviceId;
	}

	public void setDestDeviceId(String destDeviceId) 
	{
		this.destDeviceId = destDeviceId;
	}

	public String getMsgId() 
	{
		return msgId;
	}

	public void setMsgId(String msgId) 
	{
		this.msgId = msgId;
	}

	public int getOaType() 
	{
		return oaType;
	}

	public void setOaType(int oaType) 
	{
		this.oaType = oaType;
	}

	public String getOaOperatorId() 
	{
		return oaOperatorId;
	}

	public void setOaOperatorId(String oaOperatorId) 
	{
		this.oaOperatorId = oaOperatorId;
	}

	public String getOaAddress() 
	{
		return oaAddress;
	}

	public void setOaAddress(String oaAddress) 
	{
		this.oaAddress = oaAddress;
	}

	public int getPIdType() 
	{
		return PIdType;
	}

	public void setPIdType(int PIdType) 
	{
		this.PIdType = PIdType;
	}

	public String getSpId() 
	{
		return spId;
	}

	public void setSpId(String spId) 
	{
		this.spId = spId;
	}

	public String getFeatureStr() 
	{
		return featureStr;
	}

	public void setFeatureStr(String featureStr) 
	{
		this.featureStr = featureStr;
	}

	public int getOperatorType() 
	{
		return operatorType;
	}

	public void setOperatorType(int operatorType) 
	{
		this.operatorType = operatorType;
	}

	public int getBearerType() 
	{
		return bearerType;
	}

	public void setBearerType(int bearerType) 
	{
		this.bearerType = bearerType;
	}

	public String getStartTime() 
	{
		return startTime;
	}

	public void setStartTime(String startTime) 
	{
		this.startTime = startTime;
	}

	public String getStopTime() 
	{
		return stopTime;
	}

	public void setStopTime(String stopTime) 
	{
		this.stopTime = stopTime;
	}

	public int getVolume() 
	{
		return volume;
	}

	public void setVolume(int volume) 
	{
		this.volume = volume;
	}

	public int getDuration() 
	{
		return duration;
	}

	public void setDuration(int _duration) 
	{
		this.duration = _duration;
	}

	public int getBearerProtocolType() 
	{
		return bearerProtocolType;
	}

	public void setBearerProtocolType(int bearerProtocolType) 
	{
		this.bearerProtocolType = bearerProtocolType;
	}

	public int getUplinkVolume() 
	{
		return uplinkVolume;
	}

	public void setUplinkVolume(int uplinkVolume) 
	{
		this.uplinkVolume = uplinkVolume;
	}

	public int getDownlinkVolume() 
	{
		return downlinkVolume;
	}

	public void setDownlinkVolume(int downlinkVolume) 
	{
		this.downlinkVolume = downlinkVolume;
	}

	public String getAPN() 
	{
		return apn;
	}

	public void setAPN(String apn) 
	{
		this.apn = apn;
	}

	public String getSGSNIP() 
	{
		return sgSNIP;
	}

	public void setSGSNIP(String sgSNIP) 
	{
		this.sgSNIP = sgSNIP;
	}

	public String getCharging_ID() 
	{
		return charging_ID;
	}

	public void setCharging_ID(String charging_ID) 
	{
		this.charging_ID = charging_ID;
	}

	public String getQOS() 
	{
		return qos;
	}

	public void setQOS(String qos) 
	{
		this.qos = qos;
	}

	/**
	 * Reads the option parameter at key 5128 and returns null when it has not been set; a
	 * non-String stored there would fail the cast.
	 */
	public String     getTransactionId()
	{
		if( !isSetParam(5128))
		{
			return null;
		}
		
		return (String)(getOptionParam(5128));
	}

	public void       setTransactionId(String value)
	{
		setOptionParam(5128,value);
	}

	/**
	 * Returns -1 both when key 5129 is unset and when it holds null, so a stored -1 looks the same
	 * as an absent value. byteValue keeps only the low eight bits, so a stored 300 comes back as
	 * 44.
	 */
	public byte       getTransEnd()
	{
		if( !isSetParam(5129))
		{
			return -1;
		}
		
		Integer w = (Integer)getOptionParam(5129);
		if (null == w ) return -1;
		return w.byteValue();
	}
	

	/**
	 * The byte is boxed as an Integer because getTransEnd casts the stored value to Integer.
	 */
	public void       setTransEnd(byte value)
	{
		setOptionParam(5129, new Integer(value));
	}

	/**
	 * Key 5130 follows the same rule as getTransEnd: -1 when unset or null, otherwise the stored
	 * Integer's int value.
	 */
	public int        getServiceCapability()
	{
	
		if( !isSetParam(5130))
		{
			return -1;
		}
		
		Integer w = (Integer)getOptionParam(5130);
		if ( null == w)
		{
			return -1; 
		}	
		
		return w.intValue();
	}

	public void       setServiceCapability(int value)
	{
		setOptionParam(5130, new Integer(value));
	}
}
