/*
 * Builds the form parameters for sharing a camera to the square, posted to URL. buidParams adds
 * the shared public parameters, then, only for a SquareShareInfo, appends camera, channel, text,
 * sound, timer and location fields in a fixed order and returns nvps. Timer period, start and end
 * are sent only when the timer flag equals 1. Any other input type gets null back, though the
 * public parameters have already been added to nvps by then.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *    分享到大广场，请求体
 */
public class SquareShareReq extends BaseRequest {
    public static final String CAMERA_ID = "cameraId";
    public static final String DEVICE_SERIAL = "deviceSerial";
    public static final String CHANNEL_NO = "channelNo";
    public static final String VALIDATE_CODE = "validateCode";
    public static final String TITLE = "title";
    public static final String TAG = "tag";
    public static final String DESCRIPTION = "description";
    public static final String IS_OPEN_SOUND = "isOpenSound";

    public static final String TIMER_ENABLED = "timerEnabled";
    public static final String TIMER_PERIOD = "timerPeriod";
    public static final String TIMER_START = "timerStart";
    public static final String TIMER_END = "timerEnd";

    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";


    public static final String CHANNEL = "channel";
    public static final String TYPE = "type";

    public static final String URL = "/api/square/share";

    /**
     * Holds the last SquareShareInfo passed to buidParams; it is overwritten on each call with a
     * matching type.
     */
    private SquareShareInfo squareShareInfo;

    @Override
    public List<NameValuePair> buidParams(BaseInfo paramsObj) {

        addPublicParams(paramsObj);

        // The instanceof check replaces an unchecked cast: a wrong type returns null instead of
        // throwing.
        if (paramsObj instanceof SquareShareInfo) {
            squareShareInfo = (SquareShareInfo) paramsObj;
            this.nvps.add(new BasicNameValuePair(CAMERA_ID, squareShareInfo.getCameraId()));
            this.nvps.add(new BasicNameValuePair(DEVICE_SERIAL, squareShareInfo.getDeviceSerial()));
            // Numeric and flag fields go through String.valueOf, while the plain string getters
            // are passed through unchanged.
            this.nvps.add(new BasicNameValuePair(CHANNEL_NO, String.valueOf(squareShareInfo.getChannelNo())));
            this.nvps.add(new BasicNameValuePair(VALIDATE_CODE, squareShareInfo.getValidateCode()));
            this.nvps.add(new BasicNameValuePair(TITLE, squareShareInfo.getTitle()));
            this.nvps.add(new BasicNameValuePair(DESCRIPTION, squareShareInfo.getDescription()));
            this.nvps.add(new BasicNameValuePair(TAG, squareShareInfo.getTag()));
            this.nvps.add(new BasicNameValuePair(CHANNEL, String.valueOf(squareShareInfo.getChannel())));
            this.nvps.add(new BasicNameValuePair(IS_OPEN_SOUND, String.valueOf(squareShareInfo.getIsOpenSound())));
            // timerEnabled is always sent, even when it is not 1, so the server still receives the
            // flag value.
            this.nvps.add(new BasicNameValuePair(TIMER_ENABLED, String.valueOf(squareShareInfo.getTimerEnabled())));

            // Only the exact value 1 adds the timer details: with 0, or any other value, the
            // request carries timerEnabled but no timerPeriod, timerStart or timerEnd.
            if (squareShareInfo.getTimerEnabled() == 1) {
                this.nvps.add(new BasicNameValuePair(TIMER_PERIOD, squareShareInfo.getTimerPeriod()));
                this.nvps.add(new BasicNameValuePair(TIMER_START, squareShareInfo.getTimerStart()));
                this.nvps.add(new BasicNameValuePair(TIMER_END, squareShareInfo.getTimerEnd()));
            }
            this.nvps.add(new BasicNameValuePair(LONGITUDE, String.valueOf(squareShareInfo.getLongitude())));
            this.nvps.add(new BasicNameValuePair(LATITUDE, String.valueOf(squareShareInfo.getLatitude())));
            // Location fields are added after the optional timer block, so their position in the
            // list depends on whether the timer block ran.
            this.nvps.add(new BasicNameValuePair(ADDRESS, String.valueOf(squareShareInfo.getAddress())));
            return nvps;
        }
        // Returning null here leaves nvps holding only the public parameters.
        return null;
    }

}
