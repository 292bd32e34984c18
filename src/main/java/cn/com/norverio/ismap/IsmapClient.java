/*
 * Keeps a single client that sends ISMAP request messages (bind, price authorisation and its
 * confirmation, traffic accounting, user profile query) over a mux connection to an ISMAP stack
 * instance and waits for each reply. Construction loads listener classes, registers with the
 * management reporter and then blocks until propertiesUpdated has applied the configuration.
 * Addressing callbacks record the known stack instances in a sorted map, and the first one is
 * chosen and connected to; muxOpened and muxClosed track which stack is current. Callers build a
 * request with a make...Req method, fill in its fields and pass it to the matching send method.
 * That method checks it in isValidRequest and runs it synchronously through MuxSender. Replies
 * come in through muxData, and a periodic timer task raises an alarm when too many sends ended
 * without a reply.
 */
package cn.com.norverio.ismap;

import alcatel.tess.hometop.gateways.proxylet.engine.mgmt.ContextMonitor;
import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;
import alcatel.tess.hometop.gateways.utils.Config;
import alcatel.tess.hometop.gateways.utils.IntHashtable;
import alcatel.tess.hometop.gateways.utils.Utils;

import cn.com.norverio.ismap.impl.IsmapCallbackImpl;
import cn.com.norverio.ismap.impl.IsmapServerInfo;
import cn.com.norverio.ismap.impl.MuxSender;
import cn.com.norverio.ismap.pdu.AAAMessage;
import cn.com.norverio.ismap.pdu.AAAMessageSerializer;
import cn.com.norverio.ismap.pdu.AuthPriceCnfmReqMessage;
import cn.com.norverio.ismap.pdu.AuthPriceCnfmRespMessage;
import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;
import cn.com.norverio.ismap.pdu.AuthPriceRespMessage;
import cn.com.norverio.ismap.pdu.BindReqMessage;
import cn.com.norverio.ismap.pdu.BindRespMessage;
import cn.com.norverio.ismap.pdu.QueryUserProfileReqMessage;
import cn.com.norverio.ismap.pdu.QueryUserProfileRespMessage;
import cn.com.norverio.ismap.pdu.TrafficAccountReqMessage;
import cn.com.norverio.ismap.pdu.TrafficAccountRespMessage;
import cn.com.norverio.ismap.util.DateUtil;
import cn.com.norverio.ismap.util.Util;
import cn.com.norverio.net.ismap.message.ISMPPacket;
import cn.com.norverio.net.ismap.util.DefaultSequenceScheme;

import com.nextenso.mgmt.bos.Alarm;
import com.nextenso.mgmt.bos.PropValue;
import com.nextenso.mgmt.bos.UserMessage;
import com.nextenso.mgmt.reporter.Reporter;
import com.nextenso.mgmt.reporter.ReporterException;
import com.nextenso.mgmt.reporter.ReporterInterface;
import com.nextenso.mux.MuxConnection;
import com.nextenso.mux.MuxHandler;
import com.nextenso.mux.MuxHeader;
import com.nextenso.mux.impl.MuxConnectionImpl;
import com.nextenso.mux.impl.MuxConnectionImplFactory;

import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.Vector;

public class IsmapClient extends MuxHandler implements ReporterInterface {

    /**
     * Created lazily under the lock in getInstance, so every caller shares the same connection,
     * configuration and counters.
     */
    private static IsmapClient instance;

    private Tracer logger = TracerManager.getTracer("pxlet");

    /**
     * Gives each request built by the make...Req methods its sequence id, which send also passes
     * to MuxSender.
     */
    private DefaultSequenceScheme sequence = new DefaultSequenceScheme();

    private Config config = null;

    private int srcDeviceType = 0;

    private String srcDeviceId = "alcatel5311";

    /**
     * Milliseconds send waits for a reply; propertiesUpdated replaces it with
     * "ismp.agent.expire.time" seconds times 1000, so the default of 30 gives 30000.
     */
    private int timeout = 1000 * 60;

    /**
     * Period in milliseconds of the TimeoutCheck task; the configured value is in seconds, so the
     * default 600 becomes 600000.
     */
    private int timeoutCountInteval = 10 * 60 * 1000;

    /**
     * TimeoutCheck raises an alarm only when the count of unanswered sends is strictly greater
     * than this value.
     */
    private int timeoutAlarmLimit = 3;

    /**
     * Maps an ismpId to its IsmapServerInfo, which supplies the destination device type and id;
     * propertiesUpdated replaces the whole table.
     */
    private Hashtable ismapServers = new Hashtable();

    private Reporter reporter;

    /**
     * Volatile because the constructor polls it in a loop while propertiesUpdated sets it from
     * another thread.
     */
    private volatile boolean propertiesLoaded = false;

    private MuxConnectionImpl connection;

    /**
     * Only muxOpened sets this to true; muxClosed and muxDisconnect clear it. isValidRequest
     * refuses every message while it is false.
     */
    private boolean connected = false;

	private IntHashtable flags = new IntHashtable();

	/**
	 * Instance name to stack address. A TreeMap is used so that firstKey picks the same instance
	 * every time for the same set of names.
	 */
	private SortedMap ismapStackAddrInfo = new TreeMap();

