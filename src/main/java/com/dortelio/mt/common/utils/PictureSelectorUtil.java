package com.dortelio.mt.common.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system's picture picker; PictureSelector.obtainMultipleResult reads what it returns.
 */
public class PictureSelectorUtil {

    public static void selectPictureForTrends(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
