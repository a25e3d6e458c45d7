/*
 * Wraps the app's account, device, camera, message, cloud-storage, sharing, square, video-upload
 * and push HTTP endpoints behind one lazily created singleton. Nearly every method fills a request
 * bean, turns it into parameters with the matching ...Req.buidParams, and hands them with an
 * endpoint path and a ...Resp parser to RestfulUtils, then casts the parsed object and often
 * copies it into the app's own info types. Server errors reach callers as VideoGoNetSDKException.
 * The login methods store the session ID, user flags, HTTPS choice and bind type in instance
 * fields and empty the Vtdu token cache, which logout also resets. The instance also caches a
 * separate Tongji session, a batch of Vtdu tokens that expires after 24 hours, the config list and
 * the last share server time, so the matching fetch method must run before the getter that reads
 * each cache.
 */
package com.videogo.restful;

import android.text.TextUtils;

import com.videogo.accountmgt.AccountMgtCtrl;
import com.videogo.accountmgt.UserInfo;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.NoticeInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.PeripheralInfo;
import com.videogo.device.SearchDeviceInfo;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.personal.ShareInfo;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.AddDev;
import com.videogo.restful.bean.req.AddViewdCountInfo;
import com.videogo.restful.bean.req.BaseCameraInfo;
import com.videogo.restful.bean.req.BaseDetectorInfo;
import com.videogo.restful.bean.req.BaseDevInfo;
import com.videogo.restful.bean.req.BatchGetTokens;
import com.videogo.restful.bean.req.CameraCover;
import com.videogo.restful.bean.req.CameraIdInfo;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.req.CheckSmsCode;
import com.videogo.restful.bean.req.ClientReport;
import com.videogo.restful.bean.req.CloudDetailInfo;
import com.videogo.restful.bean.req.CloudPartInfo;
import com.videogo.restful.bean.req.CreateCameraShareInfo;
import com.videogo.restful.bean.req.DataReport;
import com.videogo.restful.bean.req.DeclarePageInfo;
import com.videogo.restful.bean.req.DefencePlan;
import com.videogo.restful.bean.req.DelAlarms;
import com.videogo.restful.bean.req.DelDev;
import com.videogo.restful.bean.req.DelLeaveMsg;
import com.videogo.restful.bean.req.DelPushMsg;
import com.videogo.restful.bean.req.DeleteCameraShareInfo;
import com.videogo.restful.bean.req.DeleteCloudFileInfo;
import com.videogo.restful.bean.req.DeleteSquareShare;
import com.videogo.restful.bean.req.DetectorBindDevice;
import com.videogo.restful.bean.req.DeviceProtocolTransmit;
import com.videogo.restful.bean.req.Feedback;
import com.videogo.restful.bean.req.GetAlarmList;
import com.videogo.restful.bean.req.GetBaiduPlayList;
import com.videogo.restful.bean.req.GetBdCloudFiles;
import com.videogo.restful.bean.req.GetCloudDetailReq;
import com.videogo.restful.bean.req.GetCloudDevice;
import com.videogo.restful.bean.req.GetCloudFiles;
import com.videogo.restful.bean.req.GetCloudPartInfoReq;
import com.videogo.restful.bean.req.GetDVRCamers;
import com.videogo.restful.bean.req.GetDemoList;
import com.videogo.restful.bean.req.GetDetectrosInfo;
import com.videogo.restful.bean.req.GetDevInfo;
import com.videogo.restful.bean.req.GetDevStatus;
import com.videogo.restful.bean.req.GetEmailRegister;
import com.videogo.restful.bean.req.GetFavoriteList;
import com.videogo.restful.bean.req.GetLeaveList;
import com.videogo.restful.bean.req.GetLeavesBySerialInfo;
import com.videogo.restful.bean.req.GetNVRCamers;
import com.videogo.restful.bean.req.GetNoticeInfo;
import com.videogo.restful.bean.req.GetPhoneSmsRegister;
import com.videogo.restful.bean.req.GetSingleMsg;
import com.videogo.restful.bean.req.GetSmsBind;
import com.videogo.restful.bean.req.GetSmsRegister;
import com.videogo.restful.bean.req.GetSmsResetPwd;
import com.videogo.restful.bean.req.GetSquareComment;
import com.videogo.restful.bean.req.GetStreamServer;
import com.videogo.restful.bean.req.InviteIdInfo;
import com.videogo.restful.bean.req.LoginInfo;
import com.videogo.restful.bean.req.MarkAlarmRead;
import com.videogo.restful.bean.req.MarkLeaveReadMsg;
import com.videogo.restful.bean.req.MarkPushAlarmRead;
import com.videogo.restful.bean.req.ModifyCameraShareInfo;
import com.videogo.restful.bean.req.ModifyPwdInfo;
import com.videogo.restful.bean.req.ModifyUserInfo;
import com.videogo.restful.bean.req.NotifySwitch;
import com.videogo.restful.bean.req.PresetClear;
import com.videogo.restful.bean.req.PresetSet;
import com.videogo.restful.bean.req.RegistInfo;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.restful.bean.req.ResetPwdInfo;
import com.videogo.restful.bean.req.SaveArea;
import com.videogo.restful.bean.req.SaveLeaveReply;
import com.videogo.restful.bean.req.SaveSquareComment;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.restful.bean.req.SearchInfo;
import com.videogo.restful.bean.req.SetVideoLevel;
import com.videogo.restful.bean.req.SquareFavoriteInfo;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.bean.req.StatusSwitch;
import com.videogo.restful.bean.req.UpadateDevName;
import com.videogo.restful.bean.req.UpdateAvatar;
import com.videogo.restful.bean.req.UpdateCameraName;
import com.videogo.restful.bean.req.UpdateDetectorName;
import com.videogo.restful.bean.req.UpdateDevEncrypt;
import com.videogo.restful.bean.req.UploadFilesToR1;
import com.videogo.restful.bean.req.UserNameEableInfo;
import com.videogo.restful.bean.req.push.PushLogout;
import com.videogo.restful.bean.req.push.PushRegist;
import com.videogo.restful.bean.req.push.PushRuleConfig;
import com.videogo.restful.bean.req.push.PushRuleGet;
import com.videogo.restful.bean.req.vod.AddVideoInfo;
import com.videogo.restful.bean.req.vod.GetVodTopList;
import com.videogo.restful.bean.req.vod.UploadVideo;
import com.videogo.restful.bean.req.vod.UploadVideoCover;
import com.videogo.restful.bean.req.vod.UploadVideoCoverBytes;
import com.videogo.restful.bean.resp.AddData;
import com.videogo.restful.bean.resp.AlarmData;
import com.videogo.restful.bean.resp.AlarmItem;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.restful.bean.resp.BaiduPlayInfo;
import com.videogo.restful.bean.resp.BdCloudFile;
import com.videogo.restful.bean.resp.BindCameraItem;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.bean.resp.CloudDeviceInfo;
import com.videogo.restful.bean.resp.CloudFile;
import com.videogo.restful.bean.resp.CloudPartInfoFile;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.bean.resp.ConnectCameraItem;
import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.bean.resp.DemoItem;
import com.videogo.restful.bean.resp.DetectorItem;
import com.videogo.restful.bean.resp.DevStatus;
import com.videogo.restful.bean.resp.DeviceCameraInfo;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.restful.bean.resp.DeviceSwitchStatus;
import com.videogo.restful.bean.resp.FavoriteVideoInfo;
import com.videogo.restful.bean.resp.GetAllShareResp;
import com.videogo.restful.bean.resp.HikCloudUser;
import com.videogo.restful.bean.resp.InviteInfo;
import com.videogo.restful.bean.resp.LeaveData;
import com.videogo.restful.bean.resp.LeaveItem;
import com.videogo.restful.bean.resp.LeavesMsgBySerialInfo;
import com.videogo.restful.bean.resp.LoadImageResp;
import com.videogo.restful.bean.resp.LoginRespData;
import com.videogo.restful.bean.resp.MsgCount;
import com.videogo.restful.bean.resp.RegisterRespInfo;
import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;
import com.videogo.restful.bean.resp.SearchDevice;
import com.videogo.restful.bean.resp.ServerInfo;
import com.videogo.restful.bean.resp.ShareCameraInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.bean.resp.StreamServer;
import com.videogo.restful.bean.resp.StreamServerData;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.UserDto;
import com.videogo.restful.bean.resp.VideoInfo;
import com.videogo.restful.bean.resp.push.PushRegistInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.accountmgr.BatchGetTokensReq;
import com.videogo.restful.model.accountmgr.BatchGetTokensResp;
import com.videogo.restful.model.accountmgr.DeclarePageReq;
import com.videogo.restful.model.accountmgr.DeclarePageResp;
import com.videogo.restful.model.accountmgr.GetAreaListReq;
import com.videogo.restful.model.accountmgr.GetAreaListResp;
import com.videogo.restful.model.accountmgr.GetNoticeInfoReq;
import com.videogo.restful.model.accountmgr.GetNoticeInfoResp;
import com.videogo.restful.model.accountmgr.GetUserInfoReq;
import com.videogo.restful.model.accountmgr.GetUserInfoResp;
import com.videogo.restful.model.accountmgr.LoginReq;
import com.videogo.restful.model.accountmgr.LoginResp;
import com.videogo.restful.model.accountmgr.LogoutReq;
import com.videogo.restful.model.accountmgr.LogoutResp;
import com.videogo.restful.model.accountmgr.ModifyPwdReq;
import com.videogo.restful.model.accountmgr.ModifyPwdResp;
import com.videogo.restful.model.accountmgr.ModifyUserInfoReq;
import com.videogo.restful.model.accountmgr.ModifyUserInfoResp;
import com.videogo.restful.model.accountmgr.RegisterReq;
import com.videogo.restful.model.accountmgr.RegisterResp;
import com.videogo.restful.model.accountmgr.ReportSquareReq;
import com.videogo.restful.model.accountmgr.ReportSquareResp;
import com.videogo.restful.model.accountmgr.ResetPwdReq;
import com.videogo.restful.model.accountmgr.ResetPwdResp;
import com.videogo.restful.model.accountmgr.SaveAreaReq;
import com.videogo.restful.model.accountmgr.SaveAreaResp;
import com.videogo.restful.model.accountmgr.UpdateAvatarReq;
import com.videogo.restful.model.accountmgr.UpdateAvatarResp;
import com.videogo.restful.model.accountmgr.VerifyPhoneCodeReq;
import com.videogo.restful.model.accountmgr.VerifySmsCodeReq;
import com.videogo.restful.model.accountmgr.VerifySmsCodeResp;
import com.videogo.restful.model.accountmgr.VerifyUserNameEnableReq;
import com.videogo.restful.model.accountmgr.VerifyUserNameEnableResp;
import com.videogo.restful.model.cameramgr.GetCameraListReq;
import com.videogo.restful.model.cameramgr.GetCameraListResp;
import com.videogo.restful.model.cameramgr.GetDeviceListReq;
import com.videogo.restful.model.cameramgr.GetDeviceListResp;
import com.videogo.restful.model.cameramgr.NotifySwitchReq;
import com.videogo.restful.model.cameramgr.NotifySwitchResp;
import com.videogo.restful.model.cameramgr.SetDefencePlanReq;
import com.videogo.restful.model.cameramgr.SetDefencePlanResp;
import com.videogo.restful.model.cameramgr.SetVideoLevelReq;
import com.videogo.restful.model.cameramgr.SetVideoLevelResp;
import com.videogo.restful.model.cameramgr.UpdateCameraCoverReq;
import com.videogo.restful.model.cameramgr.UpdateCameraCoverResp;
import com.videogo.restful.model.cameramgr.UpdateCameraNameReq;
import com.videogo.restful.model.cameramgr.UpdateCameraNameResp;
import com.videogo.restful.model.cloudmgr.GetAllStreamServerReq;
import com.videogo.restful.model.cloudmgr.GetAllStreamServerResp;
import com.videogo.restful.model.cloudmgr.GetBaiduPlayListReq;
import com.videogo.restful.model.cloudmgr.GetBaiduPlayListResp;
import com.videogo.restful.model.cloudmgr.GetBdCloudFileResp;
import com.videogo.restful.model.cloudmgr.GetBdCloudFilesReq;
import com.videogo.restful.model.cloudmgr.GetCloudDetailInfoResp;
import com.videogo.restful.model.cloudmgr.GetCloudDeviceInfoReq;
import com.videogo.restful.model.cloudmgr.GetCloudDeviceInfoResp;
import com.videogo.restful.model.cloudmgr.GetCloudFilesReq;
import com.videogo.restful.model.cloudmgr.GetCloudFilesResp;
import com.videogo.restful.model.cloudmgr.GetCloudPartInfoResp;
import com.videogo.restful.model.cloudmgr.GetStreamServerReq;
import com.videogo.restful.model.cloudmgr.GetStreamServerResp;
import com.videogo.restful.model.cloudmgr.SearchCloudHasDateTimeReq;
import com.videogo.restful.model.cloudmgr.SearchCloudHasDateTimeResp;
import com.videogo.restful.model.deviceconnect.DetectorBindDeviceReq;
import com.videogo.restful.model.deviceconnect.DetectorBindDeviceResp;
import com.videogo.restful.model.deviceconnect.GetBindCameraListReq;
import com.videogo.restful.model.deviceconnect.GetBindCameraListResp;
import com.videogo.restful.model.deviceconnect.GetConnectCameraListReq;
import com.videogo.restful.model.deviceconnect.GetConnectCameraResp;
import com.videogo.restful.model.devicemgr.AddDevReq;
import com.videogo.restful.model.devicemgr.AddDevResp;
import com.videogo.restful.model.devicemgr.BaiduCloudSwitchReq;
import com.videogo.restful.model.devicemgr.CloudSwitchReq;
import com.videogo.restful.model.devicemgr.CloudSwitchResp;
import com.videogo.restful.model.devicemgr.DelDevReq;
import com.videogo.restful.model.devicemgr.DelDevResp;
import com.videogo.restful.model.devicemgr.DeleteCloudFilesReq;
import com.videogo.restful.model.devicemgr.DeleteCloudFilesResp;
import com.videogo.restful.model.devicemgr.DevicePresetListGetReq;
import com.videogo.restful.model.devicemgr.DevicePresetListGetResp;
import com.videogo.restful.model.devicemgr.DeviceProtocolTransmitReq;
import com.videogo.restful.model.devicemgr.DeviceProtocolTransmitResp;
import com.videogo.restful.model.devicemgr.GetDVRCamersReq;
import com.videogo.restful.model.devicemgr.GetDVRCamersResp;
import com.videogo.restful.model.devicemgr.GetDevDetectorReq;
import com.videogo.restful.model.devicemgr.GetDevDetectorResp;
import com.videogo.restful.model.devicemgr.GetDevInfoReq;
import com.videogo.restful.model.devicemgr.GetDevInfoResp;
import com.videogo.restful.model.devicemgr.GetDevStatusReq;
import com.videogo.restful.model.devicemgr.GetDevStatusResp;
import com.videogo.restful.model.devicemgr.GetNVRCamersReq;
import com.videogo.restful.model.devicemgr.GetNVRCamersResp;
import com.videogo.restful.model.devicemgr.GetUpradeInfoReq;
import com.videogo.restful.model.devicemgr.GetUpradeInfoResp;
import com.videogo.restful.model.devicemgr.PresetClearResp;
import com.videogo.restful.model.devicemgr.PresetSetResp;
import com.videogo.restful.model.devicemgr.QuerySwitchStatusReq;
import com.videogo.restful.model.devicemgr.QuerySwitchStatusResp;
import com.videogo.restful.model.devicemgr.SearchBySerialReq;
import com.videogo.restful.model.devicemgr.SearchBySerialResp;
import com.videogo.restful.model.devicemgr.UpdateDetectorNameReq;
import com.videogo.restful.model.devicemgr.UpdateDetectorNameResp;
import com.videogo.restful.model.devicemgr.UpdateDevEncryptReq;
import com.videogo.restful.model.devicemgr.UpdateDevEncryptResp;
import com.videogo.restful.model.devicemgr.UpdateDevNameReq;
import com.videogo.restful.model.devicemgr.UpdateDevNameResp;
import com.videogo.restful.model.msgmgr.DelAlarmReq;
import com.videogo.restful.model.msgmgr.DelAlarmResp;
import com.videogo.restful.model.msgmgr.DelLeaveMsgReq;
import com.videogo.restful.model.msgmgr.DelLeaveMsgResp;
import com.videogo.restful.model.msgmgr.DelPushMsgReq;
import com.videogo.restful.model.msgmgr.DelPushMsgResp;
import com.videogo.restful.model.msgmgr.GetAlarmListReq;
import com.videogo.restful.model.msgmgr.GetAlarmListResp;
import com.videogo.restful.model.msgmgr.GetLeaveMsgListReq;
import com.videogo.restful.model.msgmgr.GetLeaveMsgListResp;
import com.videogo.restful.model.msgmgr.GetLeavesBySerialReq;
import com.videogo.restful.model.msgmgr.GetLeavesBySerialResp;
import com.videogo.restful.model.msgmgr.GetMsgUnreadReq;
import com.videogo.restful.model.msgmgr.GetMsgUnreadResp;
import com.videogo.restful.model.msgmgr.GetSingleMsgReq;
import com.videogo.restful.model.msgmgr.GetSingleMsgResp;
import com.videogo.restful.model.msgmgr.MarkAlarmReadReq;
import com.videogo.restful.model.msgmgr.MarkAlarmReadResp;
import com.videogo.restful.model.msgmgr.MarkAllAlarmReadReq;
import com.videogo.restful.model.msgmgr.MarkAllAlarmReadResp;
import com.videogo.restful.model.msgmgr.MarkAllLeaveReadReq;
import com.videogo.restful.model.msgmgr.MarkAllLeaveReadResp;
import com.videogo.restful.model.msgmgr.MarkLeaveReadReq;
import com.videogo.restful.model.msgmgr.MarkLeaveReadResp;
import com.videogo.restful.model.msgmgr.MarkPushAlarmReadReq;
import com.videogo.restful.model.msgmgr.MarkPushAlarmReadResp;
import com.videogo.restful.model.msgmgr.SaveLeaveReplyReq;
import com.videogo.restful.model.msgmgr.SaveLeaveReplyResp;
import com.videogo.restful.model.other.CheckVersionReq;
import com.videogo.restful.model.other.CheckVersionResp;
import com.videogo.restful.model.other.ClientReportReq;
import com.videogo.restful.model.other.ClientReportResp;
import com.videogo.restful.model.other.DataReportReq;
import com.videogo.restful.model.other.DataReportResp;
import com.videogo.restful.model.other.FeedbackReq;
import com.videogo.restful.model.other.FeedbackResp;
import com.videogo.restful.model.other.GetConfigListReq;
import com.videogo.restful.model.other.GetConfigListResp;
import com.videogo.restful.model.other.GetDemoListReq;
import com.videogo.restful.model.other.GetDemoListResp;
import com.videogo.restful.model.other.GetEmailCodeForRegisterReq;
import com.videogo.restful.model.other.GetSmsCodeForBindReq;
import com.videogo.restful.model.other.GetSmsCodeForBindResp;
import com.videogo.restful.model.other.GetSmsCodeForDevOpReq;
import com.videogo.restful.model.other.GetSmsCodeForDevOpResp;
import com.videogo.restful.model.other.GetSmsCodeForPhoneReq;
import com.videogo.restful.model.other.GetSmsCodeForPhoneResp;
import com.videogo.restful.model.other.GetSmsCodeForRegisterReq;
import com.videogo.restful.model.other.GetSmsCodeForRegisterResp;
import com.videogo.restful.model.other.GetSmsCodeForResetPwdReq;
import com.videogo.restful.model.other.GetSmsCodeForResetPwdResp;
import com.videogo.restful.model.other.UploadFilesToR1Req;
import com.videogo.restful.model.other.UploadFilesToR1Resp;
import com.videogo.restful.model.push.ConfigPushRuleReq;
import com.videogo.restful.model.push.ConfigPushRuleResp;
import com.videogo.restful.model.push.GetPushRuleReq;
import com.videogo.restful.model.push.GetPushRuleResp;
import com.videogo.restful.model.push.LogoutPushReq;
import com.videogo.restful.model.push.LogoutPushResp;
import com.videogo.restful.model.push.RegistPushReq;
import com.videogo.restful.model.push.RegistPushResp;
import com.videogo.restful.model.servermgr.GetServersInfoReq;
import com.videogo.restful.model.servermgr.GetServersInfoResp;
import com.videogo.restful.model.social.AcceptInviteReq;
import com.videogo.restful.model.social.AcceptInviteResp;
import com.videogo.restful.model.social.AddSquareLikeReq;
import com.videogo.restful.model.social.AddSquareLikeResp;
import com.videogo.restful.model.social.AddViewdCountReq;
import com.videogo.restful.model.social.AddViewdCountResp;
import com.videogo.restful.model.social.CreateCameraShareReq;
import com.videogo.restful.model.social.CreateCameraShareResp;
import com.videogo.restful.model.social.DelSquareFavoriteReq;
import com.videogo.restful.model.social.DelSquareFavoriteResp;
import com.videogo.restful.model.social.DeleteCameraShareReq;
import com.videogo.restful.model.social.DeleteCameraShareResp;
import com.videogo.restful.model.social.DeleteSquareShareReq;
import com.videogo.restful.model.social.DeleteSquareShareResp;
import com.videogo.restful.model.social.GetAllInviteInfoReq;
import com.videogo.restful.model.social.GetAllInviteInfoResp;
import com.videogo.restful.model.social.GetAllShareInfoReq;
import com.videogo.restful.model.social.GetAllShareInfoResp;
import com.videogo.restful.model.social.GetCameraAllShareReq;
import com.videogo.restful.model.social.GetCameraAllShareResp;
import com.videogo.restful.model.social.GetCameraCurrentShareInfoReq;
import com.videogo.restful.model.social.GetCameraCurrentShareInfoResp;
import com.videogo.restful.model.social.GetCameraSquareInfoReq;
import com.videogo.restful.model.social.GetCameraSquareInfoResp;
import com.videogo.restful.model.social.GetCameraSquareShareReq;
import com.videogo.restful.model.social.GetCameraSquareShareResp;
import com.videogo.restful.model.social.GetSquareCommentWithPicReq;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.restful.model.social.GetSquareFavoriteLisResp;
import com.videogo.restful.model.social.GetSquareFavoriteListReq;
import com.videogo.restful.model.social.ModifyCameraShareReq;
import com.videogo.restful.model.social.ModifyCameraShareResp;
import com.videogo.restful.model.social.MyShareReq;
import com.videogo.restful.model.social.MyShareResp;
import com.videogo.restful.model.social.QuitInviteReq;
import com.videogo.restful.model.social.QuitInviteResp;
import com.videogo.restful.model.social.RejectInviteReq;
import com.videogo.restful.model.social.RejectInviteResp;
import com.videogo.restful.model.social.SaveSquareCommentReq;
import com.videogo.restful.model.social.SaveSquareCommentResp;
import com.videogo.restful.model.social.SaveSquareCommentWithPicResp;
import com.videogo.restful.model.social.SaveSquareFavoriteReq;
import com.videogo.restful.model.social.SaveSquareFavoriteResp;
import com.videogo.restful.model.social.SquareShareReq;
import com.videogo.restful.model.social.SquareShareResp;
import com.videogo.restful.model.social.UpdateSquareShareReq;
import com.videogo.restful.model.vod.AddVideoResp;
import com.videogo.restful.model.vod.GetSquareTopListReq;
import com.videogo.restful.model.vod.GetSquareTopListResp;
import com.videogo.restful.model.vod.GetVodTopListReq;
import com.videogo.restful.model.vod.GetVodTopListResp;
import com.videogo.restful.model.vod.UploadVideoCoverResp;
import com.videogo.restful.model.vod.UploadVideoResp;
import com.videogo.util.HttpUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only getInstance is synchronized; the per-login fields below are plain instance fields written
 * by the login, logout, token and share methods and read by simple getters.
 */
