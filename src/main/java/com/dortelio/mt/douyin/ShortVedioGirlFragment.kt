/*
 * Shows a pull-to-refresh list of short-video entries fetched through UserService.getSVGirlList,
 * with a banner image, a count of new greetings and a button for adding a video. initView builds
 * the views once per view creation and starts the first load. initDatas then runs again on
 * pull-to-refresh, whenever the fragment becomes visible, and on each RefreshSvEvent from
 * EventBus. Every load requests page 1 and replaces the adapter contents. An empty list instead
 * hides the button and counter and shows a WebView page opened with the user's API headers, while
 * the banner link is kept in the top-level bannerWebUrl for the banner's click handler.
 */
package com.dortelio.mt.douyin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dortelio.mt.R
import com.dortelio.mt.app.MiChatApplication
import com.dortelio.mt.app.XORUtil
import com.dortelio.mt.chat.event.RefreshSvEvent
import com.dortelio.mt.common.api.HttpApi
import com.dortelio.mt.common.base.BaseHttpService
import com.dortelio.mt.common.base.PaseJsonData
import com.dortelio.mt.common.callback.ReqCallback
import com.dortelio.mt.common.constants.AppConstants
import com.dortelio.mt.common.entity.WebBean
import com.dortelio.mt.common.utils.GlideUtils
import com.dortelio.mt.douyin.adapter.SVGirlMainAdapter
import com.dortelio.mt.douyin.entity.SvGirlList
import com.dortelio.mt.login.entity.UserSession
import com.dortelio.mt.personal.UserIntentManager
import com.dortelio.mt.personal.service.UserService
import com.dortelio.mt.utils.DimenUtil
import com.dortelio.mt.utils.ToastUtil
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Link target of the banner, taken from the first banner of the last list response
var bannerWebUrl: String = ""

class ShortVedioGirlFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Not changed anywhere in this class, so ShortVideoGirlActivity always receives 1, the same
     * page initDatas requests.
     */
    private var page: Int = 1

    /**
     * adapter and root are both set during view creation, and the request callbacks read root, so
     * a load must not finish before onCreateView has run.
     */
    lateinit var adapter: SVGirlMainAdapter
    lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are written by newInstance under the same two keys.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Registration is tied to the view and undone in onDestroyView, so each created view
        // registers only once; EventBus refuses a second register of the same subscriber.
        EventBus.getDefault().register(this)
        root = inflater.inflate(R.layout.fragment_short_vedio_girl, container, false)
        initView()
        return root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initView() {
        XORUtil.getInstance().setImageRes(activity, R.mipmap.sv_accosted1, root.findViewById<ImageView>(R.id.image))
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initDatas()
            }

        })
        // Starts the spinner for the load at the end of initView; onSuccess and onFail both switch
        // it off.
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeColors(activity!!.resources.getColor(R.color.them_color))
        root.findViewById<ImageView>(R.id.iv_banner).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The link stays empty until a response with at least one banner arrives, so taps
                // before that do nothing.
                if (bannerWebUrl.isNotEmpty()) {
                    UserIntentManager.navToWebViewActivity("", "", bannerWebUrl, activity)
                }
            }
        })


        root.findViewById<Button>(R.id.bt_sv).setOnClickListener {
            AddSVActivity.start(activity!!)
        }


        // The bitmap arrives through a callback, so the button background may be set after the
        // rest of initView has already run.
        XORUtil.getInstance().getResBitmap(activity, R.mipmap.sv_girl, object : XORUtil.OnLoadListener {
            override fun loadSuccess(bitmap: Bitmap?) {
                root.findViewById<Button>(R.id.bt_sv).background = BitmapDrawable(resources, bitmap)
            }
        })

        root.findViewById<RecyclerView>(R.id.rc).layoutManager = LinearLayoutManager(activity)

        adapter = SVGirlMainAdapter(R.layout.sv_girl_item, object : SVGirlMainAdapter.ImgClickLisenter {
            override fun click(position: Int, user_id: String) {
                ShortVideoGirlActivity.start(activity!!, position.toString(), user_id, page)
            }
        }, activity!!)

        // The footer is inflated with the RecyclerView as parent only for layout params and is not
        // attached; the adapter places it after the items.
        val footer = LayoutInflater.from(activity).inflate(R.layout.sv_girl_footer, root.findViewById<RecyclerView>(R.id.rc), false)
        adapter.addFooterView(footer)
        root.findViewById<RecyclerView>(R.id.rc).adapter = adapter
        root.findViewById<RecyclerView>(R.id.rc).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)

                // Example: at a screen density of 3, 5dp gives 15px on the left, right and bottom
                // of every item.
                val SPACE = DimenUtil.dp2px(MiChatApplication.getContext(), 5f)

                outRect?.left = SPACE
                outRect?.right = SPACE
                outRect?.bottom = SPACE
                // Only adapter position 0 gets a top gap, so with 15px spacing the list starts
                // 15px down and neighbouring items are separated by a single 15px bottom gap, not
                // two.
                if (parent?.getChildAdapterPosition(view) == 0) {
                    outRect?.top = SPACE
                } else {
                    outRect?.top = 0
                }
            }
        })

        initDatas()
    }

    /**
     * Each time the fragment becomes visible, for example in a pager, the list reloads on top of
     * the load started in initView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            initDatas()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun initDatas() {
        var callBackVedioList = object : ReqCallback<SvGirlList>() {
            override fun onSuccess(data: SvGirlList?) {
                // The spinner is cleared before the body is checked, so it also stops for error
                // codes and empty lists.
                if (root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
                    root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
                }
                // A null body becomes a NullPointerException here instead of being handled the way
                // onFail handles errors.
                if (data == null) throw  NullPointerException()
                if (data.errno == 0) {
                    // A non-empty list fills the adapter and shows the add button; an empty one
                    // switches to the web page and hides both the button and the greeting counter.
                    if (data.data.list.size > 0) {

                        addData(data)
                        root.findViewById<WebView>(R.id.webView).visibility = View.GONE
                        root.findViewById<Button>(R.id.bt_sv).visibility = View.VISIBLE
                    } else {
                        root.findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
                        root.findViewById<Button>(R.id.bt_sv).visibility = View.GONE
                        // Runs on every empty response, so the WebView is set up and reloaded
                        // again each time.
                        initWebview()
                        root.findViewById<TextView>(R.id.tv_count).visibility = View.GONE
                    }

                    // Only the first banner is used; when a response has none, the previous image
                    // and bannerWebUrl stay as they were.
                    if (data.data.banner.size > 0) {
                        GlideUtils.loadImageView(root.findViewById<ImageView>(R.id.iv_banner).context, data.data.banner[0].img, root.findViewById<ImageView>(R.id.iv_banner))

                        bannerWebUrl = data.data.banner[0].url
                    }


                } else {
                    // A nonzero errno shows the server's content text and leaves the list
                    // unchanged.
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, content: String?) {
                if (root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
                    root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
                }
                ToastUtil.showShortToastCenter(content)
            }

        }

        // The request always asks for page 1, so each refresh replaces the list rather than
        // appending to it.
        UserService.getInstance().getSVGirlList(1, callBackVedioList)
    }

    private fun initWebview() {
        var userAgent = BaseHttpService.getUserAgent()

        root.findViewById<WebView>(R.id.webView).apply {
            settings.apply {
                setUserAgentString(userAgent)
                javaScriptEnabled = true
            }
            // Page JavaScript can call WebBean's exposed methods through the global name APP.
            addJavascriptInterface(WebBean(activity), "APP")
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            //设置可以访问文件
            settings.allowFileAccess = true
            //设置可以自动跳窗
            settings.javaScriptCanOpenWindowsAutomatically = true
            // 支持自动加载图片
            settings.loadsImagesAutomatically = true
            // 设置编码格式
            settings.defaultTextEncodingName = "utf-8"
            settings.setTextZoom(100)


            // DOM storage and the mixed-content mode are set inside a try block, so a failure
            // there is only printed and the page still loads.
            try {
                settings.domStorageEnabled = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop on, HTTP subresources are blocked on an HTTPS page.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

            webViewClient = MyWebviewClient()
            webChromeClient = WebChromeClient()


            var extra: HashMap<String, String> = HashMap<String, String>()
            var userAgent = BaseHttpService.getUserAgent()
            extra.put("User-Agent", userAgent)

            // Credentials prefer the AppConstants values and fall back to the logged-in session
            // only when those are null; both go out as request headers.
            val password = if (AppConstants.SELF_PASSWORD == null) UserSession.getPassword() else AppConstants.SELF_PASSWORD
            extra.put("X-API-PASSWORD", password)
            val userid = if (AppConstants.SELF_ID == null) UserSession.getUserid() else AppConstants.SELF_ID
            extra.put("X-API-USERID", userid)
            extra.put("language", "cn")
            extra.put("Referer", HttpApi.BASE_URL)

            // WebView sends these extra headers only with this initial request, not with later
            // navigations or subresources.
            root.findViewById<WebView>(R.id.webView).loadUrl(HttpApi.BASE_URL + "/short_video/month_top.php", extra)
        }
    }

    private inner class MyWebviewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            if (url.startsWith("in://")) {
                if (!url.contains("in://exchange")) {
                    PaseJsonData.parseWebViewTag(url, activity)
                }
                return true
            } else {
                return false
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Reject pages whose certificate cannot be verified
            handler?.cancel()
        }

    }


    private fun addData(data: SvGirlList) {
        // Example: new_hello 3 shows "3" followed by the fixed suffix and makes the label open
        // SVAccostedActivity; a value of 0 or less hides it.
        if (data.data.new_hello > 0) {
            root.findViewById<TextView>(R.id.tv_count).text = data.data.new_hello.toString() + "条最新消息"
            root.findViewById<TextView>(R.id.tv_count).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.tv_count).setOnClickListener {
                SVAccostedActivity.start(activity!!)
            }
        } else {
            root.findViewById<TextView>(R.id.tv_count).visibility = View.GONE

        }
        // The whole adapter list is swapped for the new items; the footer added in initView
        // remains.
        adapter.replaceData(data.data.list)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShortVedioGirlFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ShortVedioGirlFragment().apply {
                    // The fragment is built empty and its arguments are attached before it is
                    // added, so onCreate can read them back.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

    /**
     * Delivered on the main thread so initDatas can touch views directly; only the event's arrival
     * matters, since its contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun onEventBus(refreshSvEvent: RefreshSvEvent) {
        initDatas()
    }
}
