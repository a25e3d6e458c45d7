/*
 * Checks the task commit reply with paserCode and, when that returns true, returns a fresh
 * TaskCommitResp carrying no parsed data; a false result gives null.
 */
package com.videogo.restful.model.analyze;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class TaskCommitResp extends BaseResponse {

    public TaskCommitResp() {
        this.mobileStatKey = 4802;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        if (paserCode(response)) {
            return new TaskCommitResp();
        }
        return null;
    }
}
