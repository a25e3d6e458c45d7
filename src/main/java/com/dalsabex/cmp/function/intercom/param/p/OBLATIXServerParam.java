/*
 * Immutable holder for the mStun1Addr address and mStun1Port port, both set by the constructor and
 * only read afterwards.
 */
package com.dalsabex.cmp.function.intercom.param.p;

public class OBLATIXServerParam {

    private String mStun1Addr = null;
    private int mStun1Port = -1;

    public OBLATIXServerParam(String stun1Addr, int stun1Port) {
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
