/*
 * Supplies an ExpandableListView of voice messages grouped by date: each DateInfo is a group and
 * its children are CloudMessage rows. Group rows show the date, or the localized today label when
 * it matches the current date. Child rows show read state, duration, sender device and time.
 * mPlayGroupIndex and mPlayChildIndex mark the one row whose play animation runs; the setters do
 * not refresh the list, so the change appears only when rows are next bound. Each row view is
 * tagged with its group and child position, with child position -1 on group rows.
 */
package com.dalsabex.visualintercom.ui.control.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.entity.CloudMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Voice ListView adapter. 
 *
 */
public class VoiceListAdapter extends BaseExpandableListAdapter
{
    private Context mContext;

    /**
     * The same list object the caller passed in; updateLeaveMessageList and clearLeaveMessageList
     * change it in place, so the caller's list changes too.
     */
    private ArrayList<DateInfo> mDateInfoList;

    /**
     * The "yyyy-MM-dd" format must match the strings DateInfo.getAlarmDate returns, or the today
     * check never succeeds.
     */
    private SimpleDateFormat mDateFormat;

    /**
     * -1 in both fields means nothing is playing; no row position is negative, so no row matches.
     */
    private int mPlayGroupIndex = -1;

    private int mPlayChildIndex = -1;

    /**
     * Caches a child row's subviews. It is stored as the view's plain tag, so recycled rows skip
     * the findViewById lookups.
     */
    class ViewHolder
    {
        View voiceUnreadStatusMark;

        ImageView voicePlayImageView;

        TextView voiceTimeTextView;

        TextView voiceTypeTextView;

        TextView voiceDeviceNameTextView;
    }

    public VoiceListAdapter(Context context, ArrayList<DateInfo> dateInfoList)
    {
        mContext = context;
        mDateInfoList = dateInfoList;
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Only records the index; call notifyDataSetChanged or otherwise rebind the rows for the
     * animation to move.
     */
    public void setPlayGroupIndex(int index)
    {
        mPlayGroupIndex = index;
    }

    public void setPlayChildIndex(int index)
    {
        mPlayChildIndex = index;
    }

    @Override
    public int getGroupCount()
    {
        return mDateInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return mDateInfoList.get(groupPosition).getChild().size();
    }

    @Override
    public DateInfo getGroup(int groupPosition)
    {
        return mDateInfoList.get(groupPosition);
    }

    @Override
    public CloudMessage getChild(int groupPosition, int childPosition)
    {
        return (CloudMessage)mDateInfoList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.voice_group_item, null);
        }

        // Lets code holding this view recover its group, with -1 in the child tag marking it as a
        // group header.
        convertView.setTag(R.id.id_group_position, groupPosition);
        convertView.setTag(R.id.id_child_position, -1);

        TextView alarmDateTv = (TextView)convertView.findViewById(R.id.voice_date_textview);

        String today = mDateFormat.format(new Date());
        String alarmDate = getGroup(groupPosition).getAlarmDate();
        // When today's date, formatted with the same pattern, equals alarmDate, kToday is shown;
        // otherwise the raw date string is.
        if (alarmDate.equals(today))
        {
            alarmDateTv.setText(mContext.getString(R.string.kToday));
        }
        else
        {
            alarmDateTv.setText(getGroup(groupPosition).getAlarmDate());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.voice_list_item, null);

            holder.voiceUnreadStatusMark =
                convertView.findViewById(R.id.voice_unread_status_mark);
            holder.voicePlayImageView =
                (ImageView)convertView.findViewById(R.id.voice_message_play_imageview);
            holder.voiceTimeTextView =
                (TextView)convertView.findViewById(R.id.voice_time_textview);
            holder.voiceTypeTextView =
                (TextView)convertView.findViewById(R.id.voice_type_textview);
            holder.voiceDeviceNameTextView =
                (TextView)convertView.findViewById(R.id.voice_device_name_textview);

            // The holder takes the plain tag slot; the position tags below use keyed ids and do
            // not overwrite it.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Set again on every bind, because a recycled view still carries the positions of the row
        // it last showed.
        convertView.setTag(R.id.id_group_position, groupPosition);
        convertView.setTag(R.id.id_child_position, childPosition);

        bindView(holder, groupPosition, childPosition);

        return convertView;
    }

    private void bindView(ViewHolder holder, int groupPosition, int childPosition)
    {
        CloudMessage cloudMessage =
            getChild(groupPosition, childPosition);

        if (cloudMessage.isRead())
        {
            holder.voiceUnreadStatusMark.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.voiceUnreadStatusMark.setVisibility(View.VISIBLE);
        }

        // The play image's background in voice_list_item must be an AnimationDrawable, or this
        // cast fails.
        AnimationDrawable animationDrawable =
            (AnimationDrawable)holder.voicePlayImageView.getBackground();

        // Only the matching row animates. Starting only when the animation is not already running
        // avoids restarting its frames on every rebind. A recycled view that now shows a different
        // row is hidden and its animation stopped.
        if (groupPosition == mPlayGroupIndex && childPosition == mPlayChildIndex)
        {
            if (!animationDrawable.isRunning())
            {
                animationDrawable.start();
            }
            holder.voicePlayImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.voicePlayImageView.setVisibility(View.INVISIBLE);
            if (animationDrawable.isRunning())
            {
                animationDrawable.stop();
            }
        }

        // For example, a duration of 12 shows kVoiceMessage followed by "(12s)".
        holder.voiceTypeTextView.setText(mContext.getString(R.string.kVoiceMessage) + "("
            + cloudMessage.getMsgDuration() + "s)");
        holder.voiceDeviceNameTextView.setText(mContext.getString(R.string.kFrom)
            + cloudMessage.getDeviceName());
        holder.voiceTimeTextView.setText(cloudMessage.getMsgTime());
    }

    /**
     * Update leave message list.
     * @param dateInfoList
     */
    public void updateLeaveMessageList(ArrayList<DateInfo> dateInfoList)
    {
        // Fills the held list in place rather than swapping the reference, then notifies the list
        // so every row is rebound.
        mDateInfoList.clear();
        mDateInfoList.addAll(dateInfoList);
        notifyDataSetChanged();
    }

    /**
     * Delete all leave message.
     */
    public void clearLeaveMessageList()
    {
        mDateInfoList.clear();
        notifyDataSetChanged();
    }
}
