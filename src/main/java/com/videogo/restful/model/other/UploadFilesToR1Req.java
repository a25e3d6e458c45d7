/*
 * Builds the form parameters for the shared-file notification request sent to URL. After the
 * shared public parameters it adds the device serial, file id, type, name, creation time, length
 * and sender type from an UploadFilesToR1 bean. The client id is not taken from the bean; it is
 * the Android device model string.
 */
package com.videogo.restful.model.other;

import android.os.Build;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UploadFilesToR1;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UploadFilesToR1Req extends BaseRequest{	
	public static final String URL = "/api/message/sharedFile/notify";

	public static final String DEVICESERIAL = "deviceSerial";
	public static final String FILEID = "fileId";
	public static final String FILENAME = "fileName";
	public static final String FILETYPE = "fileType";
	public static final String CREATETIME = "createTime";
	public static final String LENGTH = "length";
	public static final String SENDERTYPE = "senderType";
	public static final String CLIENTID = "clientId";
	
	private UploadFilesToR1 uploadFilesToR1;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		super.addPublicParams(info);

		// Other BaseInfo types return null rather than a list.
		if (info instanceof UploadFilesToR1) {
			uploadFilesToR1 = (UploadFilesToR1)info;
	
			nvps.add(new BasicNameValuePair(DEVICESERIAL, uploadFilesToR1.getDeviceSerial()));
			nvps.add(new BasicNameValuePair(FILEID, uploadFilesToR1.getFileId()));
			// fileType, fileName and length are passed through String.valueOf, so a null file name
			// is sent as the text "null".
			nvps.add(new BasicNameValuePair(FILETYPE, String.valueOf(uploadFilesToR1.getFileType())));
			nvps.add(new BasicNameValuePair(FILENAME, String.valueOf(uploadFilesToR1.getFileName())));
			nvps.add(new BasicNameValuePair(CREATETIME, uploadFilesToR1.getCreateTime()));
			nvps.add(new BasicNameValuePair(LENGTH, String.valueOf(uploadFilesToR1.getLength())));
			nvps.add(new BasicNameValuePair(SENDERTYPE, uploadFilesToR1.getSenderType()));
			nvps.add(new BasicNameValuePair(CLIENTID, Build.MODEL));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
