/*
 * Parameters for playing a file, where the file path takes the place of a device and channel. Both
 * are passed up as null, so getPCDevice and getPCChannel return null. An optional heat-data
 * listener is null by default.
 */
package com.dalsabex.cmp.function.playcomponent.param;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;

public class FilePCParam extends BasePCParam {
	private String mFilePath = null;
	public FilePCParam(SurfaceHolder surfaceHolder, String filePath) {
		super(surfaceHolder, null, null);
		this.mFilePath = filePath;
	}

	public String getFilePath() {
		return mFilePath;
	}
	private IPlayComponent.OnHeatDataPCListener callback = null;
	public IPlayComponent.OnHeatDataPCListener getCallback()
	{
		return callback;
	}
	public void setCallback(IPlayComponent.OnHeatDataPCListener callback)
	{
		this.callback = callback;
	}
}
