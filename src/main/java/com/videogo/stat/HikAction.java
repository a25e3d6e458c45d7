/*
 * Defines a fixed catalogue of tracked user actions for statistics. Each constant pairs an integer
 * action key with a string event id. Callers pick a constant and read getActionKey() or
 * getUmengEventId() to report it; the enum itself does no sending, counting or key-to-constant
 * lookup. Both values live in per-constant fields that the constructor sets. Public setters can
 * overwrite them later, and because each constant is one JVM-wide instance, any such change is
 * seen by every caller. Declaration order does not follow key order, so ordinal() and compareTo()
 * say nothing about the keys.
 */
package com.videogo.stat;

/**
 * Each constant is written as NAME(key, eventId), and in the constants below the event id text
 * equals the constant's own name, so name() and getUmengEventId() agree until a setter changes the
 * field. Prefixes only loosely track key bands: most ACTION_PBACK_CLOUD_ constants use 1221 to
 * 1231, but DOWNLOAD, goPics and AUTO_CANCEL use 1803, 1804 and 13000.
 */
public enum HikAction {
    /**
     * The first declared constant has ordinal 0 but key 1400, which is why keys must be read
     * through getActionKey() and never derived from position in values().
     */
    ACTION_LOGIN_wx(1400,"ACTION_LOGIN_wx"),//微信登陆

    ACTION_SETTING_qrcode(1401,"ACTION_SETTING_qrcode"),//设置二维码的点击

    ACTION_SETTING_qrcodeShared(1402,"ACTION_SETTING_qrcodeShared"),//设置二维码的分享次数

    ACTION_QRCODE_focus(1403,"ACTION_QRCODE_focus"),//二维码点击关注次数

    ACTION_MORE_mall(1404,"ACTION_MORE_mall"),//商城入口

    /**
     * Keys jump from 1404 back to 1204 here, and the live-preview keys 1201 to 1210 are split
     * between this block and the one starting at ACTION_REAL_setting. Nothing in the enum rejects
     * two constants with the same key, so search for the number itself before adding a constant.
     */
    ACTION_REAL_shareSquare(1204, "ACTION_REAL_shareSquare"), //直播预览广场分享次数

    ACTION_REAL_myShare(1205 , "ACTION_REAL_myShare"), //直播预览我分享出去的次数

    ACTION_REAL_quitShare(1206 , "ACTION_REAL_quitShare"), //直播预览退出分享的次数

    ACTION_DISCOVERY_click(3000 , "ACTION_DISCOVERY_click"), //广场点击标签栏

    ACTION_SHARE_SQURAE_comment(1300 , "ACTION_SHARE_SQURAE_comment"), //好友分享广场评论

    ACTION_SHARE_FRIEND_accept(1301 , "ACTION_SHARE_FRIEND_accept"), //好友分享消息页接受

    ACTION_SHARE_FRIEND_reject(1302 , "ACTION_SHARE_FRIEND_reject"), //好友分享消息页决绝

    ACTION_VIDEO_soundOpen(1311 , "ACTION_VIDEO_soundOpen"), //广场预览页:打开音量按钮

    ACTION_VIDEO_soundClose(1312 , "ACTION_VIDEO_soundClose"), //广场预览页:关闭音量按钮

    ACTION_SHARE_SQUARE_delete(1305,"ACTION_SHARE_SQUARE_delete"), //广场列表中点击删除评论

    ACTION_REAL_setting(1201, "ACTION_REAL_setting"),  //点击直播预览设置入口

    ACTION_REAL_playback(1202, "ACTION_REAL_playback"), //点击直播预览回放

    ACTION_REAL_changeChannel(1203, "ACTION_REAL_changeChannel"), //点击直播预览切换画面按钮

    ACTION_REAL_mail(1207, "ACTION_REAL_mail"),        //直播预览留言

    ACTION_REAL_ptzCtrl(1209, "ACTION_REAL_ptzCtrl"),  //直播预览控制云台数

