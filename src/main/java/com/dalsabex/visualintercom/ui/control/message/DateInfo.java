/*
 * Holds one day's alarm messages under a date string and orders days newest first.
 */
package com.dalsabex.visualintercom.ui.control.message;

import com.dalsabex.visualintercom.entity.CloudMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 告警信息按时间分组存储对象，按降序排序
 */
public class DateInfo implements Comparable<DateInfo>{

    private String mAlarmDate;

    private ArrayList<CloudMessage> mCloudMessageList = null;

    /**
     * @Description: 保存同一天内的告警数据
     * @param alarmDate 时间
     * @param cloudMessageList 告警信息
     */
    public DateInfo(String alarmDate, ArrayList<CloudMessage> cloudMessageList) {
        this.mAlarmDate = alarmDate;
        this.mCloudMessageList = cloudMessageList;
    }

    public String getAlarmDate() {
        return mAlarmDate;
    }

    public List<CloudMessage> getChild() {
        return mCloudMessageList;
    }

    @Override
    public int compareTo(DateInfo another) {
        // Negating the string comparison reverses the natural order, so sorting puts later dates
        // first. This holds only while dates use a fixed-width year-month-day form.
        return this.getAlarmDate().compareTo(another.getAlarmDate()) * (-1);
    }
}