	/**
	 * These three fields describe the stack of the open mux connection. muxOpened fills them, and
	 * they are reset to null and -1 whenever that connection is dropped.
	 */
	private String currentStackInstance = null;

	private String currentStackHost = null;

	private int currentStackPort = -1;

    private static String CLIENT_TIMEOUT_COUNT_INTEVAL = "ismp.client.timeout.count.inteval";

    private static String CLIENT_TIMEOUT_ALARM_LIMIT = "ismp.client.timeout.alarm.limit";

    public static String INSTANCE_NAME = "IsmapClient";

    /**
     * Placed in the mux configuration under CONF_KEEP_ALIVE by the constructor.
     */
    public static final Long KEEP_ALIVE = new Long(0);

    /**
     * Static counter of sends that returned no reply; send increments it and TimeoutCheck reports
     * it and resets it to 0 each period.
     */
    private static int timeoutReqCount = 0;

    /**
     * Static, so propertiesUpdated can cancel the timer created by the constructor and replace it
     * with one using the new interval.
     */
    private static java.util.Timer timer = null;
    
	/**
	 * Filled by the constructor from the configured class list; messageSent and messageReceived
	 * call the listeners in the order they were loaded.
	 */
	private static Vector ismap_listeners = new Vector();

    private static Object lock = new Object();

    /**
     * Runs only from getInstance while it holds the lock. The constructor does not return until
     * propertiesLoaded is true, unless the reporter setup throws ReporterException, so the first
     * getInstance call blocks until configuration arrives.
     */
    private IsmapClient() {
        super(0, "Ismap Clients", IsmapClient.INSTANCE_NAME, null);

        getMuxConfiguration().put(CONF_KEEP_ALIVE, KEEP_ALIVE);

        connected = false;
        
        // The first schedule uses the field default interval, because configuration has not been
        // read yet; propertiesUpdated reschedules it later.
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimeoutCheck(), 0, getTimeoutCountInteval());

        config = new Config();

        if (logger == null) {
            logger = TracerManager.getTracer();
        }

        logger.logInfo("init start");

        String[] reporterInfo = { "Ismap Clients", ContextMonitor.getInstance(), "1", ContextMonitor.getHost(),
                Integer.toString(ContextMonitor.getPid()), "", "0" };

        // ContextMonitor may return null for the instance name and host; these defaults keep the
        // reporter info array free of nulls.
        if (null == reporterInfo[1])
            reporterInfo[1] = "IsmapClient";
        if (null == reporterInfo[3])
            reporterInfo[3] = "localhost";
        if (null == reporterInfo[4]) {
            reporterInfo[4] = "1";
        }

        logger.logInfo("start monitor");

