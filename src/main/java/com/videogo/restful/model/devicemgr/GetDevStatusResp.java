/*
 * Turns a device-status reply into a DevStatus bean. The constructor tags the instance with its
 * own mobileStatKey. paser first lets the inherited paserCode judge the reply. It then rereads the
 * same text as JSON and copies six integer fields, each looked up by one of the key constants.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.resp.DevStatus;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前设备所有信息
 */
public class GetDevStatusResp extends BaseResponse
{
    
    public static final String UPGRADESTATUS = "upgradeStatus";
    
    public static final String ONLINESTATUS = "onlineStatus";
    
    public static final String DEFENCE = "defence";
    
    public static final String PRIVATESTATUS = "privateStatus";
    
    public static final String UPGRADEPROGRESS = "upgradeProgress";
    
    public static final String DISKSTATUS = "diskStatus";
    
    public GetDevStatusResp()
    {
        mobileStatKey = 4203;
    }
    
    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException
    {
        if (paserCode(reponse))
        {
            JSONObject jsonObject = new JSONObject(reponse);
            DevStatus devStatus = new DevStatus();
            // optInt yields 0 for a key that is absent or not numeric, so in the bean a missing
            // field looks the same as a real 0.
            devStatus.setDefence(jsonObject.optInt(DEFENCE));
            devStatus.setDiskStatus(jsonObject.optInt(DISKSTATUS));
            devStatus.setOnlineStatus(jsonObject.optInt(ONLINESTATUS));
            devStatus.setPrivateStatus(jsonObject.optInt(PRIVATESTATUS));
            devStatus.setUpgradeProgress(jsonObject.optInt(UPGRADEPROGRESS));
            devStatus.setUpgradeStatus(jsonObject.optInt(UPGRADESTATUS));
            
            return devStatus;
        }
        else
        {
            // Null means paserCode returned false, and no bean is built.
            return null;
        }
    }
    
}