    ACTION_REAL_thumbnail(1210, "ACTION_REAL_thumbnail"),  //直播预览里点击缩略图设备图片

    ACTION_PBACK_thumbnail(1213, "ACTION_PBACK_thumbnail"),  //本地录像回放里点击缩略图

    ACTION_PBACK_CLOUD_capture(1221, "ACTION_PBACK_CLOUD_capture"), //云录像回放中点时机抓拍回放

    ACTION_PBACK_CLOUD_record(1222, "ACTION_PBACK_CLOUD_record"), //云录像回放中点时按时间回放

    ACTION_PBACK_CLOUD_thumbnail(1223, "ACTION_PBACK_CLOUD_thumbnail"), //云录像回放点击缩略图播放按钮

    ACTION_PBACK_CLOUD_datselect(1227, "ACTION_PBACK_CLOUD_datselect"), //云录像选择日期

    ACTION_PBACK_CLOUD_replay(1228, "ACTION_PBACK_CLOUD_replay"), //云录像方向回放

    ACTION_PBACK_CLOUD_nextrecord(1229, "ACTION_PBACK_CLOUD_nextrecord"), //云录像播放下一段

    ACTION_PBACK_CLOUD_play(1230, "ACTION_PBACK_CLOUD_play"), //云录像中点时播放

    ACTION_PBACK_CLOUD_pause(1231, "ACTION_PBACK_CLOUD_pause"), //云录像平时暂停

    ACTION_DISCOVERY_SHARE_contact(1271, "ACTION_DISCOVERY_SHARE_contact"), //发现分享至微信联系人

    ACTION_DISCOVERY_SHARE_moment(1272, "ACTION_DISCOVERY_SHARE_moment"), //发现分享至微信朋友圈

    ACTION_DISCOVERY_SHARE_sina(1273, "ACTION_DISCOVERY_SHARE_sina"), //发现分享至新浪微博

    ACTION_DISCOVERY_SHARE_tencent(1274, "ACTION_DISCOVERY_SHARE_tencent"), //发现分享至腾讯微博

    ACTION_MYCAMERALIST_add(1241, "ACTION_MYCAMERALIST_add"), //设备管理点击添加新设备

    ACTION_MYCAMERALIST_setting(1242, "ACTION_MYCAMERALIST_setting"), //设备管理点击设备列表设置

    ACTION_MYCAMERALIST_play(1243, "ACTION_MYCAMERALIST_play"), //设备管理点击直播预览设备列表播放按钮

    ACTION_MYCAMERALIST_moreinfo(1244, "ACTION_MYCAMERALIST_moreinfo"), //设备管理点击设备列表更多信息

    ACTION_MOREINFO_defencemode(1251, "ACTION_MOREINFO_defencemode"), //查看设备信息列表里的防区模式

    ACTION_MOREINFO_linkclick(1252, "ACTION_MOREINFO_linkclick"), //设备信息列表里的链接点击次数

    ACTION_MOREINFO_setting(1253, "ACTION_MOREINFO_setting"), //设备信息列表设置入口

    ACTION_LOGIN_back(1261, "ACTION_LOGIN_back"),  //登录页背景切换

    ACTION_LOGIN_jd(1262, "ACTION_LOGIN_jd"),  //登录页京东连接

    ACTION_SETTING_webcloud(1281, "ACTION_SETTING_webcloud"),  //设备设置页宽频点击

    ACTION_ADDDEVICE_opencloud(1291, "ACTION_ADDDEVICE_opencloud"),  // 添加设备开户宽频数

    ACTION_ADDDEVICE_closecloud(1292, "ACTION_ADDDEVICE_closecloud"),  // 添加设备不开户宽频数