        try {
            // Init mobile tracing listener
        	String ISMAP_LISTENER = config.getString("ismp.agent.message.listener",
        			"cn.com.norverio.mobiletracing.IsmapTracingImpl;cn.com.norverio.mms.mobiletracing.IsmapMobileTracingImpl");
        	// The list is static, so it is emptied before loading again.
        	ismap_listeners.removeAllElements();
        	if (!"".equals(ISMAP_LISTENER)) {
        		// Class names are separated by ";". Each one is created with its no-argument
        		// constructor and kept only if it implements IsmapListener. A class that fails to
        		// load or create is logged and skipped without stopping the others.
        		StringTokenizer tokens = new StringTokenizer(ISMAP_LISTENER, ";");
        		while(tokens.hasMoreTokens()) {
        			String s = tokens.nextToken();
        			Object obj = null;
        			try {
        				Class cls = Class.forName(s);
        				obj = cls.newInstance();
        				if (obj instanceof IsmapListener) {
        					IsmapListener listener = (IsmapListener) obj;
        					listener.init(config);
        					ismap_listeners.add(listener);
        					logger.logErr(s+" is loaded successfully as IsmapListener.");
        				} else {
        					logger.logErr(s+" is not a IsmapListener, skipped.");
        				}
        			} catch (Exception e) {
        				String msg = "Exception while loading Class: "+s+", Exception is "+e.toString();
        				logger.logErr(msg);
        			}
        		}
        	}
        	
            // The reporter is registered for the three modules that systemPropertyChanged accepts;
            // their values later reach this class through propertiesUpdated.
            reporter = new Reporter(this, this.getMajorVersion(), this.getMinorVersion(), reporterInfo, 0);
            reporter.getAddressingInformation();
            reporter.setDefaultPropertyListener();
            reporter.addPropertyListener("System Configuration");
            reporter.addPropertyListener("ISMAPStack");
            reporter.addPropertyListener("Proxylet Configuration");
            logger.logInfo("startReporting");
            reporter.startReporting();
            logger.logInfo("startReporting");

            // Polls once a second until propertiesUpdated sets propertiesLoaded; an
            // InterruptedException is ignored and the wait goes on.
            while (true) {
                if (this.propertiesLoaded)
                    break;
                else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (ReporterException e) {
            logger.logErr("Failed to initial reporter", e);
        }

        logger.logInfo("init ok");
    }

    public static IsmapClient getInstance() {
        synchronized (lock) {
            if (ContextMonitor.getInstance() != null) {
                // INSTANCE_NAME is static and is rewritten on every call when ContextMonitor has a
                // name; makeAuthPriceReq and makeTrafficeAccountReq put it into message ids.
                IsmapClient.INSTANCE_NAME = ContextMonitor.getInstance();
            }
            // The null check and the creation happen under the same lock, so concurrent first
            // callers share one instance. While the constructor waits for properties, all of them
            // block here.
            if (instance == null) {
                instance = new IsmapClient();
            }
        }
        return instance;
    }

    public void init() {

    }

    /**
     * Built only by check. Apart from the timestamp it sets, it is filled like the other request
     * builders.
     */
    private BindReqMessage makeBindReq(String ismpId) {
        BindReqMessage msg = new BindReqMessage();

        msg.setSequenceId(sequence.nextNumber());

        msg.setSrcDeviceType(srcDeviceType);

        msg.setSrcDeviceId(srcDeviceId);

        // If ismpId is not in the table, the destination fields are left unset and only a warning
        // is logged.
        IsmapServerInfo ismapServerInfo = (IsmapServerInfo) ismapServers.get(ismpId);

        if (ismapServerInfo != null) {
            msg.setDestDeviceType(ismapServerInfo.getDeviceType());
            msg.setDestDeviceId(ismapServerInfo.getDeviceId());
        } else {
            logger.logWarn("Can't find ISMP Server, ismpid = " + ismpId + ", ismpServers = " + ismapServers.size());
        }

        msg.setTimeStamp(DateUtil.getCurTimeMM());

        return msg;
    }
    
    /**
     * Each make...Req method takes a fresh sequence number and sets the source from the configured
     * device type and id. It also sets the destination from the ismapServers entry for ismpId; the
     * caller fills in the remaining fields.
     */
    public AuthPriceReqMessage makeAuthPriceReq(String ismpId) {
        AuthPriceReqMessage msg = new AuthPriceReqMessage();

        msg.setSequenceId(sequence.nextNumber());

        msg.setSrcDeviceType(srcDeviceType);

        msg.setSrcDeviceId(srcDeviceId);

        IsmapServerInfo ismapServerInfo = (IsmapServerInfo) ismapServers.get(ismpId);

        if (ismapServerInfo != null) {
            msg.setDestDeviceType(ismapServerInfo.getDeviceType());
            msg.setDestDeviceId(ismapServerInfo.getDeviceId());
        } else {
            logger.logWarn("Can't find ISMP Server, ismpid = " + ismpId + ", ismpServers = " + ismapServers.size());
        }

        // The message id is derived from the instance name, the source device id and the sequence
        // id just assigned, so the sequence must be set first.
        msg.setMsgId(Util.getMsgId(INSTANCE_NAME, srcDeviceId, msg.getSequenceId()));
        msg.setStartTime(DateUtil.getCurrentTime());

        return msg;
    }

    /**
     * Sets a start time but, unlike the AuthPrice builder, no message id.
     */
    public AuthPriceCnfmReqMessage makeAuthPriceCnfmReq(String ismpId) {
    	AuthPriceCnfmReqMessage msg = new AuthPriceCnfmReqMessage();

        msg.setSequenceId(sequence.nextNumber());

        msg.setSrcDeviceType(srcDeviceType);

        msg.setSrcDeviceId(srcDeviceId);

        IsmapServerInfo ismapServerInfo = (IsmapServerInfo) ismapServers.get(ismpId);

        if (ismapServerInfo != null) {
            msg.setDestDeviceType(ismapServerInfo.getDeviceType());
            msg.setDestDeviceId(ismapServerInfo.getDeviceId());
        } else {
            logger.logWarn("Can't find ISMP Server, ismpid = " + ismpId + ", ismpServers = " + ismapServers.size());
        }

        msg.setStartTime(DateUtil.getCurrentTime());

        return msg;
    }
    /**
     * Sets a message id from the same inputs as makeAuthPriceReq, but no start time.
     */
    public TrafficAccountReqMessage makeTrafficeAccountReq(String ismpId) {
    	TrafficAccountReqMessage msg = new TrafficAccountReqMessage();

        msg.setSequenceId(sequence.nextNumber());

        msg.setSrcDeviceType(srcDeviceType);

        msg.setSrcDeviceId(srcDeviceId);

        IsmapServerInfo ismapServerInfo = (IsmapServerInfo) ismapServers.get(ismpId);

        if (ismapServerInfo != null) {
            msg.setDestDeviceType(ismapServerInfo.getDeviceType());
            msg.setDestDeviceId(ismapServerInfo.getDeviceId());
        } else {
            logger.logWarn("Can't find ISMP Server, ismpid = " + ismpId + ", ismpServers = " + ismapServers.size());
        }
        
        // Must follow setSequenceId, since the id is derived from the sequence number.
        msg.setMsgId(Util.getMsgId(INSTANCE_NAME, srcDeviceId, msg.getSequenceId()));

        return msg;
    }
    
    /**
     * Sets only the common header fields; the caller adds the user id and info type.
     */
    public QueryUserProfileReqMessage makeQueryUserProfileReq(String ismpId) {
        QueryUserProfileReqMessage msg = new QueryUserProfileReqMessage();

        msg.setSequenceId(sequence.nextNumber());

        msg.setSrcDeviceType(srcDeviceType);

        msg.setSrcDeviceId(srcDeviceId);

        IsmapServerInfo ismapServerInfo = (IsmapServerInfo) ismapServers.get(ismpId);

        if (ismapServerInfo != null) {
            msg.setDestDeviceType(ismapServerInfo.getDeviceType());
            msg.setDestDeviceId(ismapServerInfo.getDeviceId());
        } else {
            logger.logWarn("Can't find ISMP Server, ismpid = " + ismpId + ", ismpServers = " + ismapServers.size());
        }

        return msg;
    }

    /**
     * The bind result less 13, or -1 when no bind answer comes (not
     * connected, an invalid request or a timeout).
     */
    public int check(String ismpId) {
        // Bind requests pass isValidRequest on the connection check alone, because it checks
        // device ids only for the four other request types.
        BindRespMessage resp = bindReq(makeBindReq(ismpId));
        return resp == null ? -1 : resp.getResult() - 13;
    }

    /**
     * The send methods all work the same way: an invalid request returns null at once, otherwise
     * the reply from send is cast to the expected response type.
     */
    private BindRespMessage bindReq(BindReqMessage req) {
        if (isValidRequest(req)) {
            return (BindRespMessage) send(req);
        } else {
            return null;
        }
    }

    public AuthPriceRespMessage authPrice(AuthPriceReqMessage req) {
        if (isValidRequest(req)) {
            return (AuthPriceRespMessage) send(req);
        } else {
            return null;
        }
    }
    
    public AuthPriceCnfmRespMessage authPriceCnfm(AuthPriceCnfmReqMessage req) {
        if (isValidRequest(req)) {
            return (AuthPriceCnfmRespMessage) send(req);
        } else {
            return null;
        }
    }
    
    public TrafficAccountRespMessage trafficeAccount(TrafficAccountReqMessage req) {
    	if (isValidRequest(req)) {
            return (TrafficAccountRespMessage) send(req);
        } else {
            return null;
        }
    }

    
    public QueryUserProfileRespMessage queryUserProfile(QueryUserProfileReqMessage req) {
    	if (isValidRequest(req)) {
            return (QueryUserProfileRespMessage) send(req);
        } else {
            return null;
        }
    }

    /**
     * Blocks the calling thread for up to timeout milliseconds. A null result means no reply came
     * in time and is counted in timeoutReqCount.
     */
    public AAAMessage send(AAAMessage msg) {
        // The connection field is read when the sender is built, so a request started just before
        // a reconnect goes to the old connection.
        MuxSender sender = new MuxSender(connection, msg, msg.getSequenceId(), timeout, logger);
        if (logger.isEnabled(7)) {
            logger.logDebug("Sending AAAMessage, sequence=" + msg.getSequenceId());
        }
        sender.runSync();
        if (logger.isEnabled(7)) {
            logger.logDebug("Received AAAMessage...");
        }
        // Only a missing reply increments the counter; a reply with an error result is not
        // counted.
        if (sender.getResp() == null) {
            timeoutReqCount += 1;
        }
        return sender.getResp();
    }

    /**
     * Returns false when the mux is not connected. For the four request types it checks, the
     * source and destination device ids must be non-empty. If "ismp.stack.source.id" is not
     * configured, srcDeviceId becomes "" and every one of those four is rejected.
     */
    private boolean isValidRequest(AAAMessage msg) {
        String msgDesc = "command id = " + Integer.toHexString(msg.getCommandId()) + ", sequence id = "
                + msg.getSequenceId();

        if (!connected) {
            logger.logWarn("connection between ismap client and stack lost, discard this message, " + msgDesc);
            return false;
        }

        if (msg.getCommandId() == ISMPPacket.id_AuthPriceReq) {
            AuthPriceReqMessage req = (AuthPriceReqMessage) msg;
            if (req.getSrcDeviceId() == null || req.getSrcDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, SrvDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }

            if (req.getDestDeviceId() == null || req.getDestDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, DestDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }
        } else if (msg.getCommandId() == ISMPPacket.id_AuthPriceCnfmReq) {
        	AuthPriceCnfmReqMessage req = (AuthPriceCnfmReqMessage) msg;
            if (req.getSrcDeviceId() == null || req.getSrcDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, SrvDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }

            if (req.getDestDeviceId() == null || req.getDestDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, DestDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }
        } else if (msg.getCommandId() == ISMPPacket.id_TrafficAccountReq) {
        	TrafficAccountReqMessage req = (TrafficAccountReqMessage) msg;
            if (req.getSrcDeviceId() == null || req.getSrcDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, SrvDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }

            if (req.getDestDeviceId() == null || req.getDestDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, DestDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }
        } else if (msg.getCommandId() == ISMPPacket.id_QueryUserProfileReq) {
        	QueryUserProfileReqMessage req = (QueryUserProfileReqMessage) msg;
            if (req.getSrcDeviceId() == null || req.getSrcDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, SrvDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }

            if (req.getDestDeviceId() == null || req.getDestDeviceId().length() == 0) {
                logger.logWarn("illegal ismap message, DestDeviceId is null or length is 0, " + msgDesc);
                logger.logInfo(req.toString());
                return false;
            }
        }
        // Command ids not matched above, such as bind, need only the connection check.
        return true;
    }

    /**
     * Starts a new thread for each message. The callback receives null when the request is invalid
     * or times out, so it must handle a null response.
     */
    public void ayncSend(final AAAMessage msg, final IsmapCallback callback) {
        new Thread("IsmapClient ayncSend " + msg.getSequenceId()) {
            public void run() {
                callback.handleResponse(isValidRequest(msg) ? send(msg) : null);
            }
        }.start();
    }

    public void applicationCommandReceived(int commandId, String source, UserMessage msg) {
    }

    /**
     * Handles both real addressing updates and the call from propertiesUpdated with all arguments
     * null. In each case it may switch the mux to the stack instance whose name sorts first.
     */
    public void addressingInformationReceived(String localHost, String defaultHost, int serviceId,
            String instanceName, String[] hosts, int[] ports, boolean added) {
    	try {
    		// only the ISMAPStack service is handled
        	if (serviceId != 466 && null != instanceName) return;
        	
        	// if instanceName is null, abort address info add or remove process
        	if (null == instanceName) {
        		if (logger.isEnabled(5))
        			logger.logNotice("[IsmapClient] All initial address info has been received.");
        	} else {
        		// set or remove address info, to confirm the current mux should to stop or start
        		String host = hosts[0];
        		// A stack that reports the wildcard address is reached through the local host
        		// instead.
        		if ("0.0.0.0".equals(host)) {
        			host = localHost;
        		}
        		int port = ports[0];
    			// An added instance is only recorded here; whether to connect to it is decided
    			// below, once properties are loaded.
    			if (added) {
    				ismapStackAddrInfo.put(instanceName, 
    										new InetSocketAddress(host, port));
    			} else {
    				ismapStackAddrInfo.remove(instanceName);
    				// A removed stack counts as current if its instance name matches, or if its
    				// host and port match. The mux is then dropped and the current fields are
    				// cleared, so the selection below connects to the first instance left.
    				if (instanceName.equals(currentStackInstance)
    						|| (host.equals(currentStackHost) && port == currentStackPort)) {
    					// current ismap-stack is down, stop mux
    	            	logger.logWarn("[IsmapClient] The current ismap stack is down. instanceName = "
    						+ instanceName + ", host = " + host + ", port = " + port);
    					muxDisconnect();
    					currentStackInstance = null;
        	            currentStackHost = null;
        	            currentStackPort = -1;
    				} else {
    					// backup ismap-stack is down
    					if (logger.isEnabled(5))
    						logger.logNotice("[IsmapClient] The backup ismap stack is down.. instanceName = "
    							+ instanceName + ", host = " + host + ", port = " + port);
    				}
    			}
    		}
    		
    		// Until properties are loaded, addresses are only collected; propertiesUpdated calls
    		// this method again afterwards to start the first connection.
    		if (!propertiesLoaded) return;
        	
        	// if connection is not established, start mux
        	if (ismapStackAddrInfo.size() == 0) {
        		// With no known stack there is nothing to select. Any connection dropped above
        		// stays down until an address is added.
        		logger.logWarn("no ismap stack addr info, pls make sure ismap stack is started!");
				return;
			}
    		
        	// The lowest instance name in sort order wins. For example, with instances "stackB"
        	// and "stackA" both known, "stackA" is chosen.
        	String selectedInstance = (String) ismapStackAddrInfo.firstKey();
        	InetSocketAddress selectedAddress = (InetSocketAddress) ismapStackAddrInfo.get(selectedInstance);
        	
        	// Host and port are compared, not the instance name. The mux is left alone only when
        	// the chosen address matches the open connection's host and port.
        	if (!selectedAddress.getHostName().equals(currentStackHost) 
        			|| selectedAddress.getPort() != currentStackPort) {
    			if (logger.isEnabled(5))
    				logger.logNotice("[IsmapClient] current address don't equal selected address. "
    					+ "selectedInstance = " + selectedInstance
    					+ ", selectedAddress = " + selectedAddress
    					+ ", currentStackHost = "+currentStackHost
    					+ ", currentStackPort = "+currentStackPort);
    			// A null currentStackHost means no connection is open, so only the connect step
    			// runs.
    			if (null != currentStackHost) {
    				if (logger.isEnabled(5))
    					logger.logNotice("[IsmapClient] Switch IsmapStack, stopping mux connection.");
    				// stop mux first
    				if (logger.isEnabled(5))
    					logger.logNotice("[IsmapClient] mux is disconnectted from " + currentStackInstance + " ("+currentStackHost+":"+currentStackPort+") .");
        	            
    				muxDisconnect();
    				currentStackInstance = null;
        	        currentStackHost = null;
        	        currentStackPort = -1;
    			}
    			// The result of muxConnect is not used here. If the connect fails, the next
    			// addressing update or property update tries again.
    			if (logger.isEnabled(5))
    				logger.logNotice("[IsmapClient] Restart mux connection.");
        		// reconnect mux
        		muxConnect(selectedAddress.getHostName(), selectedInstance, selectedAddress.getPort());
        	}
		} catch (Exception e) {
			// Exceptions are logged and swallowed so the reporter callback never throws.
			logger.logErr("addressingInformationReceived", e);
			e.printStackTrace();
		}
    }

    public int[] getStatistics() {
        return null;
    }

    /**
     * Applies every changed value to config, marks properties as loaded, and reads the client
     * settings again. It then restarts the timeout timer, rebuilds the server table, notifies
     * config listeners and finally tries to connect.
     */
    public void propertiesUpdated(Set propValues) {
        try {
            Iterator k = propValues.iterator();

            logger.logInfo("propertiesUpdated");
            while (k.hasNext()) {
                PropValue p = (PropValue) k.next();
                // Values from modules other than the three registered ones are ignored inside
                // systemPropertyChanged.
                systemPropertyChanged(p);
            }

            // Setting this ends the constructor's wait loop and lets addressingInformationReceived
            // go past its properties check.
            this.propertiesLoaded = true;

            timeout = config.getInt("ismp.agent.expire.time", 30) * 1000;
            // Both the count interval and the expire time are configured in seconds and stored in
            // milliseconds.
            timeoutCountInteval = config.getInt(CLIENT_TIMEOUT_COUNT_INTEVAL, 10 * 60) * 1000;
            timeoutAlarmLimit = config.getInt(CLIENT_TIMEOUT_ALARM_LIMIT, 3);
            srcDeviceType = config.getInt("ismp.stack.source.type", 6);
            // Trimmed and defaulting to "", which makes isValidRequest reject the
            // device-id-checked requests when it is unset.
            srcDeviceId = config.getString("ismp.stack.source.id", "").trim();

            if (logger.isEnabled(7))
                logger.logDebug("srcDeviceType=" + srcDeviceType + ", srcDeviceId=" + srcDeviceId + ", timeout="
                        + timeout + ", timeoutCountInteval=" + timeoutCountInteval + ", timeoutAlarmLimit="
                        + timeoutAlarmLimit);

            // reschedule the task after configuration is changed.
            timer.cancel();
            // A cancelled Timer cannot take new tasks, so a new one is made and the task restarts
            // at once with the updated interval.
            timer = new Timer(true);
            timer.scheduleAtFixedRate(new TimeoutCheck(), 0, getTimeoutCountInteval());
            if (logger.isEnabled(7))
                logger.logDebug("cancel first timer, and new a timer task as changed configure ");

            // The server table is rebuilt from "ismp.stack.servers" on every update, so entries
            // removed from the setting stop resolving in the make...Req methods.
            ismapServers = Util.readIsmapServers(config.getString("ismp.stack.servers", ""));
            if (logger.isEnabled(7)) {
                Iterator iter = ismapServers.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    IsmapServerInfo serverInfo = (IsmapServerInfo) ismapServers.get(key);
                    logger.logDebug("key=" + key + ", IsmapServerInfo: " + serverInfo.toString());
                }
            }

            // After the listeners are notified, the addressing method is called with a null
            // instance name. That records no address and skips straight to selecting and
            // connecting a stack.
            config.notifyListeners();
            
            // start mux
            addressingInformationReceived(null, null, 0, null, null, null, false);
        } catch (Exception e) {
        	logger.logErr("propertiesUpdated exception", e);
        	e.printStackTrace();
        }
    }

