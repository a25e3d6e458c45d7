/*
 * Carries the fields of a registration request to the SDK as a plain mutable holder with a getter
 * and setter per field. String fields start as empty strings, the client type starts as "3", and
 * the referral and OAuth values start as null. The 14-argument constructor marks area id and
 * registration type as unset with -1, while the 16-argument one takes them from the caller.
 * OneStepRegisterHttpCtrl fills it through the 14-argument constructor and then sets the three
 * OAuth values.
 */
package com.videogo.restful;

public class SDKRegistInfo 
{

	/**
     * 用户昵称
     */
    protected String mUserName = "";

    /**
     * 用户密码
     */
    protected String mPassword = "";
    
    /**
     * 用户密码明文
     */
    private String mPlainPwd = "";
    
    /**
	 * 用户类型
	 */
    protected int mUserType = 0;

	/**
	 * 联系人
	 */
    protected String mContact = "";

	/**
	 * 所在地
	 */
    protected String mDomicile = "";

	/**
	 * 联系电话
	 */
    protected String mPhoneNum = "";
    
	/**
	 * 手机验证码
	 */
    protected String mVcode = "";
    
    /**
     *公司地址
     */
    private String mCompanyAddress = "";
    
    /**
     * 公司固定电话
     */
    private String mFixedPhone = "";
    
    /**
     * 邮箱
     */
    private String mEmail = "";
    
    /**
     * 功能码
     */
    private int mEnableFeatureCode = 0;
    
    /**
     * 功能码
     */
    private String mFeatureCode = "";
    
    /**
     * 经销商标识 Customer Unique ID
     */
    private String mCuName = "";
    
    /**
     * 客户端类型
     */
    private String mClientType = "3";
    
    /**
     * 渠道
     */
    private String referrals;
    
    /**
     * 第三方来源
     */
    private String oAuth;
    
    /**
     * OAuth2
     */
    private String oAuthId;
    
    /**
     * OAuth2
     */
    private String oAuthAccToken;
    
	/**
	 * 所在地
	 */
    private int areaId;
    
	/**
	 * 注册类型
	 */
    private int regType;
    /**
     * Leaves every field at its initializer, so areaId and regType stay 0 rather than the -1 the
     * 14-argument constructor sets.
     */
    public SDKRegistInfo()
    {
    	super();
    }

    /**
     * Copies each argument unchanged, nulls included, so a null argument replaces the empty-string
     * default; mEnableFeatureCode and mClientType keep their defaults of 0 and "3".
     */
    public SDKRegistInfo(String userName, String password, String plainPwd, int userType,
                         String contact, String domicile, String phoneNum, String vCode,
                         String companyAddress, String fixedPhone, String email,
                         String featureCode, String cuName, String referrals)
	{
		super();
		mUserName = userName;
		mPassword = password;
		mPlainPwd = plainPwd;
		mUserType = userType;
		mContact = contact;
		mDomicile = domicile;
		mPhoneNum = phoneNum;
		mVcode = vCode;
		mCompanyAddress = companyAddress;
		mFixedPhone = fixedPhone;
		mEmail = email;
		mFeatureCode = featureCode;
		mCuName = cuName;
		this.referrals = referrals;
		areaId = -1;
		regType = -1;
	}
    
	/**
	 * Same as the 14-argument constructor except that areaId and regType come from the caller
	 * instead of being set to -1.
	 */
	public SDKRegistInfo(String userName, String password, String plainPwd, int userType,
			String contact, String domicile, String phoneNum, String vCode,
			String companyAddress, String fixedPhone, String email,
			String featureCode, String cuName, String referrals, int areaId,
			int regType) {
		super();
		mUserName = userName;
		mPassword = password;
		mPlainPwd = plainPwd;
		mUserType = userType;
		mContact = contact;
		mDomicile = domicile;
		mPhoneNum = phoneNum;
		mVcode = vCode;
		mCompanyAddress = companyAddress;
		mFixedPhone = fixedPhone;
		mEmail = email;
		mFeatureCode = featureCode;
		mCuName = cuName;
		this.referrals = referrals;
		this.areaId = areaId;
		this.regType = regType;
	}
	
	public String getReferrals() {
		return referrals;
	}

	public void setReferrals(String referrals) {
		this.referrals = referrals;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public void setUserName(String userName)
	{
		mUserName = userName;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public void setPassword(String password)
	{
		mPassword = password;
	}

	public int getUserType()
	{
		return mUserType;
	}

	public void setUserType(int userType)
	{
		mUserType = userType;
	}

	public String getContact()
	{
		return mContact;
	}

	public void setContact(String contact)
	{
		mContact = contact;
	}

	public String getDomicile()
	{
		return mDomicile;
	}

	public void setDomicile(String domicile)
	{
		mDomicile = domicile;
	}

	public String getPhoneNum()
	{
		return mPhoneNum;
	}

	public void setPhoneNum(String phoneNum)
	{
		mPhoneNum = phoneNum;
	}

	public String getVcode()
	{
		return mVcode;
	}

	public void setVcode(String vCode)
	{
		mVcode = vCode;
	}
	
	public void setmCompanyAddress(String mCompanyAddress) {
		this.mCompanyAddress = mCompanyAddress;
	}

	public String getmCompanyAddress() {
		return mCompanyAddress;
	}

	public void setmFixedPhone(String mFixedPhone) {
		this.mFixedPhone = mFixedPhone;
	}

	public String getmFixedPhone() {
		return mFixedPhone;
	}

	/**
	 * Held apart from mPassword; OneStepRegisterHttpCtrl passes the same string for both.
	 */
	public String getPlainPwd() {
		return mPlainPwd;
	}

	public void setPlainPwd(String plainPwd) {
		this.mPlainPwd = plainPwd;
	}

	public String getFeatureCode() {
		return mFeatureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.mFeatureCode = featureCode;
	}

	/**
	 * No constructor sets this value; it stays 0 unless setEnableFeatureCode is called.
	 */
	public int getEnableFeatureCode() {
		return mEnableFeatureCode;
	}

	public void setEnableFeatureCode(int enableFeatureCode) {
		this.mEnableFeatureCode = enableFeatureCode;
	}

	public String getCuName() {
		return mCuName;
	}

	public void setCuName(String cuName) {
		this.mCuName = cuName;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	/**
	 * Starts as "3" and no constructor touches it, so only setClientType changes it.
	 */
	public String getClientType() {
		return mClientType;
	}

	public void setClientType(String clientType) {
		this.mClientType = clientType;
	}

	/**
	 * oAuth, oAuthId and oAuthAccToken are set only through their setters and stay null otherwise.
	 */
	public String getOAuth() {
		return oAuth;
	}

	public void setOAuth(String oAuth) {
		this.oAuth = oAuth;
	}
	
	public String getOAuthId() {
		return oAuthId;
	}

	public void setOAuthId(String oAuthId) {
		this.oAuthId = oAuthId;
	}
	
	public String getOAuthAccToken() {
		return oAuthAccToken;
	}

	public void setOAuthAccToken(String oAuthAccToken) {
		this.oAuthAccToken = oAuthAccToken;
	}

	/**
	 * Returns -1 after the 14-argument constructor, 0 after the no-argument one, or whatever value
	 * the caller passed to the 16-argument one or setAreaId.
	 */
	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getRegType() {
		return regType;
	}

	public void setRegType(int regType) {
		this.regType = regType;
	}


}
