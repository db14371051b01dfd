package com.dortelio.mt;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortelio.backend.Backend;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once, on a free port, points the app at it, and waits for answers by
 * idling the main looper; with the steps that the screen tests share.
 */
public final class TestBackend {
    public static Backend backend;

    public static void use() throws IOException {
        if (backend == null) {
            backend = Backend.start(0);
        }
        HttpApi.BASE_URL = "http://localhost:" + backend.port();
    }

    public interface Request<T> {
        void send(ReqCallback<T> callback);
    }

    public static class Answer<T> extends ReqCallback<T> {
        public T data;
        public int code;
        public String msg;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }

    public static <T> Answer<T> call(Request<T> request) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        request.send(answer);
        for (long end = System.currentTimeMillis() + 20000; !answer.done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    /** The data of a call that must succeed. */
    public static <T> T ok(Request<T> request) throws InterruptedException {
        Answer<T> answer = call(request);
        assertEquals(answer.msg, 0, answer.code);
        return answer.data;
    }

    /** A new user, logged in; sex "1" man, "2" woman. */
    public static PersonalInfo register(final String nickname, final String sex) throws InterruptedException {
        return ok(cb -> new LoginService().quickRegister(nickname, sex, null, cb));
    }

    /** Logs in to the backend as the user. */
    public static void login(final PersonalInfo user) throws InterruptedException {
        TestBackend.<PersonalInfo>ok(cb -> new LoginService().login(user.userid, user.password, cb));
    }

    /** Logs in to the IM, as the IM service does. */
    public static void imLogin(String userid) {
        TIMManager.getInstance().login(userid, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** The text of the toast that a click of the view shows. */
    public static String toastAfterClick(View view) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and picks an item of the list dialog it opens. */
    public static void pick(View view, int item) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        until(() -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under view that shows text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Idles the main looper (at least once, which also lets clicked buttons take clicks again) until the
     * condition holds, as the app's threads and calls answer.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited in vain", System.currentTimeMillis() < end);
        }
    }
}
