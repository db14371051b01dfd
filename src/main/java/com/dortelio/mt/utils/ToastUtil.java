package com.dortelio.mt.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.dortelio.mt.app.MiChatApplication;

public class ToastUtil {

    /**
     * Shows a short toast in the middle of the screen; a null text shows nothing.
     */
    public static void showShortToastCenter(String text) {
        if (text == null) {
            return;
        }
        Toast toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
