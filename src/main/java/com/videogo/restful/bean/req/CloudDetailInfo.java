/*
 * Carries the comma-separated file id string that GetCloudDetailReq sends as its segIds parameter.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

/**
 * 获取云存储详细信息的全部参数bean
 */
public class CloudDetailInfo extends BaseInfo {
	/**云存储Id，以逗号分隔*/
	private String fileIds;

	public String getFileIds() {
		return fileIds;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}
}
