package com.dortelio.mt.common.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, filled at login (see UserSession), and values the backend hands out.
 */
public class AppConstants {
    public static String SELF_ID;
    public static String SELF_PASSWORD;
    /** "1" man, "2" woman. */
    public static String SELF_SEX;
    public static String SELF_HEAD_URL;
    /** The customer service account: the system user of the system parameters. */
    public static String KEFU_ONLINE_ACCOUTN;
    public static List<String> pay_list = new ArrayList<>();
}