public class VideoGoNetSDK {
	/**
	 * The shared instance, created on the first getInstance call and never replaced afterwards.
	 */
	private static VideoGoNetSDK mVideoGoNetSDK = null;
	
	/**
	 * Starts as "" and is replaced by each successful login; logout writes "" back after the
	 * server call returns.
	 */
	private String mSessionID = "";
	private String mHomeTitle;
	private String mLastLoginTime;
	private String mLastLoginDevice;
	/**
	 * Stays 0 until a login copies the server's flag; mEnableUserCloud works the same way.
	 */
	private int mEnableP2P = 0;
	private int mEnableUserCloud = 0;
	private String mUserCode = "";
	/**
	 * Defaults to true before any login; every login variant then sets it to true only when the
	 * response's https field equals 1, so 0 or any other value gives false.
	 */
	private boolean mIsHttps = true;
    /**
     * Null until a login stores the response's cloud user; getUserCloudStatus treats null as "not
     * enabled".
     */
    private HikCloudUser mHikCloudUser = null;
    /**
     * Filled in one piece by getBatchTokens and emptied one entry at a time, from the front, by
     * getVtduToken.
     */
    private List<String> mTokenList = null;
    /**
     * Null until getConfigList succeeds; getConfigValue returns null for every key while it is
     * null.
     */
    private List<ConfigInfo> mConfigInfoList = null;
    /**
     * Last server time reported by the share list, share query, share delete and share modify
     * calls; getServerTime returns whichever of them ran last.
     */
    private String mServerTime = null;
    /**
     * Time in milliseconds of the last getBatchTokens call; 0 means no timestamp, either because
     * no batch was fetched or because clearVtduTokens reset it.
     */
    private long mBatchTokensTime = 0;
    private String authType = null;
    /**
     * Set from each login response and later widened bit by bit through addUserBindType.
     */
    private int userBindType;
	
    /**
     * Lazy creation under the class lock, so two threads calling at once still get the same
     * instance.
     */
    public static synchronized VideoGoNetSDK getInstance() {
        if (mVideoGoNetSDK == null) {
            mVideoGoNetSDK = new VideoGoNetSDK();
        }
        return mVideoGoNetSDK;
    }
    
    /**
     * Convenience form of addCamera that converts the server's reply and appends it to the
     * caller's lists; the lists are only added to, never cleared, so pass empty lists to avoid
     * duplicates.
     */
    public void addCamera(String cameraSerialNo, String cameraVerifyCode,
            List<CameraInfoEx> cameraInfos, List<DeviceInfoEx> deviceInfos) throws VideoGoNetSDKException {
        // When the server returns no data, nothing is appended and the method returns normally.
        AddData data = addCamera(cameraSerialNo, cameraVerifyCode);
        if (null != data) {
            List<CameraItem> cameraItems = data.getCameraItems();
            // Assumes a non-null camera item list in the reply; each item is converted with
            // convToCameraInfo in server order.
            for (int i = 0; i < cameraItems.size(); i++) {
                CameraItem cameraItem = cameraItems.get(i);
                cameraInfos.add(cameraItem.convToCameraInfo());
            }
            // Exactly one device is appended per call, after all its cameras.
            DeviceItem deviceItem = data.getDeviceItem();
            deviceInfos.add(deviceItem.convToDeviceInfo());
        }
    }

	/**
	 * 新增设备 根据device serial 和 Auth Code 创建设备/camera/device对象
	 * 
	 * @param cameraSerialNo
	 *            camera serial no
	 * @param cameraVerifyCode
	 *            camera verify code
	 * @return add new camera return
	 */
	public AddData addCamera(String cameraSerialNo, String cameraVerifyCode) throws VideoGoNetSDKException {
        AddDev addDev = new AddDev();
        addDev.setDeviceSerial(cameraSerialNo);
        addDev.setValidateCode(cameraVerifyCode);
        // The serial goes in as the device serial and the verify code as the validate code; the
        // cast assumes AddDevResp parses into AddData.
        AddData addData = (AddData)RestfulUtils.getInstance().postData(new AddDevReq().buidParams(addDev), "/api/device/add", new AddDevResp());
		return addData;
	}
	
	/**
	 * 上报统计数据
	 * @param dataReport
	 * @throws VideoGoNetSDKException 
	 * */
    public void addVideoRequestInfo(DataReport dataReport) throws VideoGoNetSDKException {
        // Any exception from the report call is rethrown unchanged after the check below.
        try {
            RestfulUtils.getInstance().postData(new DataReportReq().buidParams(dataReport),
                    "/api/other/data/report", new DataReportResp());
        } catch (VideoGoNetSDKException e) {
            // Error code 99997 empties the cached Tongji session so the next getTongjiSessionID
            // call logs in again instead of reusing it.
            if (99997 == e.getErrorCode()) {
                mTongjiSessionID = "";
            }
            throw e;
        }
    }
	
	/**
	 * 移动终端用户检查报警日志
	 * @param serial 设备序列号 
	 * @param chan    通道
	 * @param alarmType 报警类型
	 * @param alarmTime 报警时间
	 * */
	public void checkAlarmLog(String serial,int chan,int alarmType,String alarmTime) throws VideoGoNetSDKException{
		// Push alarms are identified by serial, channel, alarm type and start time rather than by
		// a log ID, unlike setAlarmLog(String).
		MarkPushAlarmRead alarmRead = new MarkPushAlarmRead();
		alarmRead.setAlarmStartTime(alarmTime);
		alarmRead.setAlarmType(alarmType);
		alarmRead.setChannelNo(chan);
		alarmRead.setDeviceSerial(serial);
		RestfulUtils.getInstance().postData(new MarkPushAlarmReadReq().buidParams(alarmRead), "/api/message/alarm/readPush", new MarkPushAlarmReadResp());
	}
	        
    /** 
     * 检查APP版本号
     * */
    public RemoteVersion checkClientVersion() throws VideoGoNetSDKException {
        // The request carries only the common fields of an empty BaseInfo; the reply is cast
        // straight to RemoteVersion and may be null.
        RemoteVersion version = (RemoteVersion) RestfulUtils.getInstance().postData(new CheckVersionReq().buidParams(new BaseInfo()),
                "/api/other/version/check", new CheckVersionResp());
        return version;
    }
	
	/**
	 * 删除设备
	 * @param deviceSerial 设备序列号
	 * @param featureCode 设备验证码
	 * */
    public void deleteDevice(String deviceSerial, String featureCode) throws VideoGoNetSDKException {
        // Both the serial and the feature code are sent; the method returns nothing, so success is
        // simply the absence of an exception.
        DelDev delDev = new DelDev();
        delDev.setDeviceSerial(deviceSerial);
        delDev.setFeatureCode(featureCode);
        RestfulUtils.getInstance().postData(new DelDevReq().buidParams(delDev), "/api/device/delete", new DelDevResp());
    }
	
	/**
	 * 获取未读消息数
	 * */
    public MsgCount fetchUnreadMsgCount() throws VideoGoNetSDKException {
        // Sends only the common BaseInfo fields; the count object is returned as parsed, possibly
        // null.
        MsgCount count = (MsgCount) RestfulUtils.getInstance().postData(new GetMsgUnreadReq().buidParams(new BaseInfo()),
                "/api/message/unreadCount", new GetMsgUnreadResp());
        return count;
    }
    
