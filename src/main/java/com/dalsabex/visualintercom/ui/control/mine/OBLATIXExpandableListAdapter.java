/*
 * Binds a list of ShowGroupInfo to an expandable list. Each group header shows the group name, and
 * each group has a single child row holding a DeviceGridView with all of that group's devices.
 * Clicking a grid cell opens the detail screen for that device's type, passing its serial, plus
 * its channel for outdoor and camera cells. Long-pressing an indoor or camera cell asks the owning
 * MineFragment to show the delete dialog for that group and cell. The data list is held by
 * reference and not copied.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.utils.EnumUtils;

import java.util.ArrayList;

public class OBLATIXExpandableListAdapter extends BaseExpandableListAdapter {
	
	private Context mCtx;
	private MineFragment mFragment;
	private ArrayList<ShowGroupInfo> mDataList;
	
	public OBLATIXExpandableListAdapter(MineFragment fragment, Context context, ArrayList<ShowGroupInfo> data) {
		mFragment = fragment;
		mCtx = context;
		mDataList = data;
	}

	@Override
	public int getGroupCount() {
		return mDataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The single child is the whole grid, so getChild is called with a grid cell index and not
		// with this child index.
		return 1;
	}

	@Override
	public ShowGroupInfo getGroup(int groupPosition) {
		return mDataList.get(groupPosition);
	}

	@Override
	public ShowChildInfo getChild(int groupPosition, int childPosition) {
		// childPosition is an index into the group's device list; the grid handlers pass the
		// clicked cell's position here.
		return mDataList.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// A recycled header keeps its holder in the view tag, which saves a second findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_device_group, parent, false);
			holder = new GroupViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.item_device_group_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(getGroup(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Even a recycled row gets a new grid adapter and new listeners on every call, so it
			// always shows the current group.
			convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_device_child, null);
		}
		ShowGroupInfo groupInfo = getGroup(groupPosition);
		
		DeviceGridView gridView = (DeviceGridView) convertView.findViewById(R.id.item_device_child_gridview);
		// One device fills the width; otherwise there are two columns, so three devices lay out as
		// 2 + 1.
		if (groupInfo.getChild().size() == 1) {
			gridView.setNumColumns(1);
		} else {
			gridView.setNumColumns(2);
		}
		
		DeviceGridViewAdapter adapter = new DeviceGridViewAdapter(mCtx, groupInfo.getChild());
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position matches the group's device list because the grid adapter is built from
				// that same list.
				ShowChildInfo child = getChild(groupPosition, position);
				EnumUtils.DVTYPE childType = child.getChildType();
				if (childType == EnumUtils.DVTYPE.INDOOR) {
					String deviceSerial = child.getDeviceSerial();
					Intent i = new Intent(mCtx, InDoorDeviceViewActivity.class);
					// InDoorDeviceViewActivity reads only device_serial from this intent.
					i.putExtra("child_type", childType);
					i.putExtra("device_serial", deviceSerial);
					mCtx.startActivity(i);
				} else if (childType == EnumUtils.DVTYPE.OUTDOOR) {
					String deviceSerial = child.getDeviceSerial();
					int channelNo = child.getChannelNo();
					// Outdoor and camera cells open the same activity with the same extras, apart
					// from the value of child_type.
					Intent i = new Intent(mCtx, OutDoorOrCameraViewActivity.class);
					i.putExtra("child_type", childType);
					i.putExtra("device_serial", deviceSerial);
					i.putExtra("channel_no", channelNo);
					mCtx.startActivity(i);
				} else if (childType == EnumUtils.DVTYPE.CAMERA) {
					String deviceSerial = child.getDeviceSerial();
					int channelNo = child.getChannelNo();
					Intent i = new Intent(mCtx, OutDoorOrCameraViewActivity.class);
					i.putExtra("child_type", childType);
					i.putExtra("device_serial", deviceSerial);
					i.putExtra("channel_no", channelNo);
					mCtx.startActivity(i);
				}
			}
			
		});
		
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShowChildInfo child = getChild(groupPosition, position);
				EnumUtils.DVTYPE childType = child.getChildType();
				// Only indoor and camera cells can be deleted; a long press on an outdoor cell
				// does nothing.
				switch (childType) {
				case INDOOR:
				case CAMERA:
					mFragment.createDeleteDeviceDialog(groupPosition, position);
					break;
				case OUTDOOR:
					break;
				default:
					break;
				}
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
			
		});
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	class GroupViewHolder {
		TextView nameTv;
	}
	
	class ChildViewHolder {
		TextView nameTv;
		ImageView iconIv;
		View dividerTopLong;
		View dividerBottomLong;
		View dividerBottomShort;
	}

}
