/*
 * The constructor sets only the encryption flag and password. Every address and port is filled in
 * afterwards through its own setter, and each getter returns whatever was last set. Ports come in
 * public and local pairs for command and stream traffic, while TTS, CAS and VTM each have one
 * address and one port.
 */
package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 * OBLATIX device addressing: serial number, public and local IP, command and stream ports, and the
 * TTS, CAS and VTM endpoints.
 */
public class EZVIZPCDevice extends BasePCDevice {

	/**
	 * Each setter stores its argument unchanged, with no range or format check, so a port set to
	 * -1 reads the same as one never set.
	 */
	private String  mDeviceSerial            = null;
	private String  mDeviceIp                = null;
	private String  mLocalDeviceIp           = null;
	private int  	mCmdPort                 = -1;
	private int		mCmdLocalPort			 = -1;
	private int		mStreamPort				 = -1;
	private int		mStreamLocalPort		 = -1;
	/**
	 * This device id is separate from the one in EZVIZPCChannel, and this class does not copy
	 * between them.
	 */
	private String  mDeviceId   			 = null;
	private String  mTtsIp                   = null;
	private int     mTtsPort                 = -1;
	private String  mCasIp 				     = null;
	private int		mCasPort				 = -1;
	private String  mVtmIp					 = null;
	private int     mVtmPort                 = -1;

	/**
	 * Only the inherited encryption settings are taken here, so a new instance has every address
	 * null and every port -1 until the setters run.
	 */
	public EZVIZPCDevice(boolean isStreamEncryptOpen, String streamEncryptPwd) {
		super(isStreamEncryptOpen, streamEncryptPwd);
	}

	public String getDeviceSerial() {
		return mDeviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.mDeviceSerial = deviceSerial;
	}

	public String getDeviceIp() {
		return mDeviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.mDeviceIp = deviceIp;
	}

	public String getLocalDeviceIp() {
		return mLocalDeviceIp;
	}

	public void setLocalDeviceIp(String localDeviceIp) {
		this.mLocalDeviceIp = localDeviceIp;
	}

	public int getCmdPort() {
		return mCmdPort;
	}

	public void setCmdPort(int cmdPort) {
		this.mCmdPort = cmdPort;
	}

	public int getCmdLocalPort() {
		return mCmdLocalPort;
	}

	public void setCmdLocalPort(int cmdLocalPort) {
		this.mCmdLocalPort = cmdLocalPort;
	}

	public int getStreamPort() {
		return mStreamPort;
	}

	public void setStreamPort(int streamPort) {
		this.mStreamPort = streamPort;
	}

	public int getStreamLocalPort() {
		return mStreamLocalPort;
	}

	public void setStreamLocalPort(int streamLocalPort) {
		this.mStreamLocalPort = streamLocalPort;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}

	public String getCasIp() {
		return mCasIp;
	}

	public void setCasIp(String casIp) {
		this.mCasIp = casIp;
	}

	public int getCasPort() {
		return mCasPort;
	}

	public void setCasPort(int casPort) {
		this.mCasPort = casPort;
	}

	public String getTtsIp() {
		return mTtsIp;
	}

	public void setTtsIp(String ttsIp) {
		this.mTtsIp = ttsIp;
	}

	public int getTtsPort() {
		return mTtsPort;
	}

	public void setTtsPort(int ttsPort) {
		this.mTtsPort = ttsPort;
	}

	public String getVtmIp() {
		return mVtmIp;
	}

	public void setVtmIp(String vtmIp) {
		this.mVtmIp = vtmIp;
	}

	public int getVtmPort() {
		return mVtmPort;
	}

	public void setVtmPort(int vtmPort) {
		this.mVtmPort = vtmPort;
	}
}
