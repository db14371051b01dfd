/*
 * Wraps one user id as a Parcelable so it can ride in an intent, as HomeIntentManager does under
 * "otheruserinfo", and be posted as the userid form field by HomeService.getOtherUserInfo.
 */
package com.dortelio.mt.home.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which other user a profile or chat screen is about.
 */
public class OtherUserInfoReqParam implements Parcelable {
    public String userid;

    public OtherUserInfoReqParam() {
    }

    /**
     * Reads the one string writeToParcel writes.
     */
    protected OtherUserInfoReqParam(Parcel in) {
        userid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel in) {
            return new OtherUserInfoReqParam(in);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };
}
