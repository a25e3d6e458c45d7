// Stand-in for the cloud SDK's statistics record of a network operation (com.videogo.stat.log.NetOptLog), written from MobileStatManager.
package com.videogo.stat.log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetOptLog implements Serializable {
    private final int k;
    private final int e;
    private final String ot;
    private final int ct;
    private final int nt;
    private final String i;

    public NetOptLog(int key, int result, String occurTime, int spendTime, int netType, String info) {
        k = key;
        e = result;
        ot = occurTime;
        ct = spendTime;
        nt = netType;
        i = info;
    }

    /** The keys MobileStatManager reads back: k, e, ot, ct, nt, i. */
    public String toJsonString() {
        try {
            return new JSONObject().put("k", k).put("e", e).put("ot", ot).put("ct", ct).put("nt", nt).put("i", i).toString();
        } catch (JSONException ex) {
            return "{}";
        }
    }
}
