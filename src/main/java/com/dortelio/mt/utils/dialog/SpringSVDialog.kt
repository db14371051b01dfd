/*
 * Shows a dialog with four picture slots and a send button, and reports taps on them to a
 * SpringSvClick callback. Every constructor inflates the same layout, registers the dialog as
 * click listener for the four add views and the send view, and loads decorative images through
 * XORUtil. It also collects the four overlay views iv_1 to iv_4 into listUp. When the dialog is
 * created, and again on refreshDialog, initView reads hgList and fills each slot by its 1-based
 * "sort" value. It loads the entry's image into the add view and sets that slot's overlay from
 * "status".
 */
package com.dortelio.mt.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import com.dortelio.mt.R
import com.dortelio.mt.app.XORUtil
import com.dortelio.mt.common.utils.GlideUtils

/**
 * The four constructors repeat one setup sequence and differ only in the super call and in whether
 * springSvClick and hgList are assigned, so a change to the setup must be made in all four.
 */
class SpringSVDialog : Dialog, View.OnClickListener {

    /**
     * Receives every tap handled in onClick, so it must be assigned before the user can tap any
     * slot or the send button.
     */
    lateinit var springSvClick: SpringSvClick
    /**
     * Each map is one slot entry read by initView through the keys "sort", "image" and "status";
     * it must be assigned before onCreate runs, because initView reads it unconditionally.
     */
    lateinit var hgList: List<HashMap<String, String>>