    /**
     * From here the constants use short screen prefixes such as ABOUT_, DD_, EM_ and RP_ instead
     * of ACTION_, with keys mostly ascending from 1000 to 1180. Gaps such as 1001, 1006 and 1009
     * are simply not assigned by this enum.
     */
    ABOUT_checkVersion(1000,"ABOUT_checkVersion"),		// 关于页检测新版本
    ABOUT_gotoshipin7(1002,"ABOUT_gotoshipin7"),		// 关于页链接到ys7
    ABOUT_servIntroduce(1003,"ABOUT_servIntroduce"),	// 关于页服务简介
    ABOUT_telephone(1004,"ABOUT_telephone"),			// 关于页电话帮助
    ABOUT_termOfService(1005,"ABOUT_termOfService"),	// 关于页服务条款
    AM_modPsd(1007,"AM_modPsd"),						// 账号管理页改密码页
    AM_modPsd_confirm(1008,"AM_modPsd_confirm"),		// 账号管理页确认修改
    CL_failRetry(1011,"CL_failRetry"),					// 缓存清理页加载失败重试
    CL_refresh(1013,"CL_refresh"),						// 缓存清理页刷新
    DD_closeDefence(1016,"DD_closeDefence"),			// 设备详情页撤防
    DD_closeEncode(1017,"DD_closeEncode"),				// 设备详情页关闭加密
    DD_closeOfflineNotice(1019,"DD_closeOfflineNotice"),// 设备详情页关闭离线通知
    DD_delete(1020,"DD_delete"),						// 设备详情页删除
    DD_deviceUpdate(1021,"DD_deviceUpdate"),			// 设备详情页设备升级
    DD_modifyName(1022,"DD_modifyName"),				// 设备详情页修改设备名
    DD_muteMode(1023,"DD_muteMode"),					// 设备详情页静音模式
    DD_openDefence(1025,"DD_openDefence"),				// 设备详情页布防
    DD_openEncode(1026,"DD_openEncode"),				// 设备详情页开启加密
    DD_openOfflineNotice(1028,"DD_openOfflineNotice"),	// 设备详情页开启离线通知
    DD_remindMode(1030,"DD_remindMode"),				// 设备详情页提醒模式
    DD_soundMode(1031,"DD_soundMode"),					// 设备详情页铃声模式
    DD_storageInit(1033,"DD_storageInit"),				// 设备详情页存储初始化
    DD_wifiConfig(1034,"DD_wifiConfig"),				// 设备详情页设备WIFI设置
    DM_A1CloseDefence(1036,"DM_A1CloseDefence"),		// 主机详情页撤防
    DM_A1HomeMode(1038,"DM_A1HomeMode"),				// 主机详情页设置留守模式
    DM_A1OutMode(1039,"DM_A1OutMode"),					// 主机详情页设置外出模式
    EM_msgReadAll(1048,"EM_msgReadAll"),				// 全部已读
    EM_picClick(1049,"EM_picClick"),					// 图片点击
    EM_pullRefresh(1050,"EM_pullRefresh"),				// 上拉刷新
    EM_failRefresh(1051,"EM_failRefresh"),				// 加载失败重试
    EM_realPlay(1052,"EM_realPlay"),					// 点击消息实时预览
    EM_remotePlay(1053,"EM_remotePlay"),				// 点击消息远程回放
    EM_delete(1054,"EM_delete"),						// 消息页删除
    FS_close3gRemind(1059,"FS_close3gRemind"),			// 关闭3G提醒
    FS_closeDownload(1060,"FS_closeDownload"),			// 关闭非WIFI下载
    FS_open3gRemind(1062,"FS_open3gRemind"),			// 开启3G提醒
    FS_openDownload(1063,"FS_openDownload"),			// 开启非WIFI下载
    GD_page5_toDemo(1065,"GD_page5_toDemo"),			// 引导、注册登录页5页立即体验
    GD_page5_toLogin(1066,"GD_page5_toLogin"),			// 引导、注册登录页5页登录
    GD_page5_toReg(1067,"GD_page5_toReg"),				// 引导、注册登录页5页注册
    IMG_picClick(1070,"IMG_picClick"),					// 图片点击
    IMG_video_closeAudio(1071,"IMG_video_closeAudio"),	// 静音
    IMG_video_del(1072,"IMG_video_del"),				// 录像删除
    IMG_video_openAudio(1073,"IMG_video_openAudio"),	// 打开声音
    IMG_video_pause(1074,"IMG_video_pause"),			// 录像暂停
    IMG_video_play1(1075,"IMG_video_play1"),			// 录像播放
    LM_delete(1076,"LM_delete"),						// 留言点击删除
    LM_voicemail_play(1078,"LM_voicemail_play"),		// 播放留言
    LMD_voicemail_delete(1083,"LMD_voicemail_delete"),	// 留言详情页删除留言
    LMD_voicemail_reply(1087,"LMD_voicemail_reply"),	// 留言详情页回复留言
    LOGIN_forgetPsd(1089,"LOGIN_forgetPsd"),            // 登录页忘记密码
    LOGIN_login(1090,"LOGIN_login"),					// 登录页登录数
    LOGIN_reg(1091,"LOGIN_reg"),						// 登录页注册数
    MORE_about(1094,"MORE_about"),						// 更多设置-关于
    MORE_accMgt(1095,"MORE_accMgt"),					// 更多设置-账号管理
    MORE_flowMgt(1097,"MORE_flowMgt"),					// 更多设置-流量管理
    MORE_funSet(1098,"MORE_funSet"),					// 更多设置-功能设置
    MORE_help(1099,"MORE_help"),						// 更多设置-帮助
    MORE_logout(1100,"MORE_logout"),					// 退出登录
    MORE_logout_cancel(1101,"MORE_logout_cancel"),		// 取消退出
    MORE_logout_confirm(1102,"MORE_logout_confirm"),	// 确认退出
    MORE_suggest(1103,"MORE_suggest"),					// 意见反馈
    MORE_suggestCommit(1104,"MORE_suggestCommit"),		// 提交反馈
    MORE_weiboBind(1105,"MORE_weiboBind"),				// 微博账号绑定
    /**
     * Declared between 1105 and 1108 but keyed 1199, which places it numerically beside the 1181
     * to 1198 block further down rather than its MORE_ neighbours.
     */
    ACTION_MORE_imageManage(1199, "ACTION_MORE_imageManage"),          //图片管理
    MT_message(1108,"MT_message"),						// 底部导航-消息
    MT_more(1109,"MT_more"),							// 底部导航-更多
    RP_highQuality(1129,"RP_highQuality"),				// 设置高清画质
    RP_lowQuality(1130,"RP_lowQuality"),				// (低)
    RP_midQuality(1131,"RP_midQuality"),				// (中)
    RP_openTalk(1133,"RP_openTalk"),                    // 开启对讲
    RP_exceptionTalk(1134,"RP_exceptionTalk"),                    // 对讲异常
    RP_play2(1136,"RP_play2"),							// 取消实时预览暂停以后的画面覆盖
    RP_snap(1139,"RP_snap"),							// 拍照
    RP_startRec(1140,"RP_startRec"),					// 开始录像
    RP_stopRec(1141,"RP_stopRec"),						// 停止录像
    RRP_pause(1151,"RRP_pause"),						// 远程回放暂停
    RRP_play1(1152,"RRP_play1"),						// 远程回放播放
    RRP_seekPlay(1153,"RRP_seekPlay"),					// 远程回放搜索
    RRP_screenRotate(1154,"RRP_screenRotate"),			// 远程回放旋转屏幕
    RRP_snap(1155,"RRP_snap"),							// 远程回放拍照
    RRP_startRec(1156,"RRP_startRec"),					// 远程回放开始录像
    RRP_stopRec(1157,"RRP_stopRec"),					// 远程回放停止录像
    SP7_notice(1167,"SP7_notice"),						// 私信notice
    WB_tencent(1176,"WB_tencent"),						// 微博绑定腾讯
    WB_xinliang(1177,"WB_xinliang"),					//微博绑定新浪
    WIFI_connect(1179,"WIFI_connect"),					//wifi连接
    WIFI_refresh(1180,"WIFI_refresh"),					//wifi刷新

