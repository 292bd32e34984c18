/*
 * Stand-in for the Nextenso management agent, which no registry serves. It
 * takes what the platform would push from the settings of the stand-in
 * Config: each ISMAPStack instance, a setting ismp.stack.instance.NAME=host:port,
 * as addressing information of service 466, and every setting as a
 * property of the module "ISMAPStack".
 */
package com.nextenso.mgmt.reporter;

import alcatel.tess.hometop.gateways.utils.Config;

import com.nextenso.mgmt.bos.PropValue;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Reporter {

    private static final String STACK_INSTANCE = "ismp.stack.instance.";

    private ReporterInterface listener;

    // name, instance, version, host, pid, ...
    private String[] info;

    public Reporter(ReporterInterface listener, int majorVersion, int minorVersion, String[] info, int flags)
            throws ReporterException {
        this.listener = listener;
        this.info = info;
    }

    public void getAddressingInformation() {
        Map settings = Config.getSettings();
        for (Iterator it = settings.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.startsWith(STACK_INSTANCE)) {
                String address = ((String) settings.get(key)).trim();
                int sep = address.lastIndexOf(':');
                listener.addressingInformationReceived(getHostName(), getHostName(), 466,
                        key.substring(STACK_INSTANCE.length()), new String[] { address.substring(0, sep) },
                        new int[] { Integer.parseInt(address.substring(sep + 1)) }, true);
            }
        }
        listener.addressingInformationReceived(getHostName(), getHostName(), 466, null, null, null, true);
    }

    public void setDefaultPropertyListener() {
    }

    public void addPropertyListener(String module) {
    }

    public void startReporting() throws ReporterException {
        Set values = new HashSet();
        for (Iterator it = Config.getSettings().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            values.add(new PropValue("ISMAPStack", (String) e.getKey(), e.getValue()));
        }
        listener.propertiesUpdated(values);
    }

    public String getHostName() {
        return info[3];
    }

    public String getApplicationName() {
        return info[0];
    }

    public String getInstanceName() {
        return info[1];
    }

    /**
     * Where alarms are stored: standard error.
     */
    public PrintStream getDbHandle() {
        return System.err;
    }
}
