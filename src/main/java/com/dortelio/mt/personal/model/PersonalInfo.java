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
    /** Another user's profile only: the own memo name of them, and "1" for followed, VIP, verified. */
    public String memoname;
    public String isfollow;
    public String isvip;
    public String verify;
}
