/*
 * Stand-in for the media player SDK's callback interfaces (org.MediaPlayer.PlayM4.PlayerCallBack),
 * written from the app's callers; see Player.
 */
package org.MediaPlayer.PlayM4;

public interface PlayerCallBack {

    /** A frame was shown on the port. */
    interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int size, int width, int height, int frameTime, int frameType, int reserved);
    }

    /** The stream or file of the port has been played to its end. */
    interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    /** Private (intelligent) data found in the stream of the port. */
    interface PlayerIVSDrawFunCB {
        void onIVSDrawFun(int port, byte[] data, int size);
    }

    /** The frame index of an opened file is built. */
    interface PlayerFileRefCB {
        void onFileRefDone(int port);
    }

    /** Stream data of the port, handed out while pre-record is on. */
    interface PlayerPreRecordCB {
        void onPreRecord(int port, byte[] data, int len);
    }
}
