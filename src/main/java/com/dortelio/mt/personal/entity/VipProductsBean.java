/*
 * Carries one VIP product between screens as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so any new field must be written and read at the
 * same position in both. hint travels as a string list and may be null.
 */
package com.dortelio.mt.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One VIP product. validity tells how long the user has it, empty when not bought.
 */
public class VipProductsBean implements Parcelable {
    public String name_next;
    public String validity;
    public String url;
    public List<String> hint;
    public String background_s;
    public String background_e;
    /** Yuan. */
    public String price;

    public VipProductsBean() {
    }

    protected VipProductsBean(Parcel in) {
        name_next = in.readString();
        validity = in.readString();
        url = in.readString();
        // createStringArrayList returns null when a null list was written, so a null hint stays
        // null.
        hint = in.createStringArrayList();
        background_s = in.readString();
        background_e = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name_next);
        dest.writeString(validity);
        dest.writeString(url);
        dest.writeStringList(hint);
        dest.writeString(background_s);
        dest.writeString(background_e);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, hence 0.
        return 0;
    }

    public static final Creator<VipProductsBean> CREATOR = new Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel in) {
            return new VipProductsBean(in);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };
}
