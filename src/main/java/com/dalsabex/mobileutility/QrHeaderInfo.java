/*
 * Holds three strings from the constructor and returns them unchanged; with no setters they stay
 * fixed, and the empty-string defaults are always overwritten, even by null.
 */
package com.dalsabex.mobileutility;

public class QrHeaderInfo {

	private String mIdentification = "";
	
	private String mFunction = "";
	
	private String mVersion = "";
	
	public QrHeaderInfo(String Identification, String function, String version)
	{
		this.mIdentification = Identification;
		this.mFunction       = function;
		this.mVersion        = version;
	}
	
	/**
	 * @return the mIdentification
	 */
	public String getIdentification() {
		return mIdentification;
	}

	/**
	 * @return the mFunction
	 */
	public String getFunction() {
		return mFunction;
	}

	/**
	 * @return the mVersion
	 */
	public String getVersion() {
		return mVersion;
	}
}