    /**
     * Mixed-case ACTION_Login_ and ACTION_Share_ names continue the numbering right after
     * WIFI_refresh at 1180, running 1181 to 1198 with 1185 and 1191 left out.
     */
    ACTION_Login_password_show(1181,"ACTION_Login_password_show"),	// 登录页 密码是否可见点击
    ACTION_Login_verifyCode_get_again(1182,"ACTION_Login_verifyCode_get_again"),	// 登录页验证码重新获取

    ACTION_Share_weixin(1183, "ACTION_Share_weixin"),       //设备分享微信分享

    ACTION_Share_weixin_group(1184, "ACTION_Share_weixin_group"),       //设备分享微信好友分享

    ACTION_Share_passord_set(1186, "ACTION_Share_passord_set"),       //设备分享密码设置

    ACTION_Share_create_next(1187, "ACTION_Share_create_next"),       //设备分享二维码下一步

    ACTION_Share_modify_next(1188, "ACTION_Share_modify_next"),       //设备分享更新下一步

    ACTION_Share_stop_share(1189, "ACTION_Share_stop_share"),       //设备停止分享

    ACTION_Share_share_back(1190, "ACTION_Share_share_back"),       //设备二维码返回

    ACTION_EncryptPassword_inputWrong(1192, "ACTION_EncryptPassword_inputWrong"),       //加密输入密码错误

