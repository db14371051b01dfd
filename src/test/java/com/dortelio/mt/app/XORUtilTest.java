/*
 * Checks that XORUtil hands a decoded bitmap to its listener for every image named in the two
 * arrays, and that it does so before getResBitmap returns. Each name is resolved to a resource id
 * under its array's type and loaded. The listener's list is then checked at once against a running
 * count.
 */
package com.dortelio.mt.app;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XORUtilTest {
    /** Every drawable and mipmap that the app's code names. */
    private static final String[] DRAWABLES = {"back", "debug_bg_drawable1", "debug_bg_drawable9", "edit",
            "face_auth__failed", "face_auth_ok", "head_default", "ic_top_back", "img_love_gray", "img_love_red",
            "line", "linea", "ranking_age_lady_icon", "ranking_age_man_icon", "recommend_send_bt", "video_close_normal"};
    /**
     * These names are looked up as mipmap resources. A name may appear in both arrays, as back
     * does, since each array is resolved under its own resource type.
     */
    private static final String[] MIPMAPS = {"back", "debug_bg6", "debug_bg7", "debug_icon10", "debug_icon11",
            "debug_icon12", "debug_icon13", "debug_icon15", "debug_icon16", "notice_bg", "ocr_verify_retry",
            "ocr_verify_success", "spring_dialog_add", "spring_dialog_bg", "spring_dialog_send", "spring_no",
            "spring_wait", "sv_accosted1", "sv_bg_vedio", "sv_chat", "sv_cup", "sv_dialog_hort", "sv_dialog_video",
            "sv_dialog_voice", "sv_gift", "sv_girl", "sv_shear", "sv_video_dialog_bg", "vip_dot", "vip_privilege",
            "white_dot", "zizuan", "head_default_man", "head_default_girl"};

    @Test
    public void everyNamedImageIsHandedOverBeforeTheCallReturns() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Bitmap> loaded = new ArrayList<>();
        int count = 0;
        for (String[] names : new String[][]{DRAWABLES, MIPMAPS}) {
            for (String name : names) {
                // Comparing the reference with DRAWABLES picks the resource type of the array
                // being walked. getIdentifier returns 0 when no resource of that name and type
                // exists, and the next assertion reports that name.
                int id = context.getResources().getIdentifier(name, names == DRAWABLES ? "drawable" : "mipmap", context.getPackageName());
                assertNotEquals(name, 0, id);
                XORUtil.getInstance().getResBitmap(context, id, new XORUtil.OnLoadListener() {
                    @Override
                    public void loadSuccess(Bitmap bitmap) {
                        loaded.add(bitmap);
                    }
                });
                count++;
                // The list size is compared with the running count right after the call. This
                // fails if the listener runs later on another thread, or runs twice for one image.
                assertEquals(name, count, loaded.size());
                assertTrue(name, loaded.get(count - 1).getWidth() > 0);
            }
        }
    }
}
