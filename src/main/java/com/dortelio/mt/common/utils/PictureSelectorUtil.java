/*
 * Starts an image-picking intent for the caller's result. Both overloads build the same
 * GET_CONTENT intent for openable images. They differ only in whether the activity or the fragment
 * receives onActivityResult with requestCode.
 */
package com.dortelio.mt.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the system's picture picker; PictureSelector.obtainMultipleResult reads what it returns.
 */
public class PictureSelectorUtil {

    public static void selectPictureForTrends(Activity activity, int maxCount, int requestCode) {
        activity.startActivityForResult(pickIntent(maxCount), requestCode);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static void selectPictureForTrends(Fragment fragment, int maxCount, int requestCode) {
        fragment.startActivityForResult(pickIntent(maxCount), requestCode);
    }

    private static Intent pickIntent(int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // maxCount only decides whether multiple selection is asked for. A value of 9 asks for
        // several, 1 or 0 asks for one, and no upper limit is passed on.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }
}
