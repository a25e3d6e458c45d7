/*
 * Parses the user info reply into a UserDto. After paserCode accepts the result code, it reads the
 * nested user object and copies each field with its own default. Fields read through
 * jsonNullString become "" when absent or JSON null. indexCode is required, and areaId falls back
 * to -1. The constructor sets mobileStatKey to 4108.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.resp.UserDto;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息回复类
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetUserInfoResp 
extends BaseResponse {
    public static final String AREA_ID = "areaId";
    public static final String AREA_INFO = "areaName";
    public static final String CATEGORY = "category";
    public static final String SCORE = "score";
    public static final String LASTLOGINDEVICE = "lastLoginDevice";
    public static final String LASTLOGINTIME = "lastLoginTime";
    public static final String REGISTERTIME = "registerTime";
    public static final String PHONE = "phone";
    public static final String INDEXCODE = "indexCode";
    public static final String HOMETITLE = "homeTitle";
    public static final String LOCATION = "location";
    public static final String FIXEDPHONE = "fixedPhone";
    public static final String EMAIL = "email";
    public static final String CONTACT = "contact";
    public static final String COMPANYADDRESS = "companyAddress";
    public static final String AVATARPATH = "avatarPath";
    public static final String USERTYPE = "userType";
    public static final String USERDTO= "user";
    public GetUserInfoResp() {
        super();
        mobileStatKey = 4108;
    }

    @Override
    public Object paser(String response) throws VideoGoNetSDKException, JSONException {
        UserDto user = null;
        if (super.paserCode(response)) {
            JSONObject json = new JSONObject(response);
            // A missing user object throws JSONException, so success with no user fails instead of
            // returning null.
            JSONObject userdtoJosn = json.getJSONObject(USERDTO);
            user = new UserDto();
            // jsonNullString uses isNull, which is true both for an absent key and for an explicit
            // JSON null, so both cases give "".
            user.setAvatarPath(jsonNullString(AVATARPATH, userdtoJosn));
            user.setCategory(userdtoJosn.optInt(CATEGORY, 0));
            user.setCompanyAddress(jsonNullString(COMPANYADDRESS, userdtoJosn));
            user.setContact(jsonNullString(CONTACT, userdtoJosn));
            user.setEmail(jsonNullString(EMAIL, userdtoJosn));
            user.setFixedPhone(jsonNullString(FIXEDPHONE, userdtoJosn));
            user.setHomeTitle(jsonNullString(HOMETITLE, userdtoJosn));
            // indexCode is the only field read with getString; if it is absent, the whole parse
            // throws.
            user.setIndexCode(userdtoJosn.getString(INDEXCODE));
            // These use optString with "", which falls back only when the key is absent, unlike
            // the jsonNullString fields.
            user.setLastLoginDevice(userdtoJosn.optString(LASTLOGINDEVICE, ""));
            user.setLastLoginTime(userdtoJosn.optString(LASTLOGINTIME, ""));
            user.setLocation(jsonNullString(LOCATION, userdtoJosn));
            user.setPhone(userdtoJosn.optString(PHONE, ""));
            user.setRegisterTime(userdtoJosn.optString(REGISTERTIME, ""));
            // A missing score, category or user type becomes 0.
            user.setScore(userdtoJosn.optInt(SCORE, 0));
            user.setUserType(userdtoJosn.optInt(USERTYPE, 0));
            // The -1 default keeps a missing area apart from a real area id of 0.
            user.setAreaId(userdtoJosn.optInt(AREA_ID, -1));
            user.setAreaInfo(userdtoJosn.optString(AREA_INFO, ""));
        }
        return user;
    }
    
    /**
     * Returns "" when the key is absent or null; otherwise returns the value as text.
     */
    private String jsonNullString(String name, JSONObject json) {
        return json.isNull(name) ? "" : json.optString(name);
    }
}
