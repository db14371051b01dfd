/*
 * Stores the logged-in account and own profile as strings in the "user_session" preferences, and
 * mirrors some of them into AppConstants static fields and the UserInfo singleton for the running
 * process. Every accessor opens a new SPUtil on the same file, so each value is read at the time
 * of the call. saveLogin writes the preference copies and the in-memory copies together, and clear
 * wipes the file and nulls the AppConstants fields.
 */
package com.dortelio.mt.login.entity;

import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.personal.entity.UserInfo;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.utils.SPUtil;

/**
 * The logged-in user, kept in the preferences "user_session": the backend calls are signed with
 * its id and password.
 */
public class UserSession {
    private static SPUtil sp() {
        return new SPUtil("user_session");
    }

    public static String getUserid() {
        // Null when no login was saved or after clear; LoginActivity and IMEventService treat null
        // as no session.
        return sp().getString("userid", null);
    }

    public static String getPassword() {
        return sp().getString("password", null);
    }

    /** The own profile as last saved. */
    public static PersonalInfo getPersonalInfo() {
        SPUtil sp = sp();
        PersonalInfo info = new PersonalInfo();
        // Fields that were never saved come back null.
        info.userid = sp.getString("userid", null);
        info.sex = sp.getString("sex", null);
        info.nickname = sp.getString("nickname", null);
        info.headpho = sp.getString("headpho", null);
        info.memoText = sp.getString("memotext", null);
        info.canvideo = sp.getString("canvideo", null);
        info.canvoice = sp.getString("canvoice", null);
        return info;
    }

    public static void saveSelfHeadpho(String headpho) {
        sp().putString("headpho", headpho);
    }

    /** The own head photo of this run. */
    public static void setSelfHeadpho(String headpho) {
        // Kept in memory only and lost when the process ends, unlike saveSelfHeadpho.
        AppConstants.SELF_HEAD_URL = headpho;
    }

    public static void saveCanVideo(String canvideo) {
        sp().putString("canvideo", canvideo);
    }

    public static void saveCanVoice(String canvoice) {
        sp().putString("canvoice", canvoice);
    }

    /** Keeps the account and profile that a registration or login answered, and fills AppConstants. */
    public static void saveLogin(PersonalInfo info) {
        // One SPUtil is reused for the plain keys; the head photo and the call abilities go
        // through the single-key savers, which each open their own.
        SPUtil sp = sp();
        sp.putString("userid", info.userid);
        sp.putString("password", info.password);
        sp.putString("sex", info.sex);
        sp.putString("nickname", info.nickname);
        sp.putString("memotext", info.memoText);
        saveSelfHeadpho(info.headpho);
        saveCanVideo(info.canvideo);
        saveCanVoice(info.canvoice);
        // These copies let the process use the account without reading the preferences.
        AppConstants.SELF_ID = info.userid;
        AppConstants.SELF_PASSWORD = info.password;
        AppConstants.SELF_SEX = info.sex;
        setSelfHeadpho(info.headpho);
        UserInfo.getInstance().setId(info.userid);
    }

    /** Forgets the account (logout). */
    public static void clear() {
        sp().clear();
        // The in-memory copies are nulled too, so code reading AppConstants sees no account in
        // this run.
        AppConstants.SELF_ID = null;
        AppConstants.SELF_PASSWORD = null;
        AppConstants.SELF_SEX = null;
        AppConstants.SELF_HEAD_URL = null;
    }
}
