/*
 * Stand-in for the stream SDK's client factory (com.oblatix.stream.EZStreamClientManager), written
 * from the app's callers. One manager per process; the stand-in streams ask for no token, so the
 * tokens the app sets are taken and not used.
 */
package com.oblatix.stream;

public class EZStreamClientManager {

    private static final EZStreamClientManager sManager = new EZStreamClientManager();

    public static EZStreamClientManager create() {
        return sManager;
    }

    public EZStreamClient createClient(InitParam param) {
        return new EZStreamClient(param);
    }

    public int setTokens(String[] tokens) {
        return 0;
    }
}
