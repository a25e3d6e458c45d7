/*
 * Builds the tiles of a function grid, each an icon plus a label, from a caller-supplied list of
 * mixed objects. getView reuses rows through a ChildViewHolder stored in the view tag and resets
 * the label color on every call. It then styles the tile according to the item's class. Camera
 * entries look up their device by serial in OBLATIXDeviceManager to choose between two device
 * icons.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;

import java.util.List;

/**
 * Grid adapter over mixed items. Each item's kind is chosen by instanceof against the MineFragment
 * item classes. Anything else is cast to OBLATIXCamera, so any other type throws ClassCastException.
 */
public class FunctionItemGridViewAdapter extends BaseAdapter {

	private static final String TAG = "FunctionItemGridViewAdapter";
	/**
	 * Kept by reference, not copied. The caller must call notifyDataSetChanged after changing it
	 * so the grid matches the list.
	 */
	private List<Object> mDataList;
	private Context mCtx;

	public FunctionItemGridViewAdapter(Context context, List<Object> data) {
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
		// The position doubles as the id, so an id belongs to a slot and not to an item and can
		// change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the root element's layout params are not applied,
			// so the grid sizes the tile itself.
			convertView = LayoutInflater.from(mCtx).inflate(
					R.layout.function_gridview_layout, null);
			holder = new ChildViewHolder();
			holder.itemIcon = (ImageView) convertView
					.findViewById(R.id.function_icon);
			holder.itemName = (TextView) convertView
					.findViewById(R.id.function_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// Reset on every bind because a recycled view may still hold the gray set for a disabled
		// lock tile.
		holder.itemName
				.setTextColor(ContextCompat.getColor(mCtx, R.color.text_color_333333));

		Object item = getItem(position);
		if (item instanceof MineFragment.LiftControlItem) {
			holder.itemName.setText(mCtx.getResources().getString(
					R.string.kLiftControl));
			holder.itemIcon.setImageResource(R.drawable.lift_control_icon);
		} else if (item instanceof MineFragment.CallCenterItem) {
			holder.itemName.setText(mCtx.getResources().getString(
					R.string.kCallCenter));
			holder.itemIcon.setImageResource(R.drawable.call_center_icon);
		} else if (item instanceof MineFragment.SmartLockItem) {
			MineFragment.SmartLockItem smartLockItem = (MineFragment.SmartLockItem) item;
			// A disabled lock keeps its name but shows gray text and, below, the disabled icon
			// whatever its index.
			if (!smartLockItem.isEnable()) {
					holder.itemName.setTextColor(Color.GRAY);
			}

			holder.itemName.setText(smartLockItem.getLockName());
			if (smartLockItem.isEnable()) {
				// Index 0 gets the a icon and any other index gets the b icon. For example, index
				// 1 and index 3 both show b.
				if (smartLockItem.getIndex() == 0) {
					holder.itemIcon
							.setImageResource(R.drawable.smart_lock_icon_a);
				} else {
					holder.itemIcon
							.setImageResource(R.drawable.smart_lock_icon_b);
				}
			} else {
				holder.itemIcon
						.setImageResource(R.drawable.smart_lock_disable_icon);
			}
		} else if (item instanceof MineFragment.TwoDimensionConfigItem) {
			// This label and the one below are literal strings in the code, not string resources.
			holder.itemName.setText("二维码开门");
			holder.itemIcon.setImageResource(R.drawable.unlock_two_dimension_config_icon);
		} else if (item instanceof MineFragment.BluetoothUnlockItem){
			holder.itemName.setText("蓝牙开门");
			holder.itemIcon.setImageResource(R.drawable.bluetooth_unlock_icon);
		} else {
			// getItem returns the same object as item, so this branch covers every item that is
			// not one of the five MineFragment item types.
			OBLATIXCamera camera = (OBLATIXCamera) getItem(position);
			holder.itemName.setText(camera.getLiveViewCameraName());
			OBLATIXDevice oblatixDevice = OBLATIXDeviceManager.getInstance()
					.queryDeviceWithDeviceSerial(camera.getDeviceSerial());
			// A serial the manager does not know yields a null result, which fails instanceof and
			// falls through to the default device icon.
			if (oblatixDevice instanceof IndoorDevice) {
				holder.itemIcon.setImageResource(R.drawable.outdoor_device_icon);
			} else {
				holder.itemIcon.setImageResource(R.drawable.oblatix_device_icon);
			}
		}

		return convertView;
	}

	/**
	 * Caches the two child views so recycled tiles skip findViewById.
	 */
	class ChildViewHolder {
		ImageView itemIcon;
		TextView itemName;
	}
}
