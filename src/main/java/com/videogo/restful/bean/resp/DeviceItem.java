/*
 * Holds one device record as received in a response, with each field tagged by @Serializable under
 * a key equal to its field name, except deviceItemExt, which is tagged deviceInfoExt. Plain
 * getters and setters read and write the fields; only setBelongSerial changes its input, turning
 * the text "null" into a real null. convToDeviceInfo reads the fields back through those getters
 * and copies them into a new DeviceInfoEx, building a DeviceOnlineInfo from the nested extension
 * object and parsing the string result code into an int. The item keeps no state beyond its own
 * fields, and convToDeviceInfo sees only the values already set when it runs.
 */
package com.videogo.restful.bean.resp;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceOnlineInfo;
import com.videogo.device.DeviceWifiInfo;
import com.videogo.restful.annotation.Serializable;

/**
 * Fields without an initializer start at Java defaults (0, false or null), so an int such as
 * status reads 0 if nothing set it; alarmStatus and lightStatus are the only fields given a
 * starting value, -1.
 */
public class DeviceItem {
	/**
	 * convToDeviceInfo copies this single value into both the device ID and the device serial of
	 * the DeviceInfoEx, so the two always match in the converted object.
	 */
	@Serializable(name = "deviceSerialNo")
	private String deviceSerialNo;
	@Serializable(name = "model")
	private String model;
	@Serializable(name = "status")
	private int status;
	@Serializable(name = "fullSerial")
	private String fullSerial;
	@Serializable(name = "fullModel")
	private String fullModel;
	@Serializable(name = "cloudType")
	private int cloudType;
	@Serializable(name = "type")
	private String type;
	@Serializable(name = "version")
	private String version;
	@Serializable(name = "releaseVersion")
	private String releaseVersion;
	@Serializable(name = "supportExt")
	private String supportExt;
	@Serializable(name = "supportWifi")
	private int supportWifi;
	@Serializable(name = "isNeedUpgrade")
	private int isNeedUpgrade;
	@Serializable(name = "isEncrypt")
	private int isEncrypt;
	@Serializable(name = "encryptPwd")
	private String encryptPwd;
	@Serializable(name = "devicePicUrl")
	private String devicePicUrl;
	@Serializable(name = "vtmIp")
	private String vtmIp;
	@Serializable(name = "vtmDomain")
	private String vtmDomain;
	@Serializable(name = "vtmPort")
	private int vtmPort;
	@Serializable(name = "userDeviceCreateTime")
	private String userDeviceCreateTime;
	
	/**
	 * Copied into the DeviceInfoEx as its device name, so the two sides use different member
	 * names.
	 */
	@Serializable(name = "name")
	private String name;
	
	/**
	 * deviceIP and the four port fields below map one to one onto DeviceInfoEx setters of the same
	 * names in convToDeviceInfo.
	 */
	@Serializable(name = "deviceIP")
	private String deviceIP;
	@Serializable(name = "devicePort")
	private int devicePort;
	@Serializable(name = "cmdPort")
	private int cmdPort;
	@Serializable(name = "httpPort")
	private int httpPort;
	@Serializable(name = "streamPort")
	private int streamPort;
	
	/**
	 * In convToDeviceInfo localIp goes to setLocalDeviceIp, while the four local ports keep their
	 * names on both sides.
	 */
	@Serializable(name = "localIp")
	private String localIp;
	@Serializable(name = "localDevicePort")
	private int localDevicePort;
	@Serializable(name = "localCmdPort")
	private int localCmdPort;
	@Serializable(name = "localHttpPort")
	private int localHttpPort;
	@Serializable(name = "localStreamPort")
	private int localStreamPort;
	
	@Serializable(name = "ppvsAddr")
	private String ppvsAddr;
	@Serializable(name = "ppvsPort")
	private int ppvsPort;
	@Serializable(name = "netType")
	private int netType;
	@Serializable(name = "casIp")
	private String casIp;
	@Serializable(name = "casPort")
	private int casPort;
	@Serializable(name = "maskIp")
	private String maskIp;
	@Serializable(name = "upnp")
	private int upnp;
	@Serializable(name = "diskNum")
	private int diskNum;
	@Serializable(name = "diskStatus")
	private String diskStatus;
	@Serializable(name = "defence")
	private int defence;
	@Serializable(name = "cloudServiceStatus")
	private int cloudServiceStatus;
	
