package com.videogo.register;

import java.io.Serializable;

/**
 * Registration form data. User type 0 selects the family area fields and any other value the
 * company ones, matching RegisterCtrl.registUser.
 */
public class RegistInfo implements Serializable{

	/**
	 * Unlike the other strings, this has no initializer and stays null unless set.
	 */
	private String referrals;
	
	public String getReferrals() {
        return referrals;
    }
    public void setReferrals(String referrals) {
        this.referrals = referrals;
    }
    /**
     * A fixed UID keeps earlier serialized forms readable. Fields absent from a stream come back
     * null rather than "", since field initializers do not run on deserialization.
     */
    private static final long serialVersionUID = 1L;
	private String mUserName = "";
	private String mPassword = "";
	private int mUserType = 0;
	private String mContact = "";
	private String mPhoneNum = "";
	private String mVcode = "";
	/**
	 * 公司地址
	 */
	private String mCompanyAddress = "";
	/**
	 * 固定电话
	 */
	private String mFixedPhone = "";
	
	/**
	 * 用户地区Name
	 */
	private String familyprovince = "";
	private String familycity = "";
	private String familyarea = "";
	/**
	 * 用户地区Id
	 */
	private String familyprovinceId = "";
	private String familycityId = "";
	private String familyareaId = "";
	/**
	 * 公司地区Name
	 */
	private String companyProvince = "";
	private String companycity = "";
	private String companyarea = "";
	/**
	 * 公司地区Id
	 */
	private String companyprovinceId = "";
	private String companycityId = "";
	private String companyareaId = "";
	/**
	 * email
	 */
	private String mEmail = "";
	
	/**
	 * Repeats the declared defaults; the region, company and referral fields keep their initial
	 * values.
	 */
	public RegistInfo(){
		mUserName = "";
		mPassword = "";
		mUserType = 0;
		mContact = "";
		mPhoneNum = "";
		mVcode = "";
		mEmail = "";
	}

	public RegistInfo(String userName, String password, int userType, String contact, String domicile, String phoneNum,
				String vCode, String email) {
		mUserName = userName;
		mPassword = password;
		mUserType = userType;
		mContact = contact;
		// The single domicile value is stored only as an area id; the province, city and name
		// fields stay empty.
		if(mUserType == 0){
            familyareaId = domicile;
		}else{
			setCompanyareaId(domicile);
		}
		mPhoneNum = phoneNum;
		mVcode = vCode;
		mEmail = email;
	}
	
	public String getUserName() {
		return mUserName;
	}
	public void setUserName(String userName) {
		this.mUserName = userName;
	}
	public String getPassword() {
		return mPassword;
	}
	public void setPassword(String password) {
		this.mPassword = password;
	}
	
	public int getUserType() {
		return mUserType;
	}
	public void setUserType(int userType) {
		this.mUserType = userType;
	}
	public String getContact() {
		return mContact;
	}
	public void setContact(String contact) {
		this.mContact = contact;
	}

	public String getPhoneNum() {
		return mPhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.mPhoneNum = phoneNum;
	}
	public String getVcode() {
		return mVcode;
	}
	public void setVcode(String vCode) {
		this.mVcode = vCode;
	}
	
	/**
	 * RegisterCtrl.registUser calls the accessor names with the m prefix, so renaming them must be
	 * done there too.
	 */
	public void setmCompanyAddress(String mCompanyAddress) {
		this.mCompanyAddress = mCompanyAddress;
	}

	public String getCompanyAddress() {
		return mCompanyAddress;
	}
	public void setmFixedPhone(String mFixedPhone) {
		this.mFixedPhone = mFixedPhone;
	}

	public String getmFixedPhone() {
		return mFixedPhone;
	}
	
	/**
	 * Joins province, city and area with single spaces; empty parts still leave their separators.
	 */
	public String getFamilyLocationName(){
		return familyprovince + " " + familycity + " " + familyarea;
	}
	
	public String getCompanyLocationName(){
		return companyProvince + " " + companycity + " " + companyarea;
	}
	
	public String getFamilyProvince() {
		return familyprovince;
	}
	public void setFamilyProvince(String familyprovince) {
		this.familyprovince = familyprovince;
	}
	public String getFamilyCity() {
		return familycity;
	}
	public void setFamilyCity(String familyCity) {
		this.familycity = familyCity;
	}
	public String getFamilyArea() {
		return familyarea;
	}
	public void setFamilyArea(String familyArea) {
		this.familyarea = familyArea;
	}
	
	public String getFamilyProvinceId() {
		return familyprovinceId;
	}
	public void setFamilyProvinceId(String provinceId) {
		this.familyprovinceId = provinceId;
	}
	public String getFamilyCityId() {
		return familycityId;
	}
	public void setFamilyCityId(String familycityId) {
		this.familycityId = familycityId;
	}
	public String getFamilyAreaId() {
		return familyareaId;
	}
	public void setFamilyAreaId(String familyareaId) {
		this.familyareaId = familyareaId;
	}
	
	public String getCompanyProvince() {
		return companyProvince;
	}
	
	public void setCompanyProvince(String companyProvince) {
		this.companyProvince = companyProvince;
	}
	
	public String getCompanycity() {
		return companycity;
	}
	
	public void setCompanycity(String companycity) {
		this.companycity = companycity;
	}
	
	public String getCompanyarea() {
		return companyarea;
	}
	
	public void setCompanyarea(String companyarea) {
		this.companyarea = companyarea;
	}

	public String getCompanyprovinceId() {
		return companyprovinceId;
	}
       
	public void setCompanyprovinceId(String companyprovinceId) {
		this.companyprovinceId = companyprovinceId;
	}
       
	public String getCompanyCityId() {
		return companycityId;
	}
       
	public void setCompanycityId(String companycityId) {
		this.companycityId = companycityId;
	}
       
	public String getCompanyareaId() {
		return companyareaId;
	}
       
	public void setCompanyareaId(String companyareaId) {
		this.companyareaId = companyareaId;
	}

	public String getEmail(){
		return mEmail;
	}
	public void setEmail(String email){
		mEmail = email;
	}
	
	
}
