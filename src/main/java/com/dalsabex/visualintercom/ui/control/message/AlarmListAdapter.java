/*
 * Expandable list adapter that shows alarm messages grouped by day. Each DateInfo is a group
 * header showing its date, and each of its CloudMessage entries is a child row with a type icon,
 * unread mark, type name, device name and time. Group and child rows both carry position tags,
 * with -1 as the child position on headers, so a long-click handler can find the message behind a
 * row or tell a header apart. The adapter keeps the list passed to the constructor and refills
 * that same list on update.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 告警信息适配器
 */
public class AlarmListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared with the caller at construction; updateAlarmMessageList and clearAlarmMessageList
     * change this list in place.
     */
    private ArrayList<DateInfo> mDateInfoList = null;
    private Context mContext = null;
    /**
     * Built once with the default locale and used only to format today's date for comparison with
     * each group's date string.
     */
    private SimpleDateFormat mDateFormat = null;

    public AlarmListAdapter(Context context, ArrayList<DateInfo> dateInfoList) {
        mContext = context;
        mDateInfoList = dateInfoList;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public int getGroupCount() {
        return mDateInfoList.size();
    }

    /**
     * Children come straight from the group's message list, so that list's size is the row count.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mDateInfoList.get(groupPosition).getChild().size();
    }

    @Override
    public DateInfo getGroup(int groupPosition) {
        return mDateInfoList.get(groupPosition);
    }

    @Override
    public CloudMessage getChild(int groupPosition, int childPosition) {
        return mDateInfoList.get(groupPosition).getChild().get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.alarm_group_item, null);
        }
        // Headers get child position -1 so listeners reading these tags can skip header rows. The
        // tags are set on every call because a recycled view keeps its old values.
        convertView.setTag(R.id.id_group_position, groupPosition);
        convertView.setTag(R.id.id_child_position, -1);
        TextView alarmDateTv = (TextView) convertView
                .findViewById(R.id.alarm_date_textview);
        // The header reads kToday only when the group's date string equals today's date in
        // yyyy-MM-dd form. Any other string, including another format for the same day, is shown
        // as it is.
        final String today = mDateFormat.format(new Date());
        String alarmDate = getGroup(groupPosition).getAlarmDate();
        if (alarmDate.equals(today)) {
            alarmDateTv.setText(mContext.getString(R.string.kToday));
        } else {
            alarmDateTv.setText(getGroup(groupPosition).getAlarmDate());
        }
        return convertView;
    }

    /**
     * Caches the child row's sub-views so a recycled row skips findViewById. It is stored as the
     * view's unkeyed tag, beside the keyed position tags.
     */
    class ViewHolder {
        ImageView alarmTypeIv;
        View alarmUnreadStatusMark;
        TextView alarmTimeTv;
        TextView alarmTypeTv;
        TextView alarmDeviceNameTv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.alarm_list_item, null);
            holder.alarmTypeIv = (ImageView) convertView
                    .findViewById(R.id.alarm_type_imageview);
            holder.alarmUnreadStatusMark = (View) convertView
                    .findViewById(R.id.alarm_unread_status_mark);
            holder.alarmTimeTv = (TextView) convertView
                    .findViewById(R.id.alarm_time_textview);
            holder.alarmTypeTv = (TextView) convertView
                    .findViewById(R.id.alarm_type_textview);
            holder.alarmDeviceNameTv = (TextView) convertView
                    .findViewById(R.id.alarm_device_name_textview);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rewritten on each bind because a recycled row may have shown another position before.
        convertView.setTag(R.id.id_group_position, groupPosition);
        convertView.setTag(R.id.id_child_position, childPosition);

        CloudMessage message = getGroup(groupPosition).getChild().get(
                childPosition);
        bindView(holder, message);
        return convertView;
    }

    /**
     * Unread messages show the mark as VISIBLE; read ones use INVISIBLE rather than GONE, so the
     * row keeps the mark's layout space.
     */
    private void bindView(ViewHolder holder, CloudMessage message) {
        this.setImageViewByAlarmMessage(holder.alarmTypeIv, message);
        if (message.isRead()) {
            holder.alarmUnreadStatusMark.setVisibility(View.INVISIBLE);
        } else {
            holder.alarmUnreadStatusMark.setVisibility(View.VISIBLE);
        }
        holder.alarmTypeTv.setText(CloudMessageManager.getInstance()
                .getTypeName(message));
        holder.alarmDeviceNameTv.setText(mContext.getString(R.string.kFrom)
                + message.getDeviceName());
        holder.alarmTimeTv.setText(message.getMsgTime());
    }

    /**
     * Picks the icon from the message child type. For 10004, a non-empty custom info gives the
     * lock icon instead of the door alarm icon, and any type not listed falls back to the uniform
     * icon.
     */
    private void setImageViewByAlarmMessage(ImageView imageView,
            CloudMessage message) {
        int type = message.getMsgChildType();
        if (type == 10004) {// 门磁
            if(!TextUtils.isEmpty(message.getCustomInfo())){
                imageView.setImageResource(R.drawable.news_lock_icon);
            }else{
                imageView.setImageResource(R.drawable.news_dooralarm_icon);
            }
        } else if (type == 10010) {
            imageView.setImageResource(R.drawable.news_ray_icon);
        } else if (type == 10005) {// 烟感
            imageView.setImageResource(R.drawable.news_smoke_icon);
        } else if (type == 10006) {// 燃气
            imageView.setImageResource(R.drawable.news_gas_icon);
        } else if (type == 10008) {// 水感
            imageView.setImageResource(R.drawable.news_water_icon);
        } else if (type == 10009) {
            imageView.setImageResource(R.drawable.news_help_icon);
        } else {
            imageView.setImageResource(R.drawable.news_uniform_icon);
        }
    }

    /**
     * Replaces the contents of the held list rather than the reference, then redraws.
     */
    public void updateAlarmMessageList(ArrayList<DateInfo> dateInfoList) {
        mDateInfoList.clear();
        mDateInfoList.addAll(dateInfoList);
        this.notifyDataSetChanged();
    }

    public void clearAlarmMessageList() {
        mDateInfoList.clear();
        this.notifyDataSetChanged();
    }
}
