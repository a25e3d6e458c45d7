/*
 * Feeds a list with one row per SmartHomeFragment.ConfigItem. getView builds a row the first time:
 * a horizontal LinearLayout with a 24 dp icon and a 15 sp name. It keeps both child views in a
 * ViewHolder tag, and refills them from the item on every call. The list is held by reference, not
 * copied, so changes to it are seen by the next getCount or getView.
 */
package com.dalsabex.visualintercom.ui.control.smarthome;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.cmp.function.sweettoast.DensityUtil;

import java.util.List;

/**
 * Rows of the smart home config menu: the item's icon followed by its name. The rows are built in
 * code.
 */
public class ConfigSelectorAdapter extends BaseAdapter {

    private Context mCtx;
    private List<SmartHomeFragment.ConfigItem> mDataList;

    public ConfigSelectorAdapter(Context ctx, List<SmartHomeFragment.ConfigItem> dataList) {
        mCtx = ctx;
        mDataList = dataList;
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
        // The position serves as the id, so an id follows the row, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse; rows are only built here.
        if (convertView == null) {
            int padding = DensityUtil.convertDpToPx(mCtx, 10);
            int iconSize = DensityUtil.convertDpToPx(mCtx, 24);
            LinearLayout row = new LinearLayout(mCtx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            holder = new ViewHolder();
            holder.icon = new ImageView(mCtx);
            row.addView(holder.icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            holder.name = new TextView(mCtx);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.leftMargin = padding;
            row.addView(holder.name, nameParams);

            row.setTag(holder);
            convertView = row;
        } else {
            // Every row built above carries its ViewHolder tag, so a recycled row can be refilled
            // directly.
            holder = (ViewHolder) convertView.getTag();
        }

        SmartHomeFragment.ConfigItem item = mDataList.get(position);
        // An image id of 0 means no icon. The drawable is cleared so a recycled row does not keep
        // the previous item's icon.
        if (item.getImageId() != 0) {
            holder.icon.setImageResource(item.getImageId());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.getConfigName());
        return convertView;
    }

    /**
     * Holds a row's icon and name views, so refilling a row needs no search through its children.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
