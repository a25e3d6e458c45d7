/*
 * Static helpers that read network state from the platform connectivity service and resolve
 * addresses. isNetConnectivity and isWifiConnect use the manager cached by SystemManager, while
 * getConnectionType fetches it from the application context and maps the active network to the int
 * constants below. No state is kept between calls.
 */
package com.dalsabex.visualintercom.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dalsabex.visualintercom.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class NetStatusUtil {

    private final static String TAG = NetStatusUtil.class.getSimpleName();

    /**
     * Return codes of getConnectionType; NO_NETWORK also covers a connected network that is
     * neither mobile nor Wi-Fi.
     */
    public final static int NO_NETWORK = -1;
    public final static int CMNET = 1;
    public final static int CMWAP = 2;
    public final static int WIFI = 3;

    /**
     * 是否有网络连接.
     */
    public static boolean isNetConnectivity() {
        ConnectivityManager connectivityManager = SystemManager.getInstance()
                .getConnectivityManager();
        // getActiveNetworkInfo yields null when there is no default network, so false comes back
        // then too, not only when it is present but disconnected.
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();

        if (null != activeInfo) {
            AppLog.i(TAG, "网络连接状态： " + activeInfo.isConnected());
            if (activeInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnect() {
        ConnectivityManager connectivity = SystemManager.getInstance().getConnectivityManager();

        // Asks about Wi-Fi specifically, active or not; only CONNECTED counts, so a CONNECTING
        // state returns false.
        NetworkInfo wifiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiNetworkInfo) {
            NetworkInfo.State wifiState = wifiNetworkInfo.getState();
            if (NetworkInfo.State.CONNECTED == wifiState) {
                return true;
            }
        }
        return false;
    }

    public static String getLocalIpAddress() {

        // major version number, e.g. "10" for "10.0.1"
        String android_version = Build.VERSION.RELEASE.split("\\.")[0];

        try {
            // Interfaces and addresses are scanned in enumeration order and the first match
            // returns, so with several interfaces up the result depends on that order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // For a major version of e.g. "10", 10 >= 4 so only IPv4 addresses qualify;
                    // below 4 any non-loopback address, IPv6 included, is returned.
                    if (Integer.valueOf(android_version) >= 4) {
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    } else {
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The literal string "null", not a null reference, comes back when nothing matches or an
        // exception is caught.
        return "null";
    }

    public static int getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication
                .getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        int netType = -1;
        if (cm != null) {
            // 获取当前网络信息
            info = cm.getActiveNetworkInfo();
            if (info != null) {
                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    // For mobile, the extra info holds the APN name, compared as a whole string
                    // ignoring case: "CMNET" gives CMNET, any other non-null value such as
                    // "internet" gives CMWAP.
                    String s = info.getExtraInfo();
                    if (s != null) {
                        // 获取接入点apn
                        if (info.getExtraInfo().toLowerCase().equals("cmnet")) {
                            // 中国移动因特网的ULR以cmnet字符串接在apn结尾。中国移动的简信息以cmwap字符串接在apn结尾。
                            // 如果接入点的apn以cmnet字符串结尾，说明是中国移动因特网接入点
                            netType = CMNET;
                        } else {
                            netType = CMWAP;
                        }
                    } else {
                        netType = NO_NETWORK;
                    }
                } else {
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        netType = WIFI;
                    } else {
                        netType = NO_NETWORK;
                    }
                }
            } else {
                netType = NO_NETWORK;

            }
        } else {
            netType = NO_NETWORK;
        }

        return netType;
    }

    /**
     * Returns null for a null host or an UnknownHostException; otherwise the address string from
     * InetAddress.getByName.
     */
    public static String getInetAddress(String host) {
        String IPAddress = null;
        if (host == null) {
            return null;
        }
        if (host.startsWith("https://")) {
            host = host.replace("https://", "");
        } else if (host.startsWith("http://")) {
            host = host.replace("http://", "");
        }
        InetAddress ReturnStr1 = null;
        try {
            ReturnStr1 = InetAddress.getByName(host);
            if (ReturnStr1 != null) {
                IPAddress = ReturnStr1.getHostAddress();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        AppLog.i("getInetAddress", "ip=" + IPAddress);

        return IPAddress;

    }

}