    /**
     * 查找相关联的摄像头，用于查询DVR/NVR
     * @param cameraInfos 摄像头信息列表
     * @param deviceSerial 设备序列号
     * 
     * */
    public void findRelatedCameras(List<CameraInfoEx> cameraInfos,String deviceSerial)  throws VideoGoNetSDKException {
        // Looks up the cameras under one device through the analog-camera endpoint and appends
        // each converted CameraInfoEx to the caller's list.
        GetDVRCamers reqInfo = new GetDVRCamers();
        reqInfo.setDeviceSerial(deviceSerial);
        List<CameraItem> relatedCameras = (List<CameraItem>) RestfulUtils.getInstance().postData(
                new GetDVRCamersReq().buidParams(reqInfo), "/api/device/cameras/analog", new GetDVRCamersResp());
        // A null reply leaves the caller's list unchanged; an empty list likewise adds nothing.
        if(null != relatedCameras){
            for (int i = 0; i < relatedCameras.size(); i++) {
                CameraItem cameraItem = relatedCameras.get(i);
                CameraInfoEx sdkCameraInfo = cameraItem.convToCameraInfo();
                cameraInfos.add(sdkCameraInfo);
            }
        }
    }
    
    /**
     * 查找相关联的设备
     * @param deviceInfos 设备信息集合
     * @param deviceSerial 设备序列号
     * */
    public void findRelatedDevices(List<DeviceInfoEx> deviceInfos,String deviceSerial) throws VideoGoNetSDKException  {
        // Same pattern as findRelatedCameras but through the digital-camera endpoint, and the
        // results are device items converted with convToDeviceInfo.
        GetNVRCamers reqInfo = new GetNVRCamers();
        reqInfo.setDeviceSerial(deviceSerial);
        List<DeviceItem> relatedDevices = (List<DeviceItem>) RestfulUtils.getInstance().postData(new GetNVRCamersReq().buidParams(reqInfo),
                "/api/device/cameras/digital", new GetNVRCamersResp());
        if(null != relatedDevices){
            for (int i = 0; i < relatedDevices.size(); i++) {
                DeviceItem deviceItem = relatedDevices.get(i);
                DeviceInfoEx sdkDeviceInfo = deviceItem.convToDeviceInfo();
                deviceInfos.add(sdkDeviceInfo);
            }
        }
    }
    
    /**
     * 查找相关联的探测器
     * */
    public void findRelatedDetectors(List<PeripheralInfo> PeripheralInfos,String deviceSerial)  throws VideoGoNetSDKException {
        // Fetches the device's detectors and copies each one field by field into a new
        // PeripheralInfo appended to the caller's list; nothing is appended on a null reply.
        GetDetectrosInfo reqInfo = new GetDetectrosInfo();
        reqInfo.setDeviceSerial(deviceSerial);
        List<DetectorItem> relatedDetectors = (List<DetectorItem>) RestfulUtils.getInstance().postData(new GetDevDetectorReq().buidParams(reqInfo),
                "/api/device/detectors", new GetDevDetectorResp());
        if(null != relatedDetectors){
            for (int i = 0; i < relatedDetectors.size(); i++) {
                DetectorItem detectorItem = relatedDetectors.get(i);
                PeripheralInfo sdkPeripheralInfo = new PeripheralInfo();
                sdkPeripheralInfo.setChannelNo(detectorItem.getChannelNo());
                sdkPeripheralInfo.setChannelSerial(detectorItem.getChannelSerial());
                sdkPeripheralInfo.setChannelState(detectorItem.getChannelState());
                sdkPeripheralInfo.setChannelType(detectorItem.getChannelType());
                sdkPeripheralInfo.setChannelTypeStr(detectorItem.getChannelTypeStr());
                sdkPeripheralInfo.setCreateTime(detectorItem.getCreateTime());
                sdkPeripheralInfo.setDeviceSerial(detectorItem.getDeviceSerial());
                sdkPeripheralInfo.setExtInt(detectorItem.getExtInt());
                sdkPeripheralInfo.setId(detectorItem.getId());
                sdkPeripheralInfo.setIwcStatus(detectorItem.getIwcStatus());
                // The setter name setLocationt is used as it stands on PeripheralInfo; it receives
                // the detector's location.
                sdkPeripheralInfo.setLocationt(detectorItem.getLocation());
                sdkPeripheralInfo.setOlStatus(detectorItem.getOlStatus());
                sdkPeripheralInfo.setPicPath(detectorItem.getPicPath());
                sdkPeripheralInfo.setUpdateTime(detectorItem.getUpdateTime());
                sdkPeripheralInfo.setUvStatus(detectorItem.getUvStatus());
                sdkPeripheralInfo.setZfStatus(detectorItem.getZfStatus());
                sdkPeripheralInfo.setAlarmEnableStatus(detectorItem.getAlarmEnableStatus());
                // The three mode flags come from boolean is-getters rather than get-getters,
                // unlike the fields above.
                sdkPeripheralInfo.setAtHomeEnable(detectorItem.isAtHomeEnable());
                sdkPeripheralInfo.setOutDoorEnable(detectorItem.isOutDoorEnable());
                sdkPeripheralInfo.setSleepEnable(detectorItem.isSleepEnable());
                PeripheralInfos.add(sdkPeripheralInfo);
            }
        }
    }
    
    /**
     * Pages through alarms by time: lastTime marks where the previous page ended, pageSize caps
     * the page and queryType is passed through unchanged.
     */
    public List<AlarmLogInfoEx> getAlarmLogListByTime(String lastTime,int pageSize,int queryType)  throws VideoGoNetSDKException {
        GetAlarmList reqInfo = new GetAlarmList();
        reqInfo.setLastTime(lastTime);
        reqInfo.setPageSize(pageSize);
        reqInfo.setQueryType(queryType);
        AlarmData alarmData = (AlarmData) RestfulUtils.getInstance().postData(new GetAlarmListReq().buidParams(reqInfo), "/api/message/alarms/get", new GetAlarmListResp());
       // Returns null when the server gives no data, but an empty list when it gives data without
       // items, so callers must handle both.
       List<AlarmLogInfoEx> alarmInfos = null;
        if(null != alarmData) {
            alarmInfos = new ArrayList<AlarmLogInfoEx>();
            // Assumes AlarmData holds a non-null item list; each item is converted with
            // convToAlarmLogInfo in server order.
            List<AlarmItem> alarmItems = alarmData.getAlarmItems();
            for (int i = 0; i < alarmItems.size(); i++) {
                AlarmItem alarmItem = alarmItems.get(i);
                alarmInfos.add(alarmItem.convToAlarmLogInfo());
            }
            
        }
        return alarmInfos;
     }
    
    /**
     * Both lists are fetched before either is checked, so two requests are always sent even if the
     * first reply is null.
     */
    public void getCameraList(List<CameraInfoEx> cameraInfos,List<DeviceInfoEx> deviceInfos) throws VideoGoNetSDKException {
        List<CameraItem> cameraItems = (List<CameraItem>) RestfulUtils.getInstance().postData(new GetCameraListReq().buidParams(new BaseInfo()),
                "/api/camera/list", new GetCameraListResp());
        List<DeviceItem> deviceItems = (List<DeviceItem>) RestfulUtils.getInstance().postData(new GetDeviceListReq().buidParams(new BaseInfo()),
                "/api/device/list", new GetDeviceListResp());
        // If either reply is null, neither caller list is touched and error code 100002 is thrown
        // with the "serv addr exception" message.
        if(null == cameraItems || null == deviceItems){
        	throw new VideoGoNetSDKException("serv addr exception", 100002);//throw exception
        }else{
        	for (int i = 0; i < cameraItems.size(); i++) {
                CameraItem cameraItem = cameraItems.get(i);
                cameraInfos.add(cameraItem.convToCameraInfo());
            }
        	for (int i = 0; i < deviceItems.size(); i++) {
                DeviceItem deviceItem = deviceItems.get(i);
                deviceInfos.add(deviceItem.convToDeviceInfo());
            }
        }
    }
    
    /**
     * Raw form of the camera fetch: returns the server's CameraItem list, possibly null, without
     * converting or checking it.
     */
    public List<CameraItem> getCameraList() throws VideoGoNetSDKException {
        List<CameraItem> cameraItems = (List<CameraItem>) RestfulUtils.getInstance().postData(new GetCameraListReq().buidParams(new BaseInfo()),
                "/api/camera/list", new GetCameraListResp());
        return cameraItems;
    }
    
    /**
     * Raw device list counterpart to getCameraList(); a null reply is returned as null.
     */
    public List<DeviceItem> getDeviceList() throws VideoGoNetSDKException {
        List<DeviceItem> deviceItems = (List<DeviceItem>) RestfulUtils.getInstance().postData(new GetDeviceListReq().buidParams(new BaseInfo()),
                "/api/device/list", new GetDeviceListResp());
        return deviceItems;
    }
    
    /**
     * 上报数据
     * @param clientReport 上报数据
     * */
    public void reportClientData(ClientReport clientReport) throws VideoGoNetSDKException{
        // Sends the caller's ClientReport as is; there is no return value, and failures surface
        // only as exceptions.
        RestfulUtils.getInstance().postData(new ClientReportReq().buidParams(clientReport), "/api/other/data/client/report", new ClientReportResp());
    }
    
    /**
     * 获取讲座/s的摄像头列表
     * @param type
     * @param pageSize
     * @param pageStart
     * @return 演示摄像头列表
     */
    public List<DemoItem> getDemoCameraList(int type, int pageSize, int pageStart) throws VideoGoNetSDKException{
        // The three paging and type values are copied onto the request unchanged; the cast list is
        // returned as parsed, possibly null.
        GetDemoList param = new GetDemoList();
        param.setPageSize(pageSize);
        param.setPageStart(pageStart);
        param.setType(type);
        List<DemoItem> demoItList = 
                (List<DemoItem>) RestfulUtils.getInstance().postData(new GetDemoListReq().buidParams(param)
                        , "/api/other/demos/get", new GetDemoListResp());
        return demoItList;
    }
    
    /**
     * Updates the given DeviceInfoEx in place; a null argument does nothing and sends no request.
     */
    public void getDeviceStatus(DeviceInfoEx deviceInfo)  throws VideoGoNetSDKException {
        if(null != deviceInfo){
            GetDevStatus getDevStatus = new GetDevStatus();
            // The device ID of the passed object is used as the serial sent to the server.
            getDevStatus.setDeviceSerial(deviceInfo.getDeviceID());
            DevStatus devStatus = (DevStatus) RestfulUtils.getInstance().postData(new GetDevStatusReq().buidParams(getDevStatus), "/api/device/getStatus", new GetDevStatusResp());
            if(null != devStatus){
                deviceInfo.setDefence(devStatus.getDefence());
                // Only the first character of the disk status's string form is stored, in slot 1;
                // for example a status of 3 becomes '3' and 12 becomes '1'.
                deviceInfo.setDiskStatus(1,String.valueOf(devStatus.getDiskStatus()).charAt(0));
                deviceInfo.setDeviceStatus(devStatus.getOnlineStatus());
                deviceInfo.setPrivateStatus(devStatus.getPrivateStatus());
                // Upgrade status and progress are copied only for devices whose isSupportV17 is
                // true; other devices keep their old values.
                if(deviceInfo.isSupportV17()){
                    deviceInfo.setUpgradeStatus(devStatus.getUpgradeStatus());
                    deviceInfo.setUpgradeProgress(devStatus.getUpgradeProgress());
                }
            }
        }
    }
    /**
     * 获取验证码通过手机修改密码
     * @param phoneNumber 手机号码
     * @param captchaId 图片验证码id
     * @param captcha 用户输入的验证码
     */
    public RetrievePwdRespInfo getSmsForResetPwd(String phoneNumber,
            String captchaId, String captcha) throws VideoGoNetSDKException {
        // The captcha ID goes into identyCode and the typed captcha into imageCode, the same
        // mapping used by the registration code requests.
        GetSmsResetPwd info = new GetSmsResetPwd();
        info.setAccount(phoneNumber);
        info.setIdentyCode(captchaId);
        info.setImageCode(captcha);
        RetrievePwdRespInfo replyInfo = (RetrievePwdRespInfo) RestfulUtils.getInstance().postData(
                new GetSmsCodeForResetPwdReq().buidParams(info),
                "/api/other/smsCode/reset", new GetSmsCodeForResetPwdResp());
        return replyInfo;
    }
    
    /**
     * 获取sessionID
     * */
    public String getSessionID(){
        // Returns "" before any login and after logout.
        return mSessionID;
    }
    
    /**
         * 设置sessionID
     * */
    public void setSessionID(String sessionID){
        // Stores the value without checks, so "" or null are accepted as given.
        mSessionID =  sessionID ;
    }
    
    /**
     * 获取设备操作（绑定/解绑）短信验证码
     * @throws VideoGoNetSDKException
     *             包括服务器返回的错误码（服务器+模块）
     */
    public void getSmsForDeviceOp()  throws VideoGoNetSDKException {
        // The request carries only the common BaseInfo fields; the server alone decides which
        // phone receives the code.
        RestfulUtils.getInstance().postData(new GetSmsCodeForDevOpReq().buidParams(new BaseInfo()),
                "/api/other/smsCode/deviceOp", new GetSmsCodeForDevOpResp());
    }
    
    /**
     * Session of the separate Tongji login; it lives alongside mSessionID and is never written by
     * the user login methods.
     */
    private String mTongjiSessionID = "";
    /**
     * Time of the last successful Tongji login, used to expire the session after 86400000 ms (24
     * hours).
     */
    private long mTongjiSessionTime = 0;
    
    /**
     * 获取服务器部署情况，包括业务服务器等
     * @return 服务器信息
     * 
     * */
    public ServerInfo getServerInfo()  throws VideoGoNetSDKException {
        // Any exception is rethrown after the check below.
        try {
            ServerInfo serverInfo = (ServerInfo) RestfulUtils.getInstance().postData(new GetServersInfoReq().buidParams(new BaseInfo()),
                    "/api/server/info/get", new GetServersInfoResp());
            return serverInfo;
        } catch (VideoGoNetSDKException e) {
            // As in addVideoRequestInfo, code 99997 empties the Tongji session so the next
            // getTongjiSessionID call logs in afresh.
            if (99997 == e.getErrorCode()) {
                mTongjiSessionID = "";
            }
            throw e;
        }
    }
    /**
     * 获取用户信息
     * @return UserInfo
     * */
    public UserInfo getUserInfo()  throws VideoGoNetSDKException {
        // The reply is converted by convert2SdkUserInfo, which turns a null UserDto into an empty
        // UserInfo rather than null.
        UserDto userDto = (UserDto) RestfulUtils.getInstance().postData(new GetUserInfoReq().buidParams(new BaseInfo()),
                "/api/user/get", new GetUserInfoResp());
        UserInfo sdkUserInfo = convert2SdkUserInfo(userDto);
        return sdkUserInfo;
    }
    
    /**
     * 根据设备序列号获取设备信息
     * @param serialNo 设备序列号
     * @return DeviceInfoEx
     * */
    public DeviceInfoEx getDeviceInfoBySerialNo(String serialNo)  throws VideoGoNetSDKException {
        GetDevInfo reqInfo = new GetDevInfo();
        reqInfo.setDeviceSerial(serialNo);
        DeviceItem deviceItem = (DeviceItem) RestfulUtils.getInstance().postData(new GetDevInfoReq().buidParams(reqInfo), "/api/device/get", new GetDevInfoResp());
        // A null reply is passed on as null; otherwise the item is converted with
        // convToDeviceInfo.
        return null == deviceItem ? null : deviceItem.convToDeviceInfo();
        
    }
    
