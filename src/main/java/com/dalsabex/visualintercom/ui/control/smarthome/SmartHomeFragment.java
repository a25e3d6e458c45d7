/*
 * Shows the smart-home rooms and equipment of the current indoor device inside a fragment, one
 * room at a time. onCreateView and onHiddenChanged load state through updateIndoorDevice or
 * updateCurrentRoom and then draw it with updateView. The arrow clicks in onClick move through the
 * rooms and redraw through updateViewByRoom. The fragment shares four pieces of state: mRoomList,
 * mCurrentIndex, mCurrentRoom and mHomeEquipmentList, which the equipment adapter displays. The
 * loaders only append to the lists, so callers must clear them first. The title-bar right button
 * toggles a three-item config popup, and several other clicks hide that popup.
 */
package com.dalsabex.visualintercom.ui.control.smarthome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.SmartHomeConstant;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.entity.device.HomeEquipment;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.entity.device.Room;
import com.dalsabex.visualintercom.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartHomeFragment extends BaseFragment implements View.OnClickListener {
    private ViewGroup mSmartHomeLayout;//smarthome view 
    private LinearLayout mSmartHomeRootView;
    /**
     * Lists the entries of mConfigList inside the popup layout below; it is wired to
     * mConfigAdapter in initUI.
     */
    private ListView mSmartHomeConfigListView;
    private LinearLayout mSmartHomeConfigSelectorLayout;
    private ConfigSelectorAdapter mConfigAdapter;
    private ArrayList<ConfigItem> mConfigList = new ArrayList<ConfigItem>();
    private TextView mNoRoomHintTextView;
    private LinearLayout mNoRoomLayout;
    private Button mAddRoomButton;
    private RelativeLayout mRoomTypeBackgroundLayout;
    private ImageView mPreviewImageView;
    private ImageView mNextImageView;
    private TextView mRoomTypeTextView;
    private ImageView mEditRoomImageView;
    private RelativeLayout mNoHomeEquipmentLayout;
    private Button mAddHomeEquipmentButton;
    private ListView mHomeEquipmentListView;
    private HomeEquipmentListViewAdapter mAdapter;

    private IndoorDevice mIndoorDevice = null;
    /**
     * Holds clones from getAllRoomWithClone, so changing these Room objects does not change the
     * device's own room data.
     */
    private ArrayList<Room> mRoomList = new ArrayList<Room>();
    /**
     * Always the element at mCurrentIndex in mRoomList, or null when that index is -1.
     */
    private Room mCurrentRoom = null;
    /**
     * Kept as the same list object for the whole life of the fragment because mAdapter is built
     * from it; it is refilled in place and then notifyDataSetChanged is called.
     */
    private ArrayList<HomeEquipment> mHomeEquipmentList = new ArrayList<HomeEquipment>();
    /**
     * Ranges from -1, meaning no room, to mRoomList.size() - 1; the arrow clicks wrap it around at
     * both ends.
     */
    private int mCurrentIndex = -1;

    // Background images indexed by room type ordinal; 0 means no image
    private List<Integer> mRoomBackgroundResourceIdList = Arrays.asList(R.drawable.living,
            R.drawable.bedroom, R.drawable.bedroom2, R.drawable.toilet, R.drawable.kitchen,
            R.drawable.schoolroom, R.drawable.childrenroom, R.drawable.bedroom2, 0);
    /**
     * Small variants used when the current room has no equipment, indexed the same way; both lists
     * have nine entries, so a room type ordinal must be below 9.
     */
    private List<Integer> mEmptyRoomBackgroundResourceIdList = Arrays.asList(
            R.drawable.living_small, R.drawable.bedroom_small, R.drawable.bedroom2_small,
            R.drawable.toilet_small, R.drawable.kitchen_small, R.drawable.schoolroom_small,
            R.drawable.childrenroom_small, R.drawable.bedroom2_small, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base view must exist before mContentView and the inherited title widgets can be used
        // below.
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        mSmartHomeLayout = (ViewGroup) inflater.inflate(R.layout.smart_home_layout, container,
                false);
        mContentView.addView(mSmartHomeLayout);
        // Views and the equipment adapter are set up before loading, because updateView touches
        // every view field and the adapter must already hold mHomeEquipmentList.
        initUI();
        updateIndoorDevice();
        updateView();
        return parentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Closes any popup left open when the fragment was hidden.
            if (mSmartHomeConfigSelectorLayout.getVisibility() == View.VISIBLE) {
                mSmartHomeConfigSelectorLayout.setVisibility(View.INVISIBLE);
            }
            // Both loaders append with addAll, so clearing here keeps rooms and equipment from
            // piling up on each show.
            mRoomList.clear();
            mHomeEquipmentList.clear();
            // Compares object identity: a different device object from IndoorDeviceBusiness causes
            // a full reload that resets to the first room, while the same object keeps the user's
            // current room type selected.
            if (mIndoorDevice != IndoorDeviceBusiness.getInstance().getIndoorDevice()) {
                updateIndoorDevice();
            } else {
                updateCurrentRoom();
            }
            updateView();
        }
    }

    /**
     * Takes the device from IndoorDeviceBusiness and selects its first room, or no room (index -1,
     * null room) when the device or its room list is missing. It then loads that room's equipment.
     * It expects both lists to be empty on entry.
     */
    private void updateIndoorDevice() {
        mIndoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();

        if (null == mIndoorDevice) {
            mCurrentIndex = -1;
            mCurrentRoom = null;
        } else {
            mRoomList.addAll(mIndoorDevice
                    .getAllRoomWithClone());
            if (mRoomList.isEmpty()) {
                mCurrentIndex = -1;
                mCurrentRoom = null;
            } else {
                mCurrentIndex = 0;
                mCurrentRoom = mRoomList.get(mCurrentIndex);
            }
        }

        // Equipment is loaded only when a room was selected, so mHomeEquipmentList stays empty for
        // a missing device or an empty room list.
        if (null != mCurrentRoom) {
            mHomeEquipmentList.addAll(mCurrentRoom.getAllEquipmentWithClone());
        }
    }
    
    /**
     * Reloads rooms from the existing mIndoorDevice without fetching the device again. If
     * mIndoorDevice is null, nothing is loaded and mCurrentRoom keeps its previous value, so
     * equipment may still be reloaded from that old room.
     */
    private void updateCurrentRoom() {
        if (null != mIndoorDevice) {
            mRoomList.addAll(mIndoorDevice
                    .getAllRoomWithClone());
            if (mRoomList.isEmpty()) {
                mCurrentIndex = -1;
                mCurrentRoom = null;
            } else if (null != mCurrentRoom) {
                // keep the previously shown room type selected if it is still present
                mCurrentIndex = 0;
                for (int i = 0; i < mRoomList.size(); i++) {
                    if (mCurrentRoom.getRoomType() == mRoomList.get(i).getRoomType()) {
                        mCurrentIndex = i;
                        break;
                    }
                }
                // Replaces the old room object with the fresh clone at the chosen index, so
                // equipment is read from the reloaded data.
                mCurrentRoom = mRoomList.get(mCurrentIndex);
            } else {
                mCurrentIndex = 0;
                mCurrentRoom = mRoomList.get(mCurrentIndex);
            }
        }

        if (null != mCurrentRoom) {
            mHomeEquipmentList.addAll(mCurrentRoom.getAllEquipmentWithClone());
        }
    }

    private void initUI() {
        // title 
        mTitleTv.setText(getActivity().getString(R.string.kMainTagSmartHome));
        // The right button starts hidden; updateView shows it only when there is at least one
        // room.
        mLeftBtn.setVisibility(View.INVISIBLE);
        mRightBtn.setVisibility(View.INVISIBLE);
        mRightBtn.setBackgroundResource(R.drawable.device_more_selector);
        // Clicks on the right button, the arrows, the add buttons, the edit icon and the root view
        // are all routed to onClick, which compares the view's identity.
        mRightBtn.setOnClickListener(this);

        mSmartHomeConfigSelectorLayout = (LinearLayout) mSmartHomeLayout
                .findViewById(R.id.smart_home_config_selector_layout);
        mSmartHomeConfigListView = (ListView) mSmartHomeLayout
                .findViewById(R.id.smart_home_config_listview);
        // Must run before the adapter is created so the adapter receives the filled list.
        initConfigList();
        mConfigAdapter = new ConfigSelectorAdapter(mCtx , mConfigList);
        mSmartHomeConfigListView.setAdapter(mConfigAdapter);
        mSmartHomeConfigListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        mNoRoomLayout = (LinearLayout) mSmartHomeLayout.findViewById(R.id.no_room_mask_view);
        mNoRoomHintTextView = (TextView) mSmartHomeLayout.findViewById(R.id.no_room_hint_textview);
        mAddRoomButton = (Button) mSmartHomeLayout.findViewById(R.id.add_room_button);
        mAddRoomButton.setOnClickListener(this);
        mSmartHomeRootView = (LinearLayout) mSmartHomeLayout
                .findViewById(R.id.smart_home_rootview);
        // A tap anywhere on the room area closes the config popup through onClick.
        mSmartHomeRootView.setOnClickListener(this);
        mRoomTypeBackgroundLayout = (RelativeLayout) mSmartHomeLayout
                .findViewById(R.id.room_background_layout);
        mPreviewImageView = (ImageView) mSmartHomeLayout.findViewById(R.id.preview_imageview);
        mPreviewImageView.setOnClickListener(this);
        mNextImageView = (ImageView) mSmartHomeLayout.findViewById(R.id.next_imageview);
        mNextImageView.setOnClickListener(this);
        mRoomTypeTextView = (TextView) mSmartHomeLayout.findViewById(R.id.room_type_textview);
        mEditRoomImageView = (ImageView) mSmartHomeLayout.findViewById(R.id.edit_room_imageview);
        mEditRoomImageView.setOnClickListener(this);

        mNoHomeEquipmentLayout = (RelativeLayout) mSmartHomeLayout
                .findViewById(R.id.no_home_equipment_layout);
        mAddHomeEquipmentButton = (Button) mSmartHomeLayout
                .findViewById(R.id.add_home_equipment_button);
        mAddHomeEquipmentButton.setOnClickListener(this);
        mHomeEquipmentListView = (ListView) mSmartHomeLayout
                .findViewById(R.id.home_equipment_list);
        mAdapter = new HomeEquipmentListViewAdapter(mCtx, mHomeEquipmentList);
        mHomeEquipmentListView.setAdapter(mAdapter);
        mHomeEquipmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Any tap on an equipment row also closes the popup.
                if (mSmartHomeConfigSelectorLayout.getVisibility() == View.VISIBLE) {
                    mSmartHomeConfigSelectorLayout.setVisibility(View.INVISIBLE);
                }
                // The position is used directly as an index into mHomeEquipmentList, the list the
                // adapter was built from.
                HomeEquipment device = mHomeEquipmentList.get(arg2);
                if (device.getEquipmentType() == SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT) {
                } else {
                }
            }
        });
    }

    /**
     * Builds the three popup entries in a fixed order: add room, add device, scene settings.
     * Clearing first keeps the list at exactly three entries if it is rebuilt.
     */
    private void initConfigList() {
        mConfigList.clear();

        ConfigItem config1 = new ConfigItem();
        config1.setConfigName("添加房间");
        config1.setImageId(R.drawable.add_room);

        ConfigItem config2 = new ConfigItem();
        config2.setConfigName("添加设备");
        config2.setImageId(R.drawable.add_device);

        ConfigItem config3 = new ConfigItem();
        config3.setConfigName("场景设置");
        config3.setImageId(R.drawable.scene_configuration);

        mConfigList.add(config1);
        mConfigList.add(config2);
        mConfigList.add(config3);
    }
    
    /**
     * Picks one of three states. With no device, it shows the no-room mask with a hint and no add
     * button. With a device but no rooms, it shows the mask, and the indoor device's getUserId
     * value chooses between an error hint (below 0) and the add-room button. Otherwise it shows
     * the current room with its background, name, arrows and equipment.
     */
    private void updateView() {
        if (null == mIndoorDevice) {
            mRightBtn.setVisibility(View.INVISIBLE);
            mNoRoomLayout.setVisibility(View.VISIBLE);
            mNoRoomHintTextView.setVisibility(View.VISIBLE);
            mNoRoomHintTextView.setText("没有获取到室内机，请刷新首页");
            mAddRoomButton.setVisibility(View.INVISIBLE);
            mSmartHomeRootView.setVisibility(View.INVISIBLE);
        } else if (mRoomList.isEmpty()) {
            mRightBtn.setVisibility(View.INVISIBLE);
            mNoRoomLayout.setVisibility(View.VISIBLE);
            mSmartHomeRootView.setVisibility(View.INVISIBLE);
            // A negative user id is treated as a failed room fetch, so the user gets a refresh
            // hint instead of an add-room button.
            if (mIndoorDevice.getUserId() < 0) {
                mNoRoomHintTextView.setVisibility(View.VISIBLE);
                mNoRoomHintTextView.setText("获取房间列表失败，请刷新首页");
                mAddRoomButton.setVisibility(View.INVISIBLE);
            } else {
                mNoRoomHintTextView.setVisibility(View.INVISIBLE);
                mAddRoomButton.setVisibility(View.VISIBLE);
            }
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mNoRoomLayout.setVisibility(View.INVISIBLE);
            mSmartHomeRootView.setVisibility(View.VISIBLE);
            // mCurrentRoom is non-null here because both loaders select index 0 or higher whenever
            // mRoomList is non-empty.
            int roomType = mCurrentRoom.getRoomType().ordinal();
            // Ordinals 0 to 7 pick a drawable from the lists; 8 and above fall back to a white
            // color. Example: ordinal 3 with no equipment uses entry 3 of the small list.
            if (roomType < 8) {
                if (mHomeEquipmentList.isEmpty()) {
                    mRoomTypeBackgroundLayout.setBackgroundResource(mEmptyRoomBackgroundResourceIdList
                            .get(roomType));
                } else {
                    mRoomTypeBackgroundLayout.setBackgroundResource(mRoomBackgroundResourceIdList
                            .get(roomType));
                }
            } else {
                mRoomTypeBackgroundLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
            }
            // With a single room the arrows are hidden, since moving to the previous or next room
            // would land on the same room.
            if (mRoomList.size() == 1) {
                mPreviewImageView.setVisibility(View.INVISIBLE);
                mNextImageView.setVisibility(View.INVISIBLE);
            } else {
                mPreviewImageView.setVisibility(View.VISIBLE);
                mNextImageView.setVisibility(View.VISIBLE);
            }
            mRoomTypeTextView.setText(mCurrentRoom.getRoomName());
            // The adapter shares mHomeEquipmentList, so it must be told that the list contents
            // changed.
            mAdapter.notifyDataSetChanged();
            if (mHomeEquipmentList.isEmpty()) {
                mNoHomeEquipmentLayout.setVisibility(View.VISIBLE);
                mHomeEquipmentListView.setVisibility(View.GONE);
            } else {
                mNoHomeEquipmentLayout.setVisibility(View.GONE);
                mHomeEquipmentListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mRightBtn) {
            if (mSmartHomeConfigSelectorLayout.getVisibility() == View.VISIBLE) {
                mSmartHomeConfigSelectorLayout.setVisibility(View.INVISIBLE);
            } else {
                mSmartHomeConfigSelectorLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == mSmartHomeRootView) {
            if (mSmartHomeConfigSelectorLayout.getVisibility() == View.VISIBLE) {
                mSmartHomeConfigSelectorLayout.setVisibility(View.INVISIBLE);
            }
        } else if (v == mAddRoomButton) {
        } else if (v == mPreviewImageView) {
            // Moves back with wrap-around. Example: with 3 rooms and index 0, the index becomes -1
            // and then 2.
            mCurrentIndex--;
            if (mCurrentIndex < 0) {
                mCurrentIndex = mRoomList.size() - 1;
            }
            updateViewByRoom();
        } else if (v == mNextImageView) {
            // Moves forward with wrap-around. Example: with 3 rooms and index 2, the index becomes
            // 3, which equals the size, so it resets to 0.
            mCurrentIndex++;
            if (mCurrentIndex == mRoomList.size()) {
                mCurrentIndex = 0;
            }
            updateViewByRoom();
        } else if (v == mEditRoomImageView) {
        } else if (v == mAddHomeEquipmentButton) {
        }

    }

    /**
     * Redraws only the per-room part of the screen after mCurrentIndex changes. It assumes
     * mRoomList is non-empty, which holds because the arrows are reachable only while the room
     * view is visible.
     */
    private void updateViewByRoom() {
        // Takes the room straight from mRoomList, so the arrows switch rooms without asking the
        // device again.
        mCurrentRoom = mRoomList.get(mCurrentIndex);
        // Cleared and refilled in place rather than replaced, so the adapter keeps showing the
        // same list object.
        mHomeEquipmentList.clear();
        mHomeEquipmentList.addAll(mCurrentRoom.getAllEquipmentWithClone());
        int roomType = mCurrentRoom.getRoomType().ordinal();

        int roomTypeResourceId = 0;
        if (mHomeEquipmentList.isEmpty()) {
            roomTypeResourceId = mEmptyRoomBackgroundResourceIdList.get(roomType);
        } else {
            roomTypeResourceId = mRoomBackgroundResourceIdList.get(roomType);
        }
        // A 0 entry, such as ordinal 8 in either list, paints the background white instead of
        // passing 0 as a resource id.
        if (0 == roomTypeResourceId) {
            mRoomTypeBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mRoomTypeBackgroundLayout.setBackgroundResource(roomTypeResourceId);
        }
        mRoomTypeTextView.setText(mCurrentRoom.getRoomName());
        mAdapter.notifyDataSetChanged();
        if (mHomeEquipmentList.isEmpty()) {
            mNoHomeEquipmentLayout.setVisibility(View.VISIBLE);
            mHomeEquipmentListView.setVisibility(View.GONE);
        } else {
            mNoHomeEquipmentLayout.setVisibility(View.GONE);
            mHomeEquipmentListView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Plain holder for one popup entry, filled by initConfigList and read through
     * ConfigSelectorAdapter. As a non-static inner class, each instance keeps a reference to its
     * enclosing fragment.
     */
    public class ConfigItem {
        String configName;
        int imageId;

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }
    }
}
