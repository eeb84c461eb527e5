/*
 * Holds one second-level label and makes it Parcelable, so it can travel inside Android Intents or
 * Bundles. Its fields are written and read back in one fixed order.
 */
package com.taltalio.commonsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ETZxLabelSecond implements Parcelable {
    public String categoryId;
    public String categoryName;
    public int isFixed;
    public String parentId;

    @Override
    public String toString() {
        return "ETZxLabelSecond{" +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", isFixed=" + isFixed +
                ", parentId='" + parentId + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reading constructor: categoryId, categoryName, isFixed,
     * parentId. A new field must be appended to both in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.isFixed);
        dest.writeString(this.parentId);
    }

    public ETZxLabelSecond() {
    }

    protected ETZxLabelSecond(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.isFixed = in.readInt();
        this.parentId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Creator<ETZxLabelSecond> CREATOR = new Creator<ETZxLabelSecond>() {
        @Override
        public ETZxLabelSecond createFromParcel(Parcel source) {
            return new ETZxLabelSecond(source);
        }

        @Override
        public ETZxLabelSecond[] newArray(int size) {
            return new ETZxLabelSecond[size];
        }
    };
}