    /**
     * Table properties are stored as tables and all others as strings; the module name is matched
     * without regard to case.
     */
    public void systemPropertyChanged(PropValue prop) {
        if (prop.getModule().equalsIgnoreCase("ISMAPStack") 
        		|| prop.getModule().equalsIgnoreCase("System Configuration")
        		|| prop.getModule().equalsIgnoreCase("Proxylet Configuration")) {

            if (prop.isTable()) {
                config.setPublicTable(prop.getName(), (Vector) prop.getValue());
            } else {
                config.setPublicProperty(prop.getName(), (String) prop.getValue());
            }
        }
    }

    public int getMajorVersion() {
        return 2;
    }

    public int getMinorVersion() {
        return 1;
    }

    public int[] getCounters() {
        return null;
    }

    /**
     * Runs once per count interval: it raises an alarm when more than timeoutAlarmLimit sends went
     * unanswered, then starts the next period from zero. With the default limit of 3, four
     * timeouts in one period raise an alarm and three do not.
     */
    class TimeoutCheck extends TimerTask {
        public void run() {
            try {
                if (logger.isEnabled(5))
                    logger.logNotice("Ismap timeout event count = " + timeoutReqCount + " scheduledExecutionTime = "
                            + this.scheduledExecutionTime());

                // The alarm uses the reporter's host, application and instance names, so it needs
                // the reporter created in the constructor.
                if (timeoutReqCount > getTimeoutAlarmLimit()) {
                    Alarm alarm = new Alarm(reporter.getHostName(), reporter.getApplicationName(), reporter
                            .getInstanceName(), 1, 131,
                            "Ismap timeout event count has exceed alarm limit");
                    alarm.store(reporter.getDbHandle());

                    if (logger.isEnabled(4)) {
                        logger.logWarn("Ismap timeout event count " + timeoutReqCount + " has exceed alarm limit "
                                + getTimeoutAlarmLimit());
                        logger.logWarn("Sent message " + alarm.toString());
                    }
                }

                // The reset is inside the try, so it is skipped if storing the alarm throws, and
                // the count carries into the next period.
                timeoutReqCount = 0;
            } catch (Exception ex) {
                if (logger.isEnabled(4)) {
                    logger.logWarn("TimeoutCheck exception", ex);
                }
            }
        }
    }

