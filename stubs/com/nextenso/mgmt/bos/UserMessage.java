/*
 * Stand-in for a command message of the Nextenso management agent, which no
 * registry serves; the stand-in agent sends none.
 */
package com.nextenso.mgmt.bos;

public class UserMessage {
}
