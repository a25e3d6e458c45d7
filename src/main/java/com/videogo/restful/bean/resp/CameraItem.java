/*
 * Holds one camera entry as private fields, each marked with a @Serializable name that is the same
 * text as the field's own name, and can turn itself into a CameraInfoEx. Values sit in the fields
 * and leave through the getters or through convToCameraInfo. The getters and setters do no checks,
 * conversion or defaulting, so a field never set keeps Java's default of null, 0, 0.0 or false,
 * and convToCameraInfo passes that default on. There are no static fields, so instances share no
 * state. No call order is required, except that a conversion only sees values set before it runs.
 */
package com.videogo.restful.bean.resp;

import com.videogo.camera.CameraInfoEx;
import com.videogo.restful.annotation.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every instance starts with all fields at
 * their defaults and is filled one field at a time.
 */
public class CameraItem{

    /** 视频通道ID */
    @Serializable(name = "cameraID")
    private String cameraID;

    @Serializable(name = "cameraName")
    private String cameraName;
    
    /**
     * An int, so an absent channel number reads as 0, which this class cannot tell apart from a
     * real channel 0.
     */
    @Serializable(name = "channelNo")
    private int channelNo;

    /**
     * The three thumbnail URLs are separate strings that may each be null on their own; nothing
     * here falls back from one size to another.
     */
    @Serializable(name = "bigThumbnailUrl")
    private String bigThumbnailUrl;

    @Serializable(name = "midThumbnailUrl")
    private String midThumbnailUrl;

    @Serializable(name = "smallThumbnailUrl")
    private String smallThumbnailUrl;

    /** 设备序列号 */
    @Serializable(name = "deviceSerialNo")
    private String deviceSerialNo;

    @Serializable(name = "type")
    private int type;
    
    @Serializable(name = "alarmCount")
    private int alarmCount;

    @Serializable(name = "videoLevel")
    private int videoLevel;
    
    /**
     * Like supportExt and fullModel below, this is kept as an opaque string: this class neither
     * parses it nor checks its format, and convToCameraInfo hands it over unchanged.
     */
    @Serializable(name = "capability")
    private String capability;
    
    @Serializable(name = "defence")
    private int defence;

    @Serializable(name = "status")
    private int status;
    
    @Serializable(name = "supportExt")
    private String supportExt;
    
    @Serializable(name = "fullModel")
    private String fullModel;

	/**
	 * The defence start, stop and period values are raw strings; nothing here parses them or
	 * checks that the start comes before the stop.
	 */
	@Serializable(name = "defenceStartTime")
    private String defenceStartTime;
	
	@Serializable(name = "defenceStopTime")
    private String defenceStopTime;
	
	@Serializable(name = "defencePeriod")
	private String defencePeriod;
	
	@Serializable(name = "defencePlanEnable")
	private int defencePlanEnable;
	
	@Serializable(name = "permission")
	private int permission;
	
	/**
	 * Longitude and latitude are primitive doubles, so an unset position reads as 0.0 rather than
	 * null, and this class alone cannot tell an unset position from a real 0.0, 0.0.
	 */
	@Serializable(name = "longitude")
    private double longitude;
	
	@Serializable(name = "latitude")
	private double latitude;
	
	/**
	 * Passed to setDefenceRadius during conversion, so on the converted object it lives under that
	 * name rather than radius.
	 */
	@Serializable(name = "radius")
	private int radius;
	
	/**
	 * Passed to setDefenceLbsEnable during conversion, so on the converted object it goes by that
	 * name rather than gpsDefence.
	 */
	@Serializable(name = "gpsDefence")
	private int gpsDefence;
	
	/**
	 * A boolean, so its getter is isAdded rather than getAdded, and convToCameraInfo reads it
	 * through isAdded.
	 */
	@Serializable(name = "added")
	private boolean added;
	
	@Serializable(name = "thirdDevId")
	private String thirdDevId;
	
	/**
	 * Stored as an int despite the is- prefix, so its accessors are getIsShared and setIsShared,
	 * and the value reaches the converted object as the same int.
	 */
	@Serializable(name = "isShared")
	private int isShared;
	
	@Serializable(name = "squareStatus")
	private int squareStatus;
	
	@Serializable(name = "inviterName")
	private String inviterName;
	@Serializable(name = "inviterPhone")
	private String inviterPhone;
	
	@Serializable(name = "signal")
	private int signal;
	
	@Serializable(name = "forceStreamType")
	private int forceStreamType;
	
	public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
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

    public String getDeviceSerialNo() {
        return deviceSerialNo;
    }

