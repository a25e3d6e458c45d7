/*
 * Holds one demo device entry, including two server endpoints whose host names are resolved
 * lazily. getVtduAddr and getCasIp return a cached resolved address if there is one. Otherwise, if
 * the stored value is not an IP according to Utils.isIp, they ask AppManager.getInetAddress and
 * cache any non-null answer. Their setters clear the matching cache, so the next get resolves the
 * new value. All the other fields are plain values with no checks.
 */
package com.videogo.restful.bean.resp;

import com.videogo.main.AppManager;
import com.videogo.util.Utils;

public class DemoItem {
	private String serial;

	private String model;

	private String subSerail;

	private int channelNo;

	private String name;

	// VTDU服务器的地址
	private String vtduAddr;

	private int vtduPort;
	
	// CAS服务器地址
	private String casIp;

	private int casPort;

	private int status;

	private String version;

	private String release;

	private String from;

	private String bigThumbnailUrl;

	private String midThumbnailUrl;

	private String smallThumbnailUrl;
	
	private String password;
	
	/**
	 * Cache for getCasIp. It stays null when casIp already passes Utils.isIp or when the lookup
	 * returns null, so in those cases the check runs again on every call and nothing is cached.
	 */
	private String casIPAddress = null;

	/**
	 * Plays the same role for getVtduAddr and vtduAddr.
	 */
	private String vtduIPAddress = null;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getSubSerail() {
		return subSerail;
	}

	public void setSubSerail(String subSerail) {
		this.subSerail = subSerail;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVtduAddr() {
		if (vtduIPAddress != null){
			return vtduIPAddress;
		} else {
			if (!Utils.isIp(this.vtduAddr)) {
				vtduIPAddress = AppManager.getInetAddress(this.vtduAddr);
			}
			// Falls back to the raw stored value, for example an address that is already an IP or
			// a name whose lookup returned null.
			return vtduIPAddress != null ? vtduIPAddress : this.vtduAddr;
		}
	}

	public void setVtduAddr(String vtduAddr) {
		this.vtduAddr = vtduAddr;
		// Clearing the cache here keeps getVtduAddr from returning an address resolved from an
		// earlier value.
		vtduIPAddress = null;
	}

	public int getVtduPort() {
		return vtduPort;
	}

	public void setVtduPort(int vtduPort) {
		this.vtduPort = vtduPort;
	}

	public String getCasIp() {
		if (casIPAddress != null){
			return casIPAddress;
		} else {
			if (!Utils.isIp(this.casIp)) {
				this.casIPAddress = AppManager.getInetAddress(this.casIp);
			}
			return casIPAddress != null ? casIPAddress : this.casIp;
		}
	}

	public void setCasIp(String casIp) {
		this.casIp = casIp;
		// Does the same clearing for the CAS address; without it, getCasIp would keep returning
		// the address resolved from the previous value.
		casIPAddress = null;
	}

	public int getCasPort() {
		return casPort;
	}

	public void setCasPort(int casPort) {
		this.casPort = casPort;
	}
	
	public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getBigThumbnailUrl() {
		return bigThumbnailUrl;
	}

	public void setBigThumbnailUrl(String bigThumbnailUrl) {
		this.bigThumbnailUrl = bigThumbnailUrl;
	}

	public String getMidThumbnailUrl() {
		return midThumbnailUrl;
	}

	public void setMidThumbnailUrl(String midThumbnailUrl) {
		this.midThumbnailUrl = midThumbnailUrl;
	}

	public String getSmallThumbnailUrl() {
		return smallThumbnailUrl;
	}

	public void setSmallThumbnailUrl(String smallThumbnailUrl) {
		this.smallThumbnailUrl = smallThumbnailUrl;
	}
}
