/*
 * Builds on BaseCenterDialog, which inflates dialog_share_bottom and then calls bindView. bindView
 * moves the window to the bottom and wires both buttons to onClick. The friend button sends a
 * text/plain ACTION_SEND through a chooser titled with the share title, and every click then
 * dismisses the dialog.
 */
package com.dortelio.mt.common.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.dortelio.mt.R;
import com.dortelio.mt.common.entity.ShareInfo;
import com.dortelio.mt.common.widget.BaseCenterDialog;

/**
 * A dialog at the bottom of the screen that shares the title, text and link of a ShareInfo through
 * the system's share sheet.
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends BaseCenterDialog implements View.OnClickListener {
    private final FragmentActivity activity;
    private final ShareInfo shareInfo;

    public ShareBottomDialog(FragmentActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    /**
     * Shown under the fixed tag "share".
     */
    public void show(FragmentManager manager) {
        show(manager, "share");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_bottom;
    }

    @Override
    public void bindView(View view) {
        // BaseCenterDialog centres the window before it calls bindView, so this later setGravity
        // wins and puts the dialog at the bottom.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.tv_share_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share_friend) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
            // Body and link are joined by a newline: body "Come" and url "u" give "Come\nu". A
            // null body or url appears as the text null.
            send.putExtra(Intent.EXTRA_TEXT, shareInfo.body + "\n" + shareInfo.url);
            activity.startActivity(Intent.createChooser(send, shareInfo.title));
        }
        // Runs for every click, so cancel only dismisses, and sharing also closes the dialog.
        dismiss();
    }
}