    ACTION_EncryptPassword_change(1193, "ACTION_EncryptPassword_change"),       //加密修改密码

    ACTION_Wifi_Retry_none(1194, "ACTION_Wifi_Retry_none"),       //wifi出错重试不做处理

    ACTION_Wifi_Retry_wifi(1195, "ACTION_Wifi_Retry_wifi"),       //wifi出错重试点击WiFi配置

    ACTION_Wifi_Retry_line(1196, "ACTION_Wifi_Retry_line"),       //wifi出错重试点击连线配置

    ACTION_Wifi_Retry_plat(1197, "ACTION_Wifi_Retry_plat"),       //wifi出错重试点击平台配置

    ACTION_Wifi_Line_connect(1198, "ACTION_Wifi_Line_connect"),       //连线配置连接

    /**
     * Keys in the 1800s and 1900s are declared out of order here (1801, 1802, then 1800). The
     * 1500s, 1600s and 2000s blocks below interleave the same way, for example 1502 then 2000,
     * 2001 then 1503.
     */
    ACTION_MYCAMERALLIST_click(1801, "ACTION_MYCAMERALLIST_click"),       //设备列表子类的整体点击

    ACTION_PABCK_CLOUD_MORE_LOCAL(1802, "ACTION_PABCK_CLOUD_MORE_LOCAL"),       //选择本地录像

    ACTION_MORE_QUIT(1800, "ACTION_MORE_QUIT"),       //更多中点击退出

    ACTION_MAINTAB_QUIT(1900, "ACTION_MAINTAB_QUIT"),       //整体退出

    ACTION_MAINTAB_QUIT_confirm(1901, "ACTION_MAINTAB_QUIT_confirm"),       //退出确定

    ACTION_MAINTAB_QUIT_cancel(1902, "ACTION_MAINTAB_QUIT_cancel"),       //退出取消

    ACTION_MESSAGE_EDIT(1500, "ACTION_MESSAGE_EDIT"),       //消息编辑

    ACTION_MESSAGE_ALL_SELECT(1501, "ACTION_MESSAGE_ALL_SELECT"),       //消息全选

    ACTION_FUNCTION_SET_NOTIFY_LOUD(1600, "ACTION_FUNCTION_SET_NOTIFY_LOUD"),       //功能设置响铃模式

    ACTION_FUNCTION_SET_NOTIFY_SOFT(1601, "ACTION_FUNCTION_SET_NOTIFY_SOFT"),       //功能设置静音模式

    ACTION_PBACK_CLOUD_DOWNLOAD (1803, "ACTION_PBACK_CLOUD_DOWNLOAD"),       //云录像下载

