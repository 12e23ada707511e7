/*
 * Holds one selectable mounting height as a numeric value and its display text, and implements
 * Parcelable so that a list of these objects can cross between Android components.
 */
package ec.mrjtools.been.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备安装高度（可选高度列表的一项），经 Intent 以 Parcelable 列表传给高度选择页
 */
public class DeviceGetHeightResp implements Parcelable {
    private int value;//高度值
    private String text;//显示文字

    public DeviceGetHeightResp() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, int before String; changing one
     * order without the other mixes up the fields.
     */
    protected DeviceGetHeightResp(Parcel in) {
        value = in.readInt();
        text = in.readString();
    }

    /**
     * Parcel uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<DeviceGetHeightResp> CREATOR = new Creator<DeviceGetHeightResp>() {
        @Override
        public DeviceGetHeightResp createFromParcel(Parcel in) {
            return new DeviceGetHeightResp(in);
        }

        @Override
        public DeviceGetHeightResp[] newArray(int size) {
            return new DeviceGetHeightResp[size];
        }
    };

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeString(text);
    }
}