    /**
     * 获取百度云平台下的所有数据信息
     * @param deviceId 设备id
     * @param st 开始时间
     * @param et 结束时间
     * @return BaiduPlayInfo the item information
     * */
    public List<BaiduPlayInfo> getBaiduPlayList(String deviceId,long st,long et)  throws VideoGoNetSDKException {
        // The device ID and the st/et time bounds are copied unchanged; the list is returned as
        // parsed, possibly null.
        GetBaiduPlayList info = new GetBaiduPlayList();
        info.setDeviceid(deviceId);
        info.setSt(st);
        info.setEt(et);
        List<BaiduPlayInfo> playInfos = (List<BaiduPlayInfo>) RestfulUtils.getInstance().postData(new GetBaiduPlayListReq().buidParams(info),
                "/api/baidu/playlist", new GetBaiduPlayListResp());
        return playInfos;
    }
    
    /**
     * 百度设备云服务切换
     * @param deviceId 设备id
     * @param enable 是否可用
     * @return boolean 是否切换成功
     */
    public boolean enableBaiduDeviceCloudService(String deviceId, int enable)  throws VideoGoNetSDKException {
        // The device ID is sent as the device serial, and enable is passed through as an int.
        StatusSwitch statusSwitch = new StatusSwitch();
        statusSwitch.setDeviceSerial(deviceId);
        statusSwitch.setEnable(enable);
        RestfulUtils.getInstance().postData(new BaiduCloudSwitchReq().buidParams(statusSwitch),
                "/api/baidu/cloud/active", new CloudSwitchResp());
        // Always returns true once the post returns; a failed switch shows up only as an
        // exception.
        return true;
    }
    
    /**
     * 获取设备升级信息
     * @param deviceSerialNo 设备序列号
     * @param channel 未使用
     * @return UpgradeData
     * */
    public UpgradeData getDeviceUpgradeInfo(String deviceSerialNo,String channel)  throws VideoGoNetSDKException {
        // Reuses the GetDevInfo request bean, so only the serial is sent and the channel argument
        // is ignored.
        GetDevInfo getDevInfo = new GetDevInfo();
        getDevInfo.setDeviceSerial(deviceSerialNo);
        UpgradeData upgradeData = (UpgradeData) RestfulUtils.getInstance().postData(new GetUpradeInfoReq().buidParams(getDevInfo), "/api/device/upgrade/info/get", new GetUpradeInfoResp());
        return  upgradeData;
    }

    /**
     * 设置定时布防
     * @param params 设备布防计划
     * @return boolean 是否设置成功
     */
    public boolean setTimerDefence(DefencePlan params)  throws VideoGoNetSDKException {
        // Returns true whenever the post does not throw; the reply itself is not inspected.
        RestfulUtils.getInstance().postData(new SetDefencePlanReq().buidParams(params), "/api/device/defence/plan", new SetDefencePlanResp());
        return true;
    }
    
 
    /**
         * 修改或设置设备安全密码
     * @param deviceSerial 设备序列号
     * @param isEncrypt    是否加密
     * @param password     操作密码
     * @param featureCode  设备验证码
     * @param smsCode      短信验证码
     */
    public void updateDeviceEncrypt(String deviceSerial, int isEncrypt, String password ,String featureCode,String smsCode) throws VideoGoNetSDKException  {
        
        // All five values are copied as given; note the password is not hashed here, unlike the
        // account password methods.
        UpdateDevEncrypt updateDevEncrypt = new UpdateDevEncrypt();
        updateDevEncrypt.setDeviceSerial(deviceSerial);
        updateDevEncrypt.setFeaturCode(featureCode);
        updateDevEncrypt.setIsEncrypt(isEncrypt);
        updateDevEncrypt.setPassword(password);
        updateDevEncrypt.setValidateCode(smsCode);
        RestfulUtils.getInstance().postData(new UpdateDevEncryptReq().buidParams(updateDevEncrypt),
                "/api/device/updateEncrypt", new UpdateDevEncryptResp());
    }
    
    
    /**
     * 修改安全密码
     * @param deviceSerial 设备序列号
     * @param oldPassword  旧的安全密码
     * @param password     新的安全密码
     * @param featureCode  设备验证码
     */
    public String modifySafeModePasswd(String deviceSerial, String oldPassword, String password, String featureCode) throws VideoGoNetSDKException {
        // Reuses the encrypt-update endpoint to change an existing safe-mode password.
        UpdateDevEncrypt updateDevEncrypt = new UpdateDevEncrypt();
        updateDevEncrypt.setDeviceSerial(deviceSerial);
        updateDevEncrypt.setFeaturCode(featureCode);
        // isEncrypt is fixed to 2 for this call, and the old password is sent alongside the new
        // one.
        updateDevEncrypt.setIsEncrypt(2);
        updateDevEncrypt.setOldPassword(oldPassword);
        updateDevEncrypt.setPassword(password);
        // No SMS code is sent here, so the validate code is an empty string rather than null.
        updateDevEncrypt.setValidateCode("");
        Object obj = RestfulUtils.getInstance().postData(new UpdateDevEncryptReq().buidParams(updateDevEncrypt),
                "/api/device/updateEncrypt", new UpdateDevEncryptResp());
        // Whatever object the parser returns is turned into text with toString; a null reply gives
        // null.
        return null != obj ? obj.toString() : null;
    }

    /**
     * 获取注册验证码
     * @param captchaId 图片验证码id
     * @param phoneNumber 手机号码
     * @param captcha 用户输入的验证码
     */
    public boolean getVerifyCodeExt(String captchaId,
            String phoneNumber, String captcha) throws VideoGoNetSDKException  {
        // Returns true once the post returns; rejected codes or captchas surface only as
        // exceptions.
        GetSmsRegister param = new GetSmsRegister();
        param.setIdentyCode(captchaId);
        param.setPhoneNumber(phoneNumber);
        param.setImageCode(captcha);
        RestfulUtils.getInstance().postData(new GetSmsCodeForRegisterReq().buidParams(param)
                        , "/api/other/smsCode/regist", new GetSmsCodeForRegisterResp());
        return true;
    }
    
    /**
     * 获取手机验证验证码
     * @param phoneNumber 手机号码
     */
    public boolean getPhoneVerifyCodeExt(String phoneNumber) throws VideoGoNetSDKException  {
        // Only the phone number is sent, with no captcha fields, to the initPhone SMS endpoint.
        GetPhoneSmsRegister param = new GetPhoneSmsRegister();
        param.setPhoneNumber(phoneNumber);
        RestfulUtils.getInstance().postData(new GetSmsCodeForPhoneReq().buidParams(param)
                        , "/api/other/smsCode/initPhone", new GetSmsCodeForPhoneResp());
        return true;
    }
    
    /**
     * 获取注册验证码(邮箱)
     * @param captchaId 图片验证码id
     * @param email 邮箱
     * @param captcha 用户输入的验证码
     */
    public boolean getEmailVerifyCodeExt(String captchaId,
            String email, String captcha) throws VideoGoNetSDKException {
        GetEmailRegister param = new GetEmailRegister();
        param.setIdentyCode(captchaId);
        param.setEmail(email);
        param.setImageCode(captcha);
        // The email request reuses GetSmsCodeForRegisterResp as its parser.
        RestfulUtils.getInstance().postData(new GetEmailCodeForRegisterReq()
                .buidParams(param), "/api/other/email/regist", new GetSmsCodeForRegisterResp());
        return true;
    }
    
    /**
     * 找回密码短信验证码校验接口
     * @param account 帐号             
     * @param smsCode 验证码       
     */
    public boolean verifySmsCode(String account, String smsCode) throws VideoGoNetSDKException {
        // Checks the SMS code for the password-reset flow; true means only that no exception was
        // thrown.
        CheckSmsCode checkSmsCode = new CheckSmsCode();
        checkSmsCode.setAccount(account);
        checkSmsCode.setSmsCode(smsCode);
        RestfulUtils.getInstance().postData(new VerifySmsCodeReq().buidParams(checkSmsCode), "/api/user/sms/check", new VerifySmsCodeResp());
        return true;
    }
    
    
    /**
     * 手机号码短信验证码校验接口
     * @param account 帐号             
     * @param smsCode 验证码       
     */
    public boolean verifyPhoneCode(String account, String smsCode) throws VideoGoNetSDKException {
        CheckSmsCode checkSmsCode = new CheckSmsCode();
        checkSmsCode.setAccount(account);
        checkSmsCode.setSmsCode(smsCode);
        // Same request shape as verifySmsCode but sent to the initPhone endpoint, still parsed by
        // VerifySmsCodeResp.
        RestfulUtils.getInstance().postData(new VerifyPhoneCodeReq().buidParams(checkSmsCode), "/api/user/initPhone", new VerifySmsCodeResp());
        return true;
    }

    /**
     * 获取设备校验码的短信验证码
     * @param account 帐号
     * @param passwd 账号密码
     * @return boolean 是否获取成功
     * @throws VideoGoNetSDKException 异常
     */
    public boolean getVerifyCodeForFeatureCode(
            String account,String passwd) throws VideoGoNetSDKException {
        GetSmsBind param = new GetSmsBind();
        param.setAccount(account);
        // The plain password is MD5-hashed before sending, as in modifyPassword, resetPassword and
        // registUser.
        param.setPassword(MD5Util.md5Crypto(passwd));
        RestfulUtils.getInstance().postData(
                new GetSmsCodeForBindReq().buidParams(param)
                , "/api/other/smsCode/bind",
                new GetSmsCodeForBindResp());
        return true;
    }
    
    /**
     * 删除报警日志
     * @param alarmIds        报警日志id列表       
     */
    public boolean deleteAlarmLog(List<String> alarmIds) throws VideoGoNetSDKException {
        // The whole ID list goes in one request; an empty list is sent as is.
        DelAlarms delInfo = new DelAlarms();
        delInfo.setAlarmIds(alarmIds);
        RestfulUtils.getInstance().postData(new DelAlarmReq().buidParams(delInfo), "/api/message/alarms/delete", new DelAlarmResp());
        return true;
    }
    
    /***
     * 删除手机端消息推送的告警信息---New
     * @param deviceSerial 设备序列号
     * @param channelNo 通道号
     * @param alarmType 告警类型
     * @param alarmStartTime 告警信息时间
     **/
    public void deleteNewAlarmLog(String deviceSerial, int channelNo, int alarmType, String alarmStartTime)
            throws VideoGoNetSDKException {
        // Push alarms are deleted by serial, channel, type and start time rather than by log ID,
        // matching checkAlarmLog.
        DelPushMsg delInfo = new DelPushMsg();
        delInfo.setAlarmType(alarmType);
        delInfo.setChannelNo(channelNo);
        delInfo.setSerial(deviceSerial);
        delInfo.setStartTime(alarmStartTime);
        RestfulUtils.getInstance().postData(new DelPushMsgReq().buidParams(delInfo), "/api/message/alarm/delete",
                new DelPushMsgResp());
    }

    /**
     * 登陆
     * @param loginInfo 登陆信息
     * */
    public String login(LoginInfo loginInfo)  throws VideoGoNetSDKException {
        // Sends the caller's LoginInfo unchanged; any hashing of its password must already be done
        // by the caller.
        LoginRespData loginRespData = (LoginRespData) RestfulUtils.getInstance().postData(new LoginReq()
                .buidParams(loginInfo), "/api/user/login", new LoginResp());
        // A null reply returns null and leaves all session state as it was.
        if(null == loginRespData){
            return null;
        }
        // The new session is stored first, then the Vtdu tokens from the previous session are
        // dropped so later getVtduToken calls cannot hand them out.
        setSessionID(loginRespData.getSessionId());
        clearVtduTokens();
        UserDto userDto = loginRespData.getUserInfo();
        UserInfo sdkUserInfo = convert2SdkUserInfo(userDto);
        // Publishes the converted user to AccountMgtCtrl before the local fields are set.
        AccountMgtCtrl.getInstance().setUserInfo(sdkUserInfo);
        mHikCloudUser = loginRespData.getHikCloudUser();
        mEnableP2P = loginRespData.getEnableP2P();
        mEnableUserCloud = loginRespData.getEnableUserCloud();

        // Reads directly from the UserDto, so the login reply is expected to contain user info;
        // convert2SdkUserInfo above tolerates null but these lines need a real object.
        mHomeTitle = userDto.getHomeTitle();
        mLastLoginDevice = userDto.getLastLoginDevice();
        mLastLoginTime = userDto.getLastLoginTime();

        // Only a value of exactly 1 turns HTTPS on; the three login variants must keep this state
        // sequence identical.
        mIsHttps = loginRespData.getHttps() == 1;
        mUserCode = loginRespData.getUserCode();
        authType = loginRespData.getAuthType();
        userBindType = loginRespData.getUserBindType();
        // The index code is what convert2SdkUserInfo stores as the user name.
        return userDto.getIndexCode();
    }

    /**
     * 登录，会返回用户信息
     * 
     * @param loginInfo 登陆信息
     * @return UserDto
     */
    public UserDto loginForUserDto(LoginInfo loginInfo) throws VideoGoNetSDKException  {
    	// Same state updates as login, but it returns the whole UserDto instead of only its index
    	// code.
    	LoginRespData loginRespData = (LoginRespData) RestfulUtils.getInstance().postData(new LoginReq()
    			.buidParams(loginInfo), "/api/user/login", new LoginResp());
    	if(null == loginRespData){
    		return null;
    	}
        setSessionID(loginRespData.getSessionId());
        clearVtduTokens();
        UserDto userDto = loginRespData.getUserInfo();
        UserInfo sdkUserInfo = convert2SdkUserInfo(userDto);
        AccountMgtCtrl.getInstance().setUserInfo(sdkUserInfo);
        mHikCloudUser = loginRespData.getHikCloudUser();
        mEnableP2P = loginRespData.getEnableP2P();
        mEnableUserCloud = loginRespData.getEnableUserCloud();

        mHomeTitle = userDto.getHomeTitle();
        mLastLoginDevice = userDto.getLastLoginDevice();
        mLastLoginTime = userDto.getLastLoginTime();

        mIsHttps = loginRespData.getHttps() == 1;
        mUserCode = loginRespData.getUserCode();
        authType = loginRespData.getAuthType();
        userBindType = loginRespData.getUserBindType();
        // Returns the same UserDto object that convert2SdkUserInfo read from.
        return userDto;
        
    }
    
    /**
     * 异地登录
     * @param loginInfo 登陆信息
     * */
    public String exceptionLogin(LoginInfo loginInfo)  throws VideoGoNetSDKException {
        // Builds the normal login parameters, then edits the name-value list before sending it
        // directly through postData.
        LoginReq loginReq = new LoginReq();
        loginReq.buidParams(loginInfo);
        // Removes whatever pair buidParams placed at position 1 and inserts a clientType pair of
        // 97 at that same position, so the parameter order is kept.
        loginReq.nvps.remove(1);
        BasicNameValuePair pair = new BasicNameValuePair("clientType", "97");
        loginReq.nvps.add(1, pair);
        LoginRespData loginRespData = (LoginRespData) RestfulUtils.getInstance().postData(loginReq.nvps,  "/api/user/login", new LoginResp());
        if(null == loginRespData){
            return null;
        }
        setSessionID(loginRespData.getSessionId());
        clearVtduTokens();
        UserDto userDto = loginRespData.getUserInfo();
        UserInfo sdkUserInfo = convert2SdkUserInfo(userDto);
        AccountMgtCtrl.getInstance().setUserInfo(sdkUserInfo);
        mHikCloudUser = loginRespData.getHikCloudUser();
        mEnableP2P = loginRespData.getEnableP2P();
        mEnableUserCloud = loginRespData.getEnableUserCloud();
        mHomeTitle = userDto.getHomeTitle();
        mLastLoginDevice = userDto.getLastLoginDevice();
        mLastLoginTime = userDto.getLastLoginTime();
        mIsHttps = (loginRespData.getHttps() == 1);
        mUserCode = loginRespData.getUserCode();
        authType = loginRespData.getAuthType();
        userBindType = loginRespData.getUserBindType();
        // Unlike login and loginForUserDto, this variant also replaces the stored server address
        // with the area domain from the reply.
        LocalInfo.getInstance().setServAddr(loginRespData.getAreaDomain());
        return userDto.getIndexCode();
    }
    
