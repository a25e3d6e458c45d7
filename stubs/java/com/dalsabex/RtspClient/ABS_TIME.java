// Stand-in for the native RTSP client's time struct (com.dalsabex.RtspClient.ABS_TIME), written from its callers.
package com.dalsabex.RtspClient;

public class ABS_TIME {
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;

    public void setYear(int year) { mYear = year; }
    public void setMonth(int month) { mMonth = month; }
    public void setDay(int day) { mDay = day; }
    public void setHour(int hour) { mHour = hour; }
    public void setMinute(int minute) { mMinute = minute; }
    public void setSecond(int second) { mSecond = second; }
}
