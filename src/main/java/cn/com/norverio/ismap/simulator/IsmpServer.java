/*
 * Runs a test server for a binary ISMP-style protocol that answers requests with responses built
 * from a properties file. The main method parses arguments, loads the configuration and runs an
 * accept loop on the calling thread. Each accepted connection gets a SocketHandler thread, which
 * frames packets from the socket into a shared queue. It also starts its own pool of
 * RequestHandler threads that take packets from that queue and write responses back through the
 * same handler. A StatThread logs the count of responses sent, which is kept in a static counter
 * shared by every connection.
 */
package cn.com.norverio.ismap.simulator;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;
import alcatel.tess.hometop.gateways.utils.Utils;

import cn.com.norverio.net.ismap.BadCommandIDException;
import cn.com.norverio.net.ismap.message.BindResp;
import cn.com.norverio.net.ismap.message.EnquireLinkResp;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceCnfmRsp;
import cn.com.norverio.net.ismap.message.aaamsg.AuthPriceRsp;
import cn.com.norverio.net.ismap.message.aaamsg.QueryUserProfileRsp;
import cn.com.norverio.net.ismap.message.aaamsg.TrafficAccountRsp;
import cn.com.norverio.net.ismap.message.aaamsg.UserProfileSchemaRsp;
import cn.com.norverio.net.ismap.util.ISMPIO;
import cn.com.norverio.net.ismap.util.PacketFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Random;

public class IsmpServer implements Runnable{

	/**
	 * The port, configuration, pool size and title are static, so they are shared by every
	 * instance and every connection.
	 */
	static int serverPort = -1;
	static Properties config;
	static int threadNum=100;
	static Tracer logger = TracerManager.getTracer();
	/**
	 * Number of responses written so far across all connections. It is incremented under the
	 * IsmpServer class lock in sendResponse.
	 */
	static long requests = 0;
	static String title="";
	
	/**
	 * Sets the static port and the log prefix, for example "[20016]", which every thread then puts
	 * at the start of its log lines.
	 */
	public IsmpServer(int serverPort) {
		IsmpServer.serverPort = serverPort;
		this.title ="[" + IsmpServer.serverPort + "]";
	}
	