    /**
     * Reflects the last login reply plus any flags added since through addUserBindType.
     */
    public int getUserBindType() {
        return userBindType;
    }

    public void addUserBindType(final int bindType) {
        // Bitwise OR merges the new flag; for example 1 | 4 gives 5, and adding 1 again leaves it
        // at 5.
        userBindType |= bindType;
    }

    /**
     * Null until a login stores the reply's auth type.
     */
    public String getAuthType() {
        return authType;
    }

    /**
     * 获取最近登录时间
     * @return the mLastLoginTime
     */
    public String getLastLoginTime() {
        return mLastLoginTime;
    }

    /**
     * 获取上次登录设备
     * @return the mLastLoginDevice
     */
    public String getLastLoginDevice() {
        return mLastLoginDevice;
    }

    /**
     * 获取会话标题
     * @return the mHomeTitle
     */
    public String getHomeTitle() {
        return mHomeTitle;
    }

    /**
         * 获取是否支持P2P
     * @return the mEnableP2P
     */
    public int getEnableP2P() {
        return mEnableP2P;
    }

    /**
         * 获取返回用户是否开通设备云服务
     * @return the mEnableUserCloud
     */
    public int getEnableUserCloud() {
        return mEnableUserCloud;
    }

    /**
         * 获取返回用户编码
     * @return the mUserCode
     */
    public String getUserCode() {
        return mUserCode;
    }

    /**
         * 获取服务器是否支持https
     * @return the mIsHttps
     */
    public boolean isHttpsConnect() {
        return mIsHttps;
    }

    /**
         * 注销
     */
    public void logout() throws VideoGoNetSDKException {
      // The server call comes first; if it throws, the session ID and tokens are left unchanged.
      RestfulUtils.getInstance().postData(new LogoutReq().buidParams(new BaseInfo()), "/api/user/logout", new LogoutResp());
        // The session is reset to "" rather than null, matching the field's initial value.
        setSessionID("");
        clearVtduTokens();
    }

	/**
	 * 修改密码
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 * @return boolean 是否修改成功
	 */
	public boolean modifyPassword(String oldPassword, String newPassword) throws VideoGoNetSDKException {
		ModifyPwdInfo modifyPwdInfo = new ModifyPwdInfo();
		// Both passwords are MD5-hashed before sending; true is returned whenever the post does
		// not throw.
		modifyPwdInfo.setOldPassword(MD5Util.md5Crypto(oldPassword));
		modifyPwdInfo.setNewPassword(MD5Util.md5Crypto(newPassword));
		RestfulUtils.getInstance().postData(new ModifyPwdReq().buidParams(modifyPwdInfo), "/api/user/password/modify", new ModifyPwdResp());
		return true;
	}
  
  /**
     * 分享资料和视频信息.
     * 
     * @param reportSquareInfo 信息参数
     * @return the boolean 是否分享成功
     */
    public boolean reportSquareInfo(ReportSquareInfo reportSquareInfo)  throws VideoGoNetSDKException{
        // Returns true unconditionally after the post; the reply is not checked.
        RestfulUtils.getInstance().postData(new ReportSquareReq().buidParams(reportSquareInfo), "/api/square/report/save", new ReportSquareResp());
      return true;
        
    }
	  
    /**
         * 获取远端图片路径.
     * 
     * @param params 信息参数
     * @return the string 获取远端图片路径
     */
    public String getLoadImageUrl(DeclarePageInfo params)  throws VideoGoNetSDKException {
        // The reply is cast to LoadImageResp even though the parser is DeclarePageResp.
        LoadImageResp declarePageResp = (LoadImageResp) RestfulUtils.getInstance().postData(new DeclarePageReq().buidParams(params), "/api/config/loadImage", new DeclarePageResp());
        // Returns null when the reply is null, otherwise the picture URL it carries.
        return null == declarePageResp ? null : declarePageResp.getPicUrl();
    }
	
	/**设置视频质量*/
	public void modifyVedioResolution(String cameraId,String deviceId,int channelNo,int videoLevel) throws VideoGoNetSDKException {
		// Copies the four values as given; no return value, errors surface as exceptions.
		SetVideoLevel info = new SetVideoLevel();
		info.setCameraID(cameraId);
		info.setChannelNo(channelNo);
		info.setDeviceSerial(deviceId);
		info.setVideoLevel(videoLevel);
		RestfulUtils.getInstance().postData(new SetVideoLevelReq().buidParams(info), "/api/camera/setVideoLevel", new SetVideoLevelResp());
	}

	/**
	 * 搜索设备信息
	 * @param serial  设备序列号
	 * @param deviceInfo 设备信息
	 * @throws VideoGoNetSDKException 
	 */
	public void searchBySerial(String serial, SearchDeviceInfo deviceInfo) throws VideoGoNetSDKException {
		SearchInfo info = new SearchInfo();
		info.setDeviceSerial(serial);
		// Fills the caller's SearchDeviceInfo in place instead of returning a result.
		SearchDevice res = (SearchDevice) RestfulUtils.getInstance().postData(
				new SearchBySerialReq().buidParams(info), "/api/device/search",
				new SearchBySerialResp());
		// On a null reply the caller's object is left untouched, so it may keep stale values from
		// an earlier search.
		if (null != res){
			 deviceInfo.setAvailableChannelCount(res.getAvailableChannelCount());
	            deviceInfo.setDefaultPicPath(res.getDefaultPicPath());
	            deviceInfo.setDisplayName(res.getDisplayName());
	            deviceInfo.setErrorCode(res.getErrorCode());
	            deviceInfo.setFullSerial(res.getFullSerial());
	            deviceInfo.setRelatedDeviceCount(res.getRelatedDeviceCount());
	            deviceInfo.setReleaseVersion(res.getReleaseVersion());
	            deviceInfo.setSubSerial(res.getSubSerial());
	            deviceInfo.setSupportWifi(res.getSupportWifi());
	            deviceInfo.setModel(res.getModel());
		}
		
			
	}

	/**
	 * 注册用户
	 * @param oldRegistInfo
	 *            注册用户的信息 不能为空
	 * @return 服务器返回的相应消息
	 */
	public RegisterRespInfo registUser(SDKRegistInfo oldRegistInfo) throws VideoGoNetSDKException {
		// Copies the caller's registration data into the request bean field by field; only the
		// password is transformed.
		RegistInfo registInfo = new RegistInfo();
		registInfo.setCompanyAddress(oldRegistInfo.getmCompanyAddress());
		registInfo.setContact(oldRegistInfo.getContact());
		registInfo.setCuName(oldRegistInfo.getCuName());
		registInfo.setDomicile(oldRegistInfo.getDomicile());
		registInfo.setEmail(oldRegistInfo.getEmail());
		registInfo.setEnableFeatureCode(oldRegistInfo.getEnableFeatureCode());
		registInfo.setFeatureCode(oldRegistInfo.getFeatureCode());
		registInfo.setFixedPhone(oldRegistInfo.getmFixedPhone());
		// The password is MD5-hashed; every other field, including the SMS code, is sent as given.
		registInfo.setPassword(MD5Util.md5Crypto(oldRegistInfo.getPassword()));
		registInfo.setPhoneNumber(oldRegistInfo.getPhoneNum());
		registInfo.setSmsCode(oldRegistInfo.getVcode());
		registInfo.setUserName(oldRegistInfo.getUserName());
		registInfo.setUserType(oldRegistInfo.getUserType());
		registInfo.setOAuth(oldRegistInfo.getOAuth());
		registInfo.setOAuthAccToken(oldRegistInfo.getOAuthAccToken());
		registInfo.setOAuthId(oldRegistInfo.getOAuthId());
		registInfo.setReferrals(oldRegistInfo.getReferrals());
		registInfo.setAreaId(oldRegistInfo.getAreaId());
		registInfo.setRegType(oldRegistInfo.getRegType());
		RegisterRespInfo registRespInfo = (RegisterRespInfo) RestfulUtils.getInstance().postData(new RegisterReq().buidParams(registInfo), "/api/user/regist", new RegisterResp());
		return registRespInfo;

	}
	
	/**
	 * 通过短信验证码重置密码
	 * @param userName 账号
	 * @param vCode 短信验证码
	 * @param newPassword 新密码
	 */
	public void resetPassword(String userName, String vCode, String newPassword) throws VideoGoNetSDKException {
	    ResetPwdInfo resetReq = new ResetPwdInfo();
	    resetReq.setAccount(userName);
	    resetReq.setSmsCode(vCode);
	    // Only the new password is hashed; the account and SMS code go through unchanged.
	    resetReq.setNewPassword(MD5Util.md5Crypto(newPassword));
	    RestfulUtils.getInstance().postData(new ResetPwdReq().buidParams(resetReq), "/api/user/password/reset", new ResetPwdResp());
	}
	
	/**
	 * 上传用户头像
	 * @param name 图片名
	 * @param data 图片数据
	 * @throws VideoGoNetSDKException 
	 */
	public void updateAvatar(String name, String data) throws VideoGoNetSDKException {
		// The image data is passed as a string and sent with its file name; nothing is returned.
		UpdateAvatar info = new UpdateAvatar();
		info.setFileName(name);
		info.setData(data);
		RestfulUtils.getInstance().postData(new UpdateAvatarReq().buidParams(info), "/api/user/avatar/upload", new UpdateAvatarResp());
		
	}
	
	/**
	 * 上传摄像头封面
	 * @param puid 
	 * @param chan 通道
	 * @param data 图片数据
	 * @throws VideoGoNetSDKException 
	 */
	public boolean updateCameraCover(String puid, int chan, String data, int uploadType,String userid) throws VideoGoNetSDKException {
		// Posts to "/uploadpic" rather than an /api path.
		CameraCover info = new CameraCover();
		info.setChan(chan);
		info.setData(data);
		info.setPuid(puid);
		info.setUploadType(uploadType);
		info.setUserid(userid);
		Boolean ret = (Boolean) RestfulUtils.getInstance().postData(new UpdateCameraCoverReq().buidParams(info), "/uploadpic", new UpdateCameraCoverResp());
		// Counts as success whenever the parsed reply is non-null, regardless of its Boolean
		// value; uploadFeedback, by contrast, also requires true.
		return null != ret;
	}
	
	/**
         * 将某个报警日志设为已读.
     * 
     * @param logId 报警日志的id
     */
    public void setAlarmLog(String logId) throws VideoGoNetSDKException {
    	// Marks one stored alarm read by its ID; the no-argument overload below marks all of them.
    	MarkAlarmRead info = new MarkAlarmRead();
    	info.setAlarmId(logId);
        RestfulUtils.getInstance().postData(new MarkAlarmReadReq().buidParams(info), "/api/message/alarm/read", new MarkAlarmReadResp());
    }
    
    /**
         * 将所有报警日志设为已读..
     */
    public void setAlarmLog() throws VideoGoNetSDKException {
        // Sends only the common BaseInfo fields to mark every alarm as read.
        RestfulUtils.getInstance().postData(new MarkAllAlarmReadReq().buidParams(new BaseInfo()),
                "/api/message/alarm/readAll", new MarkAllAlarmReadResp());
    }
	
	
	/**
     * 更新摄像头名称.
     * 
     * @param cameraId 摄像头id
     * @param cameraName 摄像头名字
     * @return 是否更新成功
     */
    public boolean updateCameraName(String cameraId,String cameraName) throws VideoGoNetSDKException {
        // Returns true once the post returns; the reply is not examined.
        UpdateCameraName info = new UpdateCameraName();
        info.setCameraID(cameraId);
        info.setName(cameraName);
        RestfulUtils.getInstance().postData(new UpdateCameraNameReq().buidParams(info),
                "/api/camera/updateName", new UpdateCameraNameResp());
        return true;
    }
    
    public boolean updateDetectorName(String deviceSerial, String channelSerial, String name) throws VideoGoNetSDKException {
        // A detector is addressed by its device serial plus its channel serial.
        UpdateDetectorName param = new UpdateDetectorName();
        param.setChannelSerial(channelSerial);
        param.setDeviceSerial(deviceSerial);
        param.setName(name);
        RestfulUtils.getInstance().postData(new UpdateDetectorNameReq().buidParams(param),
                "/api/device/detector/update", new UpdateDetectorNameResp());
        return true;
    }
    
    /**
     * 更新设备名称.
     * 
     * @param deviceSerial 设备序列号
     * @param name 设备名字
     */
    public boolean updateDeviceName(String deviceSerial,String name) throws VideoGoNetSDKException {
        // Returns true whenever no exception is thrown.
        UpadateDevName info = new UpadateDevName();
        info.setDeviceName(name);
        info.setDeviceSerial(deviceSerial);
        RestfulUtils.getInstance().postData(new UpdateDevNameReq().buidParams(info),
                "/api/device/updateName", new UpdateDevNameResp());
        return true;
    }
	/** 
	* 将文件删除,文件Id集合，批量
	* @param cloudFiles 文件Id集合（0,1,2）
	*/ 
	public void deleteCloudFiles(String cloudFiles) throws VideoGoNetSDKException {
	    // The whole comma-separated string is sent in one request.
	    DeleteCloudFileInfo data = new DeleteCloudFileInfo();
	    data.setCloudFiles(cloudFiles);
		RestfulUtils.getInstance().postData(new DeleteCloudFilesReq().buidParams(data), "/api/cloud/files/delete", new DeleteCloudFilesResp());
	}
	
	/**
	 * 更新用户信息
	 * @param userInfo
	 * @throws VideoGoNetSDKException 
	 */
	public void updateUserInfo(UserInfo userInfo) throws VideoGoNetSDKException {
		ModifyUserInfo info = new ModifyUserInfo();
		// The request's category comes from the user's type, the reverse of convert2SdkUserInfo,
		// which fills the user type from category.
		info.setCategory(userInfo.getUserType());
		info.setCompanyAddress(userInfo.getCompanyAddress());
		info.setContact(userInfo.getContact());
		info.setEmail(userInfo.getEmail());
		info.setFixedPhone(userInfo.getFixedPhone());
		info.setLocation(userInfo.getLocation());
		info.setPhone(userInfo.getPhone());
		// The nickname is sent here, while convert2SdkUserInfo fills it from the server's home
		// title.
		info.setNickName(userInfo.getNickName());
		RestfulUtils.getInstance().postData(new ModifyUserInfoReq().buidParams(info), "/api/user/update", new ModifyUserInfoResp());
		
	}
	
