/*
 * Parses a token batch reply. After paserCode accepts the result code, it reads the tokenArray
 * field as a list of strings. It sets mobileStatKey to 4111 on construction.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.videogo.restful.model.accountmgr
 */
public class BatchGetTokensResp extends BaseResponse {
    private static final String TOKENARRAY = "tokenArray";
    public BatchGetTokensResp() {
        super();
        mobileStatKey = 4111;
    }
    
    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        List<String> tokenList = null;
        // paserCode throws on any non-success code, so a normal return always yields a non-null
        // list.
        if (super.paserCode(response)) {
            // The text is parsed a second time, because paserCode keeps no JSONObject.
            JSONObject json = new JSONObject(response); 
            // A missing tokenArray throws JSONException even though the result code was success.
            JSONArray tokenArray = json.getJSONArray(TOKENARRAY);
            tokenList = new ArrayList<String>();
            String token = null;
            for(int i = 0; i < tokenArray.length(); i++) {
                // JSON null entries are skipped: ["a",null,"b"] yields [a, b], so the list can be
                // shorter than the array.
                if (!tokenArray.isNull(i)) {
                    token = tokenArray.getString(i);
                    tokenList.add(token);
                }
            }
        }
        return tokenList;
    }
}
