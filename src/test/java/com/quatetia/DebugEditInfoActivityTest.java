/*
 * Robolectric tests of DebugEditInfoActivity, started with the hint, content and item extras that
 * its caller sends. The item value picks the mode. Mode 0 edits the own nickname and signature
 * together, mode 1 shows the partner's data read-only, and modes 2 and 3 edit one house field each
 * with the second field hidden. Saving writes the fields to SpUtil under per-mode keys and
 * finishes the screen, blank input is refused with a toast, and back leaves without writing.
 */
package com.quatetia;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugEditInfoActivityTest {

    /** Starts the screen with the extras DebugSettingActivity.startEditInfo sends. */
    private static DebugEditInfoActivity start(String hint1, String content1, String hint2, String content2, int item) {
        // Hints and contents may be null. The one-field modes below pass null for the second pair.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugEditInfoActivity.class);
        intent.putExtra("hint1", hint1);
        intent.putExtra("content1", content1);
        intent.putExtra("hint2", hint2);
        intent.putExtra("content2", content2);
        intent.putExtra("item", item);
        return Robolectric.buildActivity(DebugEditInfoActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper after the click so that toasts and finishing posted by the handler
     * have taken effect.
     */
    private static void click(DebugEditInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewById is generic, so the EditText type is inferred from the return type without a
     * cast.
     */
    private static EditText edit(DebugEditInfoActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void nickAndSignAreEditedAndBothSaved() throws InterruptedException {
        DebugEditInfoActivity activity = start("昵称", "阿明", "签名", "你好", 0);
        // Mode 0 shows the "修改" title and a visible save button, and each hint is "编辑" followed by
        // the hint passed in.
        assertEquals("修改", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_tv).getVisibility());
        assertEquals("编辑昵称", edit(activity, R.id.edit1).getHint().toString());
        assertEquals("编辑签名", edit(activity, R.id.edit2).getHint().toString());
        assertTrue(edit(activity, R.id.edit2).isEnabled());

        edit(activity, R.id.edit1).setText("阿强");
        edit(activity, R.id.edit2).setText("新签名");
        // Saving in mode 0 writes my_nick and my_sign together, shows "保存成功", and then finishes.
        // until waits because the finish can come after the click has returned.
        click(activity, R.id.save_tv);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿强", SpUtil.getValue("my_nick"));
        assertEquals("新签名", SpUtil.getValue("my_sign"));
        TestBackend.until(activity::isFinishing);
    }

    @Test
    public void blankFieldsAreRefused() {
        DebugEditInfoActivity activity = start("昵称", "阿明", "签名", "你好", 0);
        // Whitespace alone counts as blank, so "   " is refused.
        edit(activity, R.id.edit1).setText("   ");
        click(activity, R.id.save_tv);
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        // In mode 0 the sign is required too.
        edit(activity, R.id.edit1).setText("阿强");
        edit(activity, R.id.edit2).setText("");
        click(activity, R.id.save_tv);
        // A toast count of 2 shows the second attempt was refused on its own, and my_nick was
        // never written.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        assertNull(SpUtil.getValue("my_nick"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void partnerIsShownReadOnly() {
        // Mode 1 titles the screen "资料", hides save, disables both fields, and still shows the
        // given contents.
        DebugEditInfoActivity activity = start("", "小红", "", "爱你", 1);
        assertEquals("资料", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.save_tv).getVisibility());
        assertFalse(edit(activity, R.id.edit1).isEnabled());
        assertFalse(edit(activity, R.id.edit2).isEnabled());
        assertEquals("爱你", edit(activity, R.id.edit2).getText().toString());
    }

    @Test
    public void houseNameAndSignEachSaveOneFieldWithTheSecondGone() throws InterruptedException {
        DebugEditInfoActivity name = start("小屋名称", "浪漫情侣空间", null, null, 2);
        // Mode 2 hides the second field and saves only xiao_wu_name. Mode 3 saves only
        // xiao_wu_sign, and neither touches my_nick.
        assertEquals(View.GONE, edit(name, R.id.edit2).getVisibility());
        edit(name, R.id.edit1).setText("我们的家");
        click(name, R.id.save_tv);
        DebugEditInfoActivity sign = start("浪漫签名", "每天", null, null, 3);
        edit(sign, R.id.edit1).setText("一起看日出");
        click(sign, R.id.save_tv);
        assertEquals("我们的家", SpUtil.getValue("xiao_wu_name"));
        assertEquals("一起看日出", SpUtil.getValue("xiao_wu_sign"));
        assertNull(SpUtil.getValue("my_nick"));
        TestBackend.until(sign::isFinishing);
    }

    @Test
    public void backLeavesWithoutSaving() {
        DebugEditInfoActivity activity = start("昵称", "阿明", "签名", "你好", 0);
        edit(activity, R.id.edit1).setText("阿强");
        // The back button finishes the screen and writes nothing to SpUtil.
        click(activity, R.id.back_iv);
        assertTrue(activity.isFinishing());
        assertNull(SpUtil.getValue("my_nick"));
    }
}