	/**
         * 用户名校验
	 * @param userName
	 * @throws VideoGoNetSDKException 
	 */
	public boolean verifyUserName(String userName) throws VideoGoNetSDKException {
		// True means only that the server accepted the name; a taken name surfaces as an
		// exception.
		UserNameEableInfo info = new UserNameEableInfo();
		info.setUserName(userName);
		RestfulUtils.getInstance().postData(new VerifyUserNameEnableReq().buidParams(info), "/api/user/verify", new VerifyUserNameEnableResp());
		return true;
	}
	/**获取流媒体服务器*/
    public StreamServerData getStreamServer(int ispType) throws VideoGoNetSDKException{
        GetStreamServer getInfo = new GetStreamServer();
        // An ispType of -1 is sent as 0, and every other value is sent unchanged.
        getInfo.setISPType(ispType == -1 ? 0 : ispType);
        StreamServerData returnInfo = (StreamServerData) RestfulUtils.getInstance().postData(
                new GetStreamServerReq().buidParams(getInfo), "/api/cloud/streamServer/get", new GetStreamServerResp());
        return returnInfo;
    }
	
	
	/**
	 * 查询所有的流媒体服务器
	 * @throws VideoGoNetSDKException 
	 */
	public List<StreamServer> getAllStreamServer() throws VideoGoNetSDKException{
		// Only the common BaseInfo fields are sent; the server list is returned as parsed,
		// possibly null.
		List<StreamServer> streamServers = (List<StreamServer>) RestfulUtils.getInstance().postData(new GetAllStreamServerReq().buidParams(new BaseInfo()), "/api/cloud/streamServer/getAll", new GetAllStreamServerResp());
		return streamServers;
	}

	/**获取云文件List*/
	public List<CloudFile> searchHikCloudFileList(GetCloudFiles param) throws VideoGoNetSDKException {
            // The caller's query bean is sent unchanged and the parsed list returned as is.
            List<CloudFile> cloudFiles = (List<CloudFile>) RestfulUtils.getInstance().postData(new GetCloudFilesReq().buidParams(param), "/api/cloud/files/get", new GetCloudFilesResp());
        	return cloudFiles;
	}

	/**获取百度云文件列表*/
    public List<BdCloudFile> searchBdCloudFileList(GetBdCloudFiles param) throws VideoGoNetSDKException {
        // Uses the same path as getBaiduPlayList but a different request builder and parser, so
        // the reply shape differs.
        List<BdCloudFile> bdCloudFiles = (List<BdCloudFile>) RestfulUtils.getInstance().postData(new GetBdCloudFilesReq().buidParams(param), "/api/baidu/playlist", new GetBdCloudFileResp());
        return bdCloudFiles;
    }
    
    /**
         * 获取单个视频云文件某天的分段录像列表.
     * 
     * @param param 网络云搜索信息
     * @return 云文件片段List
     */
    public List<CloudPartInfoFile> searchCloudPartInfoList(CloudPartInfo param) throws VideoGoNetSDKException {
    	// This overload is chosen when the argument is a CloudPartInfo and queries one day's
    	// segments.
    	List<CloudPartInfoFile> cloudFileParts =  (List<CloudPartInfoFile>) RestfulUtils.getInstance().postData(new GetCloudPartInfoReq().buidParams(param), "/api/cloud/oneDay/partInfo/search", new GetCloudPartInfoResp());
        return cloudFileParts;
    }
    
    /**
     * 获取图片、视频云文件列表
     * @param param 图片、视频云文件
     * @return 云文件片段List
     */
	public List<CloudPartInfoFile> searchCloudPartInfoList(CloudDetailInfo param) throws VideoGoNetSDKException {
		// This overload is chosen for a CloudDetailInfo and looks files up by their IDs, parsed
		// into the same element type.
		List<CloudPartInfoFile> cloudFileParts = (List<CloudPartInfoFile>) RestfulUtils.getInstance().postData(new GetCloudDetailReq().buidParams(param), "/api/cloud/files/searchByIds", new GetCloudDetailInfoResp());
		return cloudFileParts;
	}
	
	/**
	 * 获取某个月有云录像的天
	 * @param param
	 *            网络云搜索信息
	 * @return 有云录像的日期列表
	 */
	public List<String> searchCloudFileForMonth(SearchCloudHasDateTime param)  throws VideoGoNetSDKException {
		// Returns the date strings as parsed, possibly null.
		List<String> result = (List<String>) RestfulUtils.getInstance().postData(new SearchCloudHasDateTimeReq().buidParams(param), "/api/cloud/hasDateTime/search", new SearchCloudHasDateTimeResp());
		return result;
	}
	
	public boolean getUserCloudStatus(){
        // In international mode the result is always false, whatever the login reply said.
        if(LocalInfo.getInstance().isIntl()){
            return false;
        }
		// Before login mHikCloudUser is null, so this gives false; otherwise only a userEnable of
		// 1 counts as enabled.
		return mHikCloudUser==null ? false : mHikCloudUser.getUserEnable() == 1;
    }
	
	/**
	 * Same shape as enableBaiduDeviceCloudService but through the generic cloud-enable endpoint;
	 * true is returned whenever no exception is thrown.
	 */
	public boolean enableDeviceCloudService(String deviceId , int enable) throws VideoGoNetSDKException {
		StatusSwitch param = new StatusSwitch();
		param.setDeviceSerial(deviceId);
		param.setEnable(enable);
		RestfulUtils.getInstance().postData(new CloudSwitchReq().buidParams(param), "/api/cloud/device/enable", new CloudSwitchResp());
		
		return true;
	}
	
	public List<LeaveMessageItem> getLeaveMessageList(String lastTime,int pageSzie,int queryType,int senderType) throws VideoGoNetSDKException {
	    GetLeaveList param = new GetLeaveList();
	    param.setLastTime(lastTime);
	    param.setPageSize(pageSzie);
	    param.setQueryType(queryType);
	    param.setSenderType(senderType);
	    LeaveData leaveData = (LeaveData) RestfulUtils.getInstance().postData(new GetLeaveMsgListReq().buidParams(param), "/api/message/leaves/get", new GetLeaveMsgListResp());
	    // Unlike getAlarmLogListByTime, this always returns a list, empty when the server gives no
	    // data.
	    List<LeaveMessageItem> lms = new ArrayList<LeaveMessageItem>();
	    if(null != leaveData){
	        // Assumes the reply's item list is non-null; each item is copied through
	        // convertLeaveMessageItem.
	        List<LeaveItem> items = leaveData.getLeaveItems();
	        for (int i = 0; i < items.size(); i++) {
                LeaveItem item = items.get(i);
                lms.add(convertLeaveMessageItem(item));
            }
	    }
	    return lms;

	}
	
    /**
     * Adds a serial and message type to the paging parameters, and also returns an empty list
     * rather than null on no data.
     */
    public List<LeaveMessageItem> getLeaveMessageListBySerial(String serial, String lastTime, int pageSize, int queryType,int leaveMessageType,
            int senderType) throws VideoGoNetSDKException {
	    GetLeavesBySerialInfo param = new GetLeavesBySerialInfo();
	    param.setSerial(serial);
	    param.setLastTime(lastTime);
	    param.setPageSize(pageSize);
	    param.setQueryType(queryType);
	    param.setSenderType(senderType);
	    param.setLeaveMessageType(leaveMessageType);
	    LeavesMsgBySerialInfo leavesMsgBySerialInfo
	            = (LeavesMsgBySerialInfo) RestfulUtils.getInstance().postData(new GetLeavesBySerialReq().buidParams(param), "/api/message/leaves/getBySerial", new GetLeavesBySerialResp());
	    List<LeaveMessageItem> lms = new ArrayList<LeaveMessageItem>();
	    if(null != leavesMsgBySerialInfo){
            List<LeaveItem> items = leavesMsgBySerialInfo.getLeaveItemList();
            for (int i = 0; i < items.size(); i++) {
                LeaveItem item = items.get(i);
                lms.add(convertLeaveMessageItem(item));
            }
	    }
	    return lms;

	}
	
	/**
	 * Returns a list of zero or one item, so callers can treat it like the paged results.
	 */
	public List<LeaveMessageItem> getLeaveMessageById(String messageId) throws VideoGoNetSDKException {
	    GetSingleMsg param = new GetSingleMsg();
	    param.setMessageId(messageId);
        LeaveItem item = (LeaveItem) RestfulUtils.getInstance().postData(new GetSingleMsgReq().buidParams(param), "/api/message/leave/get", new GetSingleMsgResp());
        List<LeaveMessageItem> list = new ArrayList<LeaveMessageItem>();
        if(null != item){
            list.add(convertLeaveMessageItem(item));
        }
         return list;

	}
	
	/**
	 * Copies 16 fields from the server item into a new LeaveMessageItem; saveLeaveMessage sends
	 * only 6 of them back.
	 */
	private LeaveMessageItem convertLeaveMessageItem(LeaveItem item){
        LeaveMessageItem lm = new LeaveMessageItem();
        lm.setContentType(item.getContentType());
        lm.setCreateTime(item.getCreateTime());
        lm.setDeviceName(item.getDeviceName());
        lm.setDeviceSerial(item.getDeviceSerial());
        lm.setDuration(item.getDuration());
        lm.setIntRev(item.getIntRev());
        lm.setIsDeviceDel(item.getIsDeviceDel());
        lm.setMessageId(item.getMessageId());
        lm.setMsgDirection(item.getMsgDirection());
        lm.setMsgPicUrl(item.getMsgPicUrl());
        lm.setSenderName(item.getSenderName());
        lm.setSenderType(item.getSenderType());
        lm.setStatus(item.getStatus());
        lm.setStrRev(item.getStrRev());
        lm.setUpdateTime(item.getUpdateTime());
        lm.setCloudServerUrl(item.getCloudServerUrl());

        return lm;
	}
	
	public void setLeaveMessageAlreadyRead(String messageId) throws VideoGoNetSDKException {
	    MarkLeaveReadMsg param = new MarkLeaveReadMsg();
	    param.setMessageId(messageId);
	    RestfulUtils.getInstance().postData(new MarkLeaveReadReq().buidParams(param), "/api/message/leave/read", new MarkLeaveReadResp());
	}
	
	public void setLeaveMessageAlreadyRead() throws VideoGoNetSDKException {
	    RestfulUtils.getInstance().postData(new MarkAllLeaveReadReq().buidParams(new BaseInfo()), "/api/message/leaves/readAll", new MarkAllLeaveReadResp());
	}
	
	/**
	 * Sends content type, serial, duration, message ID, sender name and sender type taken from the
	 * given item; its other fields are not sent.
	 */
	public void saveLeaveMessage(LeaveMessageItem leaveMessage) throws VideoGoNetSDKException {
	    SaveLeaveReply param = new SaveLeaveReply();
	    param.setContentType(leaveMessage.getContentType());
	    param.setDeviceSerial(leaveMessage.getDeviceSerial());
	    param.setDuration(leaveMessage.getDuration());
	    param.setMessageId(leaveMessage.getMessageId());
	    param.setSenderName(leaveMessage.getSenderName());
	    param.setSenderType(leaveMessage.getSenderType());
	    RestfulUtils.getInstance().postData(new SaveLeaveReplyReq().buidParams(param), "/api/message/leave/save", new SaveLeaveReplyResp());

	}
	
	/**
	 * All IDs go in one request through the bean's setMessageId, which takes the list.
	 */
	public void deleteLeaveMessage(List<String> messageIds) throws VideoGoNetSDKException {
	    DelLeaveMsg param = new DelLeaveMsg();
	    param.setMessageId(messageIds);
	    RestfulUtils.getInstance().postData(new DelLeaveMsgReq().buidParams(param), "/api/message/leave/delete", new DelLeaveMsgResp());
	}
	
	/**
	 * 手机客户端获取通知配置接口
	 * @param ratio 分辨率
	 * @return 通知配置信息
	 * @throws VideoGoNetSDKException
	 */
	public List<NoticeInfo> getNoticeForMobileClient(String ratio) throws VideoGoNetSDKException {
	    // The ratio string is wrapped in GetNoticeInfo; the notice list is returned as parsed,
	    // possibly null.
	    List<NoticeInfo> noticeInfoList =
	            (List<NoticeInfo>) RestfulUtils.getInstance().postData(
	                    new GetNoticeInfoReq().buidParams(new GetNoticeInfo(ratio)), "/api/user/notices/get",
	                    new GetNoticeInfoResp());
	    return noticeInfoList;
	}
	
	/**
	 * The caller's NotifySwitch is sent unchanged; there is no return value.
	 */
	public void switchNotifyStatus(NotifySwitch info) throws VideoGoNetSDKException {
	    RestfulUtils.getInstance().postData(new NotifySwitchReq().buidParams(info), "/api/device/notify/switch", new NotifySwitchResp());
	}
	
	/**
	 * 上报用户意见
	 * @param feedback 用户意见
	 * @return 是否上报成功
	 * @throws VideoGoNetSDKException 
	 */
	public boolean uploadFeedback(Feedback feedback) throws VideoGoNetSDKException {
	    // Posts to "/feedback" rather than an /api path.
	    Boolean flag = (Boolean) RestfulUtils.getInstance().postData(new FeedbackReq().buidParams(feedback), "/feedback", new FeedbackResp());
	    boolean b = false;
        // Only a non-null true reply counts as success, so null or false both give false.
        if(null != flag && flag){
            b = true;
        }
        return b;
	}
	
	/**
     * 上传文件成功之后的上报接口
     * @param info 上传信息
     * */
	public boolean uploadFilesToR1(UploadFilesToR1 info) throws VideoGoNetSDKException {
	    // Returns true whenever no exception is thrown.
	    RestfulUtils.getInstance().postData(new UploadFilesToR1Req().buidParams(info), "/api/message/sharedFile/notify", new UploadFilesToR1Resp());
	    return true;
	}

	/**
	 * 获取批量token
	 * @throws VideoGoNetSDKException 
	 * */
	public void getBatchTokens() throws VideoGoNetSDKException {
	    // The timestamp is taken before the request, so the 24-hour window in getVtduToken starts
	    // from the request time.
	    mBatchTokensTime = System.currentTimeMillis();
	    BatchGetTokens batchGetTokens = new BatchGetTokens();
	    // Asks the server for 10 tokens at a time.
	    batchGetTokens.setCount(10);
	    // Replaces the whole cache with the new list, dropping any tokens left from the previous
	    // batch.
	    mTokenList = (List<String>)RestfulUtils.getInstance().postData(new BatchGetTokensReq().buidParams(batchGetTokens), "/api/user/token/get", new BatchGetTokensResp());
	}

	/**
	 * Hands out one cached token per call, removing it from the front; returns null when none
	 * remain or the batch has expired.
	 */
	public String getVtduToken(){
	    String token = null;
	    if(mBatchTokensTime > 0){
	        // Math.abs makes the age positive even if the clock moved backwards past the fetch
	        // time.
	        long temp = Math.abs(mBatchTokensTime - System.currentTimeMillis());
	        // 24 * 60 * 60 * 1000 = 86,400,000 ms; for example a batch fetched 25 hours ago gives
	        // 90,000,000, so the cache is cleared and null returned even if tokens remain.
	        if(temp > 24 * 60 * 60 * 1000){
	            clearVtduTokens();
	        }else{
	            if(mTokenList != null && mTokenList.size() > 0){
	                // Within the window, a fresh batch of 10 yields its first token and leaves 9.
	                token = mTokenList.remove(0);
	            }
	        }
	    }else{
	        // With no timestamp the list is still used if it has entries; after clearVtduTokens it
	        // is empty, so this gives null.
	        if(mTokenList != null && mTokenList.size() > 0){
                token = mTokenList.remove(0);
            }
	    }
	    return token;
	}
	
