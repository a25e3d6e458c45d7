/*
 * Scans a device QR code with the camera. onResume opens the camera, and the preview starts once
 * both camera and surface exist, from onResume or surfaceCreated, whichever comes last. Each
 * preview frame goes through onPreviewFrame to the ZXing decoder. A decoded text that passes
 * parseDeviceSerial ends the scan in handleResult. The flags mHasSurface, mPreviewing and
 * mFinished, together with mCamera, keep opening, preview start and release in step across pause,
 * resume and surface loss. onPause releases the camera, and onResume opens it again.
 */
package com.dalsabex.visualintercom.ui.control.QRcode;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.sweettoast.DensityUtil;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.ui.base.BaseActivity;
import com.dalsabex.visualintercom.ui.control.mine.OBLATIXAddDeviceActivity;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.UIUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描设备二维码
 * <p>
 * Shows the camera preview and decodes each preview frame (NV21) as a QR code. A device QR code
 * holds lines separated by CR/LF: the first line is the device serial (letters and digits), the
 * second the verify code, e.g. "430000001\r\nMNOPQR". A code with only the serial line is taken
 * as well. With scan_device_qrcode_type "OBLATIX" the serial is handed to
 * OBLATIXAddDeviceActivity under the extra "OBLATIX" (the verify code is asked for there) and this
 * screen closes. Any other text shows the QR format error and scanning goes on.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    /**
     * Intent extra read in onCreate. Only the value SCAN_TYPE_OBLATIX leads on to the add-device
     * screen; any other value, or none, just closes this screen after a good scan.
     */
    private static final String EXTRA_SCAN_TYPE = "scan_device_qrcode_type";
    /**
     * Also used as the extra key under which the serial is handed to OBLATIXAddDeviceActivity.
     */
    private static final String SCAN_TYPE_OBLATIX = "OBLATIX";

    private SurfaceView mPreviewView;
    private Camera mCamera;
    /**
     * Preview size read when the camera is opened. onPreviewFrame checks that a frame holds at
     * least width*height luminance bytes, and decode reads the buffer with these dimensions.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume starts the preview itself
     * only when the surface already exists.
     */
    private boolean mHasSurface = false;
    /**
     * Stops a second startPreview, and tells closeCamera whether stopPreview is needed.
     */
    private boolean mPreviewing = false;
    /**
     * Set once a serial is accepted, so frames that still arrive are ignored and handleResult acts
     * at most once.
     */
    private boolean mFinished = false;
    /**
     * Last text rejected by parseDeviceSerial. The format toast shows again only for a different
     * rejected text.
     */
    private String mLastInvalidText = null;

    private String mScanType;
    /**
     * A single reader is reused for every frame; decode resets it after each attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    /**
     * Passed on every decode. onCreate sets the character set hint to UTF-8.
     */
    private final Map<DecodeHintType, Object> mHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanType = getIntent().getStringExtra(EXTRA_SCAN_TYPE);
        mHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(R.string.kScanDeviceQRCode);

        // The screen is built in code: the preview fills the frame and the hint text sits along
        // its bottom edge.
        FrameLayout content = new FrameLayout(this);
        mPreviewView = new SurfaceView(this);
        content.addView(mPreviewView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText(R.string.kScanDeviceQRCodeHint);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setGravity(Gravity.CENTER);
        int padding = DensityUtil.convertDpToPx(this, 24);
        hint.setPadding(padding, padding, padding, padding);
        content.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(content);

        // The preview can only start once surfaceCreated reports a usable surface.
        mPreviewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a camera there is nothing to scan with, so the user gets a toast and the screen
        // closes.
        if (!openCamera()) {
            UIUtils.showToast(this, getString(R.string.kCameraOpenFailed));
            finish();
            return;
        }
        // When the surface does not exist yet, surfaceCreated starts the preview instead. When the
        // surface outlived the pause, this call restarts the preview that closeCamera stopped.
        if (mHasSurface) {
            startPreview(mPreviewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera before the pause completes; onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // startPreview returns at once if the camera is not open yet or the preview already runs.
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Keeps onResume from starting a preview on a surface that no longer exists.
        mHasSurface = false;
    }

    private boolean openCamera() {
        // An open camera is reused, so repeated calls do not open it twice.
        if (mCamera != null) {
            return true;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it; otherwise the camera's
            // default mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The size is read back from the camera, not chosen here, so the stored size matches
            // the frames the camera delivers.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            // Rotates only the on-screen preview for portrait. The frame bytes keep the sensor's
            // orientation, which the QR decoder reads in any rotation.
            mCamera.setDisplayOrientation(90);
            // Frames are delivered once the preview runs.
            mCamera.setPreviewCallback(this);
            return true;
        } catch (RuntimeException e) {
            AppLog.e(TAG, "open camera failed: " + e);
            // Releases a camera opened before the failure and sets mCamera back to null, so a
            // later openCamera starts afresh.
            closeCamera();
            return false;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null || mPreviewing) {
            return;
        }
        try {
            // A failure here is only logged. mPreviewing stays false, so a later surfaceCreated or
            // onResume can try again.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            AppLog.e(TAG, "start preview failed: " + e);
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is removed first so no frame reaches onPreviewFrame after release.
            mCamera.setPreviewCallback(null);
            if (mPreviewing) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Skips frames after a serial was accepted, and frames shorter than the Y plane. For
        // example, a 640x480 preview needs at least 307200 bytes.
        if (mFinished || data == null || data.length < mPreviewWidth * mPreviewHeight) {
            return;
        }
        String text = decode(data, mPreviewWidth, mPreviewHeight);
        if (text != null) {
            handleResult(text);
        }
    }

    /**
     * @return 二维码文本，帧中没有可识别的二维码时返回null
     */
    private String decode(byte[] data, int width, int height) {
        // Reads the first width*height bytes, which is the Y plane of NV21, as a full-frame crop.
        // The false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after every attempt, successful or not, so the shared reader starts clean on
            // the next frame.
            mReader.reset();
        }
    }

    private void handleResult(String text) {
        String serial = parseDeviceSerial(text);
        // The text decoded as a QR code but is not a device code.
        if (serial == null) {
            // One message per unreadable code, not one per frame.
            if (!text.equals(mLastInvalidText)) {
                mLastInvalidText = text;
                UIUtils.showToast(this, ErrorManager.getInstance().getErrorString(ErrorType.APP,
                        AppError.ERROR_APP_QRCODE_FORMAT_ERROR));
            }
            return;
        }

        // Set before the camera is released, so any frame still delivered stops at the
        // onPreviewFrame check.
        mFinished = true;
        closeCamera();
        // With any other scan type the serial is dropped and the screen just closes.
        if (SCAN_TYPE_OBLATIX.equals(mScanType)) {
            Intent intent = new Intent(this, OBLATIXAddDeviceActivity.class);
            intent.putExtra(SCAN_TYPE_OBLATIX, serial);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 从设备二维码文本中取序列号
     *
     * @return 序列号，文本不是设备二维码时返回null
     */
    private static String parseDeviceSerial(String text) {
        // trim drops outer whitespace, so a trailing line break adds no empty line. CRLF, CR and
        // LF all split. For example, "430000001\r\nMNOPQR" gives ["430000001", "MNOPQR"]; only the
        // first line is checked. An empty text gives one empty line, which fails the pattern
        // below.
        String[] lines = text.trim().split("\r\n|\r|\n");
        String serial = lines[0].trim();
        // Only letters and digits pass: "SN-01", or a line with an inner space, gives null.
        return serial.matches("[A-Za-z0-9]+") ? serial : null;
    }
}
