/*
 * Displays the door-opening 2D code bitmap held by TwoDimensionUnlockConfigBusiness, with its
 * validity in hours and its remaining use count, and lets the user save or share the image. The
 * title names the first outdoor device of the indoor device; it is hidden when there is no indoor
 * device or it has no outdoor devices. onStart turns keep-screen-on on and onStop turns it off, so
 * the screen stays lit only while this activity is visible. Saving writes the bitmap under the
 * public DCIM/Camera folder and broadcasts a media scan. Sharing writes a copy to app-private
 * storage and sends ACTION_SEND with its file Uri.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.business.indoordevice.IndoorDeviceBusiness;
import com.dalsabex.visualintercom.business.twoDimensionUnlock.TwoDimensionUnlockConfigBusiness;
import com.dalsabex.visualintercom.entity.device.IndoorDevice;
import com.dalsabex.visualintercom.entity.device.OutDoorDevice;
import com.dalsabex.visualintercom.utils.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends plain Activity, not BaseActivity, so it finds and wires its own back button and title
 * views.
 */
public class ShowTwoDimensionActivity extends Activity implements View.OnClickListener {

    private RelativeLayout  mTitleLayout;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private ImageView mTwoDimensionImageView;
    private TextView mActiveTimeTextView;
    private TextView mAvailableNumberTextView;
    private ImageView mSaveImageView;
    private ImageView mShareImageView;
    /**
     * Bitmap that is shown, saved and shared; saveImage and shareImage both return false without
     * writing when it is null.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_two_dimension_layout);
        findView();
        setListener();


        IndoorDevice indoorDevice = IndoorDeviceBusiness.getInstance().getIndoorDevice();
        if (indoorDevice == null) {
            mTitleLayout.setVisibility(View.GONE);
        }
        else {
            //二维码标题取第一个门口机
            if (indoorDevice.getAllOutDoorDeviceWithClone().isEmpty()) {
                mTitleLayout.setVisibility(View.GONE);
            } else {
                // Only element 0 names the title. For example, a device named Gate gives "
                // Gate开门二维码".
                OutDoorDevice outdoorDevice = (OutDoorDevice) indoorDevice.getAllOutDoorDeviceWithClone().get(0);
                mTitleTextView.setText("  " + outdoorDevice.getDeviceName() + "开门二维码");
                mTitleLayout.setVisibility(View.VISIBLE);
            }
        }

        // If this is null, setImageBitmap shows nothing and both save and share report failure.
        mBitmap = TwoDimensionUnlockConfigBusiness.getInstance().getTwoDimensionBitmap();
        mTwoDimensionImageView.setImageBitmap(mBitmap);

        int activeTime = TwoDimensionUnlockConfigBusiness.getInstance().getActiveTime();
        // For example, an active time of 24 shows 24小时内有效.
        mActiveTimeTextView.setText(activeTime + "小时内有效");

        int availableNumber = TwoDimensionUnlockConfigBusiness.getInstance().getAvailableNumber();
        mAvailableNumberTextView.setText("可刷卡" + availableNumber + "次");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancelKeepScreenOn in onStop, so keep-screen-on lasts only while the screen
        // is visible.
        MyApplication.getInstance().keepScreenOn();
        MyApplication.getInstance().cancelLockScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().cancelKeepScreenOn();
    }

    private void findView() {
        mBackImageView = (ImageView) findViewById(R.id.back_imageview);

        mTitleLayout = (RelativeLayout) findViewById(R.id.two_dimension_title_layout);
        mTitleTextView = (TextView) findViewById(R.id.two_dimension_title_textview);
        mTwoDimensionImageView = (ImageView) findViewById(R.id.two_dimension_imageview);
        mActiveTimeTextView = (TextView) findViewById(R.id.active_time_textview);
        mAvailableNumberTextView = (TextView) findViewById(R.id.available_number_textview);
        mSaveImageView = (ImageView) findViewById(R.id.save_imageview);
        mShareImageView = (ImageView) findViewById(R.id.share_imageview);
    }
    private void setListener() {
        mBackImageView.setOnClickListener(this);
        mSaveImageView.setOnClickListener(this);
        mShareImageView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        if (v == mBackImageView) {
            finish();
        } else if (v == mSaveImageView) {
            // Save shows a toast for both outcomes, but share shows one only on failure, because a
            // successful share launches another activity.
            boolean result = saveImage();
            if (!result) {
                UIUtils.showToast(this, "保存失败");
            } else {
                UIUtils.showToast(this, "保存成功");
            }
        } else if (v == mShareImageView) {
            boolean result = shareImage();
            if (!result) {
                UIUtils.showToast(this, "分享失败");
            }
        }
    }

    /**
     * 保存二维码到系统公用区域
     */
    public boolean saveImage() {
        boolean result = false;
        if (mBitmap != null) {
            // The pattern yields 14 digits after IMG_. Two saves within the same second get the
            // same name, and the earlier file is then deleted and replaced.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
            String picName=  "IMG_" + format.format(new Date()) + ".jpg";

            // The path is the external storage root plus /DCIM/Camera/. If opening it fails,
            // FileNotFoundException is caught below and the method returns false.
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + picName);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // When compress returns false, no scan is sent and result stays false.
                    if(mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out))
                    {
                        out.flush();
                        out.close();
                        /* 发送广播 通知其他应用更新*/
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                        sendBroadcast(intent);
                        result = true;
                    }
                } finally {
                    // The finally block closes the stream on every path, including when compress
                    // fails or throws.
                    out.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * openFileOutput writes into the app's files directory, so picName must be a bare file name
     * without path separators.
     */
    private boolean shareImage() {
        boolean result = false;
        if (mBitmap != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
            String picName=  "IMG_" + format.format(new Date()) + ".jpg";
            try {
                //首先保存图片
                FileOutputStream fos = MyApplication.getInstance().getApplicationContext().openFileOutput(picName, Context.MODE_PRIVATE |
                        Context.MODE_WORLD_READABLE);
                if(fos != null) {
                    try {
                        if(mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos))
                        {
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                    // getFileStreamPath resolves the same name in the files directory that
                    // openFileOutput wrote to.
                    File file = MyApplication.getInstance().getApplicationContext().getFileStreamPath(picName);
                    if(file != null) {
                        Uri imageUri = Uri.fromFile(file);
                        if(imageUri != null){
                            Intent shareIntent = new Intent()  ;
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(shareIntent);
                            // result becomes true once startActivity returns, whatever the
                            // receiving app then does with the image.
                            result = true;
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
