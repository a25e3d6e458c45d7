/*
 * Builds the form parameters for updating an existing square share, posted to URL. It follows the
 * same pattern as the share request: shared public parameters first, then, for a SquareShareInfo
 * only, the square id, text fields, validate code, sound flag, timer flag and location. Timer
 * details are sent only when the flag equals 1. The existing share is identified by squareId, and
 * no camera id, device serial or channel fields are sent.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 更新大广场分享，请求体
 */
public class UpdateSquareShareReq extends BaseRequest {

    public static final String SQUARE_ID = "squareId";

    public static final String TITLE = "title";

    public static final String DESCRIPTION = "description";

    public static final String TAG = "tag";

    public static final String VALIDATE_CODE = "validateCode";

    public static final String IS_OPEN_SOUND = "isOpenSound";

    public static final String TIMER_ENABLED = "timerEnabled";

    public static final String TIMER_PERIOD = "timerPeriod";

    public static final String TIMER_START = "timerStart";

    public static final String TIMER_END = "timerEnd";

    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";

    public static final String URL = "/api/square/update";

    @Override
    public List<NameValuePair> buidParams(BaseInfo paramsObj) {

        addPublicParams(paramsObj);

        if (paramsObj instanceof SquareShareInfo) {
            // A local variable is used here, so unlike the share request nothing from the call is
            // kept on the instance.
            SquareShareInfo squareShareInfo = (SquareShareInfo) paramsObj;
            // squareId goes first after the public parameters and names the share being updated.
            nvps.add(new BasicNameValuePair(SQUARE_ID, String.valueOf(squareShareInfo.getSquareId())));
            nvps.add(new BasicNameValuePair(TITLE, squareShareInfo.getTitle()));
            nvps.add(new BasicNameValuePair(DESCRIPTION, squareShareInfo.getDescription()));
            nvps.add(new BasicNameValuePair(TAG, squareShareInfo.getTag()));
            nvps.add(new BasicNameValuePair(VALIDATE_CODE, squareShareInfo.getValidateCode()));
            nvps.add(new BasicNameValuePair(IS_OPEN_SOUND, String.valueOf(squareShareInfo.getIsOpenSound())));
            // timerEnabled is sent for every value; for example 0 sends timerEnabled=0 and skips
            // the timer block below.
            nvps.add(new BasicNameValuePair(TIMER_ENABLED, String.valueOf(squareShareInfo.getTimerEnabled())));

            // Only the exact value 1 adds period, start and end, which are sent as the getters
            // return them.
            if (squareShareInfo.getTimerEnabled() == 1) {
                nvps.add(new BasicNameValuePair(TIMER_PERIOD,squareShareInfo.getTimerPeriod()));
                nvps.add(new BasicNameValuePair(TIMER_START,squareShareInfo.getTimerStart()));
                nvps.add(new BasicNameValuePair(TIMER_END,squareShareInfo.getTimerEnd()));
            }

            nvps.add(new BasicNameValuePair(LONGITUDE, String.valueOf(squareShareInfo.getLongitude())));
            nvps.add(new BasicNameValuePair(LATITUDE, String.valueOf(squareShareInfo.getLatitude())));
            nvps.add(new BasicNameValuePair(ADDRESS, String.valueOf(squareShareInfo.getAddress())));
            return nvps;
        }
        // Any non-SquareShareInfo input returns null, after the public parameters were already
        // added to nvps.
        return null;
    }
}
