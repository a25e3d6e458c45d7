/*
 * Binds each DefenceArea in a list owned by the caller to a row that shows its detector icon, its
 * name and an alarm switch. getView reuses rows through a ChildViewHolder, draws them with
 * updateView, and wires two handlers. Tapping the row opens DefenceAreaSettingActivity with the
 * row's position, except for lock detectors. Tapping the switch flips its icon at once and runs
 * SetDefenceAreaAlarmStatusTask on the application's executor. The task sends the change off the
 * UI thread, then either records the new status on the entity or, on failure, rebinds the list so
 * the switch falls back to the entity's stored value.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.base.constant.ConfigConstant;
import com.dalsabex.visualintercom.base.constant.DeployConstant;
import com.dalsabex.visualintercom.business.indoordevice.InstantSignalBusiness;
import com.dalsabex.visualintercom.entity.device.DefenceArea;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.util.List;

/**
 * 防区列表适配器
 */
public class DefenceAreaListAdapter extends BaseAdapter {

    private static String TAG = DefenceAreaListAdapter.class.getSimpleName();

    /**
     * Not copied: this is the caller's own list, so the caller must change it in place and then
     * call notifyDataSetChanged. Its order defines row positions, and those positions are also
     * sent as area numbers.
     */
    private List<DefenceArea> mDataList;
    /**
     * DeployConfigActivity passes itself here. It is used to inflate rows, load strings, start
     * activities and show the wait dialog and toasts.
     */
    private Context mCtx;