	/**
	 * Kept as text here; convToDeviceInfo turns it into an int, giving 0 for null or for anything
	 * Integer.parseInt rejects.
	 */
	@Serializable(name = "resultCode")
	private String resultCode;
	/**
	 * Stored only through setBelongSerial's normalisation when set by that setter, so the literal
	 * text "null" never ends up here that way.
	 */
	@Serializable(name = "belongSerial")
	private String belongSerial;
	@Serializable(name = "belongNo")
	private int belongNo;
	/**
	 * Not copied by convToDeviceInfo, so the converted object does not receive it from this item.
	 */
	@Serializable(name = "belongAdded")
	private int belongAdded;
	
	@Serializable(name = "unnormalStatus")
	private int unnormalStatus;
	
	@Serializable(name = "relatedDeviceCount")
	private int relatedDeviceCount;
	
	@Serializable(name = "belongState")
	private int belongState;

	@Serializable(name = "privateStatus")
	private int privateStatus;
	
	@Serializable(name = "alarmSoundMode")
	private int alarmSoundMode;
	
	@Serializable(name = "deviceStatus")
	private int deviceStatus;
	
	/**
	 * Copied only when the converted object passes its isSupportV17 check inside convToDeviceInfo.
	 */
	@Serializable(name = "upgradeStatus")
	private int upgradeStatus;
	
	/**
	 * Not copied by convToDeviceInfo; the only online data the conversion carries is the schedule
	 * read from deviceItemExt.
	 */
	@Serializable(name = "online")
	private boolean online;
	
	/**
	 * Tagged with the key deviceInfoExt rather than the field name; of its contents
	 * convToDeviceInfo reads only the four online-schedule values.
	 */
	@Serializable(name = "deviceInfoExt")
	private DeviceItemExt deviceItemExt;
    
    @Serializable(name = "ttsIp")
    private String ttsIp;
    
    @Serializable(name = "ttsPort")
    private int ttsPort;
    
	@Serializable(name = "alarmStatus")
	private int alarmStatus = -1;//获取不到状态就传-1
	
	/**
	 * Starts at -1 just like alarmStatus, and convToDeviceInfo passes that -1 straight through
	 * when no setter replaced it.
	 */
	@Serializable(name = "lightStatus")
	private int lightStatus = -1;
	
	@Serializable(name = "weixinQrcode")
	private String weixinQrcode;
	
	/**
	 * Handed to the DeviceInfoEx through setWifiInfo, so the member names differ on the two sides.
	 */
	@Serializable(name = "wifiInfoDto")
	private DeviceWifiInfo wifiInfoDto;
	
	@Serializable(name = "offlineNotify")
	private int offlineNotify;
	
	/**
	 * Copied unchanged as an int, with no range check anywhere in this class.
	 */
	@Serializable(name="streamStopTimeMs")
	private int streamStopTimeMs;

	public String getDeviceSerialNo() {
		return deviceSerialNo;
	}

