/*
 * Holds an id, a typeName and a checked flag and carries them across Android components in a
 * Parcel, written by writeToParcel and rebuilt through CREATOR and the Parcel constructor.
 */
package com.norvavex.new_prophet.function.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdviseBean implements Parcelable {
    public int id;
    public String typeName;
    public boolean checked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, a String, then a byte; the Parcel constructor must read in this same
        // order, or each field would get another field's bytes.
        dest.writeInt(this.id);
        dest.writeString(this.typeName);
        // The flag goes out as byte 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public AdviseBean() {
    }

    public AdviseBean(int id, String typeName, boolean checked) {
        this.id = id;
        this.typeName = typeName;
        this.checked = checked;
    }

    protected AdviseBean(Parcel in) {
        this.id = in.readInt();
        this.typeName = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AdviseBean> CREATOR = new Parcelable.Creator<AdviseBean>() {
        @Override
        public AdviseBean createFromParcel(Parcel source) {
            return new AdviseBean(source);
        }

        @Override
        public AdviseBean[] newArray(int size) {
            return new AdviseBean[size];
        }
    };

    @Override
    public String toString() {
        // Gives, for example, AdviseBean{id=3, typeName='x', checked=true}.
        final StringBuffer sb = new StringBuffer("AdviseBean{");
        sb.append("id=").append(id);
        sb.append(", typeName='").append(typeName).append('\'');
        sb.append(", checked=").append(checked);
        sb.append('}');
        return sb.toString();
    }
}
