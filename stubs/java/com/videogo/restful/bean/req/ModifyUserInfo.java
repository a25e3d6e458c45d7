// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ModifyUserInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ModifyUserInfo extends BaseInfo {
    private int category;
    private String companyAddress;
    private String contact;
    private String email;
    private String fixedPhone;
    private String location;
    private String nickName;
    private String phone;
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
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
