// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.UserDto, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class UserDto {
    private int areaId;
    private String areaInfo;
    private String avatarPath;
    private int category;
    private String companyAddress;
    private String contact;
    private String email;
    private String fixedPhone;
    private String homeTitle;
    private String indexCode;
    private String lastLoginDevice;
    private String lastLoginTime;
    private String location;
    private String phone;
    private String registerTime;
    private int score;
    private int userType;
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public String getAreaInfo() { return areaInfo; }
    public void setAreaInfo(String areaInfo) { this.areaInfo = areaInfo; }
    public String getAvatarPath() { return avatarPath; }
    public void setAvatarPath(String avatarPath) { this.avatarPath = avatarPath; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public String getCompanyAddress() { return companyAddress; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFixedPhone() { return fixedPhone; }
    public void setFixedPhone(String fixedPhone) { this.fixedPhone = fixedPhone; }
    public String getHomeTitle() { return homeTitle; }
    public void setHomeTitle(String homeTitle) { this.homeTitle = homeTitle; }
    public String getIndexCode() { return indexCode; }
    public void setIndexCode(String indexCode) { this.indexCode = indexCode; }
    public String getLastLoginDevice() { return lastLoginDevice; }
    public void setLastLoginDevice(String lastLoginDevice) { this.lastLoginDevice = lastLoginDevice; }
    public String getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getRegisterTime() { return registerTime; }
    public void setRegisterTime(String registerTime) { this.registerTime = registerTime; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
}
