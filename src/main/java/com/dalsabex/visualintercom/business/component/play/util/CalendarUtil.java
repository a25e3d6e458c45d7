/*
 * Converts a Calendar into a compact timestamp string or into the RTSP client's ABS_TIME fields.
 */
package com.dalsabex.visualintercom.business.component.play.util;

import com.dalsabex.RtspClient.ABS_TIME;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Description 日历类
 * <p>
 */
public class CalendarUtil {


    /**
     * 将日历转化为指定的时间格式
     * <p>
     *
     * @param calenderTime 待转换的日历
     * @return 形如 yyyyMMddTHHmmssZ 的时间字符串
     */
    static public String converTime(Calendar calenderTime) {
        // The comma and dot are placeholders that are swapped for 'T' and 'Z' below. For example,
        // 13:05:09 ends as "T130509Z". SimpleDateFormat formats the instant in the default time
        // zone, not in the calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd,HHmmss.");
        //H = 24小时制; h = 12小时制
        String slist = sdf.format(calenderTime.getTime());
        slist = slist.replace(',', 'T');
        slist = slist.replace('.', 'Z');
        return slist;
    }

    /**
     * 将传入的日历时间转化为ABS_TIME
     *
     * @param timeST 待转换的日历
     * @return 转换后的ABS_TIME
     */
    static public ABS_TIME calendarToABS(
            Calendar timeST) {
        ABS_TIME startTimeST = new ABS_TIME();
        startTimeST.setYear(timeST.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January (0) is stored as 1.
        startTimeST.setMonth(timeST.get(Calendar.MONTH) + 1);
        startTimeST.setDay(timeST.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY gives 0–23, so the afternoon is not folded into 12-hour values.
        startTimeST.setHour(timeST.get(Calendar.HOUR_OF_DAY));
        startTimeST.setMinute(timeST.get(Calendar.MINUTE));
        startTimeST.setSecond(timeST.get(Calendar.SECOND));
        return startTimeST;
    }
}
