// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.GetAllShareResp, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

import java.util.List;

public class GetAllShareResp {
    private List<InviteInfo> inviteInfos;
    private SquareCameraInfo squareCamera;
    private List<ShareCameraItem> weixinShares;
    public void setInviteInfos(List<InviteInfo> inviteInfos) { this.inviteInfos = inviteInfos; }
    public void setSquareCamera(SquareCameraInfo squareCamera) { this.squareCamera = squareCamera; }
    public void setWeixinShares(List<ShareCameraItem> weixinShares) { this.weixinShares = weixinShares; }
}
