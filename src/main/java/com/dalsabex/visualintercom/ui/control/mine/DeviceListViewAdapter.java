/*
 * Binds a list of devices to rows showing each device's name and an icon chosen by device type and
 * online state. Row views are recycled, and a holder cached in the view's tag keeps the looked-up
 * icon and name views.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;

import java.util.List;

/**
 * 设备界面的ListView适配器
 */
public class DeviceListViewAdapter extends BaseAdapter {
	private static final String TAG = "DeviceGridViewAdapter";

	private Context mCtx;
	private List<OBLATIXDevice> mDataList;

	public DeviceListViewAdapter(Context context, List<OBLATIXDevice> data) {
		mCtx = context;
		mDataList = data;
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
			// Inflated only for a new row; later binds reuse the holder from the tag, so
			// findViewById runs once per row view.
			view = LayoutInflater.from(mCtx).inflate(R.layout.device_listview_item, null);
			holder = new ChildViewHolder();
			holder.deviceIcon = (ImageView) view.findViewById(R.id.devicemanager_device_icon);
			holder.deviceName = (TextView) view.findViewById(R.id.devicemanager_device_name);
			view.setTag(holder);
		} else {
			holder = (ChildViewHolder) view.getTag();
		}

		// Every entry is an OBLATIXDevice. IndoorDevice gets the home icon and any other device the
		// camera icon, each with a _dis variant when offline.
		OBLATIXDevice device = (OBLATIXDevice) getItem(position);
		holder.deviceName.setText(device.getDeviceName());
		
		if(device instanceof IndoorDevice) {
			if (!device.isOnline()) {
				// 设备不在线
				 holder.deviceIcon.setImageResource(R.drawable.list_home_icon_dis);
			} else {
				// 设备在线
				holder.deviceIcon.setImageResource(R.drawable.list_home_icon);
			}
		} else {
			if (!device.isOnline()) {
				// 设备不在线
				 holder.deviceIcon.setImageResource(R.drawable.list_camera_icon_dis);
			} else {
				// 设备在线
				holder.deviceIcon.setImageResource(R.drawable.list_camera_icon);
			}
		}

		return view;
	}

	/**
	 * Holds the icon and name views found at inflation so rebinding a recycled row needs no
	 * lookup.
	 */
	class ChildViewHolder {
		ImageView deviceIcon;
		TextView deviceName;
	}
}
