/*
 * Holds a traffic accounting response: a status, a charge-by value, volume and timeout limits, pay
 * and fee types, an amount, and a transaction id kept in the inherited option-parameter store
 * under key 5128, the same key the request message uses. encode and readFrom convert to and from
 * bytes through a TrafficAccountRsp packet and copy the sequence id across separately. toString
 * dumps the values for tracing.
 */
package cn.com.norverio.ismap.pdu;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountRsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;


public class TrafficAccountRespMessage extends AAAMessage 
{

	private int Status;

	private int ChargeBy;

	private int MAX_VOLUME;

	private int MAX_TIMEOUT;

	private int UserPayType;

	private int FeeType;

	private int Money;

	private String TransactionId;



	/**
	 * Tags the instance with the traffic-account response command id, which toString shows in
	 * hexadecimal.
	 */
	public TrafficAccountRespMessage() 
	{
		super();
		initOptionParams();
		setCommandId(ISMPPacket.id_TrafficAccountRsp);
		
		TransactionId = null;
	}

	public int getStatus() 
	{
		return Status;
	}

	public void setStatus(int _status) 
	{
		Status = _status;
	}

	public int getChargeBy() 
	{
		return ChargeBy;
	}

	public void setChargeBy(int _chargeBy) 
	{
		ChargeBy = _chargeBy;
	}

	public int getMAX_VOLUME() 
	{
		return MAX_VOLUME;
	}

	public void setMAX_VOLUME(int _mAX_VOLUME) 
	{
		MAX_VOLUME = _mAX_VOLUME;
	}

	public int getMAX_TIMEOUT() 
	{
		return MAX_TIMEOUT;
	}

	public void setMAX_TIMEOUT(int _mAX_TIMEOUT) 
	{
		MAX_TIMEOUT = _mAX_TIMEOUT;
	}

	public int getUserPayType() 
	{
		return UserPayType;
	}

	public void setUserPayType(int _userPayType) 
	{
		UserPayType = _userPayType;
	}

	public int getFeeType() 
	{
		return FeeType;
	}

	public void setFeeType(int _feeType) 
	{
		FeeType = _feeType;
	}

	public int getMoney() 
	{
		return Money;
	}

	public void setMoney(int _money) 
	{
		Money = _money;
	}

	/**
	 * Returns null when key 5128 is unset. Otherwise it casts the stored value to String, so
	 * storing another type under that key makes this throw ClassCastException.
	 */
	public String getTransactionId() 
	{
	
		if( isSetParam(5128))	
		{
			return ((String)(this.getOptionParam(5128)));
		}
		
		return null;
		
	}

	public void setTransactionId(String value)
	{
		this.setOptionParam(5128, value);
		
	}

	/**
	 * The transaction id line is read from the option store and prints "null" when it is unset.
	 */
	public String toString() 
	{
		StringBuffer sb =
			new StringBuffer(
				"----------[TrafficAccountRespMessage  packet]--------------------------------- \n");
		sb.append("getCommandId: " + Integer.toHexString(this.getCommandId()) + "\n");
		sb.append("getStatus: " + this.getStatus() + "\n");
		sb.append("getChargeBy: " + this.getChargeBy() + "\n");
		sb.append("getMAX_VOLUME: " + this.getMAX_VOLUME() + "\n");
		sb.append("getMAX_TIMEOUT: " + this.getMAX_TIMEOUT() + "\n");
		sb.append("getUserPayType: " + this.getUserPayType() + "\n");
		sb.append("getUserPayType: " + this.getUserPayType() + "\n");
		sb.append("getFeeType: " + this.getFeeType() + "\n");
		sb.append("getMoney: " + this.getMoney() + "\n");

		sb.append("getTransactionId: " + this.getTransactionId() + "\n");

		sb.append("----------[TrafficAccountRespMessage packet end]-----------------------------");

		return sb.toString();
	}

	/**
	 * The packet's sequence number is taken from the message's sequence id before the packet is
	 * written out.
	 */
	public static byte[] encode(
		TrafficAccountRespMessage _trafficAccountRespMessage,
		Tracer _logger)
		throws IOException 
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		TrafficAccountRsp trafficAccountRsp = new TrafficAccountRsp();

		trafficAccountRsp.convertMsgToPak(_trafficAccountRespMessage);
		trafficAccountRsp.setSequenceNum(_trafficAccountRespMessage.getSequenceId());
		trafficAccountRsp.writeTo(bos);
		return bos.toByteArray();
	}
	/**
	 * Parses only the _offset.._len slice of _msgByte, and the result takes the packet's sequence
	 * id.
	 */
	public static TrafficAccountRespMessage readFrom(
		byte[] _msgByte,
		int _offset,
		int _len,
		Tracer _logger) 
	{
		TrafficAccountRespMessage trafficAccountRespMessage =
			new TrafficAccountRespMessage();

		ISMPPacket packet =
			AAAMessageSerializer.readISMPPacket(
				_msgByte,
				_offset,
				_len,
				_logger);

		// Bytes that decode to some other packet type make this cast throw ClassCastException.
		TrafficAccountRsp trafficAccountRsp = (TrafficAccountRsp) packet;

		trafficAccountRespMessage = trafficAccountRsp.convertPakToMsg(); 

		trafficAccountRespMessage.setSequenceId(packet.getSequenceId()); 
		return trafficAccountRespMessage;
	}

}
