package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalFireInfo;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalHeatInfo;
import com.dalsabex.cmp.function.playcomponent.param.p.PCFishEyeParam;
import com.dalsabex.cmp.function.playcomponent.param.p.PCRect;
import com.dalsabex.cmp.function.playcomponent.record.IRecordComponent;

import java.util.List;

/**
 * 播放组件接口类，录像回放、实时预览、本地文件播放会实现此接口
 */
public interface IPlayComponent {

    /**
     * 开始播放
     * @return true: 成功  false：失败
     */
    boolean start();

    /**
     * 设置显示区域
     * @param isRect 是否按区域显示
     * @param srcRect 原始区域
     * @param destRect 目的区域
     */
    boolean setDisplayRegion(boolean isRect, PCRect srcRect, PCRect destRect);

    /**
     * 停止播放
     * @return true: 成功  false：失败
     */
    boolean stop();

    /**
     * 抓拍图像
     * @return 抓拍图像数据
     */
    JpegData capture();

    /**
     * 开始录制码流文件
     * @param filePath 录制码流文件存储路径
     * @param encryptPassword 加密密码
     * @return true: 成功  false：失败
     */
    boolean startRecordWithFilePath(String filePath, String encryptPassword);

    /**
     * 停止录制码流文件
     * @return true: 成功  false：失败
     */
    boolean stopRecord();

    /**
     * 设置录制码流文件状态监听器
     * @param listener 状态监听器
     */
    void setOnRecordExceptionListener(IRecordComponent.IRecordStatusListener listener);

    /**
     * 设置录制文件过小监听器
     * @param listener 状态监听器
     */
    void setOnRecordExceptionTooSmallListener(IRecordComponent.IRecordFileTooSmallListener listener);

    /**
     * 设置预览异常监听器
     * @param listener 异常监听器
     */
    void setOnLiveViewExceptionListener(LiveViewExceptionPCListener listener);

    /**
     * 设置回放异常监听器
     * @param listener 异常监听器
     */
    void setOnPlayBackExceptionListener(PlayBackExceptionPCListener listener);

    /**
     * 设置播放结束监听器
     * @param listener 播放结束监听器
     */
    void setOnEndPlayListener(OnEndPlayPCListener listener);

    /**
     * 设置火点温点数据监听器
     */
    void setOnHeatDataPCListener(OnHeatDataPCListener listener);

    /**
     * 设置OSD时间监听器
     * @param listener OSD时间监听器
     */
    void setOnOSDTimeListener(OnOSDTimePCListener listener);

    /**
     * 云台控制（录像回放下不支持云台控制）
     * @param isStop 是否停止，如果是true，则表示云台停止控制（忽略cmd和speed），如果是false，则以cmd和speed控制云台，比如向左转动
     * @param cmd 云台控制命令
     * @param speed 控制速度
     * @return true: 成功  false：失败
     */
    boolean ptzCtrl(boolean isStop, int cmd, int speed);

    /**
     * 预置点控制（录像回放下不支持云台控制）
     * @param cmd 预置点控制命令
     * @param presetIndex 预置点索引
     * @return true: 成功  false：失败
     */
    boolean ptzPresetCtrl(int cmd, int presetIndex);

    /**
     * 鱼眼转动控制
     *
     * @return true: 成功  false：失败
     */
    boolean fisheyePTZCtrl(PCFishEyeParam pcFishEyeParam);

    /**
     * 鱼眼矫正模式控制
     *
     * @return true: 成功  false：失败
     */
    boolean fisheyeAdjustCtrl(int mode);

    /**
     * 设置区域内局部渲染是否放大
     */
    void RenderPrivateExceptZoom(int flag);

    /**
     * 打开音频
     * @return true: 成功  false：失败
     */
    boolean openAudio();

    /**
     * 关闭音频
     * @return true: 成功  false：失败
     */
    boolean closeAudio();

    /**
     * 获取音频打开状态
     * @return true: 打开  false：未打开
     */
    boolean getIsOpenAudio();

    /**
     * 暂停播放（只支持录像播放和本地文件播放）
     * @return true: 成功  false：失败
     */
    boolean pause();

    /**
     * 恢复播放（只支持录像播放和本地文件播放）
     * @return true: 成功  false：失败
     */
    boolean resume();

    /**
     * 开始慢放
     * @return true: 成功  false：失败
     */
    boolean slowForward();

    /**
     * 开始慢放
     * @param type 慢放倍数类型
     * @return true: 成功  false：失败
     */
    boolean slowForward(int type);

    /**
     * 开始快放
     * @return true: 成功  false：失败
     */
    boolean fastForward();

    /**
     * 开始快放
     * @param type 快放倍数类型
     * @return true: 成功  false：失败
     */
    boolean fastForward(int type);

    /**
     * 设置文件播放时的起始时间
     * @param playTime 播放起始时间
     * @return true: 成功  false：失败
     */
    boolean setPlayTime(long playTime);

    /**
     * 获取播放时长（只支持录像播放和本地文件播放）
     * @return 文件播放时长
     */
    long getTotalTime();

    /**
     * 获取当前播放时间（只支持录像播放和本地文件播放）
     * @return 播放当前时间
     */
    int getPlayTime();

    /**
     * 获取播放流量
     * @return 播放流量
     */
    long getTraffic();

    /**
     * 获取播放帧率
     * @return 当前播放帧率
     */
    int getCurrentFrameRate();

    /**
     * 获取此播放组件最后一次发生的错误
     * @return 错误详细信息
     */
    ErrorPair getLastError();

    /**
     * 播放组件是否以硬解首次创建
     * @return true 播放组件为硬解首次创建 false 播放组件非硬解首次创建
     */
    boolean isHardDecodeFirst();

    /**
     * Registered through setOnEndPlayListener and fired when playback reaches its end.
     */
    interface OnEndPlayPCListener{
        /**
         * 播放结束事件回调
         */
        void onPlayEndBG();
    }

    /**
     * Registered through setOnLiveViewExceptionListener and fired when live view hits an
     * exception.
     */
    interface LiveViewExceptionPCListener{
        /**
         * 预览过程中异常事件回调
         */
        void onLiveViewExceptionBG();
    }

    /**
     * Registered through setOnHeatDataPCListener. Each call delivers fire-point and heat-point
     * lists together as one update.
     */
    interface OnHeatDataPCListener{
        /**
         * 火点温点数据回调
         */
        void onHeatUpdated(List<LocalFireInfo> fireInfos, List<LocalHeatInfo> heatinfos);
    }

    /**
     * Registered through setOnPlayBackExceptionListener. FilePC ignores that setter, so local file
     * playback never fires this.
     */
    interface PlayBackExceptionPCListener{
        /**
         * 回放过程中异常事件回调
         */
        void onPlayBackExceptionBG();
    }

    /**
     * Registered through setOnOSDTimeListener. FilePC leaves that setter empty.
     */
    interface OnOSDTimePCListener{

        /**
         * Receives the OSD time as a long. The unit follows the implementing component.
         */
        void onOSDTimeBG(long time);
    }

}
