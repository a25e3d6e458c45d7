/*
 * Adapter that turns a list of HomeEquipment into rows of icon, name and status, reusing row views
 * through a ChildViewHolder stored as the view tag. The icon is picked by the equipment type's
 * enum ordinal from a fixed list. Floodlights show an on/off switch image, while other types show
 * open or closed text with a list arrow.
 */
package com.dalsabex.visualintercom.ui.control.smarthome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.SmartHomeConstant;
import com.dalsabex.visualintercom.entity.device.HomeEquipment;

import java.util.Arrays;
import java.util.List;

public class HomeEquipmentListViewAdapter extends BaseAdapter {
    private static final String TAG = "DeviceGridViewAdapter";

    private Context mCtx;
    /**
     * Held by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<HomeEquipment> mDataList;

    public HomeEquipmentListViewAdapter(Context ctx, List<HomeEquipment> dataList) {
        mCtx = ctx;
        mDataList = dataList;
    }

    /**
     * Indexed by EQUIPMENT_TYPE ordinal, so its order must match the enum, with one entry per
     * ordinal. For example, ordinal 0 gives light and ordinal 8 gives 0, which means no icon; an
     * ordinal of 11 or more would throw IndexOutOfBoundsException.
     */
    private List<Integer> mHomeEquipmentIconResourceIdList = Arrays.asList(
            R.drawable.light, R.drawable.atmosphere_lamp,
            R.drawable.player, R.drawable.window,
            R.drawable.curtain, R.drawable.air_condition,
            R.drawable.heating, R.drawable.tv,
            0, R.drawable.water_heater,
            R.drawable.hekricon
    );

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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; its three child views are
        // looked up once and cached in the holder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.home_equipment_listview_item, null);
            holder = new ChildViewHolder();
            holder.deviceIcon = (ImageView) convertView.findViewById(R.id.home_equipment_icon);
            holder.deviceName = (TextView) convertView.findViewById(R.id.home_equipment_name);
            holder.deviceStatus = (TextView) convertView.findViewById(R.id.home_equipment_status);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // 装载数据
        HomeEquipment device = (HomeEquipment) getItem(position);

        /*根据不同的设备类型，显示相应的设备icon*/
        int iconId = mHomeEquipmentIconResourceIdList.get(device.getEquipmentType().ordinal());
        /*如果iconId=0，代表没有需要显示的图标*/
        if(iconId == 0){
            // Clearing the image matters for recycled rows, which would otherwise keep the
            // previous item's icon.
            holder.deviceIcon.setImageBitmap(null);
        }else{
            holder.deviceIcon.setImageResource(iconId);
        }

        /*显示设备名字*/
        holder.deviceName.setText(device.getEquipmentName());

        Drawable arrow = null;
        if(device.getEquipmentType() == SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT){
            /*对于照明灯来说，不显示“已打开”或者“已关闭”*/
            holder.deviceStatus.setText("");
            // For floodlights the status text is blanked, and the switch image alone shows the
            // state.
            if(!device.isTurnOn()){
                arrow = mCtx.getResources().getDrawable(R.drawable.switch_off_btn);
            }else{
                arrow = mCtx.getResources().getDrawable(R.drawable.switch_on_btn);
            }
        }else{
            /*显示当前设备的打开状态*/
            if (!device.isTurnOn()) {
                holder.deviceStatus.setText("已关闭");
            } else {
                holder.deviceStatus.setText("已打开");
            }
            arrow = mCtx.getResources().getDrawable(R.drawable.list_put_away);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here (128 by 76
        // pixels), or the right-hand image would draw at zero size.
        arrow.setBounds(0,0,128,76);
        holder.deviceStatus.setCompoundDrawables(null, null, arrow, null);
        return convertView;
    }

    class ChildViewHolder {
        ImageView deviceIcon;
        TextView deviceName;
        TextView deviceStatus;
    }
}