    /**
     * Assigns neither springSvClick nor hgList, so a caller using this constructor must set both
     * properties itself before showing the dialog.
     */
    constructor(context: Context): super(context) {
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.spring_sv_dialog)
        findViewById<ImageView>(R.id.iv_add_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_4).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send).setOnClickListener(this)


        // The send image is set directly, while the background and add images arrive as a Bitmap
        // through OnLoadListener, and each callback looks its views up again by id.
        XORUtil.getInstance().setImageRes(findViewById<ImageView>(R.id.iv_send).context, R.mipmap.spring_dialog_send, findViewById(R.id.iv_send))
        XORUtil.getInstance().getResBitmap(findViewById<LinearLayout>(R.id.spring_dialog_bg).context, R.mipmap.spring_dialog_bg, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<LinearLayout>(R.id.spring_dialog_bg)
                        .background = BitmapDrawable(findViewById<LinearLayout>(R.id.spring_dialog_bg).context.resources, bitmap)
            }
        })
        // One bitmap is applied to all four add views, giving every slot the same image until
        // initView replaces it with an entry's image.
        XORUtil.getInstance().getResBitmap(findViewById<ImageView>(R.id.iv_add_1).context, R.mipmap.spring_dialog_add, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<ImageView>(R.id.iv_add_1).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_2).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_3).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_4).setImageBitmap(bitmap)
            }
        })

        // Kotlin runs property initializers before a secondary constructor body, so listUp is
        // already an empty list here; adding iv_1 to iv_4 in this order makes index sort - 1
        // select the right overlay.
        listUp.add(findViewById<ImageView>(R.id.iv_1))
        listUp.add(findViewById<ImageView>(R.id.iv_2))
        listUp.add(findViewById<ImageView>(R.id.iv_3))
        listUp.add(findViewById<ImageView>(R.id.iv_4))
        window.setBackgroundDrawableResource(R.color.transparent0)

    }

    /**
     * Performs the same setup as the single-argument constructor, then stores the click callback
     * and the slot list that onCreate will read.
     */
    constructor(context: Context, springSvClick: SpringSvClick, hgList: List<HashMap<String, String>>)
            : super(context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.spring_sv_dialog)
        findViewById<ImageView>(R.id.iv_add_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_4).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send).setOnClickListener(this)


        XORUtil.getInstance().setImageRes(findViewById<ImageView>(R.id.iv_send).context, R.mipmap.spring_dialog_send, findViewById(R.id.iv_send))
        XORUtil.getInstance().getResBitmap(findViewById<LinearLayout>(R.id.spring_dialog_bg).context, R.mipmap.spring_dialog_bg, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<LinearLayout>(R.id.spring_dialog_bg)
                        .background = BitmapDrawable(findViewById<LinearLayout>(R.id.spring_dialog_bg).context.resources, bitmap)
            }
        })
        XORUtil.getInstance().getResBitmap(findViewById<ImageView>(R.id.iv_add_1).context, R.mipmap.spring_dialog_add, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<ImageView>(R.id.iv_add_1).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_2).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_3).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_4).setImageBitmap(bitmap)
            }
        })


        listUp.add(findViewById<ImageView>(R.id.iv_1))
        listUp.add(findViewById<ImageView>(R.id.iv_2))
        listUp.add(findViewById<ImageView>(R.id.iv_3))
        listUp.add(findViewById<ImageView>(R.id.iv_4))
        window.setBackgroundDrawableResource(R.color.transparent0)
        Log.e("tag", "constructor++")

        this.springSvClick = springSvClick
        this.hgList = hgList
    }


    /**
     * Same setup, with the dialog built on the given theme resource.
     */
    constructor(context: Context, theme: Int, springSvClick: SpringSvClick, hgList: List<HashMap<String, String>>) : super(context, theme) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.spring_sv_dialog)
        findViewById<ImageView>(R.id.iv_add_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_4).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send).setOnClickListener(this)


        XORUtil.getInstance().setImageRes(findViewById<ImageView>(R.id.iv_send).context, R.mipmap.spring_dialog_send, findViewById(R.id.iv_send))
        XORUtil.getInstance().getResBitmap(findViewById<LinearLayout>(R.id.spring_dialog_bg).context, R.mipmap.spring_dialog_bg, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<LinearLayout>(R.id.spring_dialog_bg)
                        .background = BitmapDrawable(findViewById<LinearLayout>(R.id.spring_dialog_bg).context.resources, bitmap)
            }
        })
        XORUtil.getInstance().getResBitmap(findViewById<ImageView>(R.id.iv_add_1).context, R.mipmap.spring_dialog_add, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<ImageView>(R.id.iv_add_1).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_2).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_3).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_4).setImageBitmap(bitmap)
            }
        })


        listUp.add(findViewById<ImageView>(R.id.iv_1))
        listUp.add(findViewById<ImageView>(R.id.iv_2))
        listUp.add(findViewById<ImageView>(R.id.iv_3))
        listUp.add(findViewById<ImageView>(R.id.iv_4))
        window.setBackgroundDrawableResource(R.color.transparent0)



        this.springSvClick = springSvClick
        this.hgList = hgList
    }

    /**
     * Same setup, with cancelability and the cancel listener passed to Dialog.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, springSvClick: SpringSvClick, hgList: List<HashMap<String, String>>) : super(context, cancelable, cancelListener) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.spring_sv_dialog)
        findViewById<ImageView>(R.id.iv_add_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_4).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send).setOnClickListener(this)


        XORUtil.getInstance().setImageRes(findViewById<ImageView>(R.id.iv_send).context, R.mipmap.spring_dialog_send, findViewById(R.id.iv_send))
        XORUtil.getInstance().getResBitmap(findViewById<LinearLayout>(R.id.spring_dialog_bg).context, R.mipmap.spring_dialog_bg, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<LinearLayout>(R.id.spring_dialog_bg)
                        .background = BitmapDrawable(findViewById<LinearLayout>(R.id.spring_dialog_bg).context.resources, bitmap)
            }
        })
        XORUtil.getInstance().getResBitmap(findViewById<ImageView>(R.id.iv_add_1).context, R.mipmap.spring_dialog_add, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                findViewById<ImageView>(R.id.iv_add_1).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_2).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_3).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_add_4).setImageBitmap(bitmap)
            }
        })


        listUp.add(findViewById<ImageView>(R.id.iv_1))
        listUp.add(findViewById<ImageView>(R.id.iv_2))
        listUp.add(findViewById<ImageView>(R.id.iv_3))
        listUp.add(findViewById<ImageView>(R.id.iv_4))
        window.setBackgroundDrawableResource(R.color.transparent0)



        this.springSvClick = springSvClick
        this.hgList = hgList
    }


    /**
     * The slots are populated here rather than in the constructors, so hgList can still be
     * assigned after construction and before the dialog is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()


    }

    /**
     * Turns each hgList entry into an index as sort - 1 and uses that index into both the add
     * views and listUp. For example, sort "3" gives index 2, which selects iv_add_3 and iv_3. A
     * missing sort fails on !!, a non-numeric one fails in toInt, and a value outside 1 to 4 fails
     * on the list lookup.
     */
    private fun initView() {
        Log.e("tag","initView++")

        val list1 = arrayListOf(
                findViewById<ImageView>(R.id.iv_add_1),
                findViewById<ImageView>(R.id.iv_add_2),
                findViewById<ImageView>(R.id.iv_add_3),
                findViewById<ImageView>(R.id.iv_add_4)
        )


        // An empty list leaves every slot as it is. A slot that no entry names also keeps its
        // earlier image and overlay, and when two entries share a sort the later one wins.
        if (!hgList.isEmpty()) {
            // "sort" is the 1-based slot the entry is shown in
            for (item in hgList) {
                // The entry's "image" value is passed to GlideUtils as the source for that slot's
                // add view.
                GlideUtils.loadImageView(list1.get(item.get("sort")!!.toInt() - 1).context, item.get("image"), list1.get(item.get("sort")!!.toInt() - 1))
                // Status "0" shows the overlay with the spring_wait image, and "1" hides the
                // overlay entirely.
                if ("0" == item.get("status")) {
                    XORUtil.getInstance().setImageRes(listUp.get(item.get("sort")!!.toInt() - 1).context, R.mipmap.spring_wait, listUp.get(item.get("sort")!!.toInt() - 1))
                    listUp.get(item.get("sort")!!.toInt() - 1).visibility = View.VISIBLE
                } else if ("1" == item.get("status")) {
                    listUp.get(item.get("sort")!!.toInt() - 1).visibility = View.GONE
                } else {
                    // Any other status, including a missing one, shows the overlay with the
                    // spring_no image.
                    XORUtil.getInstance().setImageRes(listUp.get(item.get("sort")!!.toInt() - 1).context, R.mipmap.spring_no, listUp.get(item.get("sort")!!.toInt() - 1))
                    listUp.get(item.get("sort")!!.toInt() - 1).visibility = View.VISIBLE
                }

            }
        }
    }


    /**
     * Replaces the stored list and re-applies it to the views. Slots absent from the new list are
     * not reset, so a caller clearing a slot must send an entry for it.
     */
    fun refreshDialog(hgList: List<HashMap<String, String>>) {
        this.hgList = hgList
        initView()
    }

    /**
     * Holds the four overlay views in slot order; onClick passes this same mutable list to the
     * callback, so the callback can change any slot's overlay, not only the tapped one.
     */
    var listUp = ArrayList<ImageView>()

    /**
     * Each add view is passed to the callback together with its overlay of the same number and the
     * full listUp list, while the send view carries no arguments.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_add_1 -> springSvClick.click1(findViewById<ImageView>(R.id.iv_add_1),findViewById<ImageView>(R.id.iv_1),listUp)
            R.id.iv_add_2 -> springSvClick.click2(findViewById<ImageView>(R.id.iv_add_2),findViewById<ImageView>(R.id.iv_2),listUp)
            R.id.iv_add_3 -> springSvClick.click3(findViewById<ImageView>(R.id.iv_add_3),findViewById<ImageView>(R.id.iv_3),listUp)
            R.id.iv_add_4 -> springSvClick.click4(findViewById<ImageView>(R.id.iv_add_4),findViewById<ImageView>(R.id.iv_4),listUp)
            R.id.iv_send -> springSvClick.clickSend()
        }
    }




    /**
     * A caller supplies one method per slot plus clickSend; each slot method receives the tapped
     * view, its overlay, and listUp.
     */
    interface SpringSvClick {
        fun click1(imageView: ImageView, imageViewUp: ImageView,listUp:ArrayList<ImageView>)
        fun click2(imageView: ImageView, imageViewUp: ImageView,listUp:ArrayList<ImageView>)
        fun click3(imageView: ImageView, imageViewUp: ImageView,listUp:ArrayList<ImageView>)
        fun click4(imageView: ImageView, imageViewUp: ImageView,listUp:ArrayList<ImageView>)
        fun clickSend()
    }
}
