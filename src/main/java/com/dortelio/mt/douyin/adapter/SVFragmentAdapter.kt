/*
 * Binds each short-video entry of an SVList feed to a recycled page view. convert loads the cover,
 * points the VideoView at the video (through the application proxy for http URLs), fills the
 * profile, praise and rank texts, and wires the profile, call, chat, share, gift, praise, accost
 * and follow buttons. Most actions go out through the SendGiftLisener, and several show a toast
 * instead when AppConstants.SELF_SEX is "2". The type field switches the rank badge and the avatar
 * click. Once the player is prepared, resetWH sizes the VideoView against screenWidth and
 * screenHeight.
 */
package com.dortelio.mt.douyin.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.ViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortelio.mt.R
import com.dortelio.mt.app.MiChatApplication
import com.dortelio.mt.app.XORUtil
import com.dortelio.mt.chat.ChatIntentManager
import com.dortelio.mt.chat.service.FriendshipService
import com.dortelio.mt.chat.ui.activity.MiChatActivity
import com.dortelio.mt.common.callback.ReqCallback
import com.dortelio.mt.common.constants.AppConstants
import com.dortelio.mt.common.entity.ShareInfo
import com.dortelio.mt.common.share.ShareBottomDialog
import com.dortelio.mt.common.utils.GlideUtils
import com.dortelio.mt.douyin.entity.SVList
import com.dortelio.mt.douyin.view.BarrageView
import com.dortelio.mt.home.HomeIntentManager
import com.dortelio.mt.home.params.OtherUserInfoReqParam
import com.dortelio.mt.utils.DimenUtil
import com.dortelio.mt.utils.GetUnReadListTopUtils
import com.dortelio.mt.utils.StringUtil
import com.dortelio.mt.utils.ToastUtil
import com.dortelio.mt.utils.dialog.DialogUtil
import com.dortelio.mt.utils.dialog.SvVideoDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

