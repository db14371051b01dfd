package com.dortelio.mt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.home.ui.activity.HomeActivity;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.quatetia.ChooseSexActivity;
import com.quatetia.DebugHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dortelio.mt.TestBackend.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, against the backend at michat.base_url (start the stand-in
 * first), and prints the texts of each screen on the way: the start, the quick registration, the
 * home after registering, and the couple space with the profile from the backend. Its name keeps it
 * out of the tests: mvn -q test -Dtest=AppStart -Dmichat.base_url=http://localhost:8080
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend: " + HttpApi.BASE_URL);
        LoginActivity login = show(LoginActivity.class, null);
        ChooseSexActivity choose = show(ChooseSexActivity.class, next(login));
        ((EditText) choose.findViewById(R.id.quick_login_name_edit)).setText("AppStart");
        choose.findViewById(R.id.login_commit_btn).performClick();
        HomeActivity home = show(HomeActivity.class, next(choose));
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Intent couple = next(home);
        DebugHomeActivity space = Robolectric.buildActivity(DebugHomeActivity.class, couple).setup().get();
        until(() -> ((TextView) space.findViewById(R.id.user_nick_tv)).length() > 0);
        print(space);
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getText() + "|" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown() && view.getAlpha() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
