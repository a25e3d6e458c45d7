/*
 * Holds one STUN server address and port, both fixed by the constructor; there are no setters, so
 * the values cannot change afterwards.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

public class EZVIZPCServer {
	private String  mStun1Addr  = null;
	private int 	mStun1Port  = -1;

	public EZVIZPCServer(String stun1Addr, int stun1Port) {
		this.mStun1Addr = stun1Addr;
		this.mStun1Port = stun1Port;
	}

	public String getStun1Addr() {
		return mStun1Addr;
	}

	public int getStun1Port() {
		return mStun1Port;
	}
}
