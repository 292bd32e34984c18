/*
 * Keeps per-connection state in each mux connection's attribute array, parses a properties-format
 * server list into IsmapServerInfo records, builds message ids, and renders byte ranges as
 * strings. muxOpened must run on a connection before getMuxClientManager(conn) reads from it; the
 * no-argument getter instead returns one shared static manager. getMsgId combines the DateUtil
 * time with a per-troId sequence from InstanceInfo.
 */
package cn.com.norverio.ismap.util;

import alcatel.tess.hometop.gateways.utils.LongHashtable;
import alcatel.tess.hometop.gateways.utils.Utils;

import cn.com.norverio.ismap.impl.IsmapServerInfo;

import com.nextenso.mux.MuxConnection;
import com.nextenso.mux.util.MuxClientManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public class Util
{
	private static MuxClientManager muxClientManager = new MuxClientManager();
	
	// Attaches a fresh client manager and lookup table to the opened connection.
	public static void muxOpened(MuxConnection conn) {
	    // Five slots are allocated but only indexes 0 to 3 are assigned, so index 4 stays null;
	    // slot 0 is what getMuxClientManager(conn) casts back.
	    Object[] attributes = new Object[5];
		attributes[0] = new MuxClientManager();
		attributes[1] = new LongHashtable();
		attributes[2] = null;
		attributes[3] = null;		
		conn.setAttributes(attributes);
	}
    
	public static MuxClientManager getMuxClientManager(MuxConnection conn) {
		return (MuxClientManager) conn.getAttributes()[0];
	}
	
    public static MuxClientManager getMuxClientManager(){
    	return muxClientManager;
    }
	
	
	public static Hashtable readIsmapServers(String serverlist){
		Hashtable result = new Hashtable();
		if (serverlist != null && serverlist.length() >0){
			ByteArrayInputStream bais = new ByteArrayInputStream(serverlist.getBytes());
			Properties prop = new Properties();
			try {
				// A load failure is only printed, and parsing goes on with whatever properties
				// were read.
				prop.load(bais);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			ArrayList ids = new ArrayList();
			
			// Each key has the form server<id>.<field>, and the id is the text between the server
			// prefix and the first dot, so server3.ip yields 3; an id repeats once per field,
			// which just rebuilds and re-puts the same entry.
			Iterator iter = prop.keySet().iterator();
			
			while (iter.hasNext()){
				String key = (String)iter.next();
				String id = key.substring("server".length(), key.indexOf("."));
				ids.add(id);
			}
			
			iter = ids.iterator();
			
			while (iter.hasNext()){
				String id = (String)iter.next();
				String ServerId = prop.getProperty("server" + id + ".id", "illegalID").trim();
				String DeviceId = prop.getProperty("server" + id + ".deviceid", "").trim();
				int DeviceType = Integer.valueOf(prop.getProperty("server" + id + ".devicetype", "0").trim()).intValue();
				String ReceiverIP = prop.getProperty("server" + id + ".ip", "").trim();
				String ReceiverPort = prop.getProperty("server" + id + ".port", "").trim();
				String Secret = prop.getProperty("server" + id + ".secret", "").trim();
				// Entries are keyed by the .id property, not by the key's id, so servers without
				// one share the illegalID key and overwrite each other.
				result.put(ServerId, new IsmapServerInfo(ServerId, DeviceId, DeviceType, ReceiverIP, ReceiverPort, Secret));
			}
		}
		
		return result;
	}

	
    public static String getMsgId(String troId, String spCode, long invokeId){
    	DecimalFormat message_sequence_format = new DecimalFormat("00");
		DecimalFormat old_perfix_format = new DecimalFormat("00");
		
		// ****** check the sp code length must be 6, if not , add 0 right of it to 6
		String sp_code = spCode;
		// For example, 1234 pads to 123400 and 1234567 is cut to 123456.
		if(sp_code.length() > 6)
			sp_code = spCode.substring(0,6);
		else if(sp_code.length() <6)
		{
			int disc = 6 - sp_code.length();
			for (;disc > 0 ; disc--)
			{
				sp_code += "0";
			}
		}
			
		String dateStr = "";
		
		int sequence = 0;
		
		// construct the massage id 
		String mimoRequestID = "";
		
		sequence = InstanceInfo.getInstance().getSequence(troId);
		
		// The id is MMddHHmmss (10 digits), the six-character sp code, a sequence of at least two
		// digits and the last two digits of invokeId; sequence 7 with invokeId 1234 ends in 0734.
		mimoRequestID += (DateUtil.getCurTimeMM() + sp_code);
										
		mimoRequestID += message_sequence_format.format(sequence);
		                                
		dateStr += old_perfix_format.format((invokeId) % 100L);
		                                
		mimoRequestID += dateStr;
			
		return mimoRequestID;
    }
	
	
    public static String dumpDataString(byte[] bytes, int offset, int length)
    {
        int limit = offset + length;
        // Any non-printable byte switches the whole range to the Utils.toString rendering;
        // otherwise the bytes decode with the platform default charset.
        for (int i = offset; i < limit; i++) {
            if (!Utils.isPrintable(bytes[i])) {
                return Utils.toString(bytes, offset, length);
            }
        }
        return new String(bytes, offset, length);
    }
	
}
