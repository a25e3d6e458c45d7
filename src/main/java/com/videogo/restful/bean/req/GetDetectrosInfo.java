package com.videogo.restful.bean.req;

/**
 * 获取设备配对传感器信息的参数bean。<br>
 * <p>参数同{@link BaseDevInfo}。
 * 
 * @see BaseDevInfo
 */
public class GetDetectrosInfo extends BaseDevInfo {

}
