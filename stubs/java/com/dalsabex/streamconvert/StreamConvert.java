/*
 * Stand-in for the native stream converter (com.dalsabex.streamconvert.StreamConvert) that the older
 * play stack records through, written from its callers. The stand-in world records through the
 * current play component only; this converter creates no handle, so Create is refused and the
 * calls on a handle fail.
 */
package com.dalsabex.streamconvert;

public class StreamConvert {

    private static final StreamConvert INSTANCE = new StreamConvert();

    public static StreamConvert getInstance() {
        return INSTANCE;
    }

    public int Create(byte[] header, int headerLen, int targetType) {
        return -1;
    }

    public boolean SetSecretKey(int handle, int keyType, byte[] key, int keyBits) {
        return false;
    }

    public boolean Start(int handle, Object unused, String filePath) {
        return false;
    }

    public boolean InputData(int handle, int dataType, byte[] data, int len) {
        return false;
    }

    public boolean ManualSwitch(int handle, String filePath) {
        return false;
    }

    public boolean Stop(int handle) {
        return false;
    }

    public boolean Release(int handle) {
        return false;
    }
}
