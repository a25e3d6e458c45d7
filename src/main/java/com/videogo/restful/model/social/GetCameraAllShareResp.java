/*
 * Parses the reply that shows the ways one camera is shared into a GetAllShareResp. It reads a
 * list from weixinShares, a list from inviteInfos and one squareCamera object, each element built
 * by ReflectionUtils.convJSONToObject. A reply rejected by paserCode yields null.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.GetAllShareResp;
import com.videogo.restful.bean.resp.InviteInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：GetCameraAllShareResp
 */
public class GetCameraAllShareResp extends BaseResponse {
    public final static String WEIXIN_SHARES = "weixinShares";
    public final static String INVITE_INFOS = "inviteInfos";
    public final static String SQUARE_CAMERA = "squareCamera";

    public GetCameraAllShareResp() {
        mobileStatKey = 4557;
    }

    @Override
    public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
        if (paserCode(reponse)) {
            JSONObject jsonObj = new JSONObject(reponse);

            GetAllShareResp data = new GetAllShareResp();
            // Each section is optional. When one is absent its setter is never called, so that
            // field keeps the GetAllShareResp default. For example, a reply with only inviteInfos
            // leaves setWeixinShares uncalled.
            JSONArray jArray = jsonObj.optJSONArray(WEIXIN_SHARES);
            if (null != jArray) {
                List<ShareCameraItem> list = new ArrayList<ShareCameraItem>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jShareInfo = jArray.getJSONObject(i);
                    ShareCameraItem shareCameraItem = new ShareCameraItem();
                    ReflectionUtils.convJSONToObject(jShareInfo, shareCameraItem);
                    list.add(shareCameraItem);
                }
                data.setWeixinShares(list);
            }

            // jArray is reused for the second array because the first list has already been
            // stored.
            jArray = jsonObj.optJSONArray(INVITE_INFOS);
            if (null != jArray) {
                List<InviteInfo> list = new ArrayList<InviteInfo>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jShareInfo = jArray.getJSONObject(i);
                    InviteInfo inviteInfo = new InviteInfo();
                    ReflectionUtils.convJSONToObject(jShareInfo, inviteInfo);
                    list.add(inviteInfo);
                }
                data.setInviteInfos(list);
            }

            // squareCamera is a single object rather than an array, and it too is set only when
            // present.
            JSONObject squareCamera = jsonObj.optJSONObject(SQUARE_CAMERA);
            if (null != squareCamera) {
                SquareCameraInfo squareCameraInfo = new SquareCameraInfo();
                ReflectionUtils.convJSONToObject(squareCamera, squareCameraInfo);
                data.setSquareCamera(squareCameraInfo);
            }

            return data;
        }
        return null;
    }
}
