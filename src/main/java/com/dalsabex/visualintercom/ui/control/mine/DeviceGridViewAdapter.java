/*
 * Binds a mixed list to a device grid. MineFragment marker items become fixed labels or a lock
 * name, greyed when the lock is disabled. Every other entry is shown by its camera name. The
 * camera whose serial and live-view channel match the values from setSelectCameraInfo gets the
 * selected background, and other cameras get the normal one.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;

import java.util.List;

/**
 * 设备界面的GridView适配器
 */
public class DeviceGridViewAdapter extends BaseAdapter {
	private static final String TAG = "DeviceGridViewAdapter";

	private Context mCtx;
	/**
	 * The list mixes MineFragment item markers with OBLATIXCamera entries. Any entry that is not one
	 * of the known item types is cast to OBLATIXCamera.
	 */
	private List<Object> mDataList;

	// 当前选中的设备
	private String mDeviceSerial = "";
	/**
	 * Selection is matched against each camera's device serial and live-view channel number; both
	 * must match for the highlight.
	 */
	private int mCameraNo = -1;

	public DeviceGridViewAdapter(Context context, List<Object> data) {
		mCtx = context;
		mDataList = data;
	}

	/**
	 * 获取选中的设备序列号
	 */
	public String getDeviceSerial() {
		return mDeviceSerial;
	}

	/**
	 * 获取选中的设备通道号码
	 */
	public int getCameraNo() {
		return mCameraNo;
	}

	/**
	 * 设置选中的设备的信息
	 * 
	 * @param deviceSerial
	 * @param cameraNo
	 */
	public void setSelectCameraInfo(String deviceSerial, int cameraNo) {
		// Does not redraw the grid; the highlight changes on the next getView pass, such as after
		// notifyDataSetChanged.
		this.mDeviceSerial = deviceSerial;
		this.mCameraNo = cameraNo;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ChildViewHolder holder;
		// 复用convertView
		if (view == null) {
			// Inflated without a parent; the holder is kept in the view's tag so findViewById runs
			// once per inflated view.
			view = LayoutInflater.from(mCtx).inflate(R.layout.device_gridview_layout, null);
			holder = new ChildViewHolder();
			holder.rightTv = (TextView) view.findViewById(R.id.camera_name_textview);
			view.setTag(holder);
		} else {
			holder = (ChildViewHolder) view.getTag();
		}

		// Reset to black on every bind because a recycled view may still carry the grey of a
		// disabled lock.
		holder.rightTv.setTextColor(Color.BLACK);
		Object obj = getItem(position);
		if (obj instanceof MineFragment.LiftControlItem) {
			holder.rightTv.setText(mCtx.getResources().getString(R.string.kLiftControl));

		} else if (obj instanceof MineFragment.CallCenterItem) {
			holder.rightTv.setText(mCtx.getResources().getString(R.string.kCallCenter));

		} else if (obj instanceof MineFragment.SmartLockItem) {
			MineFragment.SmartLockItem item = (MineFragment.SmartLockItem) obj;

			if (!item.isEnable()) {
				holder.rightTv.setTextColor(Color.GRAY);
			}

			holder.rightTv.setText(item.getLockName());
		} else if (obj instanceof MineFragment.TwoDimensionConfigItem) {
			holder.rightTv.setText("二维码开锁");
		} else {
			OBLATIXCamera camera = (OBLATIXCamera) getItem(position);
			holder.rightTv.setText(camera.getLiveViewCameraName());

			// 给选中的gridview背景进行高亮显示
			if (camera.getDeviceSerial().equals(mDeviceSerial) && camera.getLiveViewChannelNo() == mCameraNo) { // 选中状态，背景为选中颜色
				view.setBackgroundResource(R.drawable.device_gridview_item_selected);
			} else { // 背景为普通颜色
				view.setBackgroundResource(R.drawable.device_gridview_item_unselected);
			}
		}

		return view;
	}

	class ChildViewHolder {
		TextView rightTv;
	}
}
