/*
 * Stand-in for the long-keyed table of the Alcatel/Nextenso proxylet
 * platform, which no registry serves: a connection attribute that
 * Util.muxOpened sets, unused by the stand-in MUX.
 */
package alcatel.tess.hometop.gateways.utils;

public class LongHashtable {
}
