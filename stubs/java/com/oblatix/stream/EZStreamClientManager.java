/*
 * Stand-in for the stream SDK's client factory (com.oblatix.stream.EZStreamClientManager), written
 * from the app's callers. One manager per process; it keeps the stream tokens it was given.
 */
package com.oblatix.stream;

public class EZStreamClientManager {

    private static final EZStreamClientManager sManager = new EZStreamClientManager();
    private String[] mTokens = new String[0];

    public static EZStreamClientManager create() {
        return sManager;
    }

    public EZStreamClient createClient(InitParam param) {
        return new EZStreamClient(param);
    }

    public synchronized int setTokens(String[] tokens) {
        mTokens = tokens == null ? new String[0] : tokens.clone();
        return 0;
    }
}
