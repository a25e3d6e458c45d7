package com.videogo.androidpn;

import com.videogo.alarm.AlarmLogInfoEx;

/**
 * 通知栏里面的点击事件
 *
 */
public interface OnNotifierClickListener
{
    /**
     * These are callbacks for taps in the notifier list. The item and delete callbacks pass the
     * position of the item in that list.
     */
    void onCheckBtnClick();

    /**
     * @param alarmLog
     *            点击的告警信息
     * @param position
     *            点击的位置
     */
    void onItemClick( AlarmLogInfoEx alarmLog, final int position );

    public void onItemLongClick( int i );

    /**
     * @param alarmLog
     *            点击的告警信息
     */
    public void onIconClick( AlarmLogInfoEx alarmLog );

    /**
     * @param index
     *            点击的位置
     */
    public void onDelBtnClick( int index );
}
