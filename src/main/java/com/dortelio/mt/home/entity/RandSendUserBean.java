/*
 * Carries the greet-many offer: a proposed greeting, other greetings to choose from and the users
 * with their small head photos. It is Parcelable so HomeActivity can pass it whole as an intent
 * extra to RandSendUserActivity. Each class writes its fields to a Parcel in one order and reads
 * them back in that same order.
 */
package com.dortelio.mt.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Users to greet all at once, with a proposed greeting and more to choose from.
 */
public class RandSendUserBean implements Parcelable {
    private String willmsg;
    private List<String> willmsg_list;
    private List<DataBean> data;

    public String getWillmsg() {
        return willmsg;
    }

    public List<String> getWillmsg_list() {
        return willmsg_list;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user to greet: id and small head photo URL, parcelled as two strings.
     */
    public static class DataBean implements Parcelable {
        private String userid;
        private String smallheadpho;

        public String getUserid() {
            return userid;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public DataBean() {
        }

        /**
         * Reads userid then smallheadpho, the order writeToParcel writes them; swapping either
         * side would mix up the two strings.
         */
        protected DataBean(Parcel in) {
            userid = in.readString();
            smallheadpho = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userid);
            dest.writeString(smallheadpho);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Parcel rebuild DataBean items; the outer constructor passes it to
         * createTypedArrayList.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    public RandSendUserBean() {
    }

    /**
     * Mirrors writeToParcel field by field: the list from writeStringList is read with
     * createStringArrayList and the typed list with DataBean.CREATOR, each giving back null for a
     * list written as null.
     */
    protected RandSendUserBean(Parcel in) {
        willmsg = in.readString();
        willmsg_list = in.createStringArrayList();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(willmsg);
        dest.writeStringList(willmsg_list);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel in) {
            return new RandSendUserBean(in);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };
}
