package com.dalsabex.cmp.function.playcomponent.fisheye;

import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.playcomponent.param.p.PCFishEyeParam;

/**
 * 鱼眼操作接口
 *
 */
public interface IFishEyeComponent {

	/**
	 * 4500鱼眼PTZ控制
	 *
	 * @param PlayerID  播放端口
	 * @param RegionNum 区域号
	 * @param pcParam   鱼眼参数
	 * @return 是否成功
	 */
	boolean fisheyePTZCtrl4500(int PlayerID, int RegionNum, PCFishEyeParam pcParam);


	/**
	 * 4500鱼眼显示效果调整
	 *
	 * @param PlayerID  播放端口
	 * @param RegionNum 区域号
	 * @param Effect    显示效果
	 * @return 是否成功
	 */
	boolean fisheyeAdjust4500(int PlayerID, int RegionNum, int Effect);


	/**
	 * 获取最新的错误码及错误描述
	 *
	 * @return 错误码及错误描述
	 */
	ErrorPair getLastError();
}
