/*
 * Base for request builders: each subclass's buidParams first calls addPublicParams to put the
 * common client fields into the shared nvps list, then appends its own fields and returns that
 * list. Each builder adds six public pairs, in a fixed order, before any request-specific ones.
 */
package com.videogo.restful.model;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Package com.videogo.restful.model
 */
public abstract class BaseRequest {
    private static final String CLIENTNO = "clientNo";
    private static final String NETTYPE = "netType";
    private static final String CLIENTVERSION = "clientVersion";
    private static final String OSVERSION = "osVersion";
    private static final String CLIENTTYPE = "clientType";
    public static final String SESSIONID = "sessionId";
    /**
     * Accumulates across calls; nothing clears it, so building twice with one instance appends a
     * second set of every pair.
     */
    public List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    public abstract List<NameValuePair> buidParams(BaseInfo baseInfo);
    /**
     * Only whether a session id exists is logged, never its value; null getter results are stored
     * as pairs with null values.
     */
    public void addPublicParams(BaseInfo baseInfo) {
        LogUtil.debugLog("BaseRequest", "SESSIONID set:" + (baseInfo.getSessionId() != null));
        nvps.add(new BasicNameValuePair(SESSIONID, baseInfo.getSessionId()));
        nvps.add(new BasicNameValuePair(CLIENTTYPE, baseInfo.getClientType()));
        nvps.add(new BasicNameValuePair(OSVERSION, baseInfo.getOsVersion()));
        nvps.add(new BasicNameValuePair(CLIENTVERSION, baseInfo.getClientVersion()));
        nvps.add(new BasicNameValuePair(NETTYPE, baseInfo.getNetType()));
        nvps.add(new BasicNameValuePair(CLIENTNO, baseInfo.getClientNo()));
    }
}
