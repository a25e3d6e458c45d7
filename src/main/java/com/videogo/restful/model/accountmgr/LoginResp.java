/*
 * Turns a login reply into a LoginRespData once paserCode accepts the reply, otherwise returns
 * null. It reads session and flag values from the nested loginResp object, the required userDto
 * object into a UserDto, and an optional hikCloudUser object into a HikCloudUser. The string
 * constants are the JSON keys read. Keys read with get* are required, and their absence throws
 * JSONException out of paser. Keys read with opt* fall back to defaults. jsonNullString maps an
 * absent or JSON-null string to empty text.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.resp.HikCloudUser;
import com.videogo.restful.bean.resp.LoginRespData;
import com.videogo.restful.bean.resp.UserDto;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResp extends BaseResponse {
	private static final String TAG = "LoginResp";

	public static final String LOGINRESP = "loginResp";
	public static final String SESSIONID="sessionId";
	public static final String ENABLEP2P="enableP2P";
	public static final String ENABLEUSERCLOUD="enableUserCloud";
	public static final String USER_CODE = "userCode";
	public static final String HTTPS="https";
	public static final String MINUTE="minute";
	public static final String SECOND="second";
    public static final String AUTH_TYPE = "authType";
	public static final String USER_BIND_TYPE = "userBindType";
	//userdto
	public static final String USERDTO="userDto";
	public static final String AREADOMAIN="areaDomain";
	//HikCloudUser
	public static final String HIKCLOUDUSER="hikCloudUser";
	
	//UserDto
	public static final String AVATARPATH="avatarPath";
	public static final String CATEGORY="category";
	public static final String COMPANYADDRESS="companyAddress";
	public static final String CONTACT="contact";
	public static final String EMAIL="email";
	public static final String FIXEDPHONE="fixedPhone";
	public static final String HOMETITLE="homeTitle";
	public static final String INDEXCODE="indexCode";
	public static final String LASTLOGINDEVICE="lastLoginDevice";
	public static final String LASTLOGINTIME="lastLoginTime";
	public static final String LOCATION="location";
	public static final String PHONE="phone";
	public static final String REGISTERTIME="registerTime";
	public static final String SCORE="score";
	public static final String USERTYPE="userType";
	public static final String AREA_ID = "areaId";
	public static final String AREA_INFO = "areaName";
	
	//HikCloudUser
	public static final String COVERTYPE="coverType";
	public static final String CREATETIME="createTime";
	public static final String EXPIRETIME="expireTime";
	public static final String TOTALDAYS="totalDays";
	public static final String TOTALSIZE="totalSize";
	public static final String UPDATETIME="updateTime";
	public static final String USEDSIZE="usedSize";
	public static final String USERENABLE="userEnable";
	public static final String USERID="userId";
	public static final String USERNAME="userName";
	
	
	public LoginResp() {
		// Sets the inherited mobileStatKey to this response's fixed number.
		mobileStatKey = 4103;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		// Stays null, and is returned as null, whenever paserCode returns false, so callers must
		// handle a null result.
		LoginRespData verInfo = null;
		if (this.paserCode(reponse)) {
			verInfo = new LoginRespData();
			UserDto userDto = new UserDto();
			HikCloudUser hikCloudUser = new HikCloudUser();
			// Re-parses the raw reply string; everything below reads from the nested loginResp
			// object, not from the top level.
			JSONObject object = new JSONObject(reponse);
			//loginResp
			JSONObject loginresp = object.getJSONObject(LOGINRESP);
			// sessionId, enableP2P and enableUserCloud are required: getString and getInt throw
			// JSONException if a key is missing or has the wrong type, which aborts the whole
			// parse.
			verInfo.setSessionId(loginresp.getString(SESSIONID));
			verInfo.setEnableP2P(loginresp.getInt(ENABLEP2P));
			verInfo.setEnableUserCloud(loginresp.getInt(ENABLEUSERCLOUD));
			verInfo.setUserCode(loginresp.optString(USER_CODE));
			// https defaults to 1 when absent or not numeric, while minute, second and
			// userBindType default to 0.
			verInfo.setHttps(loginresp.optInt(HTTPS,1));
			verInfo.setMinute(loginresp.optInt(MINUTE));
			verInfo.setSecond(loginresp.optInt(SECOND));
		    // authType is also required, because it is read through getString.
		    verInfo.setAuthType(loginresp.getString(AUTH_TYPE));
			verInfo.setUserBindType(loginresp.optInt(USER_BIND_TYPE));
			//userdto
			JSONObject userdtoJosn = loginresp.getJSONObject(USERDTO);
			verInfo.setAreaDomain(userdtoJosn.optString(AREADOMAIN,""));
			
			// Free-text profile fields go through jsonNullString, so a JSON null becomes empty
			// text instead of the text "null" that optString alone would give.
			userDto.setAvatarPath(jsonNullString(AVATARPATH,userdtoJosn));
			userDto.setCategory(userdtoJosn.optInt(CATEGORY,0));
			userDto.setCompanyAddress(jsonNullString(COMPANYADDRESS,userdtoJosn));
			userDto.setContact(jsonNullString(CONTACT,userdtoJosn));
			userDto.setEmail(jsonNullString(EMAIL,userdtoJosn));
			userDto.setFixedPhone(jsonNullString(FIXEDPHONE,userdtoJosn));
			userDto.setHomeTitle(jsonNullString(HOMETITLE,userdtoJosn));
			// indexCode is the only userDto field read with a throwing getter; every other field
			// has a fallback.
			userDto.setIndexCode(userdtoJosn.getString(INDEXCODE));
			userDto.setLastLoginDevice(userdtoJosn.optString(LASTLOGINDEVICE,""));
			userDto.setLastLoginTime(userdtoJosn.optString(LASTLOGINTIME,""));
			userDto.setLocation(jsonNullString(LOCATION,userdtoJosn));
			userDto.setPhone(userdtoJosn.optString(PHONE,""));
			userDto.setRegisterTime(userdtoJosn.optString(REGISTERTIME,""));
			userDto.setScore(userdtoJosn.optInt(SCORE,0));
			userDto.setUserType(userdtoJosn.optInt(USERTYPE,0));
			// areaId defaults to -1 rather than 0 when absent, unlike the other numeric fields
			// here.
			userDto.setAreaId(userdtoJosn.optInt(AREA_ID,-1));
			userDto.setAreaInfo(userdtoJosn.optString(AREA_INFO,""));
			verInfo.setUserInfo(userDto);
			//hicloudUser
			JSONObject hicloudUserJson = null;
			// getJSONObject throws when hikCloudUser is absent or is not an object. The catch
			// swallows that, so the login parse still succeeds and hicloudUserJson stays null.
			try{
				hicloudUserJson = loginresp.getJSONObject(HIKCLOUDUSER);
			}
			catch(Exception ex){
				//如果没有用户云空间，直接，就会拿不到hikCloudUser这个字段，抛出异常。
				LogUtil.debugLog(TAG,"no hikCloudUser");
				
			}
			// When the object is present, each of its fields is read with get*, and this code sits
			// outside the try, so one missing field throws JSONException out of paser. When the
			// object is absent, setHikCloudUser is never called.
			if (hicloudUserJson != null) {
				hikCloudUser.setCoverType(hicloudUserJson.getInt(COVERTYPE));
				hikCloudUser.setCreateTime(hicloudUserJson.getString(CREATETIME));
				hikCloudUser.setExpireTime(hicloudUserJson.getString(EXPIRETIME));
				hikCloudUser.setTotalDays(hicloudUserJson.getLong(TOTALDAYS));
				hikCloudUser.setTotalSize(hicloudUserJson.getLong(TOTALSIZE));
				hikCloudUser.setUpdateTime(hicloudUserJson.getString(UPDATETIME));
				hikCloudUser.setUsedSize(hicloudUserJson.getLong(USEDSIZE));
				hikCloudUser.setUserEnable(hicloudUserJson.getInt(USERENABLE));
				hikCloudUser.setUserId(hicloudUserJson.getString(USERID));
				hikCloudUser.setUserName(hicloudUserJson.getString(USERNAME));
				verInfo.setHikCloudUser(hikCloudUser);
			}
		}
		
		return verInfo;
		
	}
	/**
	 * Returns empty text when the key is missing or holds JSON null, since isNull covers both
	 * cases; otherwise it uses optString, which turns numbers into text. Example: {"email":null}
	 * gives "" and {"email":5} gives "5".
	 */
	private String jsonNullString(String name , JSONObject obj){
		if(obj.isNull(name)){
			return "";
		}else{
			return obj.optString(name);
		}
		
	}
	
}
