/*
 * Robolectric unit tests of DebugService's time rules, whose inputs are timestamps stored as
 * strings in SpUtil. A confession is offered after 60 s from register_time, the greeting dialog
 * after 80 s from wait_time and only once, concern after 24 hours or after a newer event, couple
 * days as calendar days, 10-digit times as seconds, lists newest first, and saveTa starting the
 * couple. The ago helper writes backdated timestamps in the same string form. One test also
 * captures the console output of DebugTest.main.
 */
package com.quatetia;

import com.dortelio.mt.personal.model.TrendsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugServiceTest {

    /**
     * Returns now minus millis as a decimal string, the form in which the times are stored in
     * SpUtil.
     */
    private static String ago(long millis) {
        return String.valueOf(System.currentTimeMillis() - millis);
    }

    @Test
    public void debugTestPrintsTheFormattedTime() {
        // Redirects System.out into a buffer to capture what main prints, and restores it in
        // finally so later output still reaches the console even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            DebugTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The expected text is formatted with the same pattern in the default time zone, so the
        // test does not depend on where it runs.
        String expected = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(1583316191000L));
        assertEquals(expected, buffer.toString().trim());
    }

    @Test
    public void loveMeObjectWaitsSixtySecondsAfterRegistering() {
        TrendsModel user = new TrendsModel();
        user.nickname = "小红";
        DebugService.saveLoveMeObject(user);
        // With only a love-me object saved and no register_time set, isCanGetData reports false.
        assertFalse(DebugService.isCanGetData());
        // 59 s after registering no object is returned and 61 s after it the saved one is, so the
        // threshold lies between them.
        SpUtil.saveValue("register_time", ago(59000));
        assertNull(DebugService.getLoveMeObject());
        SpUtil.saveValue("register_time", ago(61000));
        assertEquals("小红", DebugService.getLoveMeObject().nickname);
        // Once in love, nothing more is offered.
        DebugService.saveTa(user);
        assertFalse(DebugService.isCanGetData());
    }

    @Test
    public void concernDialogComesEightySecondsAfterTheInvitationOnce() {
        TrendsModel user = new TrendsModel();
        user.nickname = "阿明";
        // Saving a wait object marks a wait as pending and stores who was invited.
        DebugService.saveWaitObject(user);
        assertTrue(DebugService.isHasWait());
        assertEquals("阿明", DebugService.getWaitObject().nickname);
        // The dialog stays hidden until 80 s have passed since wait_time. 81 s qualifies, and the
        // lian_ai_concern status turns it off for good.
        assertFalse(DebugService.isShowConcernDialog());
        SpUtil.saveValue("wait_time", ago(81000));
        assertTrue(DebugService.isShowConcernDialog());
        SpUtil.saveStatus("lian_ai_concern");
        assertFalse(DebugService.isShowConcernDialog());
    }

    @Test
    public void concernIsAllowedAfterTwentyFourHoursOrANewerEvent() {
        // With nothing stored, concern is allowed. saveConcernTime records the current time and
        // blocks it.
        assertTrue(DebugService.isCanConcern());
        SpUtil.saveValue("wait_time", ago(10000));
        DebugService.saveConcernTime();
        assertFalse(DebugService.isCanConcern());
        // 86400000 ms is 24 hours. Once the stored time is one second older than that, concern is
        // allowed again.
        SpUtil.saveValue("", ago(86400000L + 1000));
        assertTrue(DebugService.isCanConcern());
        // In love, the couple start counts as the newer event.
        SpUtil.saveValue("", ago(5000));
        SpUtil.saveStatus("lian_ai");
        SpUtil.saveValue("lian_ai_time", ago(1000));
        assertTrue(DebugService.isCanConcern());
        SpUtil.saveValue("lian_ai_time", ago(9000));
        assertFalse(DebugService.isCanConcern());
    }

    @Test
    public void coupleDaysCountCalendarDaysAcrossYears() {
        // With no lian_ai_time stored, the count is 1. A start 400 days back gives 401, so the
        // start day counts as day 1.
        assertEquals(1, DebugService.getLianAiTime());
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -400);
        SpUtil.saveValue("lian_ai_time", String.valueOf(start.getTimeInMillis()));
        assertEquals(401, DebugService.getLianAiTime());
        // Uses 31 December of last year, so the count crosses a year boundary. For example, on 1
        // January (day of year 1) the expected count is 2.
        Calendar newYearsEve = Calendar.getInstance();
        newYearsEve.set(Calendar.MONTH, Calendar.DECEMBER);
        newYearsEve.set(Calendar.DAY_OF_MONTH, 31);
        newYearsEve.add(Calendar.YEAR, -1);
        Calendar today = Calendar.getInstance();
        SpUtil.saveValue("lian_ai_time", String.valueOf(newYearsEve.getTimeInMillis()));
        assertEquals(today.get(Calendar.DAY_OF_YEAR) + 1, DebugService.getLianAiTime());
    }

    @Test
    public void tenDigitTimesAreSeconds() {
        // A 10-digit value is taken as seconds and scaled to milliseconds, so both forms give the
        // same text. A 13-digit value is already in milliseconds.
        assertEquals(DebugService.long2Time(1583316191000L), DebugService.long2Time(1583316191L));
        assertEquals(DebugService.long2Time(1583316191000L), DebugService.str2Time("1583316191"));
        assertEquals(DebugService.long2Time(1583316191000L), DebugService.str2Time("1583316191000"));

        long now = System.currentTimeMillis();
        // wait_time is 5 s ago. The current time in seconds lies after it and is valid, while 10 s
        // ago lies before it and is not, in both the string and the long form.
        SpUtil.saveValue("wait_time", String.valueOf(now - 5000));
        assertTrue(DebugService.isValidTime(String.valueOf(now / 1000)));
        assertTrue(DebugService.isValidTime(now / 1000));
        assertFalse(DebugService.isValidTime(String.valueOf(now - 10000)));
        assertFalse(DebugService.isValidTime(now - 10000));
        // In love, lian_ai_time is the reference instead of wait_time.
        SpUtil.saveStatus("lian_ai");
        // With the couple status set, the start 20 s ago makes a time from 10 s ago valid, even
        // though it is before wait_time.
        SpUtil.saveValue("lian_ai_time", String.valueOf(now - 20000));
        assertTrue(DebugService.isValidTime(now - 10000));
    }

    @Test
    public void concernAndPictureListsAreNewestFirst() {
        // The list is null before anything is added, not empty. "a" is added before "b", and "b"
        // comes back first in both lists.
        assertNull(DebugService.getConcernBeanList());
        for (String name : new String[]{"a", "b"}) {
            DebugHomeConcernBean concern = new DebugHomeConcernBean();
            concern.setNickName(name);
            DebugService.addConcern(concern);
            DebugHomePicBean pic = new DebugHomePicBean();
            pic.setNickName(name);
            DebugService.addPicBean(pic);
        }
        List<DebugHomeConcernBean> concerns = DebugService.getConcernBeanList();
        assertEquals("b", concerns.get(0).getNickName());
        assertEquals("a", concerns.get(1).getNickName());
        assertEquals("b", DebugService.getPicBeanList().get(0).getNickName());
        assertEquals(2, DebugService.getPicBeanList().size());
    }

    @Test
    public void saveTaStoresThePartnerAndStartsTheCouple() {
        TrendsModel user = new TrendsModel();
        user.userid = "1002";
        user.nickname = "小红";
        DebugService.saveTa(user);
        assertTrue(SpUtil.getStatus("lian_ai"));
        assertEquals("1002", DebugService.getTa().userid);
        assertEquals("小红", DebugService.getTa().nickname);
        // lian_ai_time is set to about the moment of saveTa, within 5 s. cleanAll then clears the
        // lian_ai status as well.
        assertTrue(System.currentTimeMillis() - Long.parseLong(SpUtil.getValue("lian_ai_time")) < 5000);
        SpUtil.cleanAll();
        assertFalse(SpUtil.getStatus("lian_ai"));
    }
}
