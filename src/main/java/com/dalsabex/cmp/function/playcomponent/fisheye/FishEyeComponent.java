/*
 * Pushes fisheye display parameters and display effects to the shared Player for one port and
 * channel. When a player call fails, each method reads that port's last player error and stores it
 * with ErrorType.PLAYER. getLastError later maps the stored pair to an ErrorPair through
 * ErrorManager.
 */
package com.dalsabex.cmp.function.playcomponent.fisheye;

import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.param.p.PCFishEyeParam;

import org.MediaPlayer.PlayM4.Player;

public class FishEyeComponent implements IFishEyeComponent {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.dalsabex.cmp.function.playcomponent.fisheye.IFishEyeComponent#fisheyePTZCtrl4500(int, int,
	 * com.dalsabex.cmp.function.playcomponent.param.p.PCFishEyeParam)
	 */
	@Override
	public boolean fisheyePTZCtrl4500(int nPort, int channel, PCFishEyeParam pcParam) {
		// A null pcParam throws NullPointerException here, before the player is called.
		Player.MPVR_FISH_PARAM mParam = this.convertPCParam2Param(pcParam);
		if (!Player.getInstance().setFECDisplayParam(nPort, channel, mParam)) {
			// 记录最新错误码
			int lasterror = Player.getInstance().getLastError(nPort);
			// Only failures write the pair, so a later success leaves the earlier error readable.
			this.setLastError(ErrorType.PLAYER, lasterror);
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalsabex.cmp.function.playcomponent.fisheye.IFishEyeComponent#fisheyeAdjust4500(int, int, int)
	 */
	@Override
	public boolean fisheyeAdjust4500(int nPort, int channel, int effect) {
		if (!Player.getInstance().setFECDisplayEffect(nPort, channel, effect)) {
			// 记录最新错误码
			int lasterror = Player.getInstance().getLastError(nPort);
			this.setLastError(ErrorType.PLAYER, lasterror);
			return false;
		}

		return true;
	}



	/*
	 * (non-Javadoc)
	 * @see com.dalsabex.cmp.function.playcomponent.fisheye.IFishEyeComponent#getLastError()
	 */
	@Override
	public ErrorPair getLastError() {
		// Before any failure the type is null and the code is 0.
		return ErrorManager.getInstance().getErrorPair(this.mErrorType, this.mErrorCode);
	}

	private ErrorType mErrorType;
	private int		  mErrorCode = 0;

	private void setLastError(ErrorType type, int errorCode) {
		this.mErrorType = type;
		this.mErrorCode = errorCode;
	}

	/**
	 * Copies the values field by field: left and right become xLeft and xRight, and bottom and top
	 * become yBottom and yTop.
	 */
	private Player.MPVR_FISH_PARAM convertPCParam2Param(PCFishEyeParam pcParam) {
		Player.MPVR_FISH_PARAM mParam = new Player.MPVR_FISH_PARAM();
		mParam.xLeft = pcParam.getLeft();
		mParam.xRight = pcParam.getRight();
		mParam.yBottom = pcParam.getBottom();
		mParam.yTop = pcParam.getTop();
		mParam.angle = pcParam.getAngle();
		mParam.zoom = pcParam.getZoom();
		mParam.PTZX = pcParam.getPTZX();
		mParam.PTZY = pcParam.getPTZY();
		return mParam;
	}

}
