/*
 * Sends form-encoded or multipart POST requests to the REST server and turns each reply into the
 * response object passed in. For each call, getClient picks an HttpClient from the HTTPS setting,
 * the custom server URL and the response class. The URL is built from the server address or taken
 * as a full path, and the client's connection manager is shut down afterwards. Requests whose
 * response class is not in couldNull and that carry no session id first run a login under a lock
 * on the shared LocalInfo. init must run first: getInstance returns null before it, and
 * getCerHttpClient reads assets through the stored context.
 */
package com.videogo.restful;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.androidpn.AndroidpnUtils;
import com.videogo.login.LoginCtrl;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.restful.model.accountmgr.GetAreaListResp;
import com.videogo.restful.model.accountmgr.LoginResp;
import com.videogo.restful.model.accountmgr.LogoutResp;
import com.videogo.restful.model.accountmgr.RegisterResp;
import com.videogo.restful.model.accountmgr.ResetPwdResp;
import com.videogo.restful.model.accountmgr.SaveAreaResp;
import com.videogo.restful.model.accountmgr.VerifySmsCodeResp;
import com.videogo.restful.model.accountmgr.VerifyUserNameEnableResp;
import com.videogo.restful.model.other.CheckVersionResp;
import com.videogo.restful.model.other.DataReportResp;
import com.videogo.restful.model.other.GetDemoListResp;
import com.videogo.restful.model.other.GetImageCodeResp;
import com.videogo.restful.model.other.GetSmsCodeForBindResp;
import com.videogo.restful.model.other.GetSmsCodeForRegisterResp;
import com.videogo.restful.model.other.GetSmsCodeForResetPwdResp;
import com.videogo.restful.model.push.ConfigPushRuleResp;
import com.videogo.restful.model.push.GetPushRuleResp;
import com.videogo.restful.model.push.LogoutPushResp;
import com.videogo.restful.model.push.RegistPushResp;
import com.videogo.restful.model.social.AddSquareLikeResp;
import com.videogo.restful.model.social.GetCameraSquareInfoResp;
import com.videogo.restful.model.social.GetCameraSquareShareResp;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.restful.model.social.OAuthBindResp;
import com.videogo.restful.model.vod.GetVodTopListResp;
import com.videogo.restful.parser.PaserProxy;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * RESTful接口调用帮助类.
 * 
 */
public class RestfulUtils {

	/** The m http utils. */
	private static RestfulUtils mHttpUtils = null;

	/** The m context. */
	private static Context mContext;

	/** The Constant RESPONSE_TIMEOUT. */
	private static final int RESPONSE_TIMEOUT = 30000;

	/** The Constant CONNECT_TIMEOUT. */
	private static final int CONNECT_TIMEOUT = 30000;

	/** The Constant TAG. */
	public static final String TAG = "RestfulUtils";

	/**
	 * Gets the single instance of RestfulUtils.
	 * 
	 * @return single instance of RestfulUtils
	 */
	public static RestfulUtils getInstance() {
		// Returns null until init has run; the instance holds no fields of its own, since every
		// piece of shared state here is static.
		return mHttpUtils;
	}

	/** 使用系统默认证书校验的Https请求列表. */
	private static Class<?>[] allowAllHttpClasses =
			{com.videogo.restful.model.other.CheckVersionResp.class, RegistPushResp.class, LogoutPushResp.class,
					GetPushRuleResp.class, ConfigPushRuleResp.class};