	@Override
	public void run() {
		
		ServerSocket server = null;
		try {
			// If the port cannot be bound, the warning is logged and run returns, so main ends
			// without serving.
			server = new ServerSocket(this.serverPort);
		} catch (IOException e) {
			logger.logWarn(title + "cann't create ServerSocket on port " + serverPort, e);
			return;
		}
		
		(new StatThread()).start();
		while(true){
			try{
				Socket s =  server.accept();
				
	    		// Each connection gets its own handler, and that handler starts threadNum request
	    		// threads of its own. With the default of 100, two clients give 200 worker
	    		// threads.
	    		SocketHandler handler = new SocketHandler(s,threadNum);
	    		handler.start();
			}catch(IOException ioe){
				logger.logWarn(title + "52 IOException ", ioe);
			}
		}
	}

	
	public static void main(String[] args) throws Exception {
		logger.insertHeader(false);
		
		int port = 20016;
		// Arguments are read as flag/value pairs, so a flag given as the last argument with no
		// value throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<args.length;i+=2){
			if(args[i].equals("-port")){
				port = Integer.valueOf(args[i+1]).intValue();
			}
			if(args[i].equals("-f")){
				FileInputStream fis = new FileInputStream(args[i+1]);
				config = new Properties();
				config.load(new BufferedInputStream(fis));
				fis.close();
			}
			if(args[i].equals("-t")){
				threadNum=Integer.valueOf(args[i+1]).intValue();
			}
		}
		// A configuration file given with -f is required. The port defaults to 20016, so this
		// branch prints help only when -f is missing or a negative port is passed.
		if(port <0 || config == null)IsmpServer.help();
		else{
			IsmpServer ismp_server = new IsmpServer(port);
			System.out.println(title + "IsmpServer started on port " + serverPort);
			logger.logInfo(title + "IsmpServer started on port " + serverPort);
			// run is called directly, not through a Thread, so main blocks in the accept loop.
			ismp_server.run();
		}
	}
	
	public long getLongValue(String key){
		// A missing key yields 0. A value that is present but not numeric throws
		// NumberFormatException.
		if(!config.containsKey(key))return 0;
		return Long.valueOf(config.getProperty(key)).longValue();
	}
	
	public int getIntValue(String key){
		if(!config.containsKey(key))return 0;
		return Integer.valueOf(config.getProperty(key)).intValue();
	}
	public String getStringValue(String key){
		// A missing key yields the literal text "NULL", and that text is what gets copied into
		// string fields of responses.
		if(!config.containsKey(key))return "NULL";
		return config.getProperty(key);
	}
	
	public static void help(){
		System.out.println("\t********* ISMP Server *********");
		System.out.println("\tCommand: ");
		System.out.println("\t\tIsmpServer -port 20016 -f config.ini");
		System.out.println("\t********************************");
	}
	
	/**
	 * Reads framed packets from one client socket and queues them for its pool of request threads.
	 * It also serialises all writes back to that client.
	 */
	private class SocketHandler extends Thread{
		
		Socket ismpclient;
		InputStream in;
		/**
		 * Holds the bytes of the packet being assembled. It grows across reads until a whole
		 * packet is present and is emptied after each packet.
		 */
		byte[] buffer = new byte[0];
		/**
		 * Counts responses for the exception test in sendResponse. It is only changed inside that
		 * synchronized method.
		 */
		int num=0;
		/**
		 * FIFO shared between this reader thread and the request threads. Access to it is guarded
		 * by locking the list itself.
		 */
		LinkedList packet_queue = new LinkedList();
		private int thread_count = 100;
		private RequestHandler[] group;
		
		public SocketHandler(Socket _ismpclient,int _thread_count){
			ismpclient = _ismpclient;
			thread_count = _thread_count;
			group = new RequestHandler[thread_count];
			try{
				in = ismpclient.getInputStream();
			}catch(IOException ioe){
				logger.logWarn(title + "133 InterruptedException ", ioe);
			}
			
			for(int i=0;i<thread_count;i++){
				group[i] = new RequestHandler(this);
				group[i].start();
			}
			setPriority(MAX_PRIORITY);
			logger.logWarn(title + "SocketHandler thread started, handle message from " + ismpclient.getRemoteSocketAddress());
		}
		
		public void run() 
		{
			while(true){
				try{
					ismpclient.setReceiveBufferSize(0xffff);
					ismpclient.setTcpNoDelay(true);
					
					// read the 12-byte header: length, command id, sequence
					if(buffer.length < 12){
						byte[] tmp = new byte[12 - buffer.length];
						int n=in.read(tmp,0,tmp.length);
						if(n<0)throw new EOFException();
						if(n>0)buffer = updateBuffer(tmp,n);
					}
					if(buffer.length >= 12){
						// The header is big-endian, as decoded by ISMPIO: length at offset 0,
						// command id at offset 4 and sequence at offset 8. The length counts the
						// header too.
						int cmd_length = ISMPIO.bytesToInt(buffer,0,4);
						int command_id = ISMPIO.bytesToInt(buffer,4,4);
						int sequence_id = ISMPIO.bytesToInt(buffer,8,4);
						if(cmd_length < 12){
							logger.logWarn(title + "Invalid command length " + cmd_length + " received, cmdId = " + Integer.toHexString(command_id) + ", sequence = " + sequence_id);
							logger.logWarn(title + "close the connection with " + ismpclient.getRemoteSocketAddress());
							ismpclient.close();
							buffer = new byte[0];
							continue;
						}
						// For example, with cmd_length 40 and 12 bytes buffered, up to 28 bytes
						// are read. If only 10 arrive, the buffer holds 22 and the loop goes round
						// again, now asking for 18. For a header-only packet, remain is 0, the
						// read asks for 0 bytes and returns 0, and the packet is handled at once.
						int remain = cmd_length - buffer.length;
						byte[] tmp = new byte[Math.min(remain, 0xffff)];
						int n=in.read(tmp,0,tmp.length);
						if(n<0)throw new EOFException();
						if(n>0)buffer = updateBuffer(tmp,n);
						if(n < remain){
							logger.logInfo(title + "no enough bytes in body, buffer.size = "+buffer.length+", cmdLen = " + cmd_length + ", cmdId = "+ Integer.toHexString(command_id) +", sequence = " + sequence_id);
							continue;
						}
						
						dumpBuffer();
						try{
							ISMPPacket packet = null;
							// The packet is created from the command id alone and given the
							// header's sequence number and receive time. The body bytes in the
							// buffer are not passed to it.
							packet = PacketFactory.newInstance(command_id);
							if(packet != null){
								packet.setSequenceNum(sequence_id);
								packet.setRecvTime(System.currentTimeMillis());
								synchronized(packet_queue){
									packet_queue.addLast(packet);
								}
							}
						}catch(BadCommandIDException bcide){
							logger.logWarn(title + "229 Unrecognised command received",bcide);
							logger.logWarn(title + "close the connection with " + ismpclient.getRemoteSocketAddress());
							ismpclient.close();
						}
						// Resets the buffer after every complete packet, whether or not a packet
						// was queued, so the next pass starts a new header.
						buffer = new byte[0];
					}else{
						try{
							sleep(1);
						}catch(InterruptedException ie){
							logger.logWarn(title + "200 InterruptedException",ie);
						}
					}
				}catch(IOException ioe){
					logger.logWarn(title + "206 IOException",ioe);
					// Only a socket error or end of stream stops the request threads, closes the
					// socket and ends this thread. Any other IOException is logged and reading
					// goes on.
					if(ioe instanceof SocketException || ioe instanceof EOFException){
						for(int i=0;i<thread_count;i++){
							group[i].stopHandler();
						}
						try{
							ismpclient.close();
						}catch(IOException e){
							logger.logWarn(title + "close IOException", e);
						}
						return;
					}
				}
			}
		}
		
		
		
		/**
		 * Returns null when the queue is empty. RequestHandler treats null as a signal to sleep.
		 */
		public synchronized ISMPPacket getNextPacket(){
			ISMPPacket packet = null;
			
			if(packet_queue.size() > 0){
				synchronized (packet_queue) {
					packet = (ISMPPacket)packet_queue.removeFirst();
				}
			}
			
			return packet;
		}
		
		/**
		 * Synchronized on the handler, so the bytes of different responses on one socket are never
		 * interleaved. Responses can still leave in a different order from the requests, because
		 * many request threads take packets from the queue.
		 */
		public synchronized void sendResponse(ISMPPacket pkt){
			try{
				
				int data_num=getIntValue("ExeceptTest_repeatDataNum");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The exception test: num is compared before it is incremented. With
				// ExeceptTest_Num = 3, the first four responses are sent normally and the fifth
				// and later ones are replaced by test bytes. If the key is missing, the value is 0
				// and the test is off.
				if(getIntValue("ExeceptTest_Num")>0 && num++ > getIntValue("ExeceptTest_Num")){
					String str[] = getStringValue("ExeceptTest_SendData").split(" ");
					// If ExeceptTest_SendData is missing, the text "NULL" comes back. In that case
					// data_num random values are written, and write(int) keeps only the low 8 bits
					// of each. If data_num is 0, nothing is sent.
					if(!(str.length > 0 && !"NULL".equals(str[0])))
						for(int i=0;i<data_num;i++)baos.write(new Double(Math.random()*1000000000).intValue());
					else {
						// Otherwise each space-separated hex token is written as one byte, and the
						// whole sequence is repeated data_num times. For example, "0A FF" with
						// data_num 2 sends 0A FF 0A FF.
						for(int i=0;i<data_num;i++) 
							for(int tmp=0;tmp<str.length;tmp++){
								baos.write(Integer.parseInt(str[tmp],16));
							}}
					
				}else{
					pkt.writeTo(baos);
				}
				
				ismpclient.getOutputStream().write(baos.toByteArray());
				
				// The log uses the fields of pkt even when test bytes were sent in its place.
				logger.logInfo(title +"["+ pkt.getSequenceId() + "]"+ 
						"a response sended to " + ismpclient.getRemoteSocketAddress() + ", " +
						"command id = " + Integer.toHexString(pkt.getCommandId()) + ", " +
						"command length = " + pkt.getLength() + ", " +
						"delay = " + (System.currentTimeMillis() - pkt.getRecvTime()) + " ms, " + 
						packet_queue.size() + " in buffer");
				synchronized(IsmpServer.class){
					requests++;
				}
			}catch(IOException ioe){
				logger.logWarn(title + "264 sendResponse IOException" , ioe);
			}
		}
		
		/**
		 * Appends the first n bytes of buf to the buffer field. It both updates the field and
		 * returns it, so the callers' assignment puts the same array back.
		 */
		private byte[] updateBuffer(byte[] buf,int n){
			
			if(buffer==null || buffer.length == 0){
				buffer = new byte[n];
				System.arraycopy(buf, 0, buffer, 0, n);
			}else{
				byte[] old_buffer = new byte[buffer.length];
				System.arraycopy(buffer,0,old_buffer,0,buffer.length);
				
				buffer = new byte[old_buffer.length + n];
				System.arraycopy(old_buffer,0,buffer,0,old_buffer.length);
				System.arraycopy(buf, 0, buffer, old_buffer.length, n);
			}
			
			return buffer;
		}
		
		public void logDebug(String l) {
			// Checks the tracer level first, so the hex dump in dumpBuffer is only built when it
			// will actually be logged.
			if(logger.isEnabled(7)) {
				logger.logDebug(l);
			}
		}
		public void dumpBuffer() {
			logDebug(Utils.dumpByteArray("", buffer, buffer.length));
		}
	}
	
	/**
	 * Worker thread that takes packets from one SocketHandler's queue, builds the matching
	 * response and sends it through that handler.
	 */
	private class RequestHandler extends Thread{
		
		Random random = new Random();
		SocketHandler socket_handler;
		/**
		 * Volatile, so a stop request from the socket thread is seen by this loop. The loop
		 * finishes the packet it is handling before it exits.
		 */
		volatile boolean stop=false;
		
		RequestHandler(SocketHandler socket_handler){
			this.socket_handler = socket_handler;
			logger.logWarn(title + "a RequestHandler started." );
		}
		
		public void run(){
			while(!stop){
				ISMPPacket packet = socket_handler.getNextPacket();
				if(packet==null){
					try{
						// A random back-off of 0 to 99 ms when the queue is empty spreads the
						// polling of the pool's threads.
						sleep(random.nextInt(100));
					}catch(InterruptedException ie){
						logger.logWarn(title + "284 RequestHandler InterruptedException" , ie);
					}
				}else if(packet.getCommandId() == ISMPPacket.id_BindReq){
					BindResp bindresp = new BindResp();
					bindresp.setRecvTime(packet.getRecvTime());
					bindresp.setSequenceNum(packet.getSequenceId());
					bindresp.setResult(0);
					
					socket_handler.sendResponse(bindresp);
				}else if(ISMPPacket.id_EnquireLinkReq == packet.getCommandId()){
					EnquireLinkResp resp = new EnquireLinkResp();
					resp.setSequenceNum(packet.getSequenceId());
					resp.setRecvTime(packet.getRecvTime());
					socket_handler.sendResponse(resp);
				}
				else if(ISMPPacket.id_AuthPriceReq == packet.getCommandId()){
					AuthPriceRsp rsp = new AuthPriceRsp();
					rsp.setRecvTime(packet.getRecvTime());
					rsp.setSequenceNum(packet.getSequenceId());
					
					// The field values come from keys named after the response type. A missing int
					// key gives 0 and a missing string key gives "NULL".
					rsp.setResultCode               (getIntValue("AuthPriceRsp_ResultCode"));
					rsp.setChargePartyType          (getIntValue("AuthPriceRsp_ChargePartyType"));
					rsp.setOAUserType               (getIntValue("AuthPriceRsp_OAUserType"));
					rsp.setOAFeeType                (getIntValue("AuthPriceRsp_OAFeeType"));
					rsp.setOAMoney                  (getIntValue("AuthPriceRsp_OAMoney"));
					rsp.setNeedCnfm                 ((byte)getIntValue("AuthPriceRsp_NeedCnfm"));
					rsp.setLinkID                   (getStringValue("AuthPriceRsp_LinkID"));
					
					socket_handler.sendResponse(rsp);
				}
				else if(ISMPPacket.id_AuthPriceCnfmReq == packet.getCommandId()){
					AuthPriceCnfmRsp rsp = new AuthPriceCnfmRsp();
					rsp.setRecvTime(packet.getRecvTime());
					rsp.setSequenceNum(packet.getSequenceId());
				
					rsp.setResultCode			(getIntValue("AuthPriceCnfmRsp_ResultCode"));
					rsp.setChargePartyType		(getIntValue("AuthPriceCnfmRsp_ChargePartyType"));
					rsp.setOAUserType			(getIntValue("AuthPriceCnfmRsp_OAUserType"));
					rsp.setOAFeeType			(getIntValue("AuthPriceCnfmRsp_OAFeeType"));
					rsp.setOAMoney				(getIntValue("AuthPriceCnfmRsp_OAMoney"));
				
					socket_handler.sendResponse(rsp);
				}else if(ISMPPacket.id_TrafficAccountReq == packet.getCommandId()){
					TrafficAccountRsp rsp = new TrafficAccountRsp();
					rsp.setRecvTime(packet.getRecvTime());
					rsp.setSequenceNum(packet.getSequenceId());
					
					rsp.setStatus       (getIntValue("TrafficAccountRsp_Status"));
					rsp.setChargeBy    (getIntValue("TrafficAccountRsp_ChargeBy"));
					rsp.setMAX_VOLUME  (getIntValue("TrafficAccountRsp_MAX_VOLUME"));
					rsp.setMAX_TIMEOUT (getIntValue("TrafficAccountRsp_MAX_TIMEOUT"));
					rsp.setUserPayType  (getIntValue("TrafficAccountRsp_UserPayType"));
					rsp.setFeeType      (getIntValue("TrafficAccountRsp_FeeType"));
					rsp.setMoney        (getIntValue("TrafficAccountRsp_Money"));
					
					socket_handler.sendResponse(rsp);
				}else if(ISMPPacket.id_QueryUserProfileReq ==  packet.getCommandId()){
					QueryUserProfileRsp rsp = new QueryUserProfileRsp();
					rsp.setRecvTime(packet.getRecvTime());
					rsp.setSequenceNum(packet.getSequenceId());
					
					rsp.setResultCode             (getIntValue("QueryUserProfileRsp_ResultCode"));
					rsp.setUserIdType             (getIntValue("QueryUserProfileRsp_UserIdType"));
					rsp.setUserId                 (getStringValue("QueryUserProfileRsp_UserId"));
					rsp.setPropFlag               (getIntValue("QueryUserProfileRsp_PropFlag"));
					
					UserProfileSchemaRsp usr = new UserProfileSchemaRsp();
					usr.setMSISDN                 (getStringValue("QueryUserProfileRsp_MSISDN"));
					usr.setUserName               (getStringValue("QueryUserProfileRsp_UserName"));
					usr.setPassword               (getStringValue("QueryUserProfileRsp_Password"));
					usr.setPseudoCode             (getStringValue("QueryUserProfileRsp_PseudoCode"));
					usr.setStatus                 (getIntValue   ("QueryUserProfileRsp_Status"));
					usr.setTerminalType           (getStringValue("QueryUserProfileRsp_TerminalType"));
					usr.setUserGroup              (getIntValue   ("QueryUserProfileRsp_UserGroup"));
					usr.setRegTime                (getStringValue("QueryUserProfileRsp_RegTime"));
					usr.setUserType               (getIntValue   ("QueryUserProfileRsp_UserType"));
					usr.setQuestion               (getStringValue("QueryUserProfileRsp_Question"));
					usr.setAnswer                 (getStringValue("QueryUserProfileRsp_Answer"));
					usr.setSID                    (getStringValue("QueryUserProfileRsp_SID"));
					// The key is read as spelled here, so the configuration file must use this
					// exact name to set the email.
					usr.setEmail                  (getStringValue("QueryUserProfileRsp_Emain"));
					usr.setFax                    (getStringValue("QueryUserProfileRsp_Fax"));
					usr.setProvinceId             (getStringValue("QueryUserProfileRsp_ProvinceId"));
					rsp.setUserProfile(usr);
					socket_handler.sendResponse(rsp);
				}
				
			}
			logger.logWarn(title + "a RequestHandler stopped." );
		}
		
		public void stopHandler(){
			stop = true;
		}
	}
	
	/**
	 * Logs the cumulative response count every minute until the process exits.
	 */
	private class StatThread extends Thread{
		
		int interval = 60 * 1000;
		
		public StatThread(){
			logger.logWarn(title + "StatThread started.");
		}
		
		public void run() {
			while(true){
				Date d = new Date();
				logger.logWarn(title + "[" + d + "]IsmpServer have handled " + IsmpServer.requests + " requests.");
				try{
					sleep(interval);
				}catch(InterruptedException ie){
					logger.logWarn(title + "419 InterruptedException" , ie);
				}
			}
		}
	}
}
