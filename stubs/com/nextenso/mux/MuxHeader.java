/*
 * Stand-in for the header of a MUX message of the Nextenso platform, which
 * no registry serves; the stand-in MUX carries nothing in it.
 */
package com.nextenso.mux;

public class MuxHeader {
}