	/**
	 * Empties the list in place rather than discarding it, and resets the timestamp to 0 so no
	 * expiry check runs until the next batch.
	 */
	public void clearVtduTokens(){
	    if(mTokenList != null){
	        mTokenList.clear();
	    }
	    mBatchTokensTime = 0;
	}

	  /**
	   * Returns the cached Tongji session, logging in again when it is empty or at least
	   * 86,400,000 ms (24 hours) old.
	   */
	  public String getTongjiSessionID()
	  {
	          String SessionID = mTongjiSessionID;
	    // For example a session stored 23 hours ago is reused, while one stored exactly 24 hours
	    // ago triggers a new login.
	    if ((TextUtils.isEmpty(mTongjiSessionID)) || (System.currentTimeMillis() - mTongjiSessionTime >= 86400000L))
	    {
	      LoginInfo loginInfo = new LoginInfo();
	      // The Tongji login uses a fixed account and an MD5-hashed fixed password rather than the
	      // user's credentials.
	      loginInfo.setAccount("YOUR_STATS_ACCOUNT");
	      loginInfo.setPassword(MD5Util.md5Crypto("YOUR_STATS_PASSWORD"));
	      // The device's hardware code and name are sent as feature code and client name.
	      loginInfo.setFeatureCode(LocalInfo.getInstance().getHardwareCode());
	      loginInfo.setCuName(LocalInfo.getInstance().getHardwareName());
	      LoginRespData loginRespData = null;
            try {
                loginRespData = (LoginRespData) RestfulUtils.getInstance().postData(
                        new LoginReq().buidParams(loginInfo), "/api/user/login", new LoginResp());
            } catch (VideoGoNetSDKException e) {
                // Login failures are printed and swallowed here, so the method never throws and
                // reports failure only as null.
                e.printStackTrace();
            }
	      // On failure the old cache is left in place, so the next call tries the login again;
	      // mSessionID is not touched either way.
	      if ((null == loginRespData))
	      {
	        SessionID = null;
	      } else
	      {
	        mTongjiSessionID = loginRespData.getSessionId();
	        mTongjiSessionTime = System.currentTimeMillis();
	       SessionID = mTongjiSessionID;
	      }
	    }
	    return SessionID;
	  }
	  
