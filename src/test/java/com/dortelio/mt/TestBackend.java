package com.dortelio.mt;

import android.os.Looper;

import com.dortelio.backend.Backend;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.personal.model.PersonalInfo;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once, on a free port, points the app at it, and waits for answers by
 * idling the main looper.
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

    /** Idles the main looper until the condition holds, as the app's threads and calls answer. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }
}
