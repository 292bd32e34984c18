/*
 * Stand-in for the context monitor of the Alcatel/Nextenso proxylet engine,
 * which no registry serves: the name of this instance (the system property
 * ismap.instance, else null), its host and its process id.
 */
package alcatel.tess.hometop.gateways.proxylet.engine.mgmt;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ContextMonitor {

    public static String getInstance() {
        return System.getProperty("ismap.instance");
    }

    public static String getHost() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static int getPid() {
        // the runtime name is pid@host
        String name = ManagementFactory.getRuntimeMXBean().getName();
        return Integer.parseInt(name.substring(0, name.indexOf('@')));
    }
}