    ACTION_MESSAGE_BATCH_delete(1502, "ACTION_MESSAGE_BATCH_delete"),       //批量删除开始时

    ACTION_SQUARE_COMMENT_praise(2000, "ACTION_SQUARE_COMMENT_praise"),       //广场点赞

    ACTION_SQUARE_COMMENT_say(2001, "ACTION_SQUARE_COMMENT_say"),       //广场点评论说

    ACTION_MESSAGE_BATCH_delete_confirm(1503, "ACTION_MESSAGE_BATCH_delete_confirm"),       //批量删除时确定

    ACTION_MESSAGE_BATCH_delete_cancel(1504, "ACTION_MESSAGE_BATCH_delete_cancel"),       //批量删除时放弃

    ACTION_MORE_WIFI_config(2200, "ACTION_MORE_WIFI_config"),       //三键通现场配置WiFi

    ACTION_DISCOVER_square(2300, "ACTION_DISCOVER_square"),       //发现广场消息提醒

    ACTION_SQUARE_SHARE_weixin(2002, "ACTION_SQUARE_SHARE_weixin"),       //广场分享微信

    ACTION_SQUARE_SHARE_friend(2003, "ACTION_SQUARE_SHARE_friend"),       //广场分享微信朋友圈

    ACTION_DISCOVERY_square_demoplay(2301, "ACTION_DISCOVERY_square_demoplay"),       //广场item点击（以及播放动作）

    ACTION_MOREINFO_A1_add_detector(2400, "ACTION_MOREINFO_A1_add_detector"),       //主机详情添加从设备

    /**
     * Key 1445 sits far from the other ACTION_MYCAMERALIST_ keys (1241 to 1244), and
     * ACTION_MYCAMERALLIST_click at 1801 is spelled with a double L. Code using these must name
     * the exact constant, since similar names do not share a key band.
     */
    ACTION_MYCAMERALIST_multi_channel(1445, "ACTION_MYCAMERALIST_multi_channel"),       //设备列表多通道设备，点击设备列表的任意设备，进入通道列表

    ACTION_DETECTOR_relate(2401, "ACTION_DETECTOR_relate"),       //从设备连接入口

    ACTION_DETECTOR_relate_complete(2402, "ACTION_DETECTOR_relate_complete"),       //从设备连接联网完成

    ACTION_DETECTOR_to_store(2403, "ACTION_DETECTOR_to_store"),       //带从设备的主机恢复出厂设置跳转到从设备关联

    /**
     * Key 1047 is one below EM_msgReadAll (1048) though declared much later. Inserting constants
     * anywhere in this list shifts the ordinals of those after it, which matters only to code that
     * stores ordinal() or relies on values() order.
     */
    EM_loadMore(1047,"EM_loadMore"),					// 消息列表点击加载更多

    ACTION_PBACK_CLOUD_goPics(1804, "ACTION_PBACK_CLOUD_goPics"),       //云录像跳转图片管理

    ACTION_REAL_stop(2501, "ACTION_REAL_stop"),       //预览停止使用次数

    ACTION_Share_click(2500, "ACTION_Share_click"),       //预览详情页分享

    /**
     * Five-digit keys begin here, each feature taking a round thousand as its base. For example,
     * 16000 is followed by 16001, then 16003 to 16009 with 16002 unused.
     */
    ACTION_MESSAGE_slide(17000, "ACTION_MESSAGE_slide"),       //消息列表滑动次数

    ACTION_REAL_slide(18000, "ACTION_REAL_slide"),       //预览列表滑动次数

    ACTION_ADDRESS_EDIT_save(19000, "ACTION_ADDRESS_EDIT_save"),       //地址编辑保存点击次数

    ACTION_SETTING_weixin_contact(15000, "ACTION_SETTING_weixin_contact"),       //设置通讯录授权接受

    ACTION_PBACK_CLOUD_AUTO_CANCEL(13000, "ACTION_PBACK_CLOUD_AUTO_CANCEL"),       //取消播放点击次数

    ACTION_MY_favorites(16000, "ACTION_MY_favorites"),       //个人中心我收藏的点击

