package com.dortelio.mt.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * The own profile; a registration or login also answers the account (userid, password).
 */
public class PersonalInfo {
    public String userid;
    public String password;
    /** "1" man, "2" woman. */
    public String sex;
    public String nickname;
    public String headpho;
    @SerializedName("memotext")
    public String memoText;
    public String canvideo;
    public String canvoice;
}
