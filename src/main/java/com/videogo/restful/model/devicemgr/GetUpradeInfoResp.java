/*
 * Parses the upgrade-info reply into an UpgradeData bean in three sections. The need-upgrade flag
 * and the "deviceVersions" array are read field by field, the array into VersionItem beans. The
 * "ftpInfo" object goes into an FtpInfo, and "upgradePacketInfo" into another VersionItem through
 * ReflectionUtils. The version list and the packet info each sit in their own try, so either may
 * be absent, while the FTP section is required.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.FtpInfo;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.VersionItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取升级包信息接口 返回类
 * @ClassName: GetUpradeInfoResp.java
 *
 */
public class GetUpradeInfoResp extends BaseResponse
{

	public static final String ISNEEDUPGRADE = "isNeedUpgrade";
	
	public static final String DEVICEVERSIONS = "deviceVersions";
	
	public static final String FTPINFO = "ftpInfo";
	
	
	/**
	 * The keys from DESC through VERSION17 are read inside each deviceVersions element, and the
	 * keys from PATH through ADDR inside ftpInfo.
	 */
	public static final String DESC = "desc";
	
	public static final String INTERIMMD5 = "interimMd5";
	
	public static final String INTERIMURL = "interimUrl";
	
	public static final String INTERIMVERSION = "interimVersion";
	
	public static final String MD5 = "md5";
	
	public static final String MODEL = "model";
	
	public static final String SIZE = "size";
	
	public static final String URL = "url";
	
	public static final String VERSION = "version";
	
	public static final String VERSION17 = "version17";
	
	public static final String PATH = "path";
	
	public static final String PORT = "port";
	
	public static final String PASSWORD = "password";
	
	public static final String USERNAME = "username";
	
	public static final String DOMAIN = "domain";
	
	public static final String ADDR = "addr";
	public static final String UPGRADEPACKETINFO="upgradePacketInfo";
	
	public GetUpradeInfoResp()
    {
        mobileStatKey = 4211;
    }
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException 
	{
		if (paserCode(reponse))
        {
		UpgradeData data  = new UpgradeData();	
		JSONObject jsonObject = new JSONObject(reponse);
		// optInt gives 0 when isNeedUpgrade is missing, so 0 covers both "no" and "absent".
		data.setIsNeedUpgrade(jsonObject.optInt(ISNEEDUPGRADE));
		try
		{
			// A missing array, or any element that is not an object, throws here and lands in the
			// catch below. The list built so far is then dropped and setVersionItems is never
			// called.
			JSONArray jsonArray= jsonObject.getJSONArray(DEVICEVERSIONS);
			List<VersionItem> list= new  ArrayList<VersionItem>();
			
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject object = jsonArray.getJSONObject(i);
				
				VersionItem item =new VersionItem();
				item.setDesc(object.optString(DESC));
				item.setInterimMd5(object.optString(INTERIMMD5));
				item.setInterimUrl(object.optString(INTERIMURL));
				item.setInterimVersion(object.optString(INTERIMVERSION));
				item.setMd5(object.optString(MD5));
				item.setModel(object.optString(MODEL));
				item.setSize(object.optInt(SIZE));
				item.setUrl(object.optString(URL));
				item.setVersion(object.optString(VERSION));
				item.setVersion17(object.optString(VERSION17));
				list.add(item);
			}   
			data.setVersionItems(list);
		}
		catch (JSONException e)
		{
			// The error is only printed, and parsing goes on with the FTP section.
			e.printStackTrace();
		}
		
		
		// getJSONObject sits outside any try, so a reply without an ftpInfo object throws
		// JSONException out of paser and no UpgradeData is returned.
		JSONObject object = jsonObject.getJSONObject(FTPINFO);
		FtpInfo ftpinfo = new FtpInfo();
		
		ftpinfo.setAddr(object.optString(ADDR));
		ftpinfo.setDomain(object.optString(DOMAIN));
		ftpinfo.setPassword(object.optString(PASSWORD));
		ftpinfo.setPath(object.optString(PATH));
		ftpinfo.setPort(object.optInt(PORT));
		ftpinfo.setUserName(object.optString(USERNAME));
		data.setFtpinfo(ftpinfo);
		try
		{
			JSONObject jsonUpgradePacketObject = jsonObject.getJSONObject(UPGRADEPACKETINFO);
			VersionItem  upgradePacketInfo  = new VersionItem ();
			// upgradePacketInfo is filled by reflection rather than by the explicit setters used
			// for the deviceVersions items.
			ReflectionUtils.convJSONToObject(jsonUpgradePacketObject, upgradePacketInfo);
			data.setUpgradePacketInfo(upgradePacketInfo);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}	
		return data;
        }
        return null;
	}

}
