package com.dalsabex.visualintercom.business.component.play.record;

public interface IRecordComponent
{
    /**
     * 向Record组件添加监听事件
     * @param listener
     */
    void setRecordExceptionListener(IRecordStatusListener listener);

    /**开始录像
     *
     * @param filePath
     * @return
     */
    boolean startRecord(String filePath, byte []hikHeaderBuffer, int headerSize, String password);

    /**
     * 停止录像并关闭文件
     * @return
     */
    boolean stopRecord();

    /**
     * 保存数据
     * @param byData
     * @param iDataSize 数据长度
     * @return
     */
    boolean inputData(byte [] byData, int iDataSize);

    /**
     * 查询是否在录像状态
     * @return true 录像中 false 未在录像
     */
    boolean isRecording();

    /**
     * 获取最后的错误码
     * @return
     */
    int getLastError();


    public interface IRecordStatusListener
    {
        void onNoSapce();

        String filePathOfSwitchingRecordForPlayComponent();
    }


}
