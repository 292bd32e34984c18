/*
 * Simulates an ISMAP client behind an HTTP proxylet. For each response that passes through, the
 * response-headers callback reads the request path and picks one or more ISMAP operations by
 * keyword. It sends each chosen operation through IsmapClient with fixed test values, then
 * overwrites the response body with the reply text and sets the status. init must run first: it
 * stores the context that Ismap logs through and initialises the client that every operation uses.
 */
package cn.com.norverio.ismap.simulator;

import cn.com.norverio.ismap.IsmapClient;
import cn.com.norverio.ismap.pdu.AuthPriceCnfmReqMessage;
import cn.com.norverio.ismap.pdu.AuthPriceCnfmRespMessage;
import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;
import cn.com.norverio.ismap.pdu.AuthPriceRespMessage;
import cn.com.norverio.ismap.pdu.QueryUserProfileReqMessage;
import cn.com.norverio.ismap.pdu.QueryUserProfileRespMessage;
import cn.com.norverio.ismap.pdu.TrafficAccountReqMessage;
import cn.com.norverio.ismap.pdu.TrafficAccountRespMessage;

import com.nextenso.proxylet.ProxyletConfig;
import com.nextenso.proxylet.ProxyletContext;
import com.nextenso.proxylet.ProxyletException;
import com.nextenso.proxylet.event.ProxyletConfigEvent;
import com.nextenso.proxylet.event.ProxyletConfigListener;
import com.nextenso.proxylet.http.HttpBody;
import com.nextenso.proxylet.http.HttpHeaders;
import com.nextenso.proxylet.http.HttpRequestProlog;
import com.nextenso.proxylet.http.HttpResponseProlog;
import com.nextenso.proxylet.http.StreamedHttpRequestProxylet;
import com.nextenso.proxylet.http.StreamedHttpResponseProxylet;

