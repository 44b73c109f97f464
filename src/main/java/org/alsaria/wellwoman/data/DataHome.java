/*
 * Carries one home tile's id, title and icon resource id, and flattens it into a Parcel so it can
 * travel in a Bundle, as DynamicFragment reads it back under "data".
 */
package org.alsaria.wellwoman.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home tile: an id, the topic title (also its section key in datasets.json) and its icon.
 */
public class DataHome implements Parcelable {

    private final int id;
    private final String title;
    private final int image;

    public DataHome(int id, String title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them (int, string, int); changing
     * one order without the other misreads the parcel.
     */
    protected DataHome(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt());
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances from a parcel, and Parcelable requires the
     * field to be named CREATOR.
     */
    public static final Creator<DataHome> CREATOR = new Creator<DataHome>() {
        @Override
        public DataHome createFromParcel(Parcel in) {
            return new DataHome(in);
        }

        @Override
        public DataHome[] newArray(int size) {
            return new DataHome[size];
        }
    };
}
