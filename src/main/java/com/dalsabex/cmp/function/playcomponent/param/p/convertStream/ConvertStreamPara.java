/*
 * Holds the resolution, frame rate and bitrate settings for stream conversion, where the bitrate
 * field uses a packed encoding. setBitrateValue stores either an index into the bitrate table or,
 * for values not in the table, the value times 1024 with bit 31 set. getBitrateValue reverses
 * this, so the two should be used as a pair rather than mixing them with setBitrate.
 */
package com.dalsabex.cmp.function.playcomponent.param.p.convertStream;

/**
 * @desc   : 内部参数, 配置转封装
 */
public class ConvertStreamPara {

    // 比特率的数组
    private final static int[] mBitrateArray = new int[] { 0, 16, 32, 48, 64, 80, 96, 128, 160, 192, 224, 256, 320, 384, 448, 512, 640,
        768, 896, 1024, 1280, 1536, 1792, 2048, 3072, 4096, 8192, 16384 };

    // 转封装的分辨率
    private int mConvertResolution;

    // 转封装的帧率
    private int mConvertFrameRate;

    // 转封装的比特率
    private int mConvertBitrate;

    /**
     * 构造器
     */
    public ConvertStreamPara() {
    }

    /**
     * 构造器
     * @param nResolutionIndex 转码的分辨率
     * @param nFrameRateIndex 转码的帧率
     * @param nBitrateIndex 转码的比特率
     */
    public ConvertStreamPara(int nResolutionIndex, int nFrameRateIndex, int nBitrateIndex) {
        // Values are stored as given; the bitrate argument must already use the same
        // index-or-flagged encoding that getBitrateValue decodes.
        this.mConvertResolution = nResolutionIndex;
        this.mConvertFrameRate = nFrameRateIndex;
        this.mConvertBitrate = nBitrateIndex;
    }

    /**
     * 获取转码的分辨率
     *
     * @return 转码的分辨率 int
     */
    public int getResolutionIndex() {
        return mConvertResolution;
    }

    /**
     * 设置转码的分辨率
     *
     * @param n 转码的分辨率
     */
    public void setResolution(int n) {
        this.mConvertResolution = n;
    }

    /**
     * 获取转码的帧率
     *
     * @return 转码的帧率 int
     */
    public int getFrameRateIndex() {
        return mConvertFrameRate;
    }

    /**
     * 设置转码的帧率
     *
     * @param n 转码的帧率
     */
    public void setFrameRate(int n) {
        this.mConvertFrameRate = n;
    }

    /**
     * 获取转码的比特率
     *
     * @return 转码的比特率 int
     */
    public int getBitrateIndex() {
        return mConvertBitrate;
    }

    /**
     * 设置转码的比特率
     *
     * @param n 转码的比特率
     */
    public void setBitrate(int n) {
        this.mConvertBitrate = n;
    }

    /**
     * 获取实际比特率
     *  32bit的最高位为标志位，如果该标志位为1则表示直接设置的比特率参数，
     *  如果为0，则表示比特率的索引值
     *
     * @return 比特率值 int
     */
    public int getBitrateValue() {
        int iRealBitrateValue = 0;
        int iReqBitrateVal = getBitrateIndex();

        // Flagged branch: a stored 0x80000000 | 1024000 is masked to 1024000, and dividing by 1024
        // gives 1000.
        if ((iReqBitrateVal & 0x80000000) != 0) {
            iRealBitrateValue = (iReqBitrateVal & 0x7fffffff) / 1024;
        } else if (iReqBitrateVal >= 0 && iReqBitrateVal < mBitrateArray.length) {
            // Unflagged values are table indices; for example, index 11 gives 256.
            iRealBitrateValue = mBitrateArray[iReqBitrateVal];
        } else {
            // Indices of 28 or more fall past the 28-entry table and give 0.
            iRealBitrateValue = 0;
        }
        return iRealBitrateValue;
    }

    /**
     * 设置转码比特率的数值参数, 不在比特率数组中时在32bit的bit31置1
     * @param iBitrateValue 比特率参数值
     */
    public void setBitrateValue(int iBitrateValue) {
        // This flagged form, the value times 1024, is kept only when the loop below finds no exact
        // table match.
        int iReqBitrate = (0x80000000 | (iBitrateValue * 1024)); // 直接设置比特率值时需要在最高位置位(0x80000000)
        int iStreamConfigBitrateIndex = 0;
        for (iStreamConfigBitrateIndex = 0; iStreamConfigBitrateIndex < mBitrateArray.length; iStreamConfigBitrateIndex++) {
            // An exact match replaces the flagged form with the index, so 256 is stored as 11 and
            // 1000 stays flagged.
            if (mBitrateArray[iStreamConfigBitrateIndex] == iBitrateValue) {
                iReqBitrate = iStreamConfigBitrateIndex;
                break;
            }
        }
        // The value is stored through setBitrate, so getBitrateIndex returns this encoded form,
        // not the plain bitrate.
        setBitrate(iReqBitrate);
    }
}
