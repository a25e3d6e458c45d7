/*
 * Base parameter bean for REST requests. On construction it takes a snapshot of client type, OS
 * version, client version, network type and client number from the RestfulBaseInfo singleton, and
 * the session id from the VideoGoNetSDK singleton. Subclasses add their own fields, and request
 * classes receive the bean as the param of buidParams.
 */
package com.videogo.restful.bean;

import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.annotation.HttpParam;

/**
 * 
 * 	所有REST请求bean需要继承该class，bean中需要使用的成员变量需要添加{@link HttpParam}注解，否则 不会被进行网络请求和反序列化。<br>
 *  注册需要参数：注册客户端类型{@link #clientType}、操作系统版本{@link #osVersion}、客户端版本{@link #clientVersion}、 客户端编号{@link #clientNo}<br>
 *  注册默认传入当前用户sessionId
 *
 */
public class BaseInfo {
	/**注册sessionId*/
	@HttpParam(name="sessionId")
	private String sessionId = VideoGoNetSDK.getInstance().getSessionID();
	/**注册客户端类型*/
	@HttpParam(name="clientType")
	private String clientType;
	/**注册操作系统版本*/
	@HttpParam(name="osVersion")
	private String osVersion;
	/**注册客户端版本*/
	@HttpParam(name="clientVersion")
	private String clientVersion;
    /**注册类型*/
    @HttpParam(name = "netType")
    private String netType;
	/**注册客户端编号*/
	@HttpParam(name="clientNo")
	private String clientNo;
	
	/**
	 * These values are read only once, here. A later change reported by RestfulBaseInfo, such as a
	 * new network type, is not seen by an existing instance; a new bean picks it up.
	 */
	public BaseInfo(){
	    RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
	    clientType = restfulBaseInfo.getClientType();
	    osVersion = restfulBaseInfo.getOsVersion();
	    clientVersion = restfulBaseInfo.getClientVersion();
	    netType = restfulBaseInfo.getNetType();
	    clientNo = restfulBaseInfo.getUmengChannel();
	}

	/**
	 * Re-reads the session id from VideoGoNetSDK on every call and stores it in the field, so the
	 * result tracks the current session rather than the one at construction. A value passed to
	 * setSessionId is overwritten here.
	 */
	public String getSessionId() {
	    sessionId = VideoGoNetSDK.getInstance().getSessionID();
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getClientType() {
		return clientType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getClientVersion() {
		return clientVersion;
	}

    public String getNetType() {
        return netType;
    }

	public String getClientNo() {
		return clientNo;
	}
}
