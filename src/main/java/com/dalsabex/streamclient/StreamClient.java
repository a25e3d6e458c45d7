/*
 * Bridges Java to a native streaming-client library. The private constructor loads four native
 * libraries, and getInstance creates one shared instance, so the loading happens once per process.
 * setLoadLibraryAbsPath is read only in that constructor, so it must be called before the first
 * getInstance to change where the files come from. The native methods take the handle returned by
 * creatStreamClient, which is passed to the start, stop and query calls and released with
 * deleteStreamClient.
 */
package com.dalsabex.streamclient;

import android.text.TextUtils;

/**
 * StreamClient库操作
 * 
 */
public class StreamClient {

	public static final int STREAM_CLN_INVALID_HANDLE = 0;
	
	public static final int CLIENT_STREAM_SVR_INFO_LEN = 36;
	
	public static final int CLIENT_STREAM_SVR_ADDR_LEN = 127;
	
	public static final int CLIENT_STREAM_EXTENSION_LEN = 128;

	private static StreamClient mStreamClient = null;
	
	//库路径
	private static String mLoadLibraryAbsPath = null;	

	// 加载StreamClient库
	private StreamClient() {

		// A null or empty path loads by library name from the app's native library directory;
		// otherwise each file is loaded from the given directory.
		if (TextUtils.isEmpty(mLoadLibraryAbsPath)) {
			try {
				// Loaded in this fixed order, SDK library last, so each library is already in
				// memory before the ones loaded after it.
				System.loadLibrary("gnustl_shared");
				System.loadLibrary("hpr");
				System.loadLibrary("protobuf-lite");
				System.loadLibrary("StreamClientSDK");
				
			} catch (UnsatisfiedLinkError e) {
				// A failure is only printed: the remaining loads in this block are skipped, the
				// instance is still created, and calling a native method later throws
				// UnsatisfiedLinkError.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The path is joined directly to the file name, so it must end with a separator:
				// "/x/lib/" gives "/x/lib/libhpr.so", while "/x/lib" gives "/x/liblibhpr.so".
				System.load(mLoadLibraryAbsPath + "libgnustl_shared.so");
				System.load(mLoadLibraryAbsPath + "libhpr.so");
				System.load(mLoadLibraryAbsPath + "libprotobuf-lite.so");
				System.load(mLoadLibraryAbsPath + "libStreamClientSDK.so");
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
	 * @param absPath 库绝对路径
	 */
	public static void setLoadLibraryAbsPath(String absPath) {
		// Has no effect once getInstance has created the instance, because libraries are loaded
		// only then.
		mLoadLibraryAbsPath = absPath;
	}
	
	
	/**
	 * 单例获取
	 * 
	 * @return
	 */
	public static StreamClient getInstance() {
		// The first call builds the instance and loads the libraries; later calls return that same
		// object.
		if (mStreamClient == null) {
			mStreamClient = new StreamClient();
		}
		return mStreamClient;
	}
	
	
    // ==========对外接口=============
    /*
     *  	创建流客户端对象
     *  	@param streamClnCb   参数CB回调对象
     *  	@return long         流客户端对象
     */
    public native long creatStreamClient(StreamClientCallback streamClnCb);
    
    /*
     *      删除流客户端对象
     */
    public native void deleteStreamClient(long clnHandle);

    /***
     *		流客户端启动流程
     *  	@param streamInfo  		流客户端参数
     *  	@return 流客户端错误码（见错误码宏定义）
     */
    public native int startStreamProces(long clnHandle, CLN_STREAM_INFO_S streamInfo);
    
    /*
     *  	停止流客户端流程
     *
     */
    public native int stopStreamProcess(long clnHandle, int streamHandle);

    /*
     *  	查询实时流服务地址信息
     *  	@param clnHandle 流客户端对象
     *  	@param iFlag 标志
     *  	@param iChannelNo 通道号
     *
     */
    public native String queryRealStreamSrvInfo(long clnHandle, int iFlag, int iChannelNo);

    /*
     *  	查询流客户端计时
     *  	@param streamHandle 流句柄
     *  	@param pTime 输出时间
     */
    public native int queryStreamClnCountTime(long clnHandle, int streamHandle, long[] pTime);

    public native boolean initCrashReport();
    
    public native boolean setLogPrint(boolean flag);
}
