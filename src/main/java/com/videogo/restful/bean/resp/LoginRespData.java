/*
 * Holds the fields of a login reply as private values behind plain getters and setters, with no
 * parsing, checks or links between fields. minute and second are stored separately and never
 * combined, and the int flags are kept exactly as set.
 */
package com.videogo.restful.bean.resp;

public class LoginRespData{
	private String authType;
	/**
	 * Starts as an empty string rather than null, so getSessionId returns "" until a setter stores
	 * something else, null included.
	 */
	private String sessionId = "";
	private int minute;
	private int second;
	private int enableP2P;
	private int https;
	private UserDto userInfo;
	private int enableUserCloud;
	private String userCode;
	private HikCloudUser hikCloudUser;
	private int userBindType;
	/**
	 * Also starts empty rather than null; the other reference fields start as null and the ints at
	 * 0.
	 */
	private String areaDomain = "";

	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public int getEnableP2P() {
		return enableP2P;
	}
	public void setEnableP2P(int enableP2P) {
		this.enableP2P = enableP2P;
	}
	public int getHttps() {
		return https;
	}
	public void setHttps(int https) {
		this.https = https;
	}
	public UserDto getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserDto userInfo) {
		this.userInfo = userInfo;
	}
	public int getEnableUserCloud() {
		return enableUserCloud;
	}
	public void setEnableUserCloud(int enableUserCloud) {
		this.enableUserCloud = enableUserCloud;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public HikCloudUser getHikCloudUser() {
		return hikCloudUser;
	}
	public void setHikCloudUser(HikCloudUser hikCloudUser) {
		this.hikCloudUser = hikCloudUser;
	}
	public int getUserBindType() {
		return userBindType;
	}
	public void setUserBindType(int userBindType) {
		this.userBindType = userBindType;
	}
	public String getAreaDomain() {
		return areaDomain;
	}
	public void setAreaDomain(String areaDomain) {
		this.areaDomain = areaDomain;
	}
	
}
