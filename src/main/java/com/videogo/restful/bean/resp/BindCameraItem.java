/*
 * Pairs a detector's sub-serial with a device's sub-serial. Both are filled from a response
 * through their Serializable names, and the item is passed between Android components as a
 * Parcelable.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

public class BindCameraItem implements Parcelable {
    @Serializable(name="detectorSubSerial")
    private String detectorSubSerial;
    @Serializable(name="devSubSerial")
    private String devSubSerial;

    public BindCameraItem() {

    }

    public String getDetectorSubSerial() {
        return detectorSubSerial;
    }

    public void setDetectorSubSerial(String detectorSubSerial) {
        this.detectorSubSerial = detectorSubSerial;
    }

    public String getDevSubSerial() {
        return devSubSerial;
    }

    public void setDevSubSerial(String devSubSerial) {
        this.devSubSerial = devSubSerial;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes detectorSubSerial, then devSubSerial. The Parcel constructor must read them in the
     * same order, since parcel strings carry no field names.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(detectorSubSerial);
        parcel.writeString(devSubSerial);
    }

    protected BindCameraItem(Parcel in) {
        detectorSubSerial = in.readString();
        devSubSerial = in.readString();
    }

    /**
     * Required by Parcelable. Android uses it to rebuild items through the protected Parcel
     * constructor and to allocate arrays of the given size.
     */
    public static final Creator<BindCameraItem> CREATOR = new Creator<BindCameraItem>() {
        @Override
        public BindCameraItem createFromParcel(Parcel in) {
            return new BindCameraItem(in);
        }

        @Override
        public BindCameraItem[] newArray(int size) {
            return new BindCameraItem[size];
        }
    };
}
