package com.dalsabex.visualintercom.business.component.play.pc;

/**
 * Play component of the older play stack, as its receivers drive it. After a false return,
 * getLastError() holds the application error code (CAS, RTSP and player codes carry their bases).
 */
public interface IPlayComponent {
    boolean openAudio();

    boolean closeAudio();

    int getLastError();
}
