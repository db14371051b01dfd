/*
 * Robolectric test of SpringSVDialog. It builds the dialog on a bare activity with three entries
 * and a listener that records calls, then checks which slot images are shown for each status and
 * that two clicks reach the listener in order.
 */
package com.dortelio.mt.utils.dialog;

import android.app.Activity;
import android.view.View;

import com.dortelio.mt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpringSVDialogTest {

    /**
     * Builds an entry with the keys the dialog reads: "sort" picks the slot, "status" decides
     * whether its image shows, and "image" is a local address for the picture.
     */
    private static HashMap<String, String> entry(String sort, String status) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("sort", sort);
        entry.put("status", status);
        entry.put("image", "http://localhost/" + sort + ".png");
        return entry;
    }

    @Test
    public void eachEntryMarksItsSlotByStatusAndClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // A dynamic Proxy implements SpringSvClick by adding each called method's name to clicks.
        // Both branches of the conditional return null, which a void listener method ignores.
        SpringSVDialog dialog = new SpringSVDialog(activity, (SpringSVDialog.SpringSvClick) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SpringSVDialog.SpringSvClick.class}, (proxy, method, args) -> clicks.add(method.getName()) ? null : null),
                Arrays.asList(entry("1", "0"), entry("3", "1"), entry("4", "2")));
        dialog.show();
        // Slot 1 (status "0") and slot 4 (status "2") show their image. Slot 3 (status "1") hides
        // it, and slot 2, which has no entry, is hidden too.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), Arrays.asList(
                dialog.findViewById(R.id.iv_1).getVisibility(), dialog.findViewById(R.id.iv_2).getVisibility(),
                dialog.findViewById(R.id.iv_3).getVisibility(), dialog.findViewById(R.id.iv_4).getVisibility()));
        // The add button of slot 2 calls click2 and the send button calls clickSend, and the list
        // shows they arrive in that order.
        dialog.findViewById(R.id.iv_add_2).performClick();
        dialog.findViewById(R.id.iv_send).performClick();
        assertEquals(Arrays.asList("click2", "clickSend"), clicks);
    }
}