    public int getSrcDeviceType() {
        return this.srcDeviceType;
    }

    public String getSrcDeviceId() {
        return this.srcDeviceId;
    }

    public int getTimeoutCountInteval() {
        return timeoutCountInteval;
    }

    public int getTimeoutAlarmLimit() {
        return timeoutAlarmLimit;
    }

	/**
	 * Called when the mux link is up. It stores the connection, marks the client connected and
	 * records the stack's host, instance and port, which addressingInformationReceived compares
	 * against.
	 */
	public void muxOpened(MuxConnection conn) {
		this.connection = (MuxConnectionImpl)conn;
		if (conn == null) {
			logger.logWarn("muxOpened, but mux connection is null");
		}
		connected = true;
		currentStackHost = conn.getStackHost();
		currentStackInstance = conn.getStackInstance();
		currentStackPort = conn.getStackPort();
		logger.logInfo("muxOpened to stackHost="+currentStackHost+", stackInstance="+currentStackInstance+", stackPort="+currentStackPort);
		// Passes the connection to Util before sending the mux start on it.
		Util.muxOpened(conn);
		connection.sendMuxStart();
	}

	/**
	 * Clears the connected flag and the current stack fields, so the next addressing update sees
	 * no current stack and connects again.
	 */
	public void muxClosed(MuxConnection conn) {
		logger.logInfo("muxClosed from stackHost="+conn.getStackHost()+", stackInstance="+conn.getStackInstance()+", stackPort="+conn.getStackPort());
		connected = false;
		// Mux clients held by Util's manager are cancelled when the link closes.
		Util.getMuxClientManager().cancelMuxClients();
		currentStackInstance = null;
        currentStackHost = null;
        currentStackPort = -1;
	}

