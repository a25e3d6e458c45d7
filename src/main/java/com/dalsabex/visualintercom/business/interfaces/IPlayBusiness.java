/*
 * Declares a playback control API keyed by SurfaceView. A live view is started on a view, and that
 * same view is then passed to stop it, toggle its audio, or look up the device and channel playing
 * there. Status changes come back through a single OnPlayStatusListener.
 */
package com.dalsabex.visualintercom.business.interfaces;

import android.view.SurfaceView;

import com.dalsabex.visualintercom.business.play.command.PCCmd;
import com.dalsabex.visualintercom.business.play.receiver.BasePCReceiver;
import com.dalsabex.visualintercom.entity.BaseDevice;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.BaseChannel;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;

public interface IPlayBusiness {

    void startLiveViewOBLATIX(SurfaceView surfaceView, OBLATIXDevice oblatixDevice, OBLATIXChannel hikChannel);
    PCCmd stop(SurfaceView surfaceView, boolean callBack);
    void stop(final BaseDevice device, final boolean callBack);

    boolean openAudio(SurfaceView surfaceView);
    boolean closeAudio(SurfaceView surfaceView);

    BaseDevice getDevice(SurfaceView surfaceView);
    BaseChannel getChannel(SurfaceView surfaceView);

    void setOnPlayStatusListener(OnPlayStatusListener listener);

    /**
     * Each callback carries the receiver of the affected command, so the caller can tell which
     * view, device and channel changed.
     */
    interface OnPlayStatusListener {
        void onStartFinishUI(boolean isSuccess, int errorCode, BasePCReceiver receiver);
        void onStopFinishUI(BasePCReceiver receiver);
        void onReStartUI(BasePCReceiver receiver);
        void onPlayFinishedUI(BasePCReceiver receiver);
        void onPlayExceptionUI(BasePCReceiver receiver);
    }

}
