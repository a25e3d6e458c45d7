/*
 * Shows a picker over the current screen that lists validity periods of 1 to 48 hours. The chosen
 * hour count is written into the shared TwoDimensionUnlockConfigBusiness singleton through
 * setActiveTime, and then the picker closes. findView wires a dismissing mask, a content panel and
 * a list backed by the inner adapter. TwoDimensionUnlockConfigActivity picks up the new value in
 * onResume once this activity finishes.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.twoDimensionUnlock.TwoDimensionUnlockConfigBusiness;

import java.util.ArrayList;

public class TwoDimensionExpireTimeSelectActivity extends Activity {

    private RelativeLayout mMaskView;
    private LinearLayout mContentView;
    private ListView mActiveTimeSelectListView;
    private ActiveTimeSelectListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_dimension_active_time_select_layout);
        findView();
    }

    private void findView() {
        mMaskView = (RelativeLayout) findViewById(R.id.mask_view);
        // Tapping outside the panel closes the picker without storing a period.
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoDimensionExpireTimeSelectActivity.this.finish();
            }
        });

        mContentView = (LinearLayout) findViewById(R.id.content_view);
        // Registering a listener, even an empty one, makes the panel clickable, so taps on it are
        // consumed there rather than passing to views behind it.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mActiveTimeSelectListView = (ListView) findViewById(R.id.active_time_select_listview);
        mAdapter = new ActiveTimeSelectListViewAdapter(this);
        mActiveTimeSelectListView.setAdapter(mAdapter);
        mActiveTimeSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores 1 hour and position 47 stores 48 hours. The value is stored
                // before finish, so the caller sees it on resume.
                TwoDimensionUnlockConfigBusiness.getInstance().setActiveTime((Integer) mAdapter.getItem(position));
                TwoDimensionExpireTimeSelectActivity.this.finish();
            }
        });
    }

    public class ActiveTimeSelectListViewAdapter extends BaseAdapter {

        private static final String TAG = "ActiveTimeSelectListViewAdapter";

        private ArrayList<Integer> mDataList = new ArrayList<>();

        private Context mCtx;

        public ActiveTimeSelectListViewAdapter(Context ctx) {
            this.mCtx = ctx;
            // Builds 48 rows, one per hour from 1 to 48 inclusive; the list is never changed
            // afterwards.
            for (int i = 1; i <= 48; i++) {
                mDataList.add(i);
            }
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With 48 rows only some are on screen at once, so recycled rows and their cached
            // holders are reused instead of inflating each row.
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mCtx).inflate(R.layout.active_time_list_item, null);
                holder = new ChildViewHolder();
                holder.activeTimeTextView = (TextView) convertView.findViewById(R.id.active_time_textview);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            // The label is the hour count followed by a fixed suffix, so position 23 reads
            // "24小时内".
            holder.activeTimeTextView.setText((getItem(position)) + "小时内");

            return convertView;
        }

        class ChildViewHolder {
            TextView activeTimeTextView;
        }
    }
}
