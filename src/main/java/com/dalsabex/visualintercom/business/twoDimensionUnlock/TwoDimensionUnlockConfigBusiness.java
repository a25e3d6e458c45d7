package com.dalsabex.visualintercom.business.twoDimensionUnlock;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.dalsabex.visualintercom.utils.AppLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 二维码开门配置
 * <p>
 * Holds the unlock QR information the indoor station hands out (card number, generate time,
 * encryption key and initialization vector, see IndoorDeviceXmlParse.parseUnlockQRCodeInfoXml)
 * and the user's choices (active time in hours, number of uses), and makes the QR code a visitor
 * shows at the door station.
 * <p>
 * QR content: the text "cardNo,generateTime,activeTime,availableNumber" in UTF-8, encrypted with
 * AES/CBC/PKCS5Padding using the station's key and vector (their UTF-8 bytes) as they are, and
 * written as Base64 without line breaks. The door station holds the same key and vector.
 */
public class TwoDimensionUnlockConfigBusiness {
    private static final String TAG = "TwoDimensionUnlockConfigBusiness";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final int DEFAULT_ACTIVE_TIME = 24; // 默认有效时长（小时）
    private static final int DEFAULT_AVAILABLE_NUMBER = 1; // 默认可用次数
    private static final int QR_CODE_SIZE = 400; // 二维码边长（像素）

    private static TwoDimensionUnlockConfigBusiness mSingleton = null;

    private String mCardNo = null;
    private String mGenerateTime = null;
    private String mKey = null;
    private String mVector = null;

    private int mActiveTime = DEFAULT_ACTIVE_TIME;
    private int mAvailableNumber = DEFAULT_AVAILABLE_NUMBER;

    private Bitmap mTwoDimensionBitmap = null;

    private TwoDimensionUnlockConfigBusiness() {
    }

    public static synchronized TwoDimensionUnlockConfigBusiness getInstance() {
        if (null == mSingleton) {
            mSingleton = new TwoDimensionUnlockConfigBusiness();
        }
        return mSingleton;
    }

    public synchronized void setCardNo(String cardNo) {
        mCardNo = cardNo;
    }

    public synchronized String getCardNo() {
        return mCardNo;
    }

    /**
     * 重置卡号，下次获取时重新向室内机请求
     */
    public synchronized void resetCardNo() {
        mCardNo = null;
    }

    public synchronized void setGenerateTime(String generateTime) {
        mGenerateTime = generateTime;
    }

    public synchronized void setKey(String key) {
        mKey = key;
    }

    public synchronized void setVector(String vector) {
        mVector = vector;
    }

    public synchronized void setActiveTime(int activeTime) {
        mActiveTime = activeTime;
    }

    public synchronized int getActiveTime() {
        return mActiveTime;
    }

    public synchronized void setAvailableNumber(int availableNumber) {
        mAvailableNumber = availableNumber;
    }

    public synchronized int getAvailableNumber() {
        return mAvailableNumber;
    }

    /**
     * 生成开门二维码
     *
     * @return 二维码图片，信息不全或生成失败时返回null
     */
    public synchronized Bitmap createImage() {
        mTwoDimensionBitmap = null;
        if (TextUtils.isEmpty(mCardNo) || TextUtils.isEmpty(mGenerateTime)
                || TextUtils.isEmpty(mKey) || TextUtils.isEmpty(mVector)) {
            AppLog.e(TAG, "createImage: qrcode info is not complete");
            return null;
        }

        String plain = mCardNo + "," + mGenerateTime + "," + mActiveTime + "," + mAvailableNumber;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(mKey.getBytes(UTF8), "AES"),
                    new IvParameterSpec(mVector.getBytes(UTF8)));
            String content = Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);

            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    QR_CODE_SIZE, QR_CODE_SIZE, hints);

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mTwoDimensionBitmap = bitmap;
        } catch (Exception e) {
            // A key or vector of the wrong length ends here as well.
            AppLog.e(TAG, "createImage failed: " + e);
        }
        return mTwoDimensionBitmap;
    }

    public synchronized Bitmap getTwoDimensionBitmap() {
        return mTwoDimensionBitmap;
    }

    /**
     * 置空二维码信息，重置有效时长和可用次数
     */
    public synchronized void resetQRCodeInfo() {
        mCardNo = null;
        mGenerateTime = null;
        mKey = null;
        mVector = null;
        mTwoDimensionBitmap = null;
        mActiveTime = DEFAULT_ACTIVE_TIME;
        mAvailableNumber = DEFAULT_AVAILABLE_NUMBER;
    }
}