    public DefenceAreaListAdapter(Context ctx, List<DefenceArea> list) {
        mCtx = ctx;
        mDataList = list;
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
        // The id is just the position, so ids change whenever the list is rebuilt in a different
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows carry their
        // holder in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.defence_area_list_item, null);
            holder = new ChildViewHolder();
            holder.detectorIcon = (ImageView) convertView.findViewById(R.id.detector_icon);
            holder.detectorName = (TextView) convertView.findViewById(R.id.detector_name_text);
            holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout);
            holder.clickableSignView = convertView.findViewById(R.id.clickable_sign_view);
            holder.alarmSwitchImageView = (ImageView) convertView.findViewById(R.id.alarm_switch_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final DefenceArea defenceArea = (DefenceArea) getItem(position);
        updateView(defenceArea, holder);
        // Listeners are replaced on every bind because a recycled row may have shown a different
        // area. The captured final defenceArea and position tie each click to this row's data.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock rows open no settings screen, which matches updateView hiding their
                // clickable sign.
                if(defenceArea.getDetectorType() != DeployConstant.DETECTOR_TYPE.LOCK_DETECTOR) {
                    Intent i = new Intent(mCtx, DefenceAreaSettingActivity.class);
                    // Only the list index is passed, not the area object itself.
                    i.putExtra("defence_area_index", position);
                    mCtx.startActivity(i);
                }
            }
        });
        final ChildViewHolder finalHolder = holder;
        holder.alarmSwitchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean deploy;
                // A status of exactly 1 counts as on here, so a tap requests a disarm; any other
                // value requests an arm. updateView, by contrast, draws every nonzero value as on.
                // The icon is switched before the request finishes so the user gets feedback at
                // once.
                if (defenceArea.getConfigSceneAlarmStatus() == 1) {
                    deploy = false;
                    finalHolder.alarmSwitchImageView.setImageResource(R.drawable.switch_off_btn);
                } else {
                    deploy = true;
                    finalHolder.alarmSwitchImageView.setImageResource(R.drawable.switch_on_btn);
                }
                SetDefenceAreaAlarmStatusTask setDefenceAreaAlarmStatusTask = new SetDefenceAreaAlarmStatusTask(defenceArea, position, deploy);
                // Runs on the application's shared executor rather than AsyncTask's default one.
                setDefenceAreaAlarmStatusTask.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
            }
        });
        return convertView;
    }

    /**
     * The icon and label are chosen by detector type, and any type not listed gets the generic
     * probe icon and the unknown label. Only LOCK_DETECTOR hides the clickable sign.
     */
    private void updateView(DefenceArea defenceArea, ChildViewHolder holder) {
        switch (defenceArea.getDetectorType()) {
            case PANIC_BUTTON:
                holder.detectorIcon.setImageResource(R.drawable.more_help_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kPanicButton));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case MAGNETIC_CONTACT:
                holder.detectorIcon.setImageResource(R.drawable.more_doorprobe_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kMagneticContact));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case SMOKE_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_smoke_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kSmokeDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case ACTIVE_INFRARED_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_ray_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kActiveInfraredDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case PASSIVE_INFRARED_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_ray_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kPassiveInfraredDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case GAS_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_gas_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kGasDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case WATER_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_water_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kWaterDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
            case LOCK_DETECTOR:
                holder.detectorIcon.setImageResource(R.drawable.more_lock_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kSmartLock));
                holder.clickableSignView.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.detectorIcon.setImageResource(R.drawable.more_probe_icon);
                holder.detectorName.setText(mCtx.getString(R.string.kUnkownDetector));
                holder.clickableSignView.setVisibility(View.VISIBLE);
                break;
        }
        // The switch icon is redrawn from the entity on every bind. This is what undoes the early
        // icon change after a failed request.
        if (defenceArea.getConfigSceneAlarmStatus() == 0) {
            holder.alarmSwitchImageView.setImageResource(R.drawable.switch_off_btn);
        } else {
            holder.alarmSwitchImageView.setImageResource(R.drawable.switch_on_btn);
        }

    }

    /**
     * One task is created per tap. It holds the area, its list position used as the area number,
     * and the requested state.
     */
    class SetDefenceAreaAlarmStatusTask extends AsyncTask<Void, Void, Boolean> {

        DefenceArea defenceArea;
        int defenceAreaNo;
        boolean isDeploy;
        AlertDialog showWaitDialog;

        public SetDefenceAreaAlarmStatusTask(DefenceArea defenceArea, int defenceAreaNo, boolean isDeploy) {
            this.defenceArea = defenceArea;
            this.defenceAreaNo = defenceAreaNo;
            this.isDeploy = isDeploy;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The wait dialog is opened on the UI thread before the background call and is
            // dismissed in onPostExecute whatever the result.
            showWaitDialog = UIUtils.showWaitDialog(mCtx, false, false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            IndoorDevice indoorDevice = defenceArea.getIndoorDevice();
            // The scene sent with the request is the deploy-config scene type of the area's
            // device, not a value stored on the area itself.
            ConfigConstant.SCENE_TYPE sceneType = indoorDevice.getDeployConfigSceneType();
            boolean result = InstantSignalBusiness.getInstance().setDefenceAreaStatus(indoorDevice, defenceAreaNo, sceneType, isDeploy);
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The null and isShowing checks avoid dismissing a dialog that was never shown or has
            // already closed.
            if (null != showWaitDialog && showWaitDialog.isShowing()) {
                showWaitDialog.dismiss();
            }
            // On failure the toast names the action that failed, and notifyDataSetChanged rebinds
            // the rows. updateView then redraws the switch from the unchanged entity, which
            // reverts the early icon flip.
            if (!result) {
                if (!isDeploy) {
                    UIUtils.showToast(mCtx, mCtx.getString(R.string.kDisarmingFailed));
                } else {
                    UIUtils.showToast(mCtx, mCtx.getString(R.string.kDeployFailed));
                }
                DefenceAreaListAdapter.this.notifyDataSetChanged();
            } else {
                // On success the entity records 0 for disarmed or 1 for armed. No redraw is
                // triggered, since the icon already shows the new state.
                if (!isDeploy) {
                    defenceArea.setAlarmStatus(0);
                } else {
                    defenceArea.setAlarmStatus(1);
                }
            }

        }
    }

    /**
     * Caches one row's child views; an instance is stored in that row's tag.
     */
    class ChildViewHolder {
        ImageView detectorIcon;
        TextView detectorName;
        RelativeLayout clickLayout;
        //clickable sign view for ui
        View clickableSignView;
        ImageView alarmSwitchImageView;
    }
}