	public void setDeviceSerialNo(String deviceSerialNo) {
		this.deviceSerialNo = deviceSerialNo;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getFullSerial() {
		return fullSerial;
	}

	public void setFullSerial(String fullSerial) {
		this.fullSerial = fullSerial;
	}

	public String getFullModel() {
		return fullModel;
	}

	public void setFullModel(String fullModel) {
		this.fullModel = fullModel;
	}

	/**
	 * Read by convToDeviceInfo into setNeedUpgrade, the one mapping where the "Is" prefix is
	 * dropped on the target side; getIsEncrypt keeps it.
	 */
	public int getIsNeedUpgrade() {
		return isNeedUpgrade;
	}

	public void setIsNeedUpgrade(int isNeedUpgrade) {
		this.isNeedUpgrade = isNeedUpgrade;
	}

	public int getSupportWifi() {
		return supportWifi;
	}

	public void setSupportWifi(int supportWifi) {
		this.supportWifi = supportWifi;
	}

	public String getSupportExt() {
		return supportExt;
	}

	public void setSupportExt(String supportExt) {
		this.supportExt = supportExt;
	}

	/**
	 * The converted object receives this value through setPicUrl.
	 */
	public String getDevicePicUrl() {
		return devicePicUrl;
	}

	public void setDevicePicUrl(String devicePicUrl) {
		this.devicePicUrl = devicePicUrl;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public int getDevicePort() {
		return devicePort;
	}

	public void setDevicePort(int devicePort) {
		this.devicePort = devicePort;
	}

	public int getCmdPort() {
		return cmdPort;
	}

	public void setCmdPort(int cmdPort) {
		this.cmdPort = cmdPort;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	public int getStreamPort() {
		return streamPort;
	}

	public void setStreamPort(int streamPort) {
		this.streamPort = streamPort;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	public String getLocalIp() {
		return localIp;
	}


	public void setLocalIp(String localIp) {
		this.localIp = localIp;
	}


	public int getLocalDevicePort() {
		return localDevicePort;
	}


	public void setLocalDevicePort(int localDevicePort) {
		this.localDevicePort = localDevicePort;
	}


	public int getLocalCmdPort() {
		return localCmdPort;
	}


	public void setLocalCmdPort(int localCmdPort) {
		this.localCmdPort = localCmdPort;
	}


	public int getLocalHttpPort() {
		return localHttpPort;
	}


	public void setLocalHttpPort(int localHttpPort) {
		this.localHttpPort = localHttpPort;
	}


	public int getLocalStreamPort() {
		return localStreamPort;
	}


	public void setLocalStreamPort(int localStreamPort) {
		this.localStreamPort = localStreamPort;
	}


	public int getNetType() {
		return netType;
	}


	public void setNetType(int netType) {
		this.netType = netType;
	}
	

	public String getPpvsAddr() {
		return ppvsAddr;
	}


	public void setPpvsAddr(String ppvsAddr) {
		this.ppvsAddr = ppvsAddr;
	}

	public int getPpvsPort() {
		return ppvsPort;
	}


	public void setPpvsPort(int ppvsPort) {
		this.ppvsPort = ppvsPort;
	}


	public String getCasIp() {
		return casIp;
	}


	public void setCasIp(String casIp) {
		this.casIp = casIp;
	}


	public int getCasPort() {
		return casPort;
	}


	public void setCasPort(int casPort) {
		this.casPort = casPort;
	}


	public String getMaskIp() {
		return maskIp;
	}


	public void setMaskIp(String maskIp) {
		this.maskIp = maskIp;
	}


	public int getUpnp() {
		return upnp;
	}


	public void setUpnp(int upnp) {
		this.upnp = upnp;
	}


	public int getDiskNum() {
		return diskNum;
	}


	public void setDiskNum(int diskNum) {
		this.diskNum = diskNum;
	}


	public String getDiskStatus() {
		return diskStatus;
	}


	public void setDiskStatus(String diskStatus) {
		this.diskStatus = diskStatus;
	}


	public int getDefence() {
		return defence;
	}


	public void setDefence(int defence) {
		this.defence = defence;
	}


	public int getCloudServiceStatus() {
		return cloudServiceStatus;
	}


	public void setCloudServiceStatus(int cloudServiceStatus) {
		this.cloudServiceStatus = cloudServiceStatus;
	}


	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public String getReleaseVersion() {
		return releaseVersion;
	}


	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}


	public String getResultCode() {
		return resultCode;
	}


	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}


	public String getBelongSerial() {
		return belongSerial;
	}


	/**
	 * Treats the literal text "null" as no value: null and "null" both store a real null, while
	 * "ABC123" is kept as given. The comparison is case-sensitive, so "NULL" or " null" is stored
	 * as ordinary text.
	 */
	public void setBelongSerial(String belongSerial) {
		// The null test comes first, so equals is never called on a null reference.
		if(belongSerial != null && !belongSerial.equals("null")) {
			this.belongSerial = belongSerial;
		} else {
			this.belongSerial = null;
		}
	}
	
	public int getBelongNo() {
		return belongNo;
	}


	public void setBelongNo(int belongNo) {
		this.belongNo = belongNo;
	}


	public int getBelongAdded() {
		return belongAdded;
	}


	public void setBelongAdded(int belongAdded) {
		this.belongAdded = belongAdded;
	}


	public int getIsEncrypt() {
		return isEncrypt;
	}


	public void setIsEncrypt(int isEncrypt) {
		this.isEncrypt = isEncrypt;
	}


	public String getEncryptPwd() {
		return encryptPwd;
	}


	public void setEncryptPwd(String encryptPwd) {
		this.encryptPwd = encryptPwd;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public int getBelongState() {
		return belongState;
	}


	public void setBelongState(int belongState) {
		this.belongState = belongState;
	}


	public int getUpgradeStatus() {
		return upgradeStatus;
	}


	public void setUpgradeStatus(int upgradeStatus) {
		this.upgradeStatus = upgradeStatus;
	}


	public int getRelatedDeviceCount() {
		return relatedDeviceCount;
	}


	public void setRelatedDeviceCount(int relatedDeviceCount) {
		this.relatedDeviceCount = relatedDeviceCount;
	}


	public int getPrivateStatus() {
		return privateStatus;
	}


	public void setPrivateStatus(int privateStatus) {
		this.privateStatus = privateStatus;
	}

	public int getDeviceStatus() {
		return deviceStatus;
	}


	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}


	public int getUnnormalStatus() {
		return unnormalStatus;
	}


	public void setUnnormalStatus(int unnormalStatus) {
		this.unnormalStatus = unnormalStatus;
	}


	public int getAlarmSoundMode() {
		return alarmSoundMode;
	}


	public void setAlarmSoundMode(int alarmSoundMode) {
		this.alarmSoundMode = alarmSoundMode;
	}


	public int getOfflineNotify() {
		return offlineNotify;
	}


	public void setOfflineNotify(int offlineNotify) {
		this.offlineNotify = offlineNotify;
	}


	public boolean isOnline() {
		return online;
	}


	public void setOnline(boolean online) {
		this.online = online;
	}


	public DeviceItemExt getDeviceItemExt() {
		return deviceItemExt;
	}


	public void setDeviceItemExt(DeviceItemExt deviceItemExt) {
		this.deviceItemExt = deviceItemExt;
	}


	public String getVtmIp() {
		return vtmIp;
	}


	public void setVtmIp(String vtmIp) {
		this.vtmIp = vtmIp;
	}


	public String getVtmDomain() {
		return vtmDomain;
	}


	public void setVtmDomain(String vtmDomain) {
		this.vtmDomain = vtmDomain;
	}
	
	

	public int getVtmPort() {
		return vtmPort;
	}


	public void setVtmPort(int vtmPort) {
		this.vtmPort = vtmPort;
	}
	

	public String getTtsIp() {
		return ttsIp;
	}


	public void setTtsIp(String ttsIp) {
		this.ttsIp = ttsIp;
	}


	public int getTtsPort() {
		return ttsPort;
	}


	public void setTtsPort(int ttsPort) {
		this.ttsPort = ttsPort;
	}


	public String getUserDeviceCreateTime() {
		return userDeviceCreateTime;
	}


	public void setUserDeviceCreateTime(String userDeviceCreateTime) {
		this.userDeviceCreateTime = userDeviceCreateTime;
	}

	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public int getCloudType() {
		return cloudType;
	}


	public void setCloudType(int cloudType) {
		this.cloudType = cloudType;
	}


	public int getAlarmStatus() {
		return alarmStatus;
	}


	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}


	public int getLightStatus() {
		return lightStatus;
	}


	public void setLightStatus(int lightStatus) {
		this.lightStatus = lightStatus;
	}

	public String getWeixinQrcode() {
		return weixinQrcode;
	}


	public void setWeixinQrcode(String weixinQrcode) {
		this.weixinQrcode = weixinQrcode;
	}
	
	public DeviceWifiInfo getWifiInfoDto() {
		return this.wifiInfoDto;
	}
	
	public void setWifiInfoDto(DeviceWifiInfo deviceWifiInfo) {
		this.wifiInfoDto = deviceWifiInfo;
	}
	
	public int getStreamStopTimeMs() {
		return streamStopTimeMs;
	}


	public void setStreamStopTimeMs(int streamStopTimeMs) {
		this.streamStopTimeMs = streamStopTimeMs;
	}

	/**
	 * 将DeviceItem转换为DeviceInfoEx
	 */
	public DeviceInfoEx convToDeviceInfo() {
		// Builds a new DeviceInfoEx on each call and fills it only through this item's getters, so
		// two calls yield two separate objects and a setter called on this item afterwards does
		// not change a result already returned.
		DeviceInfoEx deviceInfo = new DeviceInfoEx();
		deviceInfo.setAlarmSoundMode(getAlarmSoundMode());
		deviceInfo.setBelongNo(getBelongNo());
		deviceInfo.setBelongSerial(getBelongSerial());
		deviceInfo.setBelongState(getBelongState());
		deviceInfo.setCasIp(getCasIp());
		deviceInfo.setCasPort(getCasPort());
		deviceInfo.setCloudServiceStatus(getCloudServiceStatus());
		deviceInfo.setCmdPort(getCmdPort());
		deviceInfo.setDefence(getDefence());
		deviceInfo.setDeviceID(getDeviceSerialNo());
		deviceInfo.setDeviceIP(getDeviceIP());
		deviceInfo.setDeviceName(getName());
		deviceInfo.setDevicePort(getDevicePort());
		deviceInfo.setDeviceSN(getDeviceSerialNo());
		deviceInfo.setDiskNum(getDiskNum());
		deviceInfo.setDiskStatus(getDiskStatus());
		deviceInfo.setEncryptPwd(getEncryptPwd());
		deviceInfo.setFullModel(getFullModel());
		deviceInfo.setFullSerial(getFullSerial());
		deviceInfo.setHttpPort(getHttpPort());
		deviceInfo.setIsEncrypt(getIsEncrypt());
		deviceInfo.setLocalCmdPort(getLocalCmdPort());
		deviceInfo.setLocalDeviceIp(getLocalIp());
		deviceInfo.setLocalDevicePort(getLocalDevicePort());
		deviceInfo.setLocalStreamPort(getLocalStreamPort());
		deviceInfo.setLocalHttpPort(getLocalHttpPort());
		deviceInfo.setMaskIp(getMaskIp());
		deviceInfo.setModel(getModel());
		deviceInfo.setNeedUpgrade(getIsNeedUpgrade());
		deviceInfo.setNetType(getNetType());
		deviceInfo.setOfflineNotify(getOfflineNotify());
		deviceInfo.setDeviceStatus(getDeviceStatus());
		
		// A DeviceOnlineInfo is created and passed to setOnlineInfo on every call, whether or not
		// deviceItemExt is present.
		DeviceOnlineInfo onlineInfo = new DeviceOnlineInfo();
		DeviceItemExt deviceItemExt = getDeviceItemExt();
		// The online schedule is read from deviceItemExt when present; otherwise onlineInfo keeps
		// its defaults.
		if (deviceItemExt != null) {
			onlineInfo.setOnlinePlan(deviceItemExt.getOnlinePlan());
			onlineInfo.setOnlineTimeBegin(deviceItemExt.getOnlineTimeBegin());
			onlineInfo.setOnlineTimeEnd(deviceItemExt.getOnlineTimeEnd());
			onlineInfo.setOnlineWeek(deviceItemExt.getOnlineWeek());
		}
		deviceInfo.setOnlineInfo(onlineInfo);
		
		deviceInfo.setPicUrl(getDevicePicUrl());
		deviceInfo.setPpvsAddr(getPpvsAddr());
		// The cast keeps only the low 16 bits: 8000 passes unchanged, while 40000 becomes 40000 -
		// 65536 = -25536.
		deviceInfo.setPpvsPort((short)getPpvsPort());
		deviceInfo.setRelatedDeviceCount(getRelatedDeviceCount());
		deviceInfo.setReleaseVersion(getReleaseVersion());
		try {
			// A null code short-circuits to 0 before parsing; "12" gives 12, while "abc", "", "
			// 12" or "99999999999" make parseInt throw, and the catch below sets 0 instead, so a
			// bad code never escapes this method.
			deviceInfo.setResultCode(getResultCode() == null ? 0 : Integer.parseInt(getResultCode()));
		} catch (Exception e) {
			deviceInfo.setResultCode(0);
		}
		
		deviceInfo.setPrivateStatus(getPrivateStatus());
		deviceInfo.setStreamPort(getStreamPort());
		deviceInfo.setSupportExt(getSupportExt());
		deviceInfo.setSupportWifi(getSupportWifi());
		deviceInfo.setUnnormalStatus(getUnnormalStatus());
		// The check runs on deviceInfo after every copy above has been made into it; when it
		// fails, deviceInfo keeps whatever upgrade status it already had.
		if(deviceInfo.isSupportV17()) {
			deviceInfo.setUpgradeStatus(getUpgradeStatus());
		}
		deviceInfo.setUpnp(getUpnp());
		deviceInfo.setVersion(getVersion());
		
		deviceInfo.setVtmIp(getVtmIp());
		deviceInfo.setVtmDomain(getVtmDomain());
		deviceInfo.setVtmPort(getVtmPort());
		
		deviceInfo.setTtsIp(getTtsIp());
		deviceInfo.setTtsPort(getTtsPort());
		
		deviceInfo.setUserDeviceCreateTime(getUserDeviceCreateTime());
		
		deviceInfo.setType(getType());
		deviceInfo.setCloudType(getCloudType());
		
		// A -1 left in alarmStatus or lightStatus is copied as -1.
		deviceInfo.setAlarmStatus(getAlarmStatus());
		deviceInfo.setLightStatus(getLightStatus());
		deviceInfo.setWeixinQrcode(getWeixinQrcode());
		deviceInfo.setWifiInfo(getWifiInfoDto());
		deviceInfo.setStreamStopTimeMs(getStreamStopTimeMs());
		// The result lacks status, belongAdded and online, which no line above copies, so callers
		// needing them must read them from this item.
		return deviceInfo;
	}
}
