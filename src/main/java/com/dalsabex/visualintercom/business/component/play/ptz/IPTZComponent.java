/*
 * Declares pan-tilt-zoom and preset control over two routes: one by an open play handle with
 * integer commands, one by device and channel objects with string action and command. Each call
 * returns success and leaves a code for getLastError.
 */
package com.dalsabex.visualintercom.business.component.play.ptz;

import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCChannel;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCDevice;

public interface IPTZComponent {
	boolean ptzCtrl4500(int playHandle, boolean stop, int ptzCommand, int speed);	// 4500平台PTZ控制

	boolean ptzCtrlOBLATIX(EZVIZPCDevice device, EZVIZPCChannel channel, String ptzAction, String ptzCommand, int speed); // 萤石云PTZ控制

	boolean ptzPresetCrtl4500(int playHandle, int ptzCommand, int presetIndex);	// 4500平台预置点控制

	boolean ptzPresetCtrlOBLATIX(EZVIZPCDevice device, EZVIZPCChannel channel, String ptzAction, String ptzCommand, int presetIndex); // 萤石云预置点控制

	/**
	 * Holds the code of the most recent failed call on this component.
	 */
	int getLastError(); // 获取最后的错误信息
}
