/*
 * Holds one device's connection details and login credentials for reading only: the single
 * constructor sets all seven private fields, and the getters return them unchanged with no
 * setters.
 */
package com.dalsabex.mobileutility;

public class QrDeviceInfo 
{
	/**
	 * These defaults are always replaced by the constructor, so a null argument leaves its field
	 * null rather than empty.
	 */
	private  String mDeviceName = "";
	
	private  int mRegType = 0;
	
	private  String mAddress = "";
		
	private  int mPort = 0;

	private  String mDomainName = "";
	
	private   String mUserName = "";
	
	private   String mPassword = "";
	
	/**
	 * The code values run 0, 2, 3 and 4, with no constant for 1, and the constructor checks no
	 * argument against them.
	 */
	public static final int QR_IPADDRESS_MODE      = 0;
	
	public static final int QR_IPSERVER_MODE       = 2;
	//hidddns
	public static final int QR_HIDDNS_MODE         = 3;
	
	public static final int QR_HIKCONNECT_DOMAIN   = 4;
	
	public QrDeviceInfo(String deviceName, int regType, String Address, int port, String domainName, 
			String username, String password)
	{
		this.mDeviceName = deviceName;
		this.mRegType = regType;
		this.mAddress = Address;
		this.mPort = port;
		this.mDomainName = domainName;
		this.mUserName = username;
		this.mPassword = password;		
	}
	
	/**
	 * @return the mDeviceName
	 */
	public String getDeviceName() {
		return mDeviceName;
	}

	/**
	 * @return the mRegType
	 */
	public int getRegType() {
		return mRegType;
	}

	/**
	 * @return the mAddress
	 */
	public String getaddress() {
		return mAddress;
	}

	/**
	 * @return the mPort
	 */
	public int getport() {
		return mPort;
	}

	/**
	 * @return the mDomainName
	 */
	public String getDomainName() {
		return mDomainName;
	}

	/**
	 * @return the mUserName
	 */
	public String getUserName() {
		return mUserName;
	}

	/**
	 * @return the mPassword
	 */
	public String getPassword() {
		// Returned exactly as passed to the constructor; this class does no encoding or masking.
		return mPassword;
	}

}
