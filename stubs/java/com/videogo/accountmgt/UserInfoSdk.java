// Stand-in for the cloud SDK's data bean com.videogo.accountmgt.UserInfoSdk, written from the shipped SDK sources that use it.
package com.videogo.accountmgt;

public class UserInfoSdk {
    private int areaId;
    private String areaInfo;
    private String avaterPath;
    private String nickName;
    private int userMicroportal;
    protected String companyAddress;
    protected String contact;
    protected String email;
    protected String fixedPhone;
    protected String location;
    protected String phone;
    protected String userName;
    protected int userType;
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public void setAreaInfo(String areaInfo) { this.areaInfo = areaInfo; }
    public void setAvaterPath(String avaterPath) { this.avaterPath = avaterPath; }
    public String getCompanyAddress() { return companyAddress; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFixedPhone() { return fixedPhone; }
    public void setFixedPhone(String fixedPhone) { this.fixedPhone = fixedPhone; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setUserMicroportal(int userMicroportal) { this.userMicroportal = userMicroportal; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }

    public void copy(UserInfoSdk other) {
        areaId = other.areaId;
        areaInfo = other.areaInfo;
        avaterPath = other.avaterPath;
        nickName = other.nickName;
        userMicroportal = other.userMicroportal;
        companyAddress = other.companyAddress;
        contact = other.contact;
        email = other.email;
        fixedPhone = other.fixedPhone;
        location = other.location;
        phone = other.phone;
        userName = other.userName;
        userType = other.userType;
    }
}