	/**
	 * 允许sessionId为空的接口
	 */
	private static Class<?>[] couldNull =
			{LoginResp.class, LogoutResp.class, RegisterResp.class, CheckVersionResp.class,
					VerifySmsCodeResp.class, VerifyUserNameEnableResp.class, GetSmsCodeForResetPwdResp.class,
					GetSmsCodeForRegisterResp.class, GetDemoListResp.class, ResetPwdResp.class,
					GetSmsCodeForBindResp.class, GetImageCodeResp.class, OAuthBindResp.class,
					GetSquareCommentWithPicResp.class, GetCameraSquareShareResp.class,
					GetCameraSquareInfoResp.class, AddSquareLikeResp.class, DataReportResp.class,
					GetVodTopListResp.class,GetAreaListResp.class};
	/**
	 * 固定URLs
	 */
	private static Class<?>[] domainFixed = {LoginResp.class, RegisterResp.class,
			VerifyUserNameEnableResp.class, VerifySmsCodeResp.class, ResetPwdResp.class,
			GetSmsCodeForRegisterResp.class, GetSmsCodeForResetPwdResp.class,
			GetSmsCodeForBindResp.class, GetImageCodeResp.class, CheckVersionResp.class,GetAreaListResp.class,SaveAreaResp.class};

	/**
	 * 返回不验证证书的HttpClient.
	 * 
	 * @return the all allow all http client
	 */
	public HttpClient getAllowAllHttpClient() {
		// Builds a client whose https scheme uses MySSLSocketFactory with the allow-all hostname
		// verifier, plus HTTP/1.1 and UTF-8 content params. If any step throws, it falls back to a
		// bare DefaultHttpClient.
		LogUtil.debugLog(TAG, "ignore cer");
		DefaultHttpClient ret = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initialises an empty store; a KeyStore has to be loaded before the
			// SSLSocketFactory constructor reads it, otherwise it throws KeyStoreException.
			trustStore.load(null, null);

			SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			// Both schemes are bound to their default ports; ThreadSafeClientConnManager lets the
			// one client serve requests from several threads.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			ret = new DefaultHttpClient(ccm, params);
		} catch (RuntimeException r) {
			// The fallback client has the library's default scheme registry and none of the UTF-8
			// or HTTP/1.1 params set above.
			LogUtil.errorLog(TAG, "getAllowAllHttpClient RuntimeException", r);
			ret = new DefaultHttpClient();
		}
		catch (Exception e) {
			LogUtil.errorLog(TAG, "getAllowAllHttpClient Exception", e);
			ret = new DefaultHttpClient();
		}