	/**
	 * Each incoming data block is decoded into an AAAMessage and handed to a new
	 * IsmapCallbackImpl.
	 */
	public void muxData(MuxConnection conn, MuxHeader header, byte[] data, int ptr, int len) {
		AAAMessage msg = null;

        // The payload is copied out of the shared buffer using ptr and len, so later reads of data
        // do not affect the decoded message.
        byte[] value = new byte[len];
        System.arraycopy(data, ptr, value, 0, value.length);

        if (logger.isEnabled(7)) {
            logger.logDebug("value, length=" + value.length + ", data: \n" + Utils.dumpByteArray("", value, value.length));
        }

        // The logger is passed to the deserializer.
        msg = AAAMessageSerializer.deSerialize(value, 0, value.length, logger);
        
        new IsmapCallbackImpl(logger).handleResponse(msg);
	}

	/**
	 * Synchronized with muxDisconnect so that connecting and disconnecting do not overlap. Returns
	 * true only when connected is true afterwards, and only muxOpened sets it true.
	 */
	boolean muxConnect(String host, String instance, int port) {
		logger.logInfo("muxConnect to stackHost="+host+", stackInstance="+instance+", stackPort="+port);
		synchronized(this) {
			// An open link is kept as it is, even if host, instance or port differ.
			if (connected) return true;
			
			try {
				// Opens a connection for service 466 under the name "ISMAPStack", with this
				// handler receiving the mux callbacks and the shared flags table.
				boolean success = MuxConnectionImplFactory.newMuxConnectionImpl(
						466, "ISMAPStack", host, instance, host, port, this, flags, logger);
				if (!success) {
					logger.logNotice("Can not connect to ismap stack, "+host+", stackInstance="+instance+", stackPort="+port);
				}
			} catch (InterruptedException e) {
				connected = false;
			}
			// A factory call that reports success still returns false here if muxOpened has not
			// yet set connected.
			if (!connected)
				return false;
			return true;
		}
	}
	