    ACTION_MY_device(16001, "ACTION_MY_device"),       //个人中心我的设备点击

    ACTION_PERSON_egg_frenzy(12000, "ACTION_PERSON_egg_frenzy"),       //彩蛋疯狂点击事件

    ACTION_PERSON_egg_head_weixin(12002, "ACTION_PERSON_egg_head_weixin"),       //彩蛋一键切换微信展示图

    ACTION_PERSON_detail_head_weixin(12003, "ACTION_PERSON_detail_head_weixin"),       //一键切换微信展示图详情页

    ACTION_SQUARE_COMMENT_screenshot(11000, "ACTION_SQUARE_COMMENT_screenshot"),       //广场预览添加截屏提醒

    ACTION_A1_defence_open(15001, "ACTION_A1_defence_open"),       //A1状态打开电源

    ACTION_DETECTOR_defence_set(15002, "ACTION_DETECTOR_defence_set"),       //从设备点击布撤防入口

    ACTION_DETECTOR_link(15003, "ACTION_DETECTOR_link"),       //从设备链接相关点击

    ACTION_MY_favorites_play(16003, "ACTION_MY_favorites_play"),       //我收藏的播放功能

    ACTION_MY_favorites_recommend_play(16004, "ACTION_MY_favorites_recommend_play"),       //我收藏的播放推荐广场

    ACTION_MY_quick_defence(16005, "ACTION_MY_quick_defence"),       //我收藏的快捷条目

    ACTION_MY_quick_refresh_pic(16007, "ACTION_MY_quick_refresh_pic"),       //个人中心收藏快捷刷新截图

    ACTION_MY_quick_playback(16008, "ACTION_MY_quick_playback"),       //个人中心收藏快捷回放

    /**
     * Key 16006 is declared after 16007 and 16008, another case where list order and key order
     * differ.
     */
    ACTION_MY_quick_leave_message(16006, "ACTION_MY_quick_leave_message"),       //个人中心收藏快捷留言

    ACTION_MY_quick_setting(16009, "ACTION_MY_quick_setting"),       //个人中心收藏快捷设备设置

    /**
     * The semicolon after this last constant ends the constant list, and fields and methods may
     * only follow it. A constant added after this one must move the semicolon to the new last
     * entry.
     */
    ACTION_PERSON_egg_equip(12001, "ACTION_PERSON_egg_equip");       //彩蛋专用装备点击事件


    /**
     * Enum constructors are implicitly private, so only the constant declarations above create
     * instances. Each call stores both arguments as given with no validation, so a null event id
     * or a repeated key is kept unchanged.
     */
    HikAction(int actionKey , String umengEventId){
        this.actionKey = actionKey;
        this.umengEventId = umengEventId;
    }
    /**
     * Not final, so the key set at construction can be replaced at run time through setActionKey.
     */
    private int actionKey;
    /**
     * Mutable like actionKey; it holds the constant's name text until overwritten.
     */
    private String umengEventId;
    /**
     * Returns the current key, which reflects any earlier setActionKey call made on this constant
     * from anywhere in the process.
     */
    public int getActionKey() {
        return actionKey;
    }
    /**
     * Changes the key for every user of this constant, since an enum constant is one shared
     * instance. The write is not synchronized and nothing in this enum resets it. For example,
     * ACTION_LOGIN_wx.setActionKey(1500) makes later getActionKey() calls return 1500, the same
     * key that ACTION_MESSAGE_EDIT holds.
     */
    public void setActionKey(int actionKey) {
        this.actionKey = actionKey;
    }
    /**
     * Returns the event id string, which starts out equal to name() and differs only after
     * setUmengEventId.
     */
    public String getUmengEventId() {
        return umengEventId;
    }
    /**
     * Has the same shared-instance effect as setActionKey: a new id here is seen by all later
     * readers of this constant, and null is stored without a check.
     */
    public void setUmengEventId(String umengEventId) {
        this.umengEventId = umengEventId;
    }
}
