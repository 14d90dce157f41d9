/*
 * Shows one fixed web page inside a WebView, under a title bar with a back button. onCreate
 * inflates the layout, then initView sets up the WebView's settings and clients before initData
 * loads url. Because of that order the clients are attached before the first request. Network
 * images stay blocked while the page loads and the WebViewClient unblocks them in onPageFinished.
 * A load error on the main url reveals error_view, and the Back key walks the WebView history
 * before closing the screen.
 */
package com.lanrotor.lansatra.view.new_guidelines

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity
import com.lanrotor.lansatra.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_guidelines_web.*

/**
 * Shows the guidelines page in a WebView.
 * **/
class GuidelinesWebActivity : BaseSupportActivity() {

    companion object {
        /**
         * Builds an explicit Intent with no extras, so every launch shows the same url.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, GuidelinesWebActivity::class.java)
            context.startActivity(intent)
        }
    }

    // onReceivedError also compares against this value to decide whether a failure belongs to the
    // main page, so it must stay the exact string that is loaded.
    private val url by lazy { "https://app-host.example/app/feedescription/guide" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initView, because findViewById and the synthetic view properties need
        // the inflated layout.
        setContentView(R.layout.activity_guidelines_web)
        initView()
        initData()
    }

    private fun initView() {
        val webView = findViewById<WebView>(R.id.mWebView)
        // The !! throws if the layout has no view with the mWebView id, so that id is a
        // precondition of this screen.
        initWebView(webView!!)
        iv_back.setOnClickListener {
            finish()
        }
        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.gray_bg)
        tvTitle?.setText(R.string.new_guidelines_title)
    }

    private fun initData() {
        // Loads url only once, here; reLoadPage later repeats whatever page is current, which may
        // differ from url after the user follows links.
        initPage(url)
    }

    private fun initPage(url: String) {
        // The safe call skips loading without any error if the view is absent; the log line still
        // runs.
        mWebView?.apply {
            loadUrl(url)
        }
        LogUtils.d("WebMallActivity loadUrl = $url")
    }

    /**
     * reload page data
     */
    private fun reLoadPage() {
        mWebView?.apply {
            reload()
        }
        LogUtils.d("WebMallActivity webView reload")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        webView.apply {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            settings.run {
                userAgentString = userAgentString
                //设置渲染的优先级
                setRenderPriority(WebSettings.RenderPriority.HIGH);
                //设置字体的尺寸

                setTextSize(WebSettings.TextSize.NORMAL)
                javaScriptEnabled = true
                //重要, 开启对文件的存取，包括照片、文件选择
                allowFileAccess = true
                //设置是否支持使用其屏幕缩放控件和手势缩放，默认true
                setSupportZoom(true)
                //不显示原生的缩放控件
                displayZoomControls = false
                /*
                * 设置UI的布局方式
                * setNormalLayout - 正常加载
                * setSingleColumn - 当排版不合理时，自动单列显示
                * setNarrowColumns - 没有足够的空间时，自动单列显示
                * */
                this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

                /*
                *  webview 加载网页自适应手机屏幕的方案
                * */
                this.loadWithOverviewMode = true
                // Together with displayZoomControls = false, this keeps pinch zoom while hiding
                // the on-screen zoom buttons.
                this.builtInZoomControls = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0以上开启混合模式加载
                    this.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }

                //默认缓存模式
                this.cacheMode = WebSettings.LOAD_DEFAULT
                //启动 DOM Storage
                setDomStorageEnabled(true)
                //启动 Database 存储
                setDatabaseEnabled(true)
                //设置数据库缓存路径
                val databaseDir: String =
                    applicationContext.getDir("db", Context.MODE_PRIVATE).path

                // Points database storage at the app-private "db" directory returned by getDir.
                databaseDir.let {
                    setDatabasePath(it)

                }

                /*
                * 开启定位权限
                * */
                //启动Geolocation
                setGeolocationEnabled(true)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0以上开启混合模式加载
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                // Defers network images so text renders first; onPageFinished below sets this back
                // to false.
                this.blockNetworkImage = true
            }

            webViewClient = initWebViewClient()
            webChromeClient = initWebChromeClient()
            // mWebView is the same R.id.mWebView view that initView passed in as webView.
            openHardwareAcceleration(mWebView)
            //关闭远程调试
            WebView.setWebContentsDebuggingEnabled(false)
        }
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reached once loading ends, so images blocked during load are fetched now; a null
                // view skips it.
                view?.settings?.blockNetworkImage = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // If request is null, this yields the string "null", which never equals url, so
                // error_view stays hidden.
                val requestUrl = request?.url.toString()
                val urlString = this@GuidelinesWebActivity.url
                // Only a failure of the main page's exact URL shows error_view; failed images,
                // scripts or a redirected URL leave the page as it is.
                if (requestUrl == urlString ) {
                    error_view.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                }
            }
        }
    }

    /**
     * Enables hardware acceleration for the WebView.
     */
    private fun openHardwareAcceleration(webView: WebView?) {
        webView?.apply {
            // Renders the WebView into a hardware layer.
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Example: after following two links, two Back presses step back through both pages and a
        // third finishes the activity; returning true consumes the key in either case.
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView?.canGoBack() == true) {
                mWebView?.goBack()
            } else {
                finish()
            }
            return true
        }
        // Other keys, and Back events whose action is not ACTION_DOWN, go to the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