    public void setDeviceSerialNo(String deviceSerialNo) {
        this.deviceSerialNo = deviceSerialNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
    
    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
    public String getSupportExt() {
		return supportExt;
	}

	public void setSupportExt(String supportExt) {
		this.supportExt = supportExt;
	}
	
	public String getFullModel() {
		return fullModel;
	}

	public void setFullModel(String fullModel) {
		this.fullModel = fullModel;
	}

    public String getDefenceStartTime() {
		return defenceStartTime;
	}

	public void setDefenceStartTime(String defenceStartTime) {
		this.defenceStartTime = defenceStartTime;
	}

	public String getDefenceStopTime() {
		return defenceStopTime;
	}

	public void setDefenceStopTime(String defenceStopTime) {
		this.defenceStopTime = defenceStopTime;
	}

	public String getDefencePeriod() {
		return defencePeriod;
	}

	public void setDefencePeriod(String defencePeriod) {
		this.defencePeriod = defencePeriod;
	}

	public int getDefencePlanEnable() {
		return defencePlanEnable;
	}

	public void setDefencePlanEnable(int defencePlanEnable) {
		this.defencePlanEnable = defencePlanEnable;
	}

	public int getPermission() {
		return permission;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getGpsDefence() {
		return gpsDefence;
	}

	public void setGpsDefence(int gpsDefence) {
		this.gpsDefence = gpsDefence;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public String getThirdDevId() {
		return thirdDevId;
	}

	public void setThirdDevId(String thirdDevId) {
		this.thirdDevId = thirdDevId;
	}

	public int getIsShared() {
		return isShared;
	}

	public void setIsShared(int isShared) {
		this.isShared = isShared;
	}

	public int getSquareStatus() {
		return squareStatus;
	}

	public void setSquareStatus(int squareStatus) {
		this.squareStatus = squareStatus;
	}

	public String getInviterName() {
		return inviterName;
	}

	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}

	public String getInviterPhone() {
		return inviterPhone;
	}

	public void setInviterPhone(String inviterPhone) {
		this.inviterPhone = inviterPhone;
	}

	public int getSignal() {
		return signal;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public int getForceStreamType() {
		return forceStreamType;
	}

	public void setForceStreamType(int forceStreamType) {
		this.forceStreamType = forceStreamType;
	}

	/**
	 * Builds a new CameraInfoEx and sets all 32 of this item's fields on it through the getters.
	 * Three fields land under other names: gpsDefence goes to DefenceLbsEnable, radius to
	 * DefenceRadius and deviceSerialNo to DeviceSN. Each field is read once, at the time of the
	 * call, so setting a field on this item afterwards does not change an object already returned;
	 * call the method again to pick up the change. A field added to this class reaches
	 * CameraInfoEx only if a matching line is added here.
	 */
	public CameraInfoEx convToCameraInfo(){
		CameraInfoEx cameraInfo = new CameraInfoEx();
		cameraInfo.setAdded(isAdded());
		cameraInfo.setAlarmCount(getAlarmCount());
		cameraInfo.setBigThumbnailUrl(getBigThumbnailUrl());
		cameraInfo.setCameraID(getCameraID());
		cameraInfo.setCapability(getCapability());
		cameraInfo.setCameraName(getCameraName());
		cameraInfo.setChannelNo(getChannelNo());
		cameraInfo.setDefence(getDefence());
		cameraInfo.setDefenceLbsEnable(getGpsDefence());
		cameraInfo.setDefencePeriod(getDefencePeriod());
		cameraInfo.setDefencePlanEnable(getDefencePlanEnable());
		cameraInfo.setDefenceRadius(getRadius());
		cameraInfo.setDefenceStartTime(getDefenceStartTime());
		cameraInfo.setDefenceStopTime(getDefenceStopTime());
		cameraInfo.setDeviceSN(getDeviceSerialNo());
		cameraInfo.setFullModel(getFullModel());
		cameraInfo.setLatitude(getLatitude());
		cameraInfo.setLongitude(getLongitude());
		cameraInfo.setMidThumbnailUrl(getMidThumbnailUrl());
		cameraInfo.setPermission(getPermission());
		cameraInfo.setSmallThumbnailUrl(getSmallThumbnailUrl());
		cameraInfo.setStatus(getStatus());
		cameraInfo.setSupportExt(getSupportExt());
		cameraInfo.setType(getType());
		cameraInfo.setVideoLevel(getVideoLevel());
		cameraInfo.setThirdDevId(getThirdDevId());
		cameraInfo.setIsShared(getIsShared());
		cameraInfo.setSquareStatus(getSquareStatus());
		cameraInfo.setInviterName(getInviterName());
		cameraInfo.setInviterPhone(getInviterPhone());
		cameraInfo.setSignal(getSignal());
		cameraInfo.setForceStreamType(getForceStreamType());
		// Each call returns a separate instance, even when nothing has changed between two calls.
		return cameraInfo;
	}
	
}
