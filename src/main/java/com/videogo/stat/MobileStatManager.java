/*
 * Collects usage statistics on the device, keeps them across restarts in the app's files
 * directory, and uploads them at most once per REPORT_INTERVAL. Action and page logs live in a
 * separate in-memory store, while network and core-operation events queue in this object's two
 * lists. memAndParcel moves all of these to disk: the detail snapshot as one marshalled Parcel,
 * and the event lists as appended text lines. reportMobileStatInfo merges disk and memory into
 * mobileStatInfo and posts it as JSON. After any attempt it clears memory and deletes every stat
 * and crash file, so data never reaches a second upload cycle.
 */
package com.videogo.stat;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

import com.videogo.restful.RestfulUtils;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.StatReport;
import com.videogo.restful.bean.resp.StatReportConfigInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.stat.GetReportConfigResp;
import com.videogo.restful.model.stat.GetReprotConfigReq;
import com.videogo.restful.model.stat.StatReportReq;
import com.videogo.restful.model.stat.StatReportResp;
import com.videogo.stat.log.ActionLog;
import com.videogo.stat.log.CoreOptLog;
import com.videogo.stat.log.CrashLog;
import com.videogo.stat.log.Detail;
import com.videogo.stat.log.NetOptLog;
import com.videogo.stat.log.PageLog;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DESHelper;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.IOUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileStatManager {

	private static final String TAG = "MobileStatManager";
	
	/**
	 * Files in getFilesDir() whose names end with this suffix are treated as crash reports by
	 * getCrashReportFiles and are deleted on every report cycle.
	 */
	public static final String CRASH_REPORTER_EXTENSION = ".cr";
	/**
	 * The stat file holds one Parcel-marshalled Detail and is replaced on each save, while the
	 * netLog and coreLog files grow by one encoded JSON line per event.
	 */
	private static final String statFileName = "mobileStat";
	private static final String netOptFileName = "netLog";
	private static final String coreOptFileName = "coreLog";
	/**
	 * 12 × 60 × 60 × 1000 = 43,200,000 ms, so reportMobileStatInfo does nothing until 12 hours
	 * have passed since the stored last-report time.
	 */
	public static final long REPORT_INTERVAL = 12L * 60L * 60L * 1000L;
	// 本地日志文件加解密使用的密钥
	private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
	/**
	 * Created only by getInstance(Application); until that call, the no-argument getInstance
	 * returns null.
	 */
	private static MobileStatManager mobileStatManager = null;
	/**
	 * Both the save and read methods check this flag, so files must be read with the same setting
	 * they were written with, or decoding or JSON parsing fails.
	 */
	private boolean encryption = true;
	
	/**
	 * Returned internally by report in place of a server code when the detail has no data to send.
	 */
	public static final int NOT_NEED_UPLOAD = -1;
	public final static int UPLOAD_SUCESS = 0;

	private Context mContext = null;

	/**
	 * Working buffer shared by memAndParcel and report. It is cleared after a save and in
	 * clearAllStatInfo, so it only ever holds the current cycle's data.
	 */
	private MobileStatInfo mobileStatInfo = new MobileStatInfo();

	/**
	 * Events recorded since the last save or report; plain LinkedLists with no locking, filled by
	 * the addNetOpLog and addCoreOpLog methods.
	 */
	private List<NetOptLog> netOptLogList = new LinkedList<NetOptLog>();
	private List<CoreOptLog> coreOptLogList = new LinkedList<CoreOptLog>();

	private MobileStatManager(Application context) {
		// Only the application context is kept, so the singleton does not hold an Activity for the
		// life of the process.
		mContext = context.getApplicationContext();
		// The saved detail file is read and parsed on a background thread, so the constructor
		// returns at once; its action and page logs are pushed into the in-memory store only when
		// the detail has data.
		new Thread(new Runnable()
		{
			@Override
			public void run() {
				try {
					Detail detail = getMobileStatDetail();
					if (detail != null && detail.hasData()) {
						HikStat.setActionLogs(detail.getActionLog());
						HikStat.setPageLogs(detail.getPageLog());
						LogUtil.infoLog(TAG, "初始化时将文件中统计信息加载到内存中");
                    }
				} catch (Exception e) {
					LogUtil.debugLog(TAG, "初始化获取异常", e);
				} catch(OutOfMemoryError e) {
					LogUtil.errorLog(TAG, "初始化时将文件中统计信息加载到内存中，内存溢出");
				} catch (Throwable t) {
					LogUtil.errorLog(TAG, "初始化时将文件中统计信息加载到内存中，发生异常");
				}
			}
		}).start();
	}
	
	public static synchronized MobileStatManager getInstance(Application context) {
		if (mobileStatManager == null) {
			// Lazy creation under the class lock; later calls ignore their context argument.
			mobileStatManager = new MobileStatManager(context);
		}
		return mobileStatManager;
	}

	public static synchronized MobileStatManager getInstance() {
		return mobileStatManager;
	}

	/**
	 * 将内存中数据放入parcel中保存到文件
	 */
	public void memAndParcel() {
		// Only non-empty lists are copied into the detail, so an empty in-memory store does not
		// replace lists already in mobileStatInfo.
		List<ActionLog> actionLogs = HikStat.getActionLog();
		if (CollectionUtil.isNotEmpty(actionLogs)) {
			mobileStatInfo.getDetail().setActionLogList(actionLogs);
		}
		List<PageLog> pageLogs = HikStat.getPageLog();
		if (CollectionUtil.isNotEmpty(pageLogs)) {
			mobileStatInfo.getDetail().setPageLogList(pageLogs);
		}
		// 如果detail存在log则保存
		if (mobileStatInfo.getDetail().hasData()) {
			// The file is overwritten, and mobileStatInfo is cleared only after a successful-path
			// save, so nothing is cleared when the detail was empty.
			saveMobileStatDetail(mobileStatInfo.getDetail());
			mobileStatInfo.clear();// 存储完后需要清空内存
		}

		if (CollectionUtil.isNotEmpty(netOptLogList)) {
			// Unlike the detail, event lists are appended to their files and the memory lists are
			// then emptied, so each event is stored once.
			saveNetOptLogInfo(netOptLogList);
			netOptLogList.clear();
		}
		if (CollectionUtil.isNotEmpty(coreOptLogList)) {
			saveCoreOptLogInfo(coreOptLogList);
			coreOptLogList.clear();
		}
	}

	
	/**
	 * 上传统计信息
	 */
	public synchronized void reportMobileStatInfo() {
		LogUtil.debugLog(TAG, "in reportMobileStatInfo method");
		LocalInfo localInfo = LocalInfo.getInstance();
		// 获取上次上传时间
		long mReportLastTime = localInfo.getmReportLastTime();
		
		long currentTime = System.currentTimeMillis();
		// Example: last report at 0 and now at 43,200,000 gives a difference equal to
		// REPORT_INTERVAL, which is enough to proceed.
		long timeDiff = currentTime - mReportLastTime;
		
		if(timeDiff >= REPORT_INTERVAL){
			//判断是否需要上传
			boolean isAllowReport = false;
			StatReportConfigInfo config = httpGetReportConfig();
			if(config != null){
				// Upload is allowed only when the server config says gather == 1; a failed config
				// request returns null and counts as not allowed.
				isAllowReport = (config.getGather() == 1) ? true : false;
			}
			if(isAllowReport){
				//网络类型判断 
				int nType = ConnectionDetector.getConnectionType(mContext);
				// Per the log messages, -1 is no network, 1 and 2 are mobile data and 3 is WiFi;
				// only 1, 2 and 3 call report, and any Throwable from it is swallowed.
				switch (nType) {
					case -1:
						LogUtil.debugLog(TAG, "无网络，清理数据");
						break;
					case 1:
					case 2:
						LogUtil.debugLog(TAG, "2G/3G 网络上传");
						try{
							report(localInfo);
						}catch (Throwable e){
							e.printStackTrace();
							LogUtil.errorLog(TAG, "调用report方法异常");
						}
						break;
					case 3:
						LogUtil.debugLog(TAG, "WIFI 网络准备上传");
						try{
							report(localInfo);
						}catch (Throwable e){
							e.printStackTrace();
							LogUtil.errorLog(TAG, "调用report方法异常");
						}
						break;
					default:
						LogUtil.debugLog(TAG, "该网络类型无法判断");
						break;
				}
			}
			// Runs whether or not the upload happened or succeeded, so the timer restarts and all
			// stored data is discarded every time the interval has elapsed.
			localInfo.setmReportLastTime(currentTime);
			clearAllStatInfo();
		}else{
			LogUtil.debugLog(TAG, "时间差不到" + REPORT_INTERVAL + "当前时间差为:" + timeDiff);
		}
	}

	private void report(LocalInfo localInfo){
		// 将log放入结果集
		List<ActionLog> actionLogs = HikStat.getActionLog();
		if (CollectionUtil.isNotEmpty(actionLogs)) {
			mobileStatInfo.getDetail().setActionLogList(actionLogs);
		}
		
		List<PageLog> pageLogs = HikStat.getPageLog();
		if (CollectionUtil.isNotEmpty(pageLogs)) {
			mobileStatInfo.getDetail().setPageLogList(pageLogs);
		}

		// 将netOptLog、coreOptLog等一次性事件统计放入结果集
		List<NetOptLog> netOptLogs = getNetOptLogInfo(mContext);
		// Events saved to disk by earlier memAndParcel calls are merged first, then those still in
		// memory.
		if (CollectionUtil.isNotEmpty(netOptLogs)) {
			mobileStatInfo.getDetail().addNetOptLogList(netOptLogs);
		}
		if (CollectionUtil.isNotEmpty(netOptLogList)) {
			mobileStatInfo.getDetail().addNetOptLogList(netOptLogList);
		}
		// The memory lists are emptied before the upload is attempted, so if it fails these events
		// survive only in the files, and those are deleted by clearAllStatInfo.
		netOptLogList.clear();

		List<CoreOptLog> coreOptLogs = getCoreOptLogInfo(mContext);
		if (CollectionUtil.isNotEmpty(coreOptLogs)) {
			mobileStatInfo.getDetail().addCoreOptLogList(coreOptLogs);
		}
		if (CollectionUtil.isNotEmpty(coreOptLogList)) {
			mobileStatInfo.getDetail().addCoreOptLogList(coreOptLogList);
		}
		coreOptLogList.clear();
		
		//添加 月流量统计logId 6101的事件
		CoreOptLog coreOptLog = getMonthFlowCoreOptLog();
		// The monthly-flow event is added on every report, even when no other log exists.
		mobileStatInfo.getDetail().addCoreOptLog(coreOptLog);
		
		String jsonString;
		int result;
		// hasData decides between posting and returning NOT_NEED_UPLOAD.
		if (mobileStatInfo.getDetail().hasData()) {
			mobileStatInfo.setAppid("ys7");
			String uuid = localInfo.getHardwareCode();
			mobileStatInfo.setUuid(uuid);
			mobileStatInfo.setClient(3);
			String os = Build.VERSION.RELEASE;
			mobileStatInfo.setOs(os);
			String model = Build.MODEL;
			mobileStatInfo.setModel(model);
			String appVersion = localInfo.getVersionName();
			mobileStatInfo.setAppVersion(appVersion);

			// Device identity fields are set just before serialisation, so they appear only in
			// uploaded payloads, never in the saved Parcel.
			jsonString = mobileStatInfo.toJsonString();
			result = httpStatReport(jsonString);
			LogUtil.debugLog(TAG, "jsonString:" + jsonString);
		} else {
			result = NOT_NEED_UPLOAD;
			LogUtil.debugLog(TAG, "log相关列表中无数据不上传");
		}
		LogUtil.debugLog(TAG, "上传结果返回值为:" + result);
	}

	
	private void clearAllStatInfo() {
		// Clears memory first and then deletes all four kinds of file; after this the next cycle
		// starts with no stored data.
		HikStat.clear();// 清空内存中的log统计
		mobileStatInfo.clear();// 清空内存中的mobileStatInfo

		deleteMobileStatFile();// 删除本地存储的MobileStatInfo文件
		deleteNetOptLogFile();
		deleteCoreOptLogFile();
		deleteCrashLogFiles();
	}

	/**
	 * 添加网络操作事件记录
	 * 
	 * @param occurTime
	 *            发生时间
	 * @param key
	 *            事件key
	 * @param spendTime
	 *            耗时
	 * @param result
	 *            结果码
	 * @param params
	 *            附加信息，取第一个
	 */
	public void addNetOpLog(int key, int result, String occurTime, int spendTime, Object... params) {
		// Maps the detected connection type into the stored network code: 3 becomes 2, 1 or 2
		// becomes 1, and -1 or any other value becomes 0.
		int nType = ConnectionDetector.getConnectionType(mContext);
		switch (nType) {
		case 3:
			nType = 2;
			break;
		case 1:
		case 2:
			nType = 1;
			break;
		default:
		case -1:
			nType = 0;
			break;
		}

		String parms = "";
		// Only the first extra parameter is kept, as its toString(); with no extras the info field
		// is an empty string. A null first element throws NullPointerException.
		if (params != null && params.length >= 1) {
			parms = params[0].toString();
		}
		NetOptLog log = new NetOptLog(key, result, occurTime, spendTime,
				nType, parms);
		netOptLogList.add(log);
	}

	/**
	 * 添加产品核心功能事件记录
	 * 
	 * @param occurTime
	 *            发生时间
	 * @param key
	 *            事件key
	 * @param spendTime
	 *            耗时
	 * @param result
	 *            结果码
	 */
	public void addCoreOpLog(int key, int result, String occurTime, int spendTime) {
		// Same mapping as addNetOpLog; the resulting network code is stored as a string in the
		// log's info field.
		int nType = ConnectionDetector.getConnectionType(mContext);
		switch (nType) {
		case 3:
			nType = 2;
			break;
		case 1:
		case 2:
			nType = 1;
			break;
		default:
		case -1:
			nType = 0;
			break;
		}
		
		CoreOptLog log = new CoreOptLog(key, result, occurTime, spendTime, nType + "");
		coreOptLogList.add(log);
	}
	
	/**
	 * 添加产品核心功能事件记录
	 * 
	 * @param occurTime
	 *            发生时间
	 * @param key
	 *            事件key
	 * @param spendTime
	 *            耗时
	 * @param result
	 *            结果码
	 * @param desc
	 *            详情
	 */
	public void addCoreOpLog(int key, int result, String occurTime, int spendTime, String desc) {
		int nType = ConnectionDetector.getConnectionType(mContext);
		switch (nType) {
		case 3:
			break;
		case 1:
		case 2:
			break;
		default:
		case -1:
			break;
		}
		
		// Unlike the four-argument overload, the caller's desc is stored in the info field instead
		// of the network code.
		CoreOptLog log = new CoreOptLog(key, result, occurTime, spendTime, desc);
		coreOptLogList.add(log);
	}

	/**
	 * 上传统计信息
	 */
	private int httpStatReport(String jsonString) {
		int resultCode = 0;
		StatReport statReport = new StatReport();
		statReport.setData(jsonString);
		StatReportResp statReportResp = new StatReportResp();
		try {
			// A VideoGoNetSDKException is only logged; the result code is still read from
			// statReportResp afterwards.
			RestfulUtils.getInstance()
					.postData(new StatReportReq().buidParams(statReport), "/api/gather/report", statReportResp);
		} catch (VideoGoNetSDKException e) {
			LogUtil.debugLog(TAG, "httpStatReport has Exception", e);
		}
		resultCode = statReportResp.getResultCode();
		LogUtil.debugLog(TAG, "httpStatReport result code is: " + resultCode);
		return resultCode;
	}

	/**
	 * 获取上传统计信息规则
	 */
	private StatReportConfigInfo httpGetReportConfig() {
		StatReportConfigInfo statReportConfigInfo = null;
		BaseInfo baseInfo = new BaseInfo();
		try {
			// Returns null on failure, which reportMobileStatInfo treats as upload not allowed.
			statReportConfigInfo = (StatReportConfigInfo) RestfulUtils
					.getInstance().postData(new GetReprotConfigReq().buidParams(baseInfo),
							"/api/gather/config", new GetReportConfigResp());
		} catch (VideoGoNetSDKException e) {
			LogUtil.debugLog(TAG, "httpGetReportConfig has Exception", e);
			statReportConfigInfo = null;
		}
		return statReportConfigInfo;
	}
	
	private Detail getMobileStatDetail() {
		// Returns this empty Detail when the file is missing, unreadable or zero length.
		Detail detail = new Detail();
		File file = null;
		byte[] data = null;

		ByteArrayOutputStream temp = null;
		FileInputStream inputStream = null;
		try {
			file = new File(mContext.getFilesDir() + "/"
					+ MobileStatManager.statFileName);
			temp = new ByteArrayOutputStream();// 用于读取文件内容的ByteArrayOutputStream
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				// Reads the whole file into memory in 4096-byte chunks until read returns -1.
				byte[] buff = new byte[4096];
				while (true) {
					int len = inputStream.read(buff, 0, 4096);
					if (len == -1) {
						break;
					}
					temp.write(buff, 0, len);
				}
				data = temp.toByteArray();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 释放资源
			if (temp != null) {
				try {
					temp.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (data != null && data.length > 0) {
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(data, 0, data.length);
			// unmarshall leaves the read position at the end of the data, so it must be rewound
			// before readValue. Parse errors here are not caught and propagate to the caller.
			parcel.setDataPosition(0);
			detail =(Detail)parcel.readValue(Detail.class.getClassLoader());
			parcel.recycle();
		}
		return detail;
	}

    private void saveMobileStatDetail(Detail detail) {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(detail);
        String filePath = mContext.getFilesDir() + "/" + statFileName;
        LogUtil.debugLog(TAG, "saveMobileStatDetail:" + filePath);
        // The bytes are taken before recycle, because a recycled Parcel must not be used again.
        byte[] data = parcel.marshall();
        parcel.recycle();
        FileOutputStream fOut = null;
        try {
            // 写入到文件
            File file = new File(filePath);
            if (file.exists()) {
                try{
                    // The old snapshot is removed first so the new file holds only the current
                    // marshalled detail.
                    file.delete();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            fOut = new FileOutputStream(file);
            fOut.write(data);
            // 释放资源
            fOut.close();
            // Nulling after a successful close keeps the finally block from closing the stream
            // twice.
            fOut = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fOut != null) {
                try {
                    fOut.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

	private void saveNetOptLogInfo(List<NetOptLog> logs) {
		File file = new File(mContext.getFilesDir() + "/" + netOptFileName);
		LogUtil.debugLog(TAG, "saveNetOptLogInfo:" + file);
		// 写入到文本
		String[] datas = new String[logs.size()];
		for (int i = 0; i < logs.size(); ++i) {
			// Each log becomes one line, DESHelper-encoded with DES_KEY when encryption is on,
			// else plain JSON; lines are appended after any already in the file.
			if (encryption) {
				String encryptedStr = DESHelper.encrytWithBase64(logs.get(i)
						.toJsonString(), DES_KEY);
				datas[i] = encryptedStr;
			} else {
				datas[i] = logs.get(i).toJsonString();
			}
		}
		try {
			IOUtil.appendLines(file, datas);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveCoreOptLogInfo(List<CoreOptLog> logs) {
		// Same line format as saveNetOptLogInfo, written to the coreLog file.
		File file = new File(mContext.getFilesDir() + "/" + coreOptFileName);
		LogUtil.debugLog(TAG, "saveCoreOptLogInfo:" + file);
		// 写入到文本
		String[] datas = new String[logs.size()];
		for (int i = 0; i < logs.size(); ++i) {
			if (encryption) {
				String encryptedStr = DESHelper.encrytWithBase64(logs.get(i)
						.toJsonString(), DES_KEY);
				datas[i] = encryptedStr;
			} else {
				datas[i] = logs.get(i).toJsonString();
			}
		}
		try {
			IOUtil.appendLines(file, datas);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private List<NetOptLog> getNetOptLogInfo(Context context) {
		List<NetOptLog> netOptLogList = new LinkedList<NetOptLog>();
		File file = new File(mContext.getFilesDir() + "/" + netOptFileName);
		LogUtil.debugLog(TAG, "getNetOptLogInfo:" + file);
		try {
			String[] jsonArr = IOUtil.readLines(file);
			if (jsonArr != null && jsonArr.length > 0) {
				// Each line is decoded (if encryption is on) and parsed as JSON. One bad line ends
				// the loop, but the logs parsed before it are still returned.
				for (String json : jsonArr) {
					if (encryption) {
						json = DESHelper.decryptWithBase64(json, DES_KEY);
					}
					JSONObject jsonObject = new JSONObject(json);
					// Reads the short keys k, e, ot, ct, nt and i back into key, result, occur
					// time, spend time, network code and info; absent keys default to 0 or an
					// empty string.
					NetOptLog netOptLog = new NetOptLog(jsonObject.optInt("k"),
							jsonObject.optInt("e"), jsonObject.optString("ot"),
							jsonObject.optInt("ct"), jsonObject.optInt("nt"),
							jsonObject.optString("i"));
					netOptLogList.add(netOptLog);
				}
			}
		} catch (JSONException e) {
			LogUtil.errorLog(TAG, "getNetOptLogInfo JSONException error", e);
		} catch (IOException e) {
			LogUtil.errorLog(TAG, "getNetOptLogInfo IOException error", e);
		} catch (Exception e){
			LogUtil.errorLog(TAG, "getNetOptLogInfo Exception error", e);
		}
		return netOptLogList;
	}

	private List<CoreOptLog> getCoreOptLogInfo(Context context) {
		List<CoreOptLog> logs = new LinkedList<CoreOptLog>();
		File file = new File(mContext.getFilesDir() + "/" + coreOptFileName);
		LogUtil.debugLog(TAG, "getCoreOptLogInfo:" + file);
		try {
			String[] jsonArr = IOUtil.readLines(file);
			if (jsonArr != null && jsonArr.length > 0) {
				for (String json : jsonArr) {
					if (encryption) {
						json = DESHelper.decryptWithBase64(json, DES_KEY);
					}
					JSONObject jsonObject = new JSONObject(json);
					// Same line format as the net log file, without the nt field.
					CoreOptLog log = new CoreOptLog(jsonObject.optInt("k"),
							jsonObject.optInt("e"), jsonObject.optString("ot"),
							jsonObject.optInt("ct"), jsonObject.optString("i"));
					logs.add(log);
				}
			}
		} catch (IOException e) {
			LogUtil.errorLog(TAG, "getCoreOptLogInfo IOException error", e);
		} catch (JSONException e) {
			LogUtil.errorLog(TAG, "getCoreOptLogInfo JSONException error", e);
		} catch (Exception e){
			LogUtil.errorLog(TAG, "getCoreOptLogInfo Exception error", e);
		}
		return logs;
	}

	private void deleteMobileStatFile() {
		String filePath = mContext.getFilesDir() + "/" + statFileName;
		LogUtil.debugLog(TAG, "deleteMobileStatFile:" + filePath);
		File file = new File(filePath);
		if (file.exists()) {
			try{
				// Deletion errors are only printed, so a file that stays behind is read again in
				// the next cycle.
				file.delete();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private void deleteNetOptLogFile() {
		String filePath = mContext.getFilesDir() + "/" + netOptFileName;
		LogUtil.debugLog(TAG, "deleteNetOptLogFile:" + filePath);
		File file = new File(filePath);
		if (file.exists()) {
			try{
				file.delete();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private void deleteCoreOptLogFile() {
		String filePath = mContext.getFilesDir() + "/" + coreOptFileName;
		LogUtil.debugLog(TAG, "deleteCoreOptLogFile:" + filePath);
		File file = new File(filePath);
		if (file.exists()) {
			try{
				file.delete();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private void deleteCrashLogFiles() {
		// getCrashReportFiles returns null rather than an empty set when nothing matches, and this
		// check guards that case.
		Set<String> reportFiles = getCrashReportFiles(mContext);
		if (CollectionUtil.isNotEmpty(reportFiles)) {

			for (String fileName : reportFiles) {
				File crashFile = new File(mContext.getFilesDir(), fileName);
				try{
					crashFile.delete();
				}catch (Exception e){
					LogUtil.debugLog(TAG, "delete error:" + crashFile.getAbsolutePath(), e);
				}
			}
		}
	}

	private void getCrashLogInfo(Context ctx, List<File> crashFileList, //
			List<CrashLog> crashLogList) {
		
		Set<String> reportFiles = getCrashReportFiles(ctx);
		if (CollectionUtil.isNotEmpty(reportFiles)) {

			for (String fileName : reportFiles) {
				File crashFile = new File(ctx.getFilesDir(), fileName);
				InputStream is = null;
				String content = null;
				try {
					is = new FileInputStream(crashFile);
					content = Utils.inputStreamToChars(is);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				if (!TextUtils.isEmpty(content)) {
					// The crash log's time is the moment it is read, not when the crash file was
					// written.
					CrashLog crashLog = new CrashLog(DateTimeUtil
							.formatDateToString(new Date(),
									"yyyy-MM-dd HH:mm:ss"), content);
					crashLogList.add(crashLog);
				}

				// Added even when the file was empty or unreadable, so the file list covers every
				// matched file.
				crashFileList.add(crashFile);
			}
		}
	}

	private Set<String> getCrashReportFiles(Context ctx) {

		File filesDir = ctx.getFilesDir();
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(CRASH_REPORTER_EXTENSION);
			}
		};
		// File.list returns null if the directory cannot be listed; that case and an empty result
		// both return null.
		String[] result = filesDir.list(filter);
		if (result != null && result.length > 0) {
			// TreeSet keeps the names sorted, so files are processed in name order.
			Set<String> ret = new TreeSet<String>();
			ret.addAll(Arrays.asList(result));
			return ret;
		}
		return null;
	}

	/**
	 * 获取月流量统计事件
	 * 
	 * @return CoreOptLog
	 */
	private CoreOptLog getMonthFlowCoreOptLog() {
		long monthFlow = 0;
		String mFlowDetail = "";
		monthFlow = LocalInfo.getInstance().getMonthFlow();
		String mdate = LocalInfo.getInstance().getDate();
		// The stored date's characters at positions 4 and 5 give the saved month; a string shorter
		// than 6 characters or non-digits there throws.
		int lMonth = Integer.parseInt(mdate.substring(4, 6));
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// Calendar.MONTH从0开始，转换为自然月
		int cMonth = cal.get(Calendar.MONTH) + 1;
		LogUtil.debugLog(TAG, "monthFlow:" + monthFlow + "mdate:" + mdate
				+ "lMonth:" + lMonth + "month:" + cMonth);
		// 如果lMonth与自然月相同取当月月流量
		if (lMonth == cMonth) {
			// Example: if positions 4 and 5 are "07" and Calendar.MONTH is 6, the months match (6
			// + 1 = 7) and the stored flow is reported; otherwise 0 is reported.
			mFlowDetail += monthFlow;
		} else {
			mFlowDetail += 0;
		}
		int ct = 0;  
		String occurTime = DateTimeUtil.formatDateToString(new Date(),
				"yyyy-MM-dd HH:mm:ss");
		// Key 6101 with result 0 and spend time 0; the flow value travels as the info string.
		CoreOptLog coreOptLog = new CoreOptLog(6101,
				0, occurTime,
				ct, mFlowDetail);
		return coreOptLog;
	}
}