		return ret;
	}
	/** 
	 * 自定义SocketFactory. 
	 */ 
	static class MySSLSocketFactory extends SSLSocketFactory {  
	    /**
	     * Created per factory instance; getInstance can throw NoSuchAlgorithmException during
	     * field initialisation, which is why the constructor declares it.
	     */
	    private final SSLContext sslContext = SSLContext.getInstance("TLS");  
	  
	    /** 
	     * Creates a new instance of this class with the given key store.
	     * 
	     * @param truststore the trust store
	     * @throws NoSuchAlgorithmException the no such algorithm exception
	     * @throws KeyManagementException the key management exception
	     * @throws KeyStoreException the key store exception
	     * @throws UnrecoverableKeyException the unrecoverable key exception
	     */  
	    public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,  
	            KeyStoreException, UnrecoverableKeyException {  
	        super(truststore);  
	  
	        // 不校验证书链
	        TrustManager tm = new X509TrustManager() {
	            @Override
	            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	            }

	            @Override
	            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	            }

	            @Override
	            public X509Certificate[] getAcceptedIssuers() {
	                return null;
	            }
	        };  
	        // Null key managers and a null SecureRandom make the context use the platform defaults
	        // for both; only the trust manager above is supplied.
	        sslContext.init(null, new TrustManager[] { tm }, null);  
	    }  
	  
	    /* (non-Javadoc)
	     * @see org.apache.http.conn.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
	     */
	    @Override  
	    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,  
	            UnknownHostException {  
	        // Layers TLS over a socket that is already connected, using this factory's own context
	        // rather than the parent's.
	        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);  
	    }  
	  
	    /* (non-Javadoc)
	     * @see org.apache.http.conn.ssl.SSLSocketFactory#createSocket()
	     */
	    @Override  
	    public Socket createSocket() throws IOException {  
	        // Returns an unconnected socket from this factory's context; the connection manager
	        // connects it afterwards.
	        return sslContext.getSocketFactory().createSocket();  
	    }  
	}

	/**
	 * Gets the client.
	 * 
	 * @param response
	 *            the response
	 * @return the client
	 */
	private HttpClient getClient(BaseResponse response) {

		// The client is chosen as follows. With HTTPS off, a plain DefaultHttpClient is used. With
		// a custom server URL set, getAllowAllHttpClient is used. For classes in
		// allowAllHttpClasses, the default HTTPS client is used, and for every other class the
		// bundled-certificate client. For example, with HTTPS on and no custom URL,
		// CheckVersionResp gets getDefaultHttpsClient and LoginResp gets getCerHttpClient.
		HttpClient hc = null;
			if (!VideoGoNetSDK.getInstance().isHttpsConnect()) {
				hc = new DefaultHttpClient();
			} else {
				// CUSTOM_SERVER_URL must be non-null here, because isEmpty is called on it
				// directly.
				if (!LocalInfo.CUSTOM_SERVER_URL.isEmpty()){	// 自定义服务器地址时不验证证书
					hc = getAllowAllHttpClient();
				}
				else {
					if (isAllowAllHttpsClient(response)) {
						hc = getDefaultHttpsClient();
					} else {
						hc = getCerHttpClient("entrust_2048_ca.cer");
					}
				}
			}
			// These string keys are the HttpClient names for the connect and socket-read timeouts,
			// both 30000 ms. They are applied to whichever client was chosen, including the
			// fallback clients.
			hc.getParams().setParameter("http.connection.timeout", Integer.valueOf(CONNECT_TIMEOUT));
			hc.getParams().setParameter("http.socket.timeout", Integer.valueOf(RESPONSE_TIMEOUT));
		return hc;
	}

	/**
	 * 返回使用系统默认证书及主机名校验的HttpClient.
	 *
	 * @return the default https client
	 */
	private HttpClient getDefaultHttpsClient() {
		// Uses the library's stock SSLSocketFactory, which checks the server chain against the
		// system trust store with the library's default hostname verifier.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
		return new DefaultHttpClient(ccm, params);
	}

	/**
	 * 返回使用指定证书校验的HttpClient.
	 *
	 * @param cerName assets中的证书文件名
	 * @return the cer http client
	 */
	private HttpClient getCerHttpClient(String cerName) {
		// Builds a trust store holding a single X.509 certificate read from the named asset. If
		// the asset cannot be opened, the outer catch returns a bare DefaultHttpClient; a null
		// mContext ends there too, through the RuntimeException branch. If the certificate fails
		// to parse, the inner catch only prints it and the client is built over the empty store.
		LogUtil.debugLog(TAG, "validate cer");
		DefaultHttpClient ret = null;
		InputStream ins = null;// 获取信任证书流
		try {
			ins = mContext.getAssets().open(cerName);
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			CertificateFactory cerFactory;
			try {
				cerFactory = CertificateFactory.getInstance("X.509");
				Certificate cer = cerFactory.generateCertificate(ins);
				// The alias only has to be unique within this one-entry store.
				keyStore.setCertificateEntry("ca", cer);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}		
			// The factory uses this store as its trust anchors. Its hostname verifier wraps the
			// browser-compatible verifier, so checkHostName runs before the standard check.
			SSLSocketFactory sslSocketFactory = new SSLSocketFactory(keyStore);
			//自定义的hostnameverifier
			sslSocketFactory.setHostnameVerifier(new CustomHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sslSocketFactory, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			ret = new DefaultHttpClient(ccm, params);
		} catch(RuntimeException r) {
			LogUtil.errorLog(TAG, "getCerHttpClient RuntimeException", r);
			ret = new DefaultHttpClient();
		}catch (Exception e) {
			LogUtil.errorLog(TAG, "getCerHttpClient Exception", e);
			ret = new DefaultHttpClient();
		}finally {
			try {
				// The certificate stream is closed on every path, and an error while closing it is
				// ignored.
				if(ins != null)
					ins.close();// 关闭证书流
			} catch (IOException e) {
			}
		}
		return ret;
	}

	/**
	 * Decorates another X509HostnameVerifier: each overload first requires the host name to
	 * contain the domain chosen by LocalInfo.isIntl, then hands off to the wrapped verifier.
	 */
	public static class CustomHostnameVerifier implements X509HostnameVerifier {
		private X509HostnameVerifier hostnameVerifier;

		public CustomHostnameVerifier(X509HostnameVerifier hostnameVerifier) {
			// Rejects a null delegate when the verifier is built, so no verify call can reach a
			// null hostnameVerifier.
			if (hostnameVerifier == null)
				throw new RuntimeException("hostnameVerifier is null.");
			this.hostnameVerifier = hostnameVerifier;
		}

		private boolean checkHostName(String hostname) {
			// A non-empty custom server URL accepts any host name; otherwise a null host name
			// fails and a non-null one passes if it contains the selected domain text anywhere.
			if (!LocalInfo.CUSTOM_SERVER_URL.isEmpty()) {
				return true;
			}
			if (LocalInfo.getInstance().isIntl()) {
				return hostname != null && hostname.contains(".oblatix7.com");
			} else {
				return hostname != null && hostname.contains(".ys7.com");
			}
		}

		@Override
		public void verify(String s, SSLSocket sslSocket) throws IOException {
			// The throwing overloads raise SSLException before delegating, so the wrapped verifier
			// only sees hosts that pass checkHostName.
			if (!checkHostName(s))
				throw new SSLException("host name is not match: " + s);
			hostnameVerifier.verify(s, sslSocket);
		}

		@Override
		public void verify(String s, X509Certificate x509Certificate) throws SSLException {
			if (!checkHostName(s))
				throw new SSLException("host name is not match: " + s);
			hostnameVerifier.verify(s, x509Certificate);
		}

		@Override
		public void verify(String s, String[] strings, String[] strings2) throws SSLException {
			if (!checkHostName(s))
				throw new SSLException("host name is not match: " + s);
			hostnameVerifier.verify(s, strings, strings2);
		}

		@Override
		public boolean verify(String s, SSLSession sslSession) {
			// Unlike the three throwing overloads, this one returns true for a custom server URL
			// without consulting the wrapped verifier.
			if (!LocalInfo.CUSTOM_SERVER_URL.isEmpty()) {
				return true;
			}
			if (!checkHostName(s))
				return false;
			return hostnameVerifier.verify(s, sslSession);
		}
	}
	/**
	 * Post data.
	 * 
	 * @param param
	 *            参数列表
	 * @param method
	 *            访问方法
	 * @param resp
	 *            返回结果的对象
	 * @return the object
	 * @throws VideoGoNetSDKException
	 *             the video net sdk exception
	 */
	public Object postData(List<NameValuePair> param, String method, BaseResponse resp)
			throws VideoGoNetSDKException {
		// Retry wrapper around the four-argument postData. If the first attempt throws error code
		// 99997 for, say, method "/api/x", the SDK session id is set to "" and a leading sessionId
		// pair is replaced with an empty one. The request is then sent once more, and a second
		// failure propagates. param must be a mutable list.
		Object ret = null;
		try {
			ret = postData(param, method, resp, false);
		} catch (VideoGoNetSDKException ex) {
			// session失效时清空session后重试一次
			if (ex.getErrorCode()==99997) {
				// An empty method, or a method whose path contains that segment, is not retried.
				if (TextUtils.isEmpty(method) || method.contains("/baidu/")) {
					throw ex;
				}
				VideoGoNetSDK.getInstance().setSessionID("");
				// The new pair goes back at index 0 because the four-argument overload only looks
				// for sessionId in the first position.
				if (!param.isEmpty() && "sessionId".equalsIgnoreCase(param.get(0).getName())) {
					param.remove(0);
					param.add(0, new BasicNameValuePair("sessionId", ""));
				}
				ret = postData(param, method, resp, false);
			}else {
				throw ex;
			}
		}
		return ret;
	}

	/**
	 * Post data.
	 * 
	 * @param param
	 *            参数列表
	 * @param method
	 *            访问方法
	 * @param resp
	 *            返回结果的对象
	 * @param fullPath
	 *            默认是false，方法中采用LocalInfo.getServAddr，如果是true，method是全路径
	 * @return the object
	 * @throws VideoGoNetSDKException
	 *             the video net sdk exception
	 */
	@SuppressWarnings("resource")
	public Object postData(List<NameValuePair> param, String method, BaseResponse resp, boolean fullPath)
			throws VideoGoNetSDKException {

		// Steps, in order: an optional login to fill in the session id, choice of fixed or normal
		// domain, client selection, URL building, the POST itself, then parsing. For response
		// types not in couldNull while not logged out, param must be non-empty, since param.get(0)
		// is read outside the try block.
		LocalInfo localInfo = LocalInfo.getInstance();

		boolean isCouldNull = false;
		isCouldNull = couldNull(resp);

		if (!isCouldNull && !localInfo.isLogout()) {
			NameValuePair curParm = param.get(0);
			if (null != curParm && "sessionId".equalsIgnoreCase(curParm.getName())) {  // 密码不为空的话，自动登录一次
				// A login is only attempted when the sessionId value is empty and a password is
				// stored; otherwise the request goes out with whatever session id the list already
				// holds.
				if (TextUtils.isEmpty(curParm.getValue()) && !TextUtils.isEmpty(localInfo.getPassword())) {
					// Locks the LocalInfo singleton, the same lock that post uses, so concurrent
					// requests run at most one login; threads that wait then find getIsLogin true
					// and skip logging in.
					synchronized (localInfo) {						
						if (!localInfo.getIsLogin()) { // 已经有其他请求登录了，不用再次登录了							
							LogUtil.errorLog(TAG, "login again");
							String sessionID = null;
							try {
								sessionID = LoginCtrl.getInstance().exceptionLogin(localInfo.getUserName(), localInfo.getPassword(), null);
							} catch (VideoGoNetSDKException e) {
								// A failed login is only logged here; the getIsLogin check below
								// turns it into error 100001.
								LogUtil.errorLog(TAG,  "login failed:" + e.getErrorCode());
								e.printStackTrace();
							}
							if (sessionID != null) {
								localInfo.setLoginInfo(sessionID, null ,null);
							}
						}
						
						if (!localInfo.getIsLogin()) {
							LogUtil.errorLog(TAG, resp.getClass().getName() + " 接口调用 session 为空....");
							throw new VideoGoNetSDKException("input param error",
									100001);
						}
						// Swaps the empty first pair for the SDK's current session id, keeping it
						// at index 0.
						param.remove(0);
						param.add(0, new BasicNameValuePair("sessionId", VideoGoNetSDK
								.getInstance().getSessionID()));
						if (localInfo.isMessagePush()){
							// 启动推送
							LogUtil.debugLog("RestfullUtils", "push RestfullUtils.postData startPushServer...");
							AndroidpnUtils.startPushServer(localInfo.getContext());
						}
					
					}
				}
			}
		}
		
		boolean domainFixedFlag;
		// Being logged in clears the fixed-domain flag; otherwise the flag comes from domainFixed.
		// An empty domain, or the literal text "null", forces the fixed address either way. For
		// example: logged out with LoginResp gives the fixed address, and logged in with an empty
		// domain also gives the fixed address.
		if (localInfo.getIsLogin()) {
			domainFixedFlag = false;
		} else {
			domainFixedFlag = domainFixed(resp);
		}

		if (TextUtils.isEmpty(localInfo.getDomain()) || localInfo.getDomain().equals("null")) {
			domainFixedFlag = true;
		}
		
		long beginTime = System.currentTimeMillis();

		HttpClient hc = null;
		hc = getClient(resp);
		String strUrl;
		if (fullPath) {
			strUrl = method;
		} else {
			if (domainFixedFlag) {
				strUrl = localInfo.getServAddr(true) + method;
			} else {
				strUrl = localInfo.getServAddr() + method;
			}
		}

		if (!VideoGoNetSDK.getInstance().isHttpsConnect()) {
			// String.replace changes every occurrence of "https" in the URL, not only the scheme.
			strUrl = strUrl.replace("https", "http");
		}
		// When set, the finally block leaves the connection manager open so that the returned
		// stream can still be read.
		boolean keepOpen = false;
		try {
			HttpPost httpPost = new HttpPost(strUrl);
			// 解决中文乱码问题
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "UTF-8");
			httpPost.setEntity(entity);
			Object obj = null;
			LogUtil.debugLog(TAG, httpPost.getURI().toURL().toString());
			HttpResponse hr = hc.execute(httpPost);
			HttpEntity enti = hr.getEntity();
			InputStream is = enti.getContent();
			// For GetImageCodeResp the raw entity stream is returned unparsed. keepOpen is set
			// before the return because the finally block runs before control leaves the method.
			if (resp instanceof GetImageCodeResp) {
				keepOpen = true;
				obj = is;
				return obj;
			} else {
				String temps = Utils.inputStreamToString(is);
				// Reads the whole body as a string and lets PaserProxy build the result for resp's
				// type.
				obj = PaserProxy.paser(temps, resp);
				return obj;
			}
		} catch (UnsupportedEncodingException e) {
			// Every catch except IOException only logs, and the method then falls through to
			// return null.
			e.printStackTrace();
			LogUtil.debugLog(TAG, "UnsupportedEncodingException");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "ClientProtocolException");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalStateException");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalArgumentException");
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "SecurityException");
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "OutOfMemoryError");
		} catch (RuntimeException r) {
			r.printStackTrace();
		} catch (IOException e) {
			// Only reached for IOExceptions other than UnsupportedEncodingException and
			// ClientProtocolException. Those are IOException subclasses caught earlier, so they
			// yield null instead of error 99991.
			e.printStackTrace();
			LogUtil.errorLog(TAG, "errorcode = " + 99991 + ";e = "
					+ e.getMessage());
			throw new VideoGoNetSDKException("serv addr exception",
					99991);
		} finally {
			// Reports the resp stat key, its result code and the elapsed time on success, on a
			// null return and when an exception is thrown.
			HikStat.onNetEvent(resp.getMobileStatKey(), resp.getResultCode(), beginTime, System.currentTimeMillis());
			if (!keepOpen) {
				hc.getConnectionManager().shutdown();
			}
		}

		LogUtil.debugLog(TAG, "return null");

		// A null result means a failure other than an IOException was swallowed above.
		return null;

	}

	/**
	 * Post.
	 * 
	 * @param param
	 *            请求参数
	 * @param method
	 *            请求方法
	 * @param resp
	 *            返回结果对象
	 * @return the object
	 * @throws VideoGoNetSDKException
	 *             the video net sdk exception
	 */
	public Object post(BaseInfo param, String method, BaseResponse resp) throws VideoGoNetSDKException{
		// Uses the server address for the URL, a form-encoded body and no progress listener.
		return post(param, method, resp, false, false, null);
	}
	
	/**
	 * Post.
	 * 
	 * @param param
	 *            请求参数
	 * @param method
	 *            请求方法
	 * @param resp
	 *            返回结果对象
	 * @param fullPath
	 *            fullPath 默认是false，方法中采用LocalInfo.getServAddr，如果是true，method是全路径
	 * @param fileType
	 *            是否以multipart方式提交
	 * @param listener
	 *            上传进度监听
	 * @return the object
	 * @throws VideoGoNetSDKException
	 *             the video net sdk exception
	 */
	public Object post(BaseInfo param, String method, BaseResponse resp, boolean fullPath, boolean fileType, CustomMultiPartEntity.ProgressListener listener)
			throws VideoGoNetSDKException {
		
		
		// Differs from postData in several ways. The session id is read from the BaseInfo and
		// login does not require a stored password. The URL always uses getServAddr() with no
		// fixed domain. There is no 99997 retry. The body can be sent as multipart.
		LocalInfo localInfo = LocalInfo.getInstance();

		boolean isCouldNull = false;
		isCouldNull = couldNull(resp);

		// The whole login block is skipped when the BaseInfo already carries a non-empty session
		// id.
		if (!isCouldNull && !localInfo.isLogout() && TextUtils.isEmpty(param.getSessionId())) {
			synchronized (localInfo) {			
				if (!localInfo.getIsLogin()) { // 已经有其他请求登录了，不用再次登录了							
					LogUtil.errorLog(TAG, "login again");
					String sessionID = null;
					try {
						sessionID = LoginCtrl.getInstance().exceptionLogin(localInfo.getUserName(), localInfo.getPassword(), null);
					} catch (VideoGoNetSDKException e) {
						LogUtil.errorLog(TAG,  "login failed:" + e.getErrorCode());
						e.printStackTrace();
					}
					if (sessionID != null) {
						localInfo.setLoginInfo(sessionID, null ,null);
					}
				}
			
				if (!localInfo.getIsLogin()) {
					LogUtil.errorLog(TAG, resp.getClass().getName() + " 接口调用 session 为空....");
					throw new VideoGoNetSDKException("input param error",
							100001);
				}
				// Sets the id on the BaseInfo itself, so the reflection step below picks it up as
				// a request field.
				param.setSessionId(VideoGoNetSDK.getInstance().getSessionID());
				if (localInfo.isMessagePush()){
					// 启动推送
					LogUtil.debugLog("RestfullUtils", "push RestfullUtils.post startPushServer...");
					AndroidpnUtils.startPushServer(localInfo.getContext());
				}
			
			}
		}
        
		long beginTime = System.currentTimeMillis();

		HttpClient hc = null;
		hc = getClient(resp);
		String strUrl;
		if (fullPath) {
			strUrl = method;
		} else {
				strUrl = LocalInfo.getInstance().getServAddr() + method;
		}

		if (!VideoGoNetSDK.getInstance().isHttpsConnect()) {
			strUrl = strUrl.replace("https", "http");
		}
		try {
			HttpPost httpPost = new HttpPost(strUrl);
			List<NameValuePair> nameValuePairs = null;
			HttpEntity postEntity = null;
			// Turns the BaseInfo into name and value pairs by reflection; these feed both body
			// formats.
			List<ReflectionUtils.NameObjectParam> values = ReflectionUtils.convObjectToParams(param);
			// In multipart mode, File values become FileBody parts and byte[] values become
			// ByteArrayBody parts with the file name "upload". Any other value is sent as its
			// String.valueOf text in the platform default charset, so a null becomes "null".
			if(fileType) {
				CustomMultiPartEntity multiEntity = new CustomMultiPartEntity(listener);
				for(ReflectionUtils.NameObjectParam nvo : values) {
					if(nvo.object instanceof File) {
						FileBody fileBody = new FileBody((File)nvo.object);
						multiEntity.addPart(nvo.name, fileBody);
					}  else if(nvo.object instanceof byte[]) {
						ByteArrayBody fileBody = new ByteArrayBody((byte[])nvo.object, "upload");
						multiEntity.addPart(nvo.name, fileBody);
					} else {
						StringBody sb = new StringBody(String.valueOf(nvo.object), Charset.defaultCharset());
						multiEntity.addPart(nvo.name, sb);
					}
				}
				postEntity = multiEntity;
			} else {
				// In form mode every value, whatever its type, is reduced to its String.valueOf
				// text.
				nameValuePairs = new ArrayList<NameValuePair>();
				for (ReflectionUtils.NameObjectParam nvo : values) {
					BasicNameValuePair bnvp = new BasicNameValuePair(nvo.name,
							String.valueOf(nvo.object));
					nameValuePairs.add(bnvp);
				}
				// 解决中文乱码问题
				postEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			}
			
			httpPost.setEntity(postEntity);
			Object obj = null;
			HttpResponse hr = hc.execute(httpPost);
			HttpEntity enti = hr.getEntity();
			InputStream is = enti.getContent();			
			String temps = Utils.inputStreamToString(is);
			obj = PaserProxy.paser(temps, resp);

			return obj;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "UnsupportedEncodingException");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "ClientProtocolException");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalStateException");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalArgumentException");
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "SecurityException");
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "OutOfMemoryError");
		} catch (RuntimeException r) {
			r.printStackTrace();			
		} catch (IOException e) {
			e.printStackTrace();
			// As in postData, an IOException that was not caught above becomes error 99991.
			LogUtil.debugLog(TAG, "IOException");
			throw new VideoGoNetSDKException("serv addr exception",
					99991);
		} finally {
			HikStat.onNetEvent(resp.getMobileStatKey(), resp.getResultCode(), beginTime, System.currentTimeMillis());
			// There is no streaming case here, so the connection manager is always shut down.
			hc.getConnectionManager().shutdown();
		}

		LogUtil.debugLog(TAG, "return null");

		return null;

	}

	/**
	 * 判断当前接口是否允许sessionId为空
	 */
	private boolean couldNull(BaseResponse resp) {
		// Compares class names, so it matches only the exact runtime class of resp, not subclasses
		// of the listed types.
		boolean isCouldNull = false;
		for (int i = 0; i < couldNull.length; i++) {
			if (couldNull[i].getName().equals(resp.getClass().getName())) {
				isCouldNull = true;
				break;
			}
		}
		return isCouldNull;
	}

	/**
	 * 判断当前接口是否使用固定domain
	 */
	private boolean domainFixed(BaseResponse resp) {
		// A match lets postData use the fixed server address while not logged in.
		boolean domainFixed = false;
		for (int i = 0; i < RestfulUtils.domainFixed.length; i++) {
			if (RestfulUtils.domainFixed[i].getName().equals(resp.getClass().getName())) {
				domainFixed = true;
				break;
			}
		}
		return domainFixed;
	}
	
	/**
	 * 判断当前接口是否使用系统默认证书校验
	 * @param resp 返回结果对象
	 * @return 是否使用系统默认证书校验
	 */
	private boolean isAllowAllHttpsClient(BaseResponse resp) {
		// A match makes getClient use getDefaultHttpsClient; any other class, with HTTPS on and no
		// custom URL, gets the bundled-certificate client.
		boolean isAllowAllHttpsClient = false;
		for (int i = 0; i < allowAllHttpClasses.length; i++) {
			if (allowAllHttpClasses[i].getName().equals(resp.getClass().getName())) {
				isAllowAllHttpsClient = true;
				break;
			}
		}
		return isAllowAllHttpsClient;
	}
	
	/**
	 * 初始化对象.
	 * 
	 * @param context
	 *            the context
	 */
	public synchronized static void init(Context context) {
		// Every call replaces the stored context, but the instance is created only once;
		// synchronized keeps two first calls from racing.
		mContext = context;
		if (null == mHttpUtils)
			mHttpUtils = new RestfulUtils();
	}
	
	/**
	 * 
	 * 解析BOM过的json字符串
	 * @param in json字符串
	 * @return 去掉BOM后的字符串
	 */
	public static String JSONTokener(String in) {
	    // consume an optional byte order mark (BOM) if it exists
	    if (in != null && in.startsWith("\ufeff")) {
	      in = in.substring(1);
	    }
	    return in;
	  }

}
