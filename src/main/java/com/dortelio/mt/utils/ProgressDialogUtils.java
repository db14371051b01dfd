package com.dortelio.mt.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app: showing another closes the one before.
 */
public class ProgressDialogUtils {
    private static ProgressDialog progressDialog;

    /** A dialog that back closes. */
    public static void showProgressDialog(Context context, String message) {
        show(context, message, true);
    }

    /** A dialog that only closeProgressDialog() closes. */
    public static void showProgressDialog2(Context context, String message) {
        show(context, message, false);
    }

    private static void show(Context context, String message, boolean cancelable) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
