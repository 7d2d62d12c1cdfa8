/*
 * Holds an image url with its width and hight, and can travel either as a Parcel, through
 * writeToParcel and CREATOR, or through Java serialization, since it implements both interfaces.
 */
package com.norvavex.new_prophet.function.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageEntity implements Parcelable, Serializable {
    public String url;
    public int width;
    public int hight;

    public ImageEntity(String url, int width, int hight) {
        this.url = url;
        this.width = width;
        this.hight = hight;
    }

    public ImageEntity() {
    }

    @Override
    public String toString() {
        // Joins the fields with commas: url a.png, width 100 and hight 200 give a.png,100,200, and
        // the no-argument constructor gives null,0,0.
        return url + "," + width + "," + hight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a String, an int, then an int, which must match the order of reads in the Parcel
        // constructor.
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.hight);
    }

    protected ImageEntity(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.hight = in.readInt();
    }

    public static final Parcelable.Creator<ImageEntity> CREATOR = new Parcelable.Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
