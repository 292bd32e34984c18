package cn.com.norverio.ismap;

import cn.com.norverio.ismap.pdu.AuthPriceReqMessage;
import cn.com.norverio.ismap.simulator.IsmpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

/**
 * What the tests run against: IsmpServers on free ports, and the settings
 * that point IsmapClient at them.
 */
public class TestStack {

    /**
     * The port is free when returned but not held; another socket may bind it before the server
     * does.
     */
    public static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /**
     * Starts IsmpServer as its command line does, on conf/ismp-server.ini,
     * and returns its port once it listens.
     */
    public static int startIsmpServer() throws Exception {
        final int port = freePort();
        // main runs on a daemon thread so it neither blocks the caller nor keeps the JVM alive.
        Thread server = new Thread() {
            public void run() {
                try {
                    IsmpServer.main(new String[] { "-port", String.valueOf(port), "-f", "conf/ismp-server.ini" });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        server.setDaemon(true);
        server.start();
        // Tries to connect up to 100 × 50 ms = 5 s before giving up.
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("127.0.0.1", port).close();
                return port;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IOException("IsmpServer does not listen on " + port);
    }

    /**
     * Writes conf/ismap.properties with the ISMAPStack instance at the port
     * and the settings given (key, value, ...), and makes it the settings
     * file of the stand-in platform.
     */
    public static void useSettings(int stackPort, String[] settings) throws IOException {
        Properties p = new Properties();
        // Read relative to the working directory; keys not overridden below keep their values from
        // this file.
        InputStream in = new FileInputStream("conf/ismap.properties");
        p.load(in);
        in.close();
        p.setProperty("ismp.stack.instance.ISMAPStack-1", "127.0.0.1:" + stackPort);
        // settings is key, value, key, value...; an odd length throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < settings.length; i += 2) {
            p.setProperty(settings[i], settings[i + 1]);
        }
        // A temp file, so conf/ismap.properties itself stays unchanged.
        File file = File.createTempFile("ismap", ".properties");
        file.deleteOnExit();
        OutputStream out = new FileOutputStream(file);
        p.store(out, null);
        out.close();
        // A system property, so it holds for every later reader in this JVM, other test classes
        // included.
        System.setProperty("ismap.config", file.getPath());
    }

    /**
     * An AuthPrice request as the IsmapClient command line builds it.
     */
    public static AuthPriceReqMessage authPriceReq() {
        return fillAuthPriceReq(IsmapClient.getInstance().makeAuthPriceReq("123456"));
    }

    /**
     * Sets the address and service fields only; callers set ids and times themselves.
     */
    public static AuthPriceReqMessage fillAuthPriceReq(AuthPriceReqMessage msg) {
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
        msg.setFeatureStr("EMONNJHH1698");
        return msg;
    }
}
