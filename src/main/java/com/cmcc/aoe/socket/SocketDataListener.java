/*
 * Gets raw byte chunks from the receiver thread and one notice when its connection ends.
 */
package com.cmcc.aoe.socket;

interface SocketDataListener {
	void onConnectionLost();
	void onDataReceived(byte[] receivedData);
}
