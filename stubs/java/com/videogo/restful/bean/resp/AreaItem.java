// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.AreaItem, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class AreaItem {
    private int id;
    private String name;
    private String telephoneCode;
    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setTelephoneCode(String telephoneCode) { this.telephoneCode = telephoneCode; }
}