	  /**
	   * Fetches a token directly from the given address, outside RestfulUtils, and returns null
	   * when none can be read.
	   */
	  public String getTokenByVtduAddr(String addr) throws VideoGoNetSDKException {
	    String token = null;
	    // The address is passed as both arguments of getSslRequest.
	    String respStr = HttpUtils.getInstance().getSslRequest(addr, addr);
	    if(null != respStr){
	        try {
                JSONObject json = new JSONObject(respStr);
                // JSONObject.isNull is true for a missing key or a JSON null, and both leave the
                // token null; a present token is trimmed.
                if(!json.isNull("token")){
                    token = json.getString("token").trim();
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and swallowed, giving null rather than an exception.
                e.printStackTrace();
            }
	    }
	    return token;
	  }
	  
	  /**
	   * Returns null without any request in international mode, or when the reply is null.
	   */
	  public List<ShareCameraItem> getAllShareInfoList() throws VideoGoNetSDKException {
	        List<ShareCameraItem> result = null;
	        if (!LocalInfo.getInstance().isIntl()) {
	            ShareCameraInfo info = (ShareCameraInfo) RestfulUtils.getInstance().postData(
	                    new GetAllShareInfoReq().buidParams(new BaseInfo()), "/api/social/camera/share/getAll",
	                    new GetAllShareInfoResp());
	            if (info != null) {
	                // Records the reply's server time before returning its list, so getServerTime
	                // reflects this call afterwards.
	                mServerTime = info.getServerTime();
	                result = info.getList();
	            }
	        }

	        return result;
	    }
	    
	    /**
	     * The parsed result is returned unchanged; this call does not update mServerTime.
	     */
	    public CreateShareResult createCameraShare(CreateCameraShareInfo info) throws VideoGoNetSDKException {
	        return (CreateShareResult) RestfulUtils.getInstance().postData(
	                new CreateCameraShareReq().buidParams(info), "/api/social/camera/share/create",
                        new CreateCameraShareResp());

	    }
	    
	    public void deleteCameraShare(DeleteCameraShareInfo info) throws VideoGoNetSDKException {
	        String serverTime = (String) RestfulUtils.getInstance().postData(
	                        new DeleteCameraShareReq().buidParams(info), "/api/social/camera/share/delete",
                                new DeleteCameraShareResp());
	        // The delete reply is a server-time string, which overwrites mServerTime, even with
	        // null.
	        mServerTime = serverTime;
	    }
	    
	    /**
	     * Same international-mode and null handling as getAllShareInfoList, for the shares of one
	     * camera.
	     */
	    public List<ShareCameraItem> getCameraCurrentShareInfo(CameraShareInfo info) throws VideoGoNetSDKException {
	        List<ShareCameraItem> result = null;
	        if (!LocalInfo.getInstance().isIntl()) {
	            ShareCameraInfo shareSdkInfo = (ShareCameraInfo) RestfulUtils.getInstance().postData(
	                    new GetCameraCurrentShareInfoReq().buidParams(info),
	                    "/api/social/camera/share/get", new GetCameraCurrentShareInfoResp());
	            if (shareSdkInfo != null) {
	                mServerTime = shareSdkInfo.getServerTime();
	                result = shareSdkInfo.getList();
	            }
	        }
	        return result;
	    }
	    
	    public void modifyCameraShare(ModifyCameraShareInfo info) throws VideoGoNetSDKException {
	            String serverTime = (String) RestfulUtils.getInstance().postData(
	                    new ModifyCameraShareReq().buidParams(info), "/api/social/camera/share/modify",
                            new ModifyCameraShareResp());
	            // Like deleteCameraShare, the reply string replaces the stored server time.
	            mServerTime = serverTime;
	    }
	    
    /**
     * Only the common BaseInfo fields are sent; the area list is returned as parsed.
     */
    public List<AreaItem> getAreaList() throws VideoGoNetSDKException {
        return (List<AreaItem>) RestfulUtils.getInstance().postData(
                new GetAreaListReq().buidParams(new BaseInfo()), "/api/area/list",
                new GetAreaListResp());
    }
    
    /**
     * 保存区域
     * @param areaId 区域Id
     * @param areaDesc 区域描述
     * @return true 保存成功，false 保存失败
     * @throws VideoGoNetSDKException
     */
    public boolean saveArea(int areaId, String areaDesc) throws VideoGoNetSDKException {
        // The description is sent as the area name.
        SaveArea info = new SaveArea();
        info.setAreaId(areaId);
        info.setAreaName(areaDesc);
        String servAddr = (String) RestfulUtils.getInstance().postData(new SaveAreaReq().buidParams(info),
                "/api/user/area/save", new SaveAreaResp());
        // A non-empty reply is taken as the new server address and stored in LocalInfo; null or ""
        // returns false and leaves the stored address unchanged.
        boolean result = (!TextUtils.isEmpty(servAddr)) ? true : false;
        if (result) {
            LocalInfo.getInstance().setServAddr(servAddr);
        }

        return result;
    }
    
    /**
     * Null until one of the four share calls that record it has run.
     */
    public String getServerTime() {
        return mServerTime;
    }
    
    /**
     * Never returns null: a null UserDto gives an empty UserInfo with default fields.
     */
    private UserInfo convert2SdkUserInfo(UserDto userDto) {
        UserInfo sdkUserInfo = new UserInfo();
        if(userDto != null){
            sdkUserInfo.setCompanyAddress(userDto.getCompanyAddress());
            sdkUserInfo.setContact(userDto.getContact());
            sdkUserInfo.setEmail(userDto.getEmail());
            sdkUserInfo.setFixedPhone(userDto.getFixedPhone());
            sdkUserInfo.setLocation(userDto.getLocation());
            sdkUserInfo.setPhone(userDto.getPhone());
            // The user name is the index code, the same value login returns.
            sdkUserInfo.setUserName(userDto.getIndexCode());
            
            sdkUserInfo.setUserType(userDto.getCategory());
            // Nickname comes from the home title, and the micro-portal flag from the DTO's user
            // type while the user type comes from category.
            sdkUserInfo.setNickName(userDto.getHomeTitle());
            sdkUserInfo.setAvaterPath(userDto.getAvatarPath());
            sdkUserInfo.setUserMicroportal(userDto.getUserType());
            sdkUserInfo.setAreaId(userDto.getAreaId());
            sdkUserInfo.setAreaInfo(userDto.getAreaInfo());
        }
        return sdkUserInfo;
    }
    
    /**
     * The serial and channel are sent unchanged; the cloud device reply is returned as parsed.
     */
    public CloudDeviceInfo getCloudDeviceInfo(String serial,int channeNo) throws VideoGoNetSDKException {
        GetCloudDevice param = new GetCloudDevice();
        param.setSerial(serial);
        param.setChannelNo(channeNo);
        return (CloudDeviceInfo) RestfulUtils.getInstance().postData(
                new GetCloudDeviceInfoReq().buidParams(param), "/api/cloud/cloudDevice/get",
                new GetCloudDeviceInfoResp());
    }
    
    /**
     * 获取发现列表
     * */
    public GetAllShareResp getCameraAllShare(CameraShareInfo shareInfo) throws VideoGoNetSDKException {
        // Sends the caller's CameraShareInfo unchanged and returns the parsed reply as is.
        GetAllShareResp info = (GetAllShareResp) RestfulUtils.getInstance().postData(
                new GetCameraAllShareReq().buidParams(shareInfo), "/api/social/camera/share/getAllShare",
                new GetCameraAllShareResp());
        return info;
    }
    
    /**
     *获取发现详情[广场相关]
     * */
    public SquareCameraInfo getCameraSquareShare(CameraShareInfo shareInfo)  throws VideoGoNetSDKException {
        // Overload taking a full CameraShareInfo, posted to the getSquareCamera endpoint.
        SquareCameraInfo squareInfo = (SquareCameraInfo) RestfulUtils.getInstance().postData(
                new GetCameraSquareShareReq().buidParams(shareInfo), "/api/square/getSquareCamera",
                new GetCameraSquareShareResp());
        return squareInfo;
    }
    
    /**
     *获取发现广场详情[广场相关]
     * */
    public SquareCameraInfo getCameraSquareShare(int squareId) throws VideoGoNetSDKException {
    	// Overload taking only a square ID, which it wraps in a new CameraShareInfo and posts to a
    	// different endpoint.
    	CameraShareInfo shareInfo=new CameraShareInfo();
    	shareInfo.setSquareId(squareId);
        SquareCameraInfo squareInfo = (SquareCameraInfo) RestfulUtils.getInstance().postData(
        		new GetCameraSquareInfoReq().buidParams(shareInfo), "/api/square/get",
                new GetCameraSquareInfoResp());
        return squareInfo;
    }
    
    /**
     *发现摄像头到广场[广场相关]
     * */
    public SquareShareResp getSquareShare(SquareShareInfo shareInfo) throws VideoGoNetSDKException {
        // The parser instance doubles as the returned type, so the reply is cast back to
        // SquareShareResp.
        SquareShareResp info = (SquareShareResp) RestfulUtils.getInstance().postData(
                new SquareShareReq().buidParams(shareInfo), "/api/square/share",
                new SquareShareResp());
        return info;
    }
    /**
     *删除发现到广场[广场相关]
     * */
    public String deleteSquareShare(DeleteSquareShare param) throws VideoGoNetSDKException {
        // Returns the reply string directly; unlike the camera share calls, nothing is stored in
        // mServerTime.
        return (String) RestfulUtils.getInstance().postData(
                new DeleteSquareShareReq().buidParams(param), "/api/square/delete",
                new DeleteSquareShareResp());
    }
    
    /**
     *更新发现摄像头到广场[广场相关]
     * */
    public SquareShareResp updateSquareShare(SquareShareInfo shareInfo) throws VideoGoNetSDKException {
        // Reuses SquareShareResp as both parser and result type, like getSquareShare.
        SquareShareResp info = (SquareShareResp) RestfulUtils.getInstance().postData(
                new UpdateSquareShareReq().buidParams(shareInfo), "/api/square/update",
                new SquareShareResp());
        return info;
    }
    
    /**
     *查询广场评论列表[广场相关]
     * */
    public GetSquareCommentWithPicResp getSquareComment(GetSquareComment param) throws VideoGoNetSDKException {
        // The parser type is also the result type, so the reply is cast back to it.
        return (GetSquareCommentWithPicResp) RestfulUtils.getInstance().postData(
                new GetSquareCommentWithPicReq().buidParams(param), "/api/square/commentWithPic/list",
                new GetSquareCommentWithPicResp());
    }
    
    /**
     *广场视频点赞[广场相关]
     * */
    public boolean praiseSquare(BaseCameraInfo info) throws VideoGoNetSDKException {
        // The reply is unboxed from Boolean, so it must be a non-null Boolean for this to return.
        return (Boolean) RestfulUtils.getInstance().postData(new AddSquareLikeReq().buidParams(info), "/api/square/addLike",
                new AddSquareLikeResp());
    }
    
    
    /**
     *保存广场评论[广场相关]
     * */
    public SquareCommentInfo sendSquareComment(SaveSquareComment info) throws VideoGoNetSDKException {
    	// Without picture data the comment is sent as ordinary form parameters to the plain save
    	// endpoint.
    	if (info.getFiledata() == null) {
    		return (SquareCommentInfo) RestfulUtils.getInstance().postData(
    				new SaveSquareCommentReq().buidParams(info), "/api/square/comment/save",
    				new SaveSquareCommentResp());
        }
    	else{
    		 // With picture data the whole bean goes through the six-argument post to the
    		 // commentWithPic endpoint, with a null progress listener.
    		 SquareCommentInfo squareCommentInfo = (SquareCommentInfo) RestfulUtils.getInstance().post(info, "/api/square/commentWithPic/save", new SaveSquareCommentWithPicResp(), false, true, null);
    		 return squareCommentInfo;
    	}
    	
    }
    
    /**
     *获取微信分享设备详情[微信相关]
     * */
    public ShareCameraItem getCameraWechatShare(CameraShareInfo shareInfo) throws VideoGoNetSDKException {
        // Uses the same endpoint as getCameraCurrentShareInfo but without the international-mode
        // check and without storing the server time.
        ShareCameraInfo sdkInfo = (ShareCameraInfo) RestfulUtils.getInstance().postData(
                new GetCameraCurrentShareInfoReq().buidParams(shareInfo),
                "/api/social/camera/share/get", new GetCameraCurrentShareInfoResp());
        ShareCameraItem share = null;
        // Returns only the first share, or null when the reply or its list is null or empty.
        if (sdkInfo != null && sdkInfo.getList() != null && sdkInfo.getList().size() > 0) {
            share = sdkInfo.getList().get(0);
        }
        return share;
    }
    
    /**
     *删除微信分享关系[微信相关]
     * */
    public String deleteWechatShare(DeleteCameraShareInfo info) throws VideoGoNetSDKException {
        // Same endpoint as deleteCameraShare, but the reply string is returned instead of being
        // stored in mServerTime.
        return (String) RestfulUtils.getInstance().postData(
                new DeleteCameraShareReq().buidParams(info), "/api/social/camera/share/delete",
                new DeleteCameraShareResp());
    }
    
    /**
     *获取所有分享关系[分享相关]
     * */
    public List<InviteInfo> getAllInviteInfo() throws VideoGoNetSDKException {
        // Only the common BaseInfo fields are sent; the invite list is returned as parsed.
        return (List<InviteInfo>) RestfulUtils.getInstance().postData(
                new GetAllInviteInfoReq().buidParams(new BaseInfo()), "/api/invite/getInitInfo",
                new GetAllInviteInfoResp());
    }
    
    /**
     *拒绝邀请[分享相关]
     * */
    public boolean rejectInvite(InviteIdInfo Info) throws VideoGoNetSDKException {
        // The Boolean reply is unboxed, so it must be non-null; quitInvite below works the same
        // way.
        return (Boolean) RestfulUtils.getInstance().postData(
                new RejectInviteReq().buidParams(Info), "/api/invite/reject",
                new RejectInviteResp());
    }
    
    
    /**
     *接受邀请[分享相关]
     * */
    public DeviceCameraInfo acceptInvite(InviteIdInfo Info) throws VideoGoNetSDKException {
        // Accepting returns the device and camera info parsed from the reply, possibly null.
        return (DeviceCameraInfo) RestfulUtils.getInstance().postData(
                new AcceptInviteReq().buidParams(Info), "/api/invite/accept",
                new AcceptInviteResp());
    }
    
    /**
     *退出分享[分享相关]
     * */
    public boolean quitInvite(CameraIdInfo Info) throws VideoGoNetSDKException {
        return (Boolean) RestfulUtils.getInstance().postData(
                new QuitInviteReq().buidParams(Info), "/api/invite/quit",
                new QuitInviteResp());
    }
    
    /**
     *获取设备链接IPC列表[IPC相关]
     * */
    public List<ConnectCameraItem>  getConnectCameraList(String deviceSerial) throws VideoGoNetSDKException {
        // Only the device serial is sent; the IPC list is returned as parsed.
        BaseDevInfo info = new BaseDevInfo();
        info.setDeviceSerial(deviceSerial);
        return (List<ConnectCameraItem>)RestfulUtils.getInstance().postData(
                new GetConnectCameraListReq().buidParams(info), "/api/deviceConnect/ipcList",
                new GetConnectCameraResp());
    }
    
    /**
     *获取探测器绑定IPC列表[IPC相关]
     * */
    public List<BindCameraItem>  getBindCameraList(String deviceSerial,String detectorSerial) throws VideoGoNetSDKException {
        // The detector is identified by its device serial plus its peripheral serial.
        BaseDetectorInfo info = new BaseDetectorInfo();
        info.setDeviceSerial(deviceSerial);
        info.setPeripheralSerial(detectorSerial);
        return (List<BindCameraItem>) RestfulUtils.getInstance().postData(
                new GetBindCameraListReq().buidParams(info), "/api/deviceConnect/ipcBindList",
                new GetBindCameraListResp());
    }
    
    /**
     *绑定探测器与摄像头[IPC相关]
     * */
    public void detectorBindDevice(DetectorBindDevice detectorBindDevice) throws VideoGoNetSDKException {
        // The caller's bean is sent unchanged; success is the absence of an exception.
        RestfulUtils.getInstance().postData(
                new DetectorBindDeviceReq().buidParams(detectorBindDevice), "/api/deviceConnect/ipcBind",
                new DetectorBindDeviceResp());
    }
    
    /**
     *上传视频文件[视频相关]
     * */
    public String uploadVodVideo(File file, CustomMultiPartEntity.ProgressListener listener)
           throws VideoGoNetSDKException {
        // The file goes into the bean and the whole bean is posted with the six-argument post,
        // which takes the progress listener last.
        UploadVideo param = new UploadVideo();
        param.setFiledata(file);

        return (String) RestfulUtils.getInstance().post(param,
                "/api/vod/upload/video", new UploadVideoResp(), false, true, listener);
    }
    
    /**
     *上传视频文件[视频相关]
     * */
    public String uploadVodVideo(File file)
            throws VideoGoNetSDKException {
        // Delegates with a null progress listener.
        return uploadVodVideo(file, null);
    }
    
    
    /**
     *上传视频封面[视频相关]
     * */
    public boolean uploadVodVideoCover(String videoid, File file,final CustomMultiPartEntity.ProgressListener listener)throws VideoGoNetSDKException {
        // The video ID is both set on the bean and appended to the upload path.
        UploadVideoCover param = new UploadVideoCover();
        param.setFiledata(file);
        param.setVideoId(videoid);
        return (Boolean) RestfulUtils.getInstance().post(param,
                "/api/vod/upload/cover/" + videoid, new UploadVideoCoverResp(),
                false, true, listener);
    }
    
    /**
     *上传视频封面[视频相关]
     * */
    public boolean uploadVodVideoCover(String videoid, File file)throws VideoGoNetSDKException {
        // Delegates with a null progress listener.
        return uploadVodVideoCover(videoid, file, null);
    }
    
    
    /**
     *上传视频封面[视频相关]
     * */
    public boolean uploadVodVideoCover(String videoid, byte[] filedata,final CustomMultiPartEntity.ProgressListener listener)throws VideoGoNetSDKException {
        // Byte-array form of the cover upload, with the same path built from the video ID.
        UploadVideoCoverBytes param = new UploadVideoCoverBytes();
        param.setFiledata(filedata);
        param.setVideoId(videoid);

        return (Boolean) RestfulUtils.getInstance().post(param, "/api/vod/upload/cover/" + videoid,
                new UploadVideoCoverResp(), false, true, listener);
    }
    
    /**
     *上传视频封面[视频相关]
     * */
    public boolean uploadVodVideoCover(String videoid, byte[] filedata)throws VideoGoNetSDKException {
        // Delegates with a null progress listener.
        return uploadVodVideoCover(videoid, filedata, null);
    }
    
    
    /**
     *发布视频文件[视频相关]
     * */
    public boolean addVodVideo(String videoid, String title, String memo, String tags, int publicType, double longitude, double latitude)
    		throws VideoGoNetSDKException {
		// Every value, including the coordinates, is copied onto the bean unchanged.
		AddVideoInfo param = new AddVideoInfo();
		param.setVideoId(videoid);
		param.setTitle(title);
		param.setMemo(memo);
		param.setTags(tags);
		param.setPublicType(publicType);
		param.setLongitude(longitude);
		param.setLatitude(latitude);
		
		// Uses the three-argument post, and the Boolean reply is unboxed, so it must be non-null.
		return (Boolean) RestfulUtils.getInstance().post(param, "/api/vod/addvideo", new AddVideoResp());
	}
    
    /**
     *首页推荐视频[视频相关]
     * */
    public List<VideoInfo> getVodTopList(int topn) throws VideoGoNetSDKException {
        // Only the top-N count is sent; the video list is returned as parsed.
        GetVodTopList getVodTopList = new GetVodTopList();
        getVodTopList.setTopn(topn);
	    List<VideoInfo> data = (List<VideoInfo>) RestfulUtils.getInstance().postData(new GetVodTopListReq().buidParams(getVodTopList),
	                "/api/vod/toplist", new GetVodTopListResp());
	    return data;
    	
    }
    
    /**
     *收藏视频[收藏相关]
     * */
    public String saveSquareFavorite(int objectType,int objectId)
            throws VideoGoNetSDKException {
    	// The object ID is sent as the square ID; the reply is returned as a String.
    	SquareFavoriteInfo info=new SquareFavoriteInfo();
    	info.setType(objectType);
    	info.setSquareId(objectId);
        return (String) RestfulUtils.getInstance().postData(new SaveSquareFavoriteReq().buidParams(info),
                "/api/square/favorite/save", new SaveSquareFavoriteResp());
    }
    
     /**
     * 删除收藏[收藏相关].
     */
    public void  delSquareFavorite(String favoriteId) throws VideoGoNetSDKException {
    	// Only the favorite ID is set on the shared SquareFavoriteInfo bean.
    	SquareFavoriteInfo info=new SquareFavoriteInfo();
    	info.setFavoriteId(favoriteId);
        RestfulUtils.getInstance().postData(new DelSquareFavoriteReq().buidParams(info),
                "/api/square/favorite/del", new DelSquareFavoriteResp());
    }
    
    /**
     * 获取收藏列表.
     */
    public List<FavoriteVideoInfo>  getSquareFavorite(int pageStart,int pageSize) throws VideoGoNetSDKException {
        // The paging values are copied unchanged; the favorite list is returned as parsed.
        GetFavoriteList info = new GetFavoriteList();
        info.setPageStart(pageStart);
        info.setPageSize(pageSize);
	    List<FavoriteVideoInfo> data = (List<FavoriteVideoInfo>) RestfulUtils.getInstance().postData(new GetSquareFavoriteListReq().buidParams(info),
	                "/api/square/favorite/list", new GetSquareFavoriteLisResp());
	    return data;
    }
    
    /**
     * 获取广场推荐视频.
     */
    public List<SquareCameraInfo>  getSquareToplist() throws VideoGoNetSDKException {
        // Only the common BaseInfo fields are sent.
        return (List<SquareCameraInfo>) RestfulUtils.getInstance().postData(new GetSquareTopListReq().buidParams(new BaseInfo()),
                "/api/square/toplist", new GetSquareTopListResp());
    }
    
    /**
     * 获取我的分享列表[广场相关].
     */
    public List<ShareInfo>  getMyShare() throws VideoGoNetSDKException {
	    // Only the common BaseInfo fields are sent; the share list is returned as parsed.
	    List<ShareInfo> data = (List<ShareInfo>) RestfulUtils.getInstance().postData(new MyShareReq().buidParams(new BaseInfo()),
	                "/api/social/camera/share/myShare", new MyShareResp());
	    return data;
    }
    
    /**
     * 增加播放次数
     * @param id 视频id
     * @return 成功/失败
     */
    public boolean addViewdCount(int id) throws VideoGoNetSDKException {
        // The video ID is wrapped in AddViewdCountInfo, and the Boolean reply must be non-null to
        // unbox.
        return (Boolean) RestfulUtils.getInstance().postData(new AddViewdCountReq().buidParams(new AddViewdCountInfo(id)),
                "/api/square/addViewdCount", new AddViewdCountResp());

    }

    /**
     * Replaces the cached config list with the reply, which may be null; must run before
     * getConfigValue can find anything.
     */
    public void getConfigList() throws VideoGoNetSDKException  {
        mConfigInfoList =
                (List<ConfigInfo>) RestfulUtils.getInstance().postData(new GetConfigListReq().buidParams(new BaseInfo()),
                        "/api/config/list", new GetConfigListResp());
    }

    /**
     * 获取config list配置项.
     * 
     * @return
     *         配置值
     */
    public String getConfigValue(String key) {
        // Linear search that returns the first match; a null cache or no match gives null.
        if (mConfigInfoList != null) {
            for (int i = 0; i < mConfigInfoList.size(); i++) {
                ConfigInfo configInfo = mConfigInfoList.get(i);
                // Keys match regardless of case, so "Key" and "KEY" find the same entry.
                if (configInfo.getConfigKey().equalsIgnoreCase(key))
                    return configInfo.getConfigValue();
            }
        }
        return null;
    }
    
    /***
     * 手机终端与推送服务器建立或维持TCP连接（同时向推送服务器注册手机终端信息）
     * @param host 推送服务器地址
     * @param info
     * @throws VideoGoNetSDKException
     */
    public PushRegistInfo registPush(String host, PushRegist info) throws VideoGoNetSDKException {
        // The push calls prefix the given host to the path and pass an extra true flag that the
        // other calls here do not pass.
        PushRegistInfo registInfo = (PushRegistInfo) RestfulUtils.getInstance().postData(new RegistPushReq().buidParams(info),
                host + "/api/push/regist", new RegistPushResp(), true);
        return registInfo;
    }

    /***
     * 手机终端接收不到告警推送后，调用注销接口
     * @param host 推送服务器地址
     * @param info
     * @throws VideoGoNetSDKException
     */
    public void logoutPush(String host, PushLogout info) throws VideoGoNetSDKException {
        // Same host-prefixed form as registPush; no return value.
        RestfulUtils.getInstance().postData(new LogoutPushReq().buidParams(info),
                host + "/api/push/logout", new LogoutPushResp(), true);
    }

    /***
     * 手机推送配置
     * @param host 推送服务器地址
     * @param info
     * @throws VideoGoNetSDKException
     */
    public void configPushRule(String host, PushRuleConfig info) throws VideoGoNetSDKException {
        // Posts the rule to the push host's rule/config path.
        RestfulUtils.getInstance().postData(new ConfigPushRuleReq().buidParams(info),
                host + "/api/push/rule/config", new ConfigPushRuleResp(), true);
    }

    /***
     * 手机推送接口状态获取
     * @param host 推送服务器地址
     * @param info
     * @throws VideoGoNetSDKException
     */
    public String getPushRule(String host, PushRuleGet info) throws VideoGoNetSDKException {
        // Posts to the same rule/config path as configPushRule, with a different request builder
        // and parser, and returns the reply as a String.
        return (String) RestfulUtils.getInstance().postData(new GetPushRuleReq().buidParams(info),
                host + "/api/push/rule/config", new GetPushRuleResp(), true);
    }
    
    /**
     * 设备协议透传接口
     * @param info
     * @return res
     * @throws VideoGoNetSDKException
     */
    public String transmitDeviceProtocol(DeviceProtocolTransmit info) throws VideoGoNetSDKException {
        // The caller's bean is sent unchanged and the reply returned as a String.
        return (String) RestfulUtils.getInstance().postData(new DeviceProtocolTransmitReq().buidParams(info),
                "/api/device/protocol/transmit", new DeviceProtocolTransmitResp());
    }
    
    /**
     * 设备开关状态查询接口
     * @param deviceSerial 设备序列号
     * @return List<DeviceSwitchStatus>
     * @throws VideoGoNetSDKException
     */
    public List<DeviceSwitchStatus> querySwitchStatus(String deviceSerial) throws VideoGoNetSDKException {
        // Only the device serial is sent; the status list is returned as parsed.
        BaseDevInfo params = new BaseDevInfo();
        params.setDeviceSerial(deviceSerial);
        return (List<DeviceSwitchStatus>) RestfulUtils.getInstance().postData(
                new QuerySwitchStatusReq().buidParams(params), "/api/device/querySwitchStatus",
                new QuerySwitchStatusResp());
    }
    
    /**
     * 设置摄像头云台预置点
     * @param presetSet
     * @return 预置点索引值
     * @throws VideoGoNetSDKException
     */
    public int setDevicePreset(PresetSet presetSet) throws VideoGoNetSDKException {
        // The reply is unboxed from Integer, so it must be non-null for the index to be returned.
        return  (Integer) RestfulUtils.getInstance().post(presetSet, "/api/device/preset/set", new PresetSetResp(), false, true, null);
    }
    
    /**
     * 清除摄像头云台预置点
     * @param presetClear
     * @return 是否清除成功
     * @throws VideoGoNetSDKException
     */
    public boolean clearDevicePreset(PresetClear presetClear) throws VideoGoNetSDKException {
        // Uses the three-argument post; the Boolean reply must be non-null to unbox.
        return (Boolean)RestfulUtils.getInstance().post(presetClear, "/api/device/preset/clear", new PresetClearResp());
    }
    
    /**
     * 获取摄像头云台预置点列表
     * @param subSerial 设备序列号
     * @param channelNo 通道号
     * @return 云台预置点列表
     * @throws VideoGoNetSDKException
     */
    public  List<DevicePreset> getDevicePresetList(String subSerial, int channelNo) throws VideoGoNetSDKException {
        // The sub-serial is sent as the device serial together with the channel number.
        BaseCameraInfo params = new BaseCameraInfo();
        params.setDeviceSerial(subSerial);
        params.setChannelNo(channelNo);
        return (List<DevicePreset>) RestfulUtils.getInstance().postData(new DevicePresetListGetReq().buidParams(params),
                "/api/device/querySwitchStatus", new DevicePresetListGetResp());
    }
}
