/*
 * Stand-in for the int-keyed table of the Alcatel/Nextenso proxylet platform,
 * which no registry serves: the MUX flags that IsmapClient hands on, unused
 * by the stand-in MUX.
 */
package alcatel.tess.hometop.gateways.utils;

public class IntHashtable {
}
