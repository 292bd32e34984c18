/*
 * Stand-in for the callbacks of the Nextenso management agent, which no
 * registry serves: those that the stand-in Reporter calls.
 */
package com.nextenso.mgmt.reporter;

import java.util.Set;

public interface ReporterInterface {

    void addressingInformationReceived(String localHost, String defaultHost, int serviceId, String instanceName,
            String[] hosts, int[] ports, boolean added);

    void propertiesUpdated(Set propValues);
}