public class IsmapClientSimulator implements StreamedHttpRequestProxylet,
		StreamedHttpResponseProxylet, ProxyletConfigListener {

	/**
	 * Set once in init. Ismap reads it for every log and debug call, so it must be set before any
	 * response arrives.
	 */
	private ProxyletContext ctx;

	public void init(ProxyletConfig config) throws ProxyletException {
		this.ctx = config.getProxyletContext();
		reloadConfig(config);
		config.registerProxyletConfigListener(this);
		
		// init the ismap client
		IsmapClient client=IsmapClient.getInstance();
		// The client is initialised once here, so Ismap can use the instance from getInstance()
		// without any setup per request.
		client.init();
	}

	public void destroy() {
	}

	public String getProxyletInfo() {
		return "ASB IsmapClientSimulator Proxylet";
	}

	public void configEvent(ProxyletConfigEvent event)
			throws ProxyletException {
		reloadConfig(event.getProxyletConfig());
	}

	public int accept(HttpRequestProlog httpRequestProlog,
			HttpHeaders httpRequestHeaders) {
		return 0;
	}

	public int accept(HttpResponseProlog httpResponseProlog,
			HttpHeaders httpResponseHeaders) {
		return 3;
	}

	public int doRequestHeaders(HttpRequestProlog httpRequestProlog,
			HttpHeaders httpRequestHeaders) throws ProxyletException {
		return 10000;
	}

	// the simulated response is built from the response headers callback
	public int doResponseHeaders(HttpResponseProlog httpResponseProlog,
			HttpHeaders httpResponseHeaders) throws ProxyletException {
		this.Ismap(httpResponseProlog);
		// The body and status are already set by Ismap when this fixed value is returned.
		return 10001;
	}

	public void doRequestBody(HttpBody httpRequestBody,
			boolean lastBodyChunk) throws ProxyletException {
	}

	public void doResponseBody(HttpBody httpResponseBody,
			boolean lastBodyChunk) throws ProxyletException {
	}

	private void reloadConfig(ProxyletConfig config) throws ProxyletException {
		synchronized (this) {
		}
	}

	private void Ismap(HttpResponseProlog httpResponseProlog) {
		long start = System.currentTimeMillis();
		if (ctx.isLogEnabled()) {
			ctx.log(" a request arrived, http context is "
					+ httpResponseProlog.getURL().getPath() + ", time is "
					+ start);
		}

		// Every assignment below is 200, so the status is 200 whether a keyword matched, the reply
		// was null, or an exception was caught. Only the body varies.
		int statusCode = 200;
		// The body stays this text when no keyword matches or when every matched call returns
		// null.
		String sContent = "Empty Body..\n";
		// Routing uses the request's URL path, while the log lines use the response prolog's URL.
		String path = httpResponseProlog.getRequest().getProlog()
				.getURL().getPath();
		
		try{
			if (this.ctx.isDebugEnabled())
				this.ctx.debug("path = " + path);
			// This fixed number goes to every make*Req call and is also used as the feature
			// string.
			String mobile = "123456";	
			// Because the test is "> 0", a keyword at index 0 is ignored: "/x/check" gives 3 and
			// matches, but a path of exactly "check" gives 0 and does not. The tests are separate
			// ifs, not else-if, so a path such as "/check/queryuserprofile" runs both calls in
			// order. The body keeps the last non-null reply.
			if (path.indexOf("check") > 0) {
				IsmapClient client=IsmapClient.getInstance();
				sContent = String
						.valueOf(client.check(mobile));
				statusCode = 200;
			}
			// The match is case-sensitive. "/authPriceCnfm" contains "authPrice" and runs this
			// block, but it does not contain "authpricecnfm", so the confirm block below is
			// skipped.
			if( path.indexOf("authPrice") > 0 ) {
				if (ctx.isDebugEnabled()) ctx.debug("call client.authPrice");
				IsmapClient client=IsmapClient.getInstance();
				// Each request field is filled with a fixed test value. No part of the request
				// path reaches the message.
				AuthPriceReqMessage req = client.makeAuthPriceReq(mobile);
				req.setOaType(1);
				req.setOaOperatorId("CT");
				req.setOaAddress("13800000001");
				req.setDaType(1);
				req.setDaOperatorId("CT");
				req.setDaAddress("13800000002");
				req.setFaType(1);
				req.setFaOperatorId("CT");
				req.setFaAddress("13800000002");
				req.setServiceIdType(1);
				req.setSpId("903621");
				req.setFeatureStr(mobile);
				req.setServiceType(1);
				req.setDuration(10);						// TODO 单位是？
				req.setVolume(4);							// TODO 单位是？
				req.setTimes(1);							// TODO 单位是？
				req.setOrderNum(1);							// TODO 序号从1开始？
				req.setResentTimes(1);						// 重发次数从1开始？
				AuthPriceRespMessage resp = client.authPrice( req );
				if (ctx.isDebugEnabled()) ctx.debug("client.authPrice return");
				if( resp != null ) {
					sContent = resp.toString();
					statusCode = 200;
				}
			}

			if( path.indexOf("authpricecnfm") > 0 ) {
				if (ctx.isDebugEnabled()) ctx.debug("call client.authpricecnfm");
				IsmapClient client=IsmapClient.getInstance();
				AuthPriceCnfmReqMessage req = client.makeAuthPriceCnfmReq(mobile);
				// A fixed message id is sent on every confirm call.
				req.setMsgId("08251235001111111111");
				req.setStat(0); // TODO 正确吗？
				req.setDuration(10);					// TODO 单位是？
				req.setVolume(4);							// TODO 单位是？
				req.setTimes(1);							// TODO 单位是？
				AuthPriceCnfmRespMessage resp = client.authPriceCnfm(req);
				if( resp != null ) {
					sContent = resp.toString();
					statusCode = 200;
				}
			}
			
			// The keyword is spelled "trafficeaccount". A path containing "trafficaccount" matches
			// nothing here.
			if( path.indexOf("trafficeaccount") > 0 ) {
				if (ctx.isDebugEnabled()) ctx.debug("call client.trafficeaccount");
				IsmapClient client=IsmapClient.getInstance();
				TrafficAccountReqMessage req = client.makeTrafficeAccountReq(mobile);
				req.setOaType(1);
				req.setOaOperatorId("CT");
				req.setOaAddress("13800000001");
				req.setPIdType(1);
				req.setSpId("903621");
				req.setFeatureStr(mobile);
				req.setOperatorType(6);
				req.setBearerType(1);
				// The start and stop times are fixed 14-digit strings, ten minutes apart.
				req.setStartTime("20080825124100");
				req.setStopTime("20080825125100");
				req.setVolume(4);					// TODO 单位是？
				req.setDuration(10);				// TODO 单位是？
				req.setBearerProtocolType(20);		// TODO 正确吗？
				req.setUplinkVolume(50);			// TODO 单位是？
				req.setDownlinkVolume(100);			// TODO 单位是？
				req.setAPN("apn");
				req.setSGSNIP("203.0.113.1");
				req.setCharging_ID("111");
				req.setQOS("Qos");
				TrafficAccountRespMessage resp = client.trafficeAccount(req);
				if( resp != null ) {
					sContent = resp.toString();
					statusCode = 200;
				}
			}

			if( path.indexOf("queryuserprofile") > 0 ) {
				if (ctx.isDebugEnabled()) ctx.debug("call client.makeQueryUserProfileReq");
				IsmapClient client=IsmapClient.getInstance();
				QueryUserProfileReqMessage req = client.makeQueryUserProfileReq(mobile);
				req.setUserIdType(1);	// TODO 正确吗？
				req.setUserId("13800000003");
				req.setInfoType(1);		// TODO 正确吗？
				QueryUserProfileRespMessage resp = client.queryUserProfile(req);
				if( resp != null ) {
					sContent = resp.toString();
					statusCode = 200;
				}
			}
		} catch (Exception e) {
			// Any exception from a build or send step is logged at warn level and swallowed. The
			// body keeps whatever the earlier blocks set, and the status stays 200.
			if (this.ctx.isWarnEnabled())
				this.ctx.warn("Exception", e);
		}
		if (this.ctx.isLogEnabled())
			this.ctx.log("a response is sended, http context is "
					+ httpResponseProlog.getURL().getPath() + ", delay is "
					+ (System.currentTimeMillis() - start));

		// The body is written after the try block, so a response body is set even when a call
		// failed.
		httpResponseProlog.getResponse().getBody().setContent(sContent);

		httpResponseProlog.getResponse().getProlog().setStatus(statusCode);
	}
}