@SuppressLint("NewApi")
class SVFragmentAdapter : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {
    /**
     * Receives the gift, praise, accost and back actions; it may be null, so every call goes
     * through ?. and a null listener makes those buttons do nothing.
     */
    var sendGiftLisener: SendGiftLisener? = null
    /**
     * Set by every constructor, so it is initialised before convert runs; it is used for
     * navigation, calls and the share dialog's fragment manager.
     */
    lateinit var activity: FragmentActivity
    /**
     * Only the first constructor overwrites this; "top" shows the rank badge, "girl" makes an
     * avatar click call toBack, and any other value opens the user's profile.
     */
    var type = "new"
    /**
     * The height available to the video in pixels: screen height minus 55dp and minus the status
     * bar height, computed once per adapter as a float for the ratio maths in resetWH.
     */
    val screenHeight = (DimenUtil.getScreenHeight(MiChatApplication.getContext()) - DimenUtil.dp2px(
                            MiChatApplication.getContext(),55f)
                            -DimenUtil.getStatusBarHeight(MiChatApplication.getContext())).toFloat()
    val screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext()).toFloat()

    /**
     * Runs for every bind of a recycled holder, so every visibility and click listener below is
     * set again each time and the previous item's state is replaced.
     */
    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        val videoView = helper.getView<VideoView>(R.id.vv)
        val iv = helper.getView<ImageView>(R.id.iv)
        val barrageView = helper.getView<BarrageView>(R.id.barrage_view)
        item?.let {
            it.apply {
                Log.e("pppp","it.img_url="+it.img_url)
                // Picks the scaling mode from the loaded cover's shape: a 1280x720 or square image
                // gets FIT_CENTER so it is shown whole, while a 720x1280 image gets CENTER_CROP to
                // fill the view.
                Glide.with(iv.context).load(it.img_url).asBitmap().into(object : ViewTarget<ImageView, Bitmap>(iv) {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        resource?.let {
                            val w = it.width.toFloat()
                            val h = it.height.toFloat()
                            if (w >= h) {
                                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                            } else {
                                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            iv.setImageBitmap(it)
                        }
                    }
                })

                // Remote URLs (those containing "http") are routed through the application's proxy
                // URL; anything else is passed to the VideoView as is. If setting the path throws,
                // a "video failed to load" toast is shown and binding continues.
                try {
                    if(it.video_url.contains("http")){
                        videoView.setVideoPath(MiChatApplication.getProxy(mContext).getProxyUrl(it.video_url))
                    }else{
                        videoView.setVideoPath(it.video_url)
                    }
                }catch (ec:Exception){
                    ToastUtil.showShortToastCenter("视频加载失败")
                }

                // Only an item flagged isGirlPlay starts playing at bind time and hides the cover;
                // every other item keeps its cover visible over a video that has not been started.
                if (it.isGirlPlay == true) {
                    videoView.start()
                    iv.visibility = View.INVISIBLE
                } else {
                    iv.visibility = View.VISIBLE
                }

                helper.setText(R.id.tv_auto, it.content)
                helper.setText(R.id.tv_nickname, it.nickname)
                if (it.is_online == "1") {
                    helper.setVisible(R.id.iv_online, true)
                } else {
                    helper.setVisible(R.id.iv_online, false)
                }
                helper.setText(R.id.tv_total_num, "已获得" + it.total_video_praise)
                helper.setText(R.id.tv_love_count, it.total_video_praise_xhn)
                // Gender "1" is shown as male and any other value, including null, as female,
                // joined with age and city into one comma-separated line.
                var sex = ""
                if ("1" == it.gender) {
                    sex = "男"
                } else {
                    sex = "女"
                }
                helper.setText(R.id.tv_sex_age, sex + "," + it.age + "," + it.city)
                val cHead = helper.getView<ImageView>(R.id.riv)
                GlideUtils.loadImageView(cHead.context, it.smallheadpho, cHead)
                val tvPraise = helper.getView<TextView>(R.id.tv_praise)
                tvPraise.text = it.praise_xhn
                // The gift image is loaded as a bitmap, stored on the application object under
                // "sv_bitmap", and drawn 44x44dp above the praise text as a top compound drawable.
                Glide.with(tvPraise.context).load(it.gift.image_xhn).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        resource?.let {
                            MiChatApplication.getContext().setData("sv_bitmap",it)
                            val context=tvPraise.context
                            val bitmapDrawable = BitmapDrawable(context.getResources(), it)
                            bitmapDrawable.setBounds(0, 0, DimenUtil.dp2px(context, 44f), DimenUtil.dp2px(context, 44f))
                            tvPraise.setCompoundDrawables(null, bitmapDrawable, null, null)
                        }
                    }
                })

                val imgLove = helper.getView<ImageView>(R.id.iv_love)
                GlideUtils.loadImageView(imgLove.context, it.gift.image_xhn, imgLove)
                val cl_rank = helper.getView<ConstraintLayout>(R.id.cl_rank)
                // The rank text is written only in "top" mode; in other modes the badge is GONE
                // and its old text is left unchanged.
                if (type == "top") {
                    cl_rank.visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_rank).text = item.top
                } else {
                    cl_rank.visibility = View.GONE
                }
                // The cup background is applied asynchronously through XORUtil's listener, so it
                // may be set after convert has returned.
                XORUtil.getInstance().getResBitmap(mContext, R.mipmap.sv_cup, object : XORUtil.OnLoadListener {
                    override fun loadSuccess(bitmap: Bitmap?) {
                        val bitmapDrawable = BitmapDrawable(mContext.getResources(), bitmap)
                        cl_rank.background = bitmapDrawable
                    }
                })
                // In "girl" mode the avatar asks the listener to go back; otherwise it sets "isSv"
                // to "1" on the application object and opens this user's profile.
                cHead.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (type == "girl") {
                            sendGiftLisener?.toBack()
                        } else {
                            MiChatApplication.getContext().setData("isSv", "1")
                            HomeIntentManager.navToOtherUserInfoActivity(activity, item.userid)
                        }
                    }
                })

                XORUtil.getInstance().getResBitmap(mContext, R.mipmap.sv_bg_vedio, object : XORUtil.OnLoadListener {
                    override fun loadSuccess(bitmap: Bitmap?) {
                        val bitmapDrawable = BitmapDrawable(mContext.getResources(), bitmap)
                        helper.getView<View>(R.id.tv_video).background = bitmapDrawable

                    }
                })

                // Opens the call dialog; both the voice and video choices are refused with a toast
                // when SELF_SEX is "2", and otherwise they go through
                // MiChatActivity.callAudioOrVideo with this item's userid, 1001 for voice and 1000
                // for video.
                helper.getView<View>(R.id.tv_video).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        DialogUtil.showSvVideoDialog(v!!.context, object : SvVideoDialog.SvVideoClickLisenter {
                            override fun voiceClick() {
                                if (AppConstants.SELF_SEX == "2") {
                                    ToastUtil.showShortToastCenter("女生不能给女生打语音")
                                } else {
                                    val miChatActivityInstance = MiChatActivity.getMiChatActivityInstance()
                                    miChatActivityInstance.callAudioOrVideo(activity, v!!.context, 1001, item.userid, "userinfo")
                                }
                            }

                            override fun videoClick() {
                                if (AppConstants.SELF_SEX == "2") {
                                    ToastUtil.showShortToastCenter("女生不能给女生打视频")
                                } else {

                                    val miChatActivityInstance = MiChatActivity.getMiChatActivityInstance()
                                    miChatActivityInstance.callAudioOrVideo(activity, v!!.context, 1000, item.userid, "userinfo")
                                }
                            }

                        })
                    }
                })
                // The accost button is hidden for SELF_SEX "2"; for other users it passes the
                // video id and the owner's userid to the listener.
                if(AppConstants.SELF_SEX=="2"){
                    helper.getView<TextView>(R.id.tv_accosted).visibility=View.GONE
                }else{
                    helper.getView<TextView>(R.id.tv_accosted).visibility=View.VISIBLE
                    helper.getView<TextView>(R.id.tv_accosted).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            sendGiftLisener?.accosted(item.id,item.userid)
                        }

                    })
                }

                XORUtil.getInstance().setImageRes(mContext, R.mipmap.sv_chat, helper.getView<ImageView>(R.id.iv_chat))
                // Before opening the chat screen, getUnReadTop is called for the target userid
                // with a null callback, then the request parameter carrying that userid is passed
                // to navToMiChatActivity.
                helper.getView<ImageView>(R.id.iv_chat).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能和女生聊天")
                        } else {
                            // 聊天
                            val infoReqparam = OtherUserInfoReqParam()
                            infoReqparam.userid = (item.userid)
                            GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null)
                            ChatIntentManager.navToMiChatActivity(activity, infoReqparam)
                        }
                    }
                })

                XORUtil.getInstance().setImageRes(mContext, R.mipmap.sv_shear, helper.getView<ImageView>(R.id.iv_shear))
                // Copies the four share fields of the item into a new ShareInfo and shows the
                // bottom share dialog on the activity's support fragment manager.
                helper.getView<ImageView>(R.id.iv_shear).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // 分享
                        val shareInfo = ShareInfo()
                        shareInfo.title = (item.share.title)
                        shareInfo.body = (item.share.body)
                        shareInfo.imgurl = (item.share.imgurl)
                        shareInfo.url = (item.share.url)
                        val dialog = ShareBottomDialog(activity, shareInfo)
                        dialog.show(activity.supportFragmentManager)
                    }
                })

                XORUtil.getInstance().setImageRes(mContext, R.mipmap.sv_gift, helper.getView<ImageView>(R.id.iv_gift))
                helper.getView<ImageView>(R.id.iv_gift).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // 送礼物
                        if(AppConstants.SELF_SEX=="2"){
                            ToastUtil.showShortToastCenter("女生不能给送礼物")
                        }else{
                            sendGiftLisener?.sendGift(item.userid)
                        }
                    }
                })
                // Hands both the praise TextView and the total-count TextView to the listener
                // together with the gift and video id, so the listener receives the views it may
                // change.
                helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //送桃花
                        if(AppConstants.SELF_SEX=="2") {
                            ToastUtil.showShortToastCenter("女生不能送桃花")
                        }else{
                            sendGiftLisener?.sendPraise(item.userid, item.gift, item.id, v as TextView, helper.getView<TextView>(R.id.tv_total_num))
                        }
                    }
                })

                val ivFollow =  helper.getView<ImageView>(R.id.svga_follow)
                val svgaImg = helper.getView<SVGAImageView>(R.id.svga_img)
                // Followed items hide both the follow button and the animation view. Unfollowed
                // ones show them and bind the follow click, which reads item.isFollow again when
                // tapped.
                if (item.isFollow){
                    ivFollow.visibility = View.GONE
                    svgaImg.visibility = View.GONE
                }else{
                    ivFollow.visibility = View.VISIBLE
                    svgaImg.visibility = View.VISIBLE
                    ivFollow.setOnClickListener {
                        follow(item,ivFollow,svgaImg)
                    }
                }
                // The greeting list feeds the barrage overlay on every bind, replacing the
                // previous item's list.
                barrageView.setList(it.hello_list)
            }
        }

        // Sizing waits for the prepared MediaPlayer, because only then are its video dimensions
        // known; resetWH then runs again every time the reported size changes.
        videoView.setOnPreparedListener {
            it?.setOnVideoSizeChangedListener { mp, width, height -> resetWH(videoView, mp) }
        }

        // Returning true marks every playback error as handled, so the VideoView shows no error
        // dialog and the completion listener is not called.
        videoView.setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
           true
        }
    }

    /**
     * The callbacks through which the adapter hands user actions back to the screen that owns it.
     */
    interface SendGiftLisener {
        fun sendGift(userid: String)
        fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
        fun toBack()
        fun accosted(videoId: String, other_id: String)
    }

    constructor(layoutResId: Int, type: String, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }

    constructor(layoutResId: Int, data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    constructor(data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    /**
     * A new request is sent only for an item that is not yet followed and has a non-empty userid.
     * On success the item is marked followed, so later binds hide the button, then the animation
     * and a "followed" toast are shown; on failure the server message is shown as a toast.
     */
    fun follow(item: SVList.DataBean,view: ImageView,svgaImageView: SVGAImageView) {
        val friendshipService = FriendshipService()
        if (!item.isFollow && !StringUtil.isEmpty(item.userid)) {
            friendshipService.followUser(item.userid,object :ReqCallback<String>(){
                override fun onSuccess(t: String?) {
                    item.isFollow = true
                    showAnimation(view,svgaImageView)
                    view.context.apply {
                        ToastUtil.showShortToastCenter(this.resources.getString(R.string.followed))
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }

            })

        }
    }

    /**
     * Hides the follow button at once, then parses the "follow.svga" asset and plays it a single
     * time (loops = 1) in the SVGA view; when parsing fails, nothing more happens.
     */
    private fun showAnimation(view: ImageView,svgaImageView: SVGAImageView) {
        view.visibility = View.GONE

        val parser = SVGAParser(view.context)
        svgaImageView.loops = 1
        parser.parse("follow.svga",object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError() {

            }

        })
    }


    /**
     * Compares the video's width/height ratio with the available screen area. With an example area
     * of 1080x1700 (ratio about 0.635): a 1920x1080 video (1.78) fills the width and is about
     * 607px tall. A 720x1000 video (0.72) fills the height and is 1700*0.72 = 1224px wide. A
     * 540x1000 video (0.54) fills the width and is 1080/0.54 = 2000px tall.
     */
    fun resetWH(videoView: VideoView, mp: MediaPlayer) {
        val videoHeight = mp.videoHeight.toFloat()
        val videoWidth = mp.videoWidth.toFloat()
        val videoRatio = videoWidth / videoHeight
        val screenRatio = screenWidth / screenHeight
        val videoLp = videoView.layoutParams as ConstraintLayout.LayoutParams
        if (videoRatio >= 1) {
            //视频比例大于等于1，即横屏
            val newH = screenWidth / videoRatio
            videoLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLp.height = newH.toInt()
        } else if (videoRatio > screenRatio) {
            //视频比例大于屏幕比例，视频高度填满屏幕
            val newW = screenHeight * videoRatio
            videoLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoLp.width = newW.toInt()
        }else if(videoRatio==screenRatio){
          //视频比例等于屏幕比例，视频宽高皆填满屏幕
            videoLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLp.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            //视频比例小于1，即竖屏
            val newH = screenWidth / videoRatio
            videoLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLp.height = newH.toInt()
        }
        // The changed params must be assigned back for the new size to apply; the scaling mode
        // then fits the frames into the resized view.
        videoView.layoutParams=videoLp
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }
}
