/*
 * Sends a form-style POST to a base URL joined with a path, then parses the whole response body as
 * one JSON object. Parameters are written as key=value pairs joined by "&" without URL encoding,
 * and an Authorization header is added when one is given. It returns null when either URL part is
 * empty. Network, HTTP-status and JSON failures propagate as exceptions, and once the write begins
 * the connection is closed in a finally block.
 */
package com.oblatix.push.sdk.http;

import android.text.TextUtils;

import com.oblatix.push.sdk.common.PushLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HttpPostClient {
	
    public static JSONObject post(String serverUrl,String url,Map param,String authorization) throws Exception{
    	StringBuffer	params = null;
    	
		if (TextUtils.isEmpty(serverUrl)) {
			PushLogger.debug("HttpUtils","serverUrl is null ");
			return null;
		}
	
		if (TextUtils.isEmpty(url)) {
			PushLogger.debug("HttpUtils","url is null ");
			return null;
		}
		PushLogger.debug("HttpUtils","url  = "+url);
	
		URL urlto = new URL(serverUrl+url);
		if (urlto != null) {
			PushLogger.debug("HttpUtils",urlto.toString());
			if(param!=null&&param.size()>0){
	    		Set set = param.entrySet();
	    		params = new StringBuffer();
				// Pairs follow the map's own iteration order. A null value is appended as the text
				// "null".
				for (Object anSet : set) {
					Map.Entry entry = (Map.Entry) anSet;
					params.append(entry.getKey());
					params.append("=");
					params.append(entry.getValue());
					params.append("&");
	            }
	    		if(params.length()>0){	    			
	    			// Removes the trailing "&": the map {a=1, b=2} builds "a=1&b=2&", which
	    			// becomes "a=1&b=2".
	    			params.deleteCharAt(params.length()-1);	
	    		}    		
	    	}
			
			if(params!=null){
				PushLogger.debug("HttpUtils","url param = "+params.toString());
			}
	
		    StringBuffer	responseBuffer = new StringBuffer();
	    	
		    HttpURLConnection conn = (HttpURLConnection) urlto.openConnection();
		    
		    if(!TextUtils.isEmpty(authorization)){
		    	conn.setRequestProperty("Authorization", authorization);
		    }
		    // no parameters means an empty request body
		    String body = params != null ? params.toString() : "";
	    	// The length counts bytes in the platform default charset, which is the same charset
	    	// the PrintWriter uses to encode the body.
	    	conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
			conn.setRequestMethod("POST");
			// Only connecting is limited to 30 seconds. No read timeout is set, so a slow response
			// blocks the caller.
			conn.setConnectTimeout(30 * 1000);
			conn.setDoOutput(true);			
			try {
			PrintWriter writer = new PrintWriter(conn.getOutputStream());
			writer.write(body);
		    writer.flush();
		    writer.close();
	
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String str = null;
			try {
			// readLine strips line breaks, so the lines of a multi-line body are joined together
			// before parsing.
			while ((str = reader.readLine()) != null) {
				responseBuffer.append(str);
			}
			} finally {
				reader.close();
			}
		    PushLogger.debug("HttpUtils","responseResult  = "+responseBuffer.toString());
			// The trimmed text must be a single JSON object. An empty body or a JSON array throws
			// JSONException.
			return new JSONObject(responseBuffer.toString().trim());	
			} finally {
				conn.disconnect();
			}
				    
		}
	    return null;
    }
}