	/**
	 * Does nothing when not connected. Otherwise it clears the flag first, so isValidRequest turns
	 * new requests away during the close, and then closes the connection if it is still open.
	 */
	void muxDisconnect() {
		logger.logInfo("muxDisconnect from stackHost="+currentStackHost+", stackInstance="+currentStackInstance+", stackPort="+currentStackPort);
		synchronized(this) {
			if (!connected) return;
	
			connected = false;
			if (connection.isOpened()) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Calls each loaded listener in turn with the message and its success flag.
	 */
	public void messageSent(AAAMessage msg, boolean success) {
		Iterator i = ismap_listeners.iterator();
		if (null != i) {
			while (i.hasNext()) {
				IsmapListener listener = (IsmapListener)i.next();
				// Call the listener
				logger.logDebug("Call ISMAP Message Sent for listener: " + listener.getClass());
				listener.handleSent(msg, success);
			}
		}
	}

	/**
	 * Delivers a received message to the same listeners in the same order as messageSent.
	 */
	public void messageReceived(AAAMessage msg, boolean success) {
		Iterator i = ismap_listeners.iterator();
		if (null != i) {
			while (i.hasNext()) {
				IsmapListener listener = (IsmapListener)i.next();
				// Call the listener
				logger.logDebug("Call ISMAP Message Received for listener: " + listener.getClass());
				listener.handleReceived(msg, success);
			}
		}
	}
	
	/**
	 * Command-line exerciser: args[0] is matched as a substring against the four operation names,
	 * and each one that matches builds, fills and sends its sample request.
	 */
	public static void main(String[] args) {
		for (int i=0; i<args.length; ++i) {
			System.out.println(args[i]);
		}
		System.out.println("authprice\tauthpricecnfm\ttrafficeaccount\tqueryuserprofile");
		
		// Requires at least one argument.
		String path = args[0];
		
		String result="";
		System.out.println("path => "+path);
		
		try {

		String ismpId = "123456";
		// The second test is needed because "authpricecnfm" also contains "authprice"; without it
		// a confirmation run would also send a price request.
		if (path.indexOf("authprice")>=0 && path.indexOf("authpricecnfm")<0) {
    		IsmapClient client = IsmapClient.getInstance();
    		
    		client.init();
    		
    		AuthPriceReqMessage msg = client.makeAuthPriceReq(ismpId);
    		
    		msg.setOaType(1);
    		msg.setOaOperatorId("CT");
    		msg.setOaAddress("13800000001");
    		msg.setDaType(1);
    		msg.setDaOperatorId("CT");
    		msg.setDaAddress("13800000002");
    		msg.setFaType(1);
    		msg.setFaOperatorId("CT");
    		msg.setFaAddress("13800000002");
    		msg.setServiceIdType(1);
    		msg.setSpId("903621");
    		msg.setFeatureStr("EMONNJHH"+"1698");
    		msg.setServiceType(1);
    		msg.setStartTime("20080825124100");
    		msg.setDuration(10);
    		msg.setVolume(4);
    		msg.setTimes(1);
    		msg.setOrderNum(1);
    		msg.setResentTimes(1);


            AuthPriceRespMessage authPriceResp = client.authPrice(msg);

            if (authPriceResp != null) {
            	result = authPriceResp.toString();
            } else {
            	result = "AuthPriceRespMessage is null";
            }
		}

		// The branches are independent, so one path can match several of them. For example,
		// "trafficeaccount+queryuserprofile" runs both.
		if (path.indexOf("authpricecnfm")>=0) {
    		IsmapClient client = IsmapClient.getInstance();
    		AuthPriceCnfmReqMessage msg = client.makeAuthPriceCnfmReq(ismpId);
    		
    		msg.setStat(0);
    		msg.setDuration(10);
    		msg.setVolume(4);
    		msg.setTimes(1);
    		
            AuthPriceCnfmRespMessage authPriceCnfmResp = client.authPriceCnfm(msg);

            if (authPriceCnfmResp != null) {
            	result = authPriceCnfmResp.toString();
            } else {
            	result = "AuthPriceCnfmRespMessage is null";
            }
		}
		// Fills the traffic accounting fields with fixed sample values.
		if (path.indexOf("trafficeaccount")>=0) {
    		IsmapClient client = IsmapClient.getInstance();
    		TrafficAccountReqMessage msg = client.makeTrafficeAccountReq(ismpId);
    		
    		msg.setOaType(1);
    		msg.setOaOperatorId("CT");
    		msg.setOaAddress("13800000001");
    		msg.setSpId("903621");
    		msg.setFeatureStr("EMONNJHH"+"1698");
    		msg.setOperatorType(6);
    		msg.setBearerType(1);
    		msg.setStartTime("20080825124100");
    		msg.setStopTime("20080825125100");
    		msg.setVolume(4);
    		msg.setDuration(10);
    		msg.setBearerProtocolType(20);
    		msg.setUplinkVolume(50);
    		msg.setDownlinkVolume(100);
    		msg.setAPN("apn");
    		msg.setSGSNIP("203.0.113.1");
    		msg.setCharging_ID("111");
    		msg.setQOS("Qos");
    		
    		TrafficAccountRespMessage trafficAccountResp = client.trafficeAccount(msg);
            if (trafficAccountResp != null) {
            	result = trafficAccountResp.toString();
            } else {
            	result = "TrafficAccountRespMessage is null";
            }
		}
		// Asks for a profile by user id, with fixed sample id and info types.
		if (path.indexOf("queryuserprofile")>=0) {
    		IsmapClient client = IsmapClient.getInstance();
    		QueryUserProfileReqMessage msg = client.makeQueryUserProfileReq(ismpId);
    		
    		msg.setUserIdType(1);
    		msg.setUserId("13800000003");
    		msg.setInfoType(1);
    		
    		
    		QueryUserProfileRespMessage queryprofileResp = client.queryUserProfile(msg);
    		if (queryprofileResp != null) {
    			result = queryprofileResp.toString();
            } else {
            	result = "QueryUserProfileRespMessage is null";
            }
		}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the result of the last branch that ran is printed, because each branch overwrites
		// result.
		System.out.println(result);
	}
}
