/*
 * Shows a dialog that offers a voice or a video option and reports the choice to a caller-supplied
 * listener. After construction, the caller must call setContent before the dialog is shown; it
 * inflates the layout, wires both option images to onClick, and loads the background and icons
 * through XORUtil. A tap on either option calls the matching listener method and then dismisses
 * the dialog.
 */
package com.dortelio.mt.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.dortelio.mt.app.XORUtil

class SvVideoDialog : Dialog, View.OnClickListener {
    /**
     * Every constructor assigns this, so it is set before onClick can run.
     */
    lateinit var svVideoClickLisenter: SvVideoClickLisenter

    constructor(context: Context, svVideoClickLisenter: SvVideoClickLisenter) : super(context) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    constructor(context: Context, themeResId: Int, svVideoClickLisenter: SvVideoClickLisenter) : super(context, themeResId) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, svVideoClickLisenter: SvVideoClickLisenter) : super(context, cancelable, cancelListener) {
        this.svVideoClickLisenter = svVideoClickLisenter
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added. Only iv_video and iv_voice get click handling; iv_hort
     * is display-only.
     */
    fun setContent() {
        this@SvVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.dortelio.mt.R.layout.sv_video_dialog)
        findViewById<ImageView>(com.dortelio.mt.R.id.iv_video).setOnClickListener(this)
        findViewById<ImageView>(com.dortelio.mt.R.id.iv_voice).setOnClickListener(this)
        // The layout background is replaced only when XORUtil invokes loadSuccess. The bitmap
        // parameter is nullable and is passed unchanged into the BitmapDrawable.
        XORUtil.getInstance().getResBitmap(findViewById<ConstraintLayout>(com.dortelio.mt.R.id.sv_video_dialog_bg).getContext(), com.dortelio.mt.R.mipmap.sv_video_dialog_bg, object: XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<ConstraintLayout>(com.dortelio.mt.R.id.sv_video_dialog_bg).setBackground(BitmapDrawable(findViewById<ConstraintLayout>(com.dortelio.mt.R.id.sv_video_dialog_bg).context.resources, bitmap))
            }
        })
        XORUtil.getInstance().setImageRes(findViewById<ImageView>(com.dortelio.mt.R.id.iv_hort).context, com.dortelio.mt.R.mipmap.sv_dialog_hort, findViewById<ImageView>(com.dortelio.mt.R.id.iv_hort))
        XORUtil.getInstance().setImageRes(findViewById<ImageView>(com.dortelio.mt.R.id.iv_voice).context, com.dortelio.mt.R.mipmap.sv_dialog_voice, findViewById<ImageView>(com.dortelio.mt.R.id.iv_voice))
        XORUtil.getInstance().setImageRes(findViewById<ImageView>(com.dortelio.mt.R.id.iv_video).context, com.dortelio.mt.R.mipmap.sv_dialog_video, findViewById<ImageView>(com.dortelio.mt.R.id.iv_video))
        // A transparent window background lets only the layout's own background show.
        this@SvVideoDialog.window!!.setBackgroundDrawableResource(com.dortelio.mt.R.color.transparent0);
    }

    override fun onClick(v: View?) {
        // A null view, or any id other than the two options, is ignored and leaves the dialog
        // open.
        if (v?.id != null) when (v.id) {
            com.dortelio.mt.R.id.iv_voice -> {
                // The listener is notified before dismiss, so it runs while the dialog is still
                // showing.
                svVideoClickLisenter.voiceClick();
                dismiss()
            }
            com.dortelio.mt.R.id.iv_video -> {
                svVideoClickLisenter.videoClick();
                dismiss()
            }
        }
    }

    interface SvVideoClickLisenter {
        fun voiceClick()
        fun videoClick()
    }
}
