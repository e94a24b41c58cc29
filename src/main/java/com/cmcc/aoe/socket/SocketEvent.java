/*
 * Holds one event: an int type code, an untyped parameter map and the client that created it.
 */
package com.cmcc.aoe.socket;

import java.util.HashMap;

final class SocketEvent {
	public int type;

	public HashMap params;
	
	final SocketClient owner;
	
	public SocketEvent(SocketClient client){
		owner = client;
		params = new HashMap();
	}
}
