/*
 * Shows a small picker over the current screen that lists the usage counts 1 to 4. The chosen
 * count is written into the shared TwoDimensionUnlockConfigBusiness singleton, and then the picker
 * closes. findView wires three views: a mask that dismisses the picker, a content panel, and a
 * list backed by the inner adapter. TwoDimensionUnlockConfigActivity rereads the singleton in
 * onResume, so its label shows the new count once this picker finishes.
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

public class TwoDimensionAvailableNumberSelectActivity extends Activity {

    private RelativeLayout mMaskView;
    private LinearLayout mContentView;
    private ListView mAvailableNumberSelectListView;
    private AvailableNumberSelectListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_dimension_available_number_select_layout);
        findView();
    }

    private void findView() {
        mMaskView = (RelativeLayout) findViewById(R.id.mask_view);
        // Tapping the mask closes the picker and leaves the stored count unchanged.
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoDimensionAvailableNumberSelectActivity.this.finish();
            }
        });

        mContentView = (LinearLayout) findViewById(R.id.content_view);
        // A listener, even an empty one, makes the panel clickable, so taps on it are consumed
        // there instead of reaching views behind it.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mAvailableNumberSelectListView = (ListView) findViewById(R.id.available_number_select_listview);
        mAdapter = new AvailableNumberSelectListViewAdapter(this);
        mAvailableNumberSelectListView.setAdapter(mAdapter);
        mAvailableNumberSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the boxed Integer stored at that position, so position 0 stores
                // 1 and position 3 stores 4. The value is stored before finish, so it is already
                // set when the previous screen resumes.
                TwoDimensionUnlockConfigBusiness.getInstance().setAvailableNumber((Integer) mAdapter.getItem(position));
                TwoDimensionAvailableNumberSelectActivity.this.finish();
            }
        });
    }

    public class AvailableNumberSelectListViewAdapter extends BaseAdapter {

        private static final String TAG = "AvailableNumberSelectListViewAdapter";

        private ArrayList<Integer> mDataList = new ArrayList<>();

        private Context mCtx;

        public AvailableNumberSelectListViewAdapter(Context ctx) {
            this.mCtx = ctx;
            // Fills the values 1 through 4 inclusive, giving four rows.
            for (int i = 1; i <= 4; i++) {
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
            // When the list hands back a recycled row, its cached holder is reused, so
            // findViewById runs only when a row is first inflated.
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mCtx).inflate(R.layout.available_number_list_item, null);
                holder = new ChildViewHolder();
                holder.availableNumberTextView = (TextView) convertView.findViewById(R.id.available_number_textview);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            // The label is the value followed by a fixed suffix, so position 2 reads "3次".
            holder.availableNumberTextView.setText((getItem(position)) + "次");

            return convertView;
        }

        class ChildViewHolder {
            TextView availableNumberTextView;
        }
    }
}
