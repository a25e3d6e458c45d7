package com.dalsabex.stunclient;

import android.text.TextUtils;

/**
 * STUN穿透库操作类
 */
public class StunClient {
	private static StunClient mStunClient = null;
	// 库路径
	private static String mLoadLibraryAbsPath = null;
	// 路由器NAT类型-失败
	public static final int GET_MAT_TYPE_FAIL = -1;
	// 路由器NAT类型-完全锥形NAT
	public static final int FULL_CONE_NAT = 1;
	// 路由器NAT类型-受限锥形NAT
	public static final int RESTRICTED_CONE_NAT = 2;
	// 路由器NAT类型-端口受限锥形NAT
	public static final int RESTRICTED_PORT_NAT = 3;
	// 路由器NAT类型-对称NAT
	public static final int SYMMETRIC_NAT = 4;
	// 路由器NAT类型-防火墙
	public static final int SYMMETRIC_FIREWALL = 6;
	// 路由器NAT类型-UDP阻塞
	public static final int UDP_BLOCKED = 7;
	// 路由器NAT类型-未知
	public static final int UNKNOWN_NAT = 8;
	// 路由器NAT类型-开放的Internet
	public static final int OPEN_INTERNET = 5;

	// 加载StunClient库
	private StunClient() {

		if (TextUtils.isEmpty(mLoadLibraryAbsPath)) {
			try {
				System.loadLibrary("gnustl_shared");
				System.loadLibrary("hpr");
				System.loadLibrary("StunClientSDK");
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		} else {
			try {
				System.load(mLoadLibraryAbsPath + "libgnustl_shared.so");
				System.load(mLoadLibraryAbsPath + "libhpr.so");
				System.load(mLoadLibraryAbsPath + "libStunClientSDK.so");
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 设置库路径；如果为空，按库名加载so库
	 * 
	 * @param absPath
	 *            库绝对路径
	 */
	public static void setLoadLibraryAbsPath(String absPath) {
		mLoadLibraryAbsPath = absPath;
	}

	/**
	 * 单例获取对象
	 * 
	 * @return StunClient对象
	 */
	public static StunClient getInstance() {
		if (mStunClient == null) {
			mStunClient = new StunClient();
		}
		return mStunClient;
	}

	// ==========对外接口=============
	/**
	 * 初始化STUN库
	 * @return true-初始化成功，false-初始化失败
	 */
	public native boolean stunInit();

	/**
	 * 主要函数，获取NAT类型
	 * @param stunServerIp STUN服务器IP
	 * @param localIp 本地IP
	 * @param localPort 本地端口
	 * @param natIp NAT出口IP(预留)
	 * @param natPort NAT出口端口(预留)
	 * @return 见宏定义
	 */
	public native int stunGetNATType(String stunServerIp, String localIp,
			short localPort, String natIp, short natPort);

	/**
	 * 取得NAT-IP
	 * @return NAT-IP(预留)
	 */
	public native String stunGetNATIP();

	/**
	 * 释放库操作
	 * @return true-成功，false-失败
	 */
	public native boolean stunFinit();
	/**
	 * 初始化崩溃日志上报
	 * @return 结果
	 */
	public native boolean initCrashReport();
	
	/**
     * 设置是否输出debug日志
     * 
     * @param flag true：输出日志；false：不输出日志
     * @return true-成功，false-失败
     */
    public native boolean setLogPrint(boolean flag);
}
