/*
 * Keeps the state of a single pairing flow in SpUtil preferences: a stored partner under "ta", a
 * pending one under "wait_ta", an admirer under "love_me_ta", their timestamps and boolean flags,
 * plus JSON lists of concern and picture entries. Objects are serialised with Gson on save and
 * parsed back on read. saveTa sets the "lian_ai" flag and start time, and saveWaitObject sets the
 * wait flag and time. The time checks then compare against whichever of those two timestamps the
 * "lian_ai" flag selects, and the date helpers turn epoch values in seconds or milliseconds into
 * display strings or day counts.
 */
package com.quatetia;

import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortelio.mt.personal.model.TrendsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DebugService {
    /**
     * Filled lazily by getProfessString and null until its first call.
     */
    private static List<String> professStringList = null;

    /**
     * True only when at least 60 000 ms have passed since "register_time" and no "lian_ai_time"
     * has been stored. With no register time stored, the default is now, so the difference is
     * about 0 and the result is false. A stored value that is not a number makes parseLong throw
     * NumberFormatException.
     */
    static boolean isCanGetData() {
        String registerTime = SpUtil.getValue("register_time", String.valueOf(System.currentTimeMillis()));
        long registerMillis = Long.parseLong(registerTime);
        if (System.currentTimeMillis() - registerMillis >= 60000 && SpUtil.getValue("lian_ai_time") == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True once 80 000 ms have passed since "wait_time" and the "lian_ai_concern" status is unset.
     * saveWaitObject resets both, so each new wait object restarts this countdown.
     */
    static boolean isShowConcernDialog() {
        String waitTime = SpUtil.getValue("wait_time", String.valueOf(System.currentTimeMillis()));
        long waitMillis = Long.parseLong(waitTime);
        if (System.currentTimeMillis() - waitMillis >= 80000 && !SpUtil.getStatus("lian_ai_concern")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the time saved by saveConcernTime is at least a day old. Within the day it is true
     * only if the current start time is later than that saved time, meaning a new pairing or wait
     * began after it. Example, not paired: concern saved at 1 000 000, wait_time 2 000 000, under
     * a day elapsed, so 2 000 000 > 1 000 000 gives true.
     */
    static boolean isCanConcern() {
        boolean is24 = false;
        boolean isCanConcern = true;
        // Reads the same key that saveConcernTime writes, falling back to the fixed default when
        // unset.
        String value = SpUtil.getValue("", "1483389579316");
        long time = Long.parseLong(value);
        is24 = System.currentTimeMillis() - time >= DateUtils.DAY_IN_MILLIS ? true : false;
        if (!is24) {
            // The paired flag picks which start time to compare, the same choice isValidTime
            // makes.
            boolean status = SpUtil.getStatus("lian_ai");
            if (status) {
                String value1 = SpUtil.getValue("lian_ai_time", "1483389579316");
                long value1Long = Long.parseLong(value1);
                isCanConcern = value1Long > time;
            } else {
                String value1 = SpUtil.getValue("wait_time", "1483389579316");
                long value1Long = Long.parseLong(value1);
                isCanConcern = value1Long > time;
            }
        }
        return isCanConcern;
    }

    /**
     * Stores now under the key isCanConcern reads, which starts its one-day window.
     */
    static void saveConcernTime() {
        SpUtil.saveValue("", String.valueOf(System.currentTimeMillis()));
    }


    /**
     * getLoveMeObject returns this only once isCanGetData allows it.
     */
    static void saveLoveMeObject(TrendsModel user) {
        String s = new Gson().toJson(user);
        SpUtil.saveValue("love_me_ta", s);
    }


    /**
     * Besides storing the partner as JSON, sets the paired flag and its start time. getLianAiTime,
     * isValidTime and isCanConcern all read that time.
     */
    static void saveTa(TrendsModel user) {
        String s = new Gson().toJson(user);
        SpUtil.saveValue("ta", s);
        SpUtil.saveStatus("lian_ai");
        SpUtil.saveValue("lian_ai_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Null when isCanGetData is false or nothing was saved under "love_me_ta".
     */
    static TrendsModel getLoveMeObject() {
        TrendsModel user = null;
        boolean canGetData = isCanGetData();
        if (canGetData) {
            String value = SpUtil.getValue("love_me_ta");
            if (value != null) {
                Gson gson = new Gson();
                user = gson.fromJson(value, TrendsModel.class);
            }
        }

        return user;
    }

    /**
     * Parses the partner JSON written by saveTa.
     */
    public static TrendsModel getTa() {
        String value = SpUtil.getValueNotNull("ta");
        Gson gson = new Gson();
        return gson.fromJson(value, TrendsModel.class);
    }

    /**
     * Counts calendar days, including the start day: a pairing made earlier today gives 1 and one
     * made yesterday gives 2. With no stored time the default is now, which also gives 1.
     */
    static int getLianAiTime() {
        long currentTimeMillis = System.currentTimeMillis();
        Date nowDate = new Date(currentTimeMillis);
        String value = SpUtil.getValue("lian_ai_time", String.valueOf(currentTimeMillis));
        Date lianAiDate = new Date(Long.parseLong(value));
        return differentDays(lianAiDate, nowDate) + 1;
    }

    /**
     * Sets the wait flag, restarts wait_time and clears the concern status before storing the
     * JSON. As a result isShowConcernDialog waits another 80 000 ms, and isValidTime measures from
     * this moment while not paired.
     */
    static void saveWaitObject(TrendsModel user) {
        String s = new Gson().toJson(user);
        SpUtil.saveStatus("lian_ai_wait");
        SpUtil.saveValue("wait_time", String.valueOf(System.currentTimeMillis()));
        SpUtil.saveStatus("lian_ai_concern", false);
        SpUtil.saveValue("wait_ta", s);
    }

    static TrendsModel getWaitObject() {
        String value = SpUtil.getValueNotNull("wait_ta");
        Gson gson = new Gson();
        return gson.fromJson(value, TrendsModel.class);
    }

    /**
     * Stays true until something sets "lian_ai_wait" to false; the settings screen's break-up
     * action does this.
     */
    static boolean isHasWait() {
        return SpUtil.getStatus("lian_ai_wait");
    }


    /**
     * Compares calendar dates in the default time zone, not elapsed 24-hour spans, so 23:50 to
     * 00:10 the next day counts as 1. Across years it adds the length of each year from year1 up
     * to year2 - 1, then adds the day-of-year difference. Example: day 365 of a non-leap year to
     * day 1 of the next gives 365 + (1 - 365) = 1.
     */
    private static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int days1 = cal1.get(Calendar.DAY_OF_YEAR); //获取年的第几天（开始时间）
        int days2 = cal2.get(Calendar.DAY_OF_YEAR); //获取年的第几天（结束时间）
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 == year2) {
            return days2 - days1;
        } else {
            int timeDistance = 0;
            // 判断闰年
            for (int i = year1; i < year2; i++) {
                // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, has
                // 366 days.
                if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {// 闰年
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }

            return timeDistance + (days2 - days1);
        }
    }


    /**
     * A 10-digit value is taken as epoch seconds and scaled to milliseconds, so 1583316191 becomes
     * 1583316191000; 13-digit values pass through unchanged. The result is formatted in the
     * default locale and time zone as month, day, hour and minute, with no year.
     */
    public static String long2Time(long time) {
        String str1 = String.valueOf(time);
        if (str1.length() == 10) {
            time = time * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");//小写的mm表示的是分钟
        return sdf.format(new Date(time));
    }

    /**
     * Same conversion as long2Time, but the 10-character check is made on the string exactly as
     * given.
     */
    public static String str2Time(String str) {

        long time = Long.parseLong(str);
        if (str.length() == 10) {
            time = time * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");//小写的mm表示的是分钟
        return sdf.format(new Date(time));
    }

    /**
     * True unless the time, after seconds-to-milliseconds scaling, is earlier than the current
     * start point: lian_ai_time while paired, wait_time otherwise. If that start time is unset,
     * now is used, so any past time gives false. Example: paired at 5 000 and message time 4 999
     * gives false.
     */
    public static boolean isValidTime(String str) {
        long time = Long.parseLong(str);
        if (str.length() == 10) {
            time = time * 1000;
        }

        if (SpUtil.getStatus("lian_ai")) {
            String time1 = SpUtil.getValue("lian_ai_time", String.valueOf(System.currentTimeMillis()));
            long time2 = Long.parseLong(time1);
            if (time - time2 < 0) {
                return false;
            }
        } else {
            String time1 = SpUtil.getValue("wait_time", String.valueOf(System.currentTimeMillis()));
            long time2 = Long.parseLong(time1);
            if (time - time2 < 0) {
                return false;
            }
        }
        return true;

    }

    /**
     * Same rule as the String overload, with the seconds check made on the decimal length of the
     * number.
     */
    public static boolean isValidTime(long time) {

        if (String.valueOf(time).length() == 10) {
            time = time * 1000;
        }

        if (SpUtil.getStatus("lian_ai")) {
            String time1 = SpUtil.getValue("lian_ai_time", String.valueOf(System.currentTimeMillis()));
            long time2 = Long.parseLong(time1);
            if (time - time2 < 0) {
                return false;
            }
        } else {
            String time1 = SpUtil.getValue("wait_time", String.valueOf(System.currentTimeMillis()));
            long time2 = Long.parseLong(time1);
            if (time - time2 < 0) {
                return false;
            }
        }
        return true;

    }


    /**
     * Parses the list written by addConcern; the add methods below replace a null result with an
     * empty list.
     */
    public static List<DebugHomeConcernBean> getConcernBeanList() {

        String valueNotNull = SpUtil.getValueNotNull("concern_list");
        Gson gson = new Gson();
        return gson.fromJson(valueNotNull, new TypeToken<List<DebugHomeConcernBean>>() {
        }.getType());

    }

    public static List<DebugHomePicBean> getPicBeanList() {

        String valueNotNull = SpUtil.getValueNotNull("pic_list");
        Gson gson = new Gson();
        return gson.fromJson(valueNotNull, new TypeToken<List<DebugHomePicBean>>() {
        }.getType());

    }


    /**
     * Reads the whole list, inserts at index 0 and rewrites it, so the newest entries come first.
     * Each call re-serialises every entry.
     */
    public static void addPicBean(DebugHomePicBean picBean) {

        List<DebugHomePicBean> picBeanList = getPicBeanList();
        if (picBeanList == null) {
            picBeanList = new ArrayList<>();
        }
        picBeanList.add(0, picBean);
        Gson gson = new Gson();
        String s = gson.toJson(picBeanList);
        SpUtil.saveValue("pic_list", s);

    }


    /**
     * Same read, prepend and rewrite pattern as addPicBean, under "concern_list".
     */
    public static void addConcern(DebugHomeConcernBean concernBean) {
        List<DebugHomeConcernBean> concernBeanList = getConcernBeanList();
        if (concernBeanList == null) {
            concernBeanList = new ArrayList<>();
        }
        concernBeanList.add(0, concernBean);
        Gson gson = new Gson();
        String s = gson.toJson(concernBeanList);
        SpUtil.saveValue("concern_list", s);

    }


    /**
     * Built once, and shuffled on every call, under the class lock; the first element is
     * returned. There are always 12 entries, so get(0) cannot fail.
     */
    public static synchronized String getProfessString() {
        if (professStringList == null) {
            synchronized (DebugService.class) {
                if (professStringList == null) {
                    professStringList = new ArrayList<>();
                    professStringList.add("合适比什么都重要，互相了解一下吧");
                    professStringList.add("如果说缘分到了，那就是你出现了");
                    professStringList.add("希望能一起脱单，来了解下吧");
                    professStringList.add("你就是我要找的人，我想了解你");
                    professStringList.add("我想认识你，一起聊聊吧");
                    professStringList.add("聊会天吧，看看能不能发展下去好吗？");
                    professStringList.add("你可能是我要找的人，聊聊看合适吗？");
                    professStringList.add("来聊聊认识一下吧");
                    professStringList.add("来互相了解一下吧");
                    professStringList.add("聊会看看合适吗？");
                    professStringList.add("等了好久，你终于出现了");
                    professStringList.add("也许你就是我要找的人，认识下吧");
                }
            }
        }

        Collections.shuffle(professStringList);
        return professStringList.get(0);
    }

}
