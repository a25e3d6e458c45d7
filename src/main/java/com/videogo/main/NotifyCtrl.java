/*
 * Decides whether a server-published notice for a named activity should be shown, by comparing the
 * server's version with the last version the user marked read, which is kept in private
 * SharedPreferences. requestNotify starts an AsyncTask that fetches the notify JSON and stores
 * that activity's object in a synchronized map, then runs the callback. isNotifyShow and
 * setNotifyRead only read that map, so they see server data only after a request has finished.
 * While one request is in flight, further requests are ignored.
 */
package com.videogo.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.videogo.constant.UrlManager;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotifyCtrl {
    public static final String NOTIFY_KEY = "oblatix";
    private static final String NOTIFY_PREFERENCES = "NotifyPreferences";
    private static final String TAG = NotifyCtrl.class.getSimpleName();
    private static NotifyCtrl mInstance = null;
    private Context mContext = null;
    private SharedPreferences mPreferences = null;
    private RequestNotifyTask mTask = null;
    private RequestCallback mCallback = null;
    /**
     * Synchronized because the background task writes entries while the UI thread reads them.
     */
    private Map<String, JSONObject> mServerData =
            Collections.synchronizedMap(new HashMap<String, JSONObject>());

    private NotifyCtrl(Context context) {
        // Keeps the application context so that the singleton does not hold on to the caller's
        // context.
        this.mContext = context.getApplicationContext();
        mPreferences = context.getSharedPreferences(
                NOTIFY_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static NotifyCtrl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotifyCtrl(context);
        }
        return mInstance;
    }

    /**
     * Shows only when the server version is newer than the stored one and status is 1. Example:
     * local 3, server 5, status 1 gives true; with status 0 it gives false. With no server data,
     * the server version is 0 and never exceeds the local value, so the result is false.
     */
    public boolean isNotifyShow(String activityName) {
        boolean result = true;
        long localVersion = mPreferences.getLong(activityName, 0);
        long serverVersion = 0;
        int status = 0;

        JSONObject activityJson = mServerData.get(activityName);
        if(activityJson != null) {
            serverVersion = activityJson.optLong("version");
            status = activityJson.optInt("status");
        }

        if (serverVersion <= localVersion) {
            result = false;
        }

        // 是否需要显示
        if (result && (status != 1)) {
            result = false;
        }
        return result;
    }

    /**
     * Stores the current server version so that the next isNotifyShow sees server <= local and
     * returns false; without fetched data nothing is saved.
     */
    public void setNotifyRead(String activityName) {
        JSONObject activityJson = mServerData.get(activityName);
        if(activityJson != null) {
            long serverVersion = activityJson.optLong("version");
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putLong(activityName, serverVersion);
            editor.commit();
        }
    }

    public void requestNotify(String activityName, RequestCallback callback) {
        // While a task runs, the call returns at once and the new callback is dropped, so only the
        // first caller gets notified.
        if(mTask != null) {
            return;
        }

        mCallback = callback;
        new RequestNotifyTask().execute(activityName);
    }

    public interface RequestCallback {
        void onResult();
    }

    private class RequestNotifyTask extends
            AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the calling thread before doInBackground starts, which closes the window for
            // a second requestNotify.
            mTask = this;
        }

        @Override
        protected Void doInBackground(String... params) {
            String activityName = params[0];
            try {
                URL url = new URL(UrlManager.getInstance().getUrl(
                        UrlManager.URL_API_NOTIFY));
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                InputStream is = connection.getInputStream();
                String response = Utils.inputStreamToString(is);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject responseJson = new JSONObject(response);
                    // optJSONObject returns null when the key is absent, and that null is stored;
                    // a later get then treats it as no server data.
                    mServerData.put(activityName, responseJson.optJSONObject(activityName));
                }
            } catch (Exception e) {
                // Any network or JSON failure is only logged; the map keeps its old entry and the
                // callback still fires.
                LogUtil.errorLog(TAG, e.getMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mCallback != null) {
                mCallback.onResult();
            }
            // Cleared only after the callback has run, so a requestNotify made inside onResult is
            // still ignored.
            mTask = null;
        }
    }
}
