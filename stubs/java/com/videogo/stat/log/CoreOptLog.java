// Stand-in for the cloud SDK's statistics record of a core operation (com.videogo.stat.log.CoreOptLog), written from MobileStatManager.
package com.videogo.stat.log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreOptLog implements Serializable {
    private final int k;
    private final int e;
    private final String ot;
    private final int ct;
    private final String i;

    public CoreOptLog(int key, int result, String occurTime, int spendTime, String info) {
        k = key;
        e = result;
        ot = occurTime;
        ct = spendTime;
        i = info;
    }

    /** The keys MobileStatManager reads back: k, e, ot, ct, i. */
    public String toJsonString() {
        try {
            return new JSONObject().put("k", k).put("e", e).put("ot", ot).put("ct", ct).put("i", i).toString();
        } catch (JSONException ex) {
            return "{}";
        }
    }
}
