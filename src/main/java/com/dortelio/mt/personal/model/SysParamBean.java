/*
 * Holds the backend's system parameters, built either from JSON by Gson or from a Parcel. Only the
 * message menu and the customer service list are carried. The Parcel form writes messagemenu and
 * then config's customer_service_wx, and the reading constructor rebuilds a ConfigBean only when
 * that list was non-null, so a missing config stays null after the round trip.
 */
package com.dortelio.mt.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's system parameters: the message menu and the customer service contacts.
 */
public class SysParamBean implements Parcelable {
    public List<MenuBean> messagemenu;
    public ConfigBean config;

    public SysParamBean() {
    }

    /** The parameters in json, or null when it holds none. */
    public static SysParamBean paseSysPamData(String json) {
        // Malformed JSON makes Gson throw a RuntimeException subtype, which this catch turns into
        // a null result.
        try {
            return new Gson().fromJson(json, SysParamBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Only the customer service list is read from config; Gson ignores any other keys of that
     * object.
     */
    public static class ConfigBean {
        public List<String> customer_service_wx;
    }

    public static class MenuBean implements Parcelable {
        public String type;
        public String titlename;

        public MenuBean() {
        }

        protected MenuBean(Parcel in) {
            type = in.readString();
            titlename = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(titlename);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };
    }

    protected SysParamBean(Parcel in) {
        // Must mirror the order in writeToParcel: the menu list first, then the string list.
        messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        ArrayList<String> wx = in.createStringArrayList();
        if (wx != null) {
            config = new ConfigBean();
            config.customer_service_wx = wx;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messagemenu);
        // Writing null for an absent config lets the reader tell it apart from an empty list.
        dest.writeStringList(config == null ? null : config.customer_service_wx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            return new SysParamBean(in);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };
}
