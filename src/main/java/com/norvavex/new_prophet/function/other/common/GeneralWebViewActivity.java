/*
 * Shows either a web page or an inline HTML fragment in a full-screen activity. Its custom toolbar
 * is made taller by the status bar height. startAction passes url, title and htmlContent as Intent
 * extras. initView reads them, sizes the toolbar, attaches the back and close listeners and sets
 * up the web view, which loads a URL, loads inline HTML or shows an empty state. Page script calls
 * back through the JsBridge object exposed as "Android". It can store a URL that needs login, and
 * onResume loads that URL once the user is logged in. An EventBus subscriber reports a shared URL
 * and reloads the page when that report succeeds.
 */
package com.norvavex.new_prophet.function.other.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.EmptyLayout;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GeneralWebViewActivity extends ParentActivity {

    @BindView(R.id.view_tool_bar)
    View viewToolBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.carts_count_tv)
    TextView cartsCountTv;
    @BindView(R.id.carts_fl)
    FrameLayout cartsFl;

    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;

    /**
     * Created on the first share request and reused for later ones.
     */
    private ShareWebDialog shareDialog;
    /**
     * Set by _shareActive to the URL the page passed; onEvent later reports it through
     * fetchAndReload.
     */
    private String eventUrl;
    /**
     * awaitingLogin and pendingUrl are set together by _goLogin and cleared together in onResume
     * and onDestroy. Both must be set for onResume to load the pending URL.
     */
    private boolean awaitingLogin;
    private String pendingUrl;

    // Read from the Intent that startAction fills, so each screen keeps its own page.
    private String title;
    private String url;
    private String htmlContent;
    /**
     * Set by page script through _isHomePage and cleared when an http or https link is followed.
     * While it is true, back closes the screen instead of stepping back through the history.
     */
    private boolean homePage;
    private int loadState;
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives CommonEvent posts.
        EventBus.getDefault().register(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_web_view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The window draws behind the status bar, which is why initView pads the toolbar by the
        // status bar height.
        mImmersionBar.fullScreen(true).addTag("PicAndColor").init();
    }

    @Override
    public void initView() {
        // A missing extra reads as null; TextUtils.isEmpty treats that as empty when initWebView
        // and setupWebClients choose what to load.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        htmlContent = getIntent().getStringExtra("htmlContent");
        //修改状态栏高度
        int heightPx = ScreenUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llToolBar.getLayoutParams();
        // The toolbar height is 48dp in pixels plus the status bar; with a 72px status bar, it is
        // the converted 48dp plus 72.
        layoutParams.height = ScreenUtils.dpToPx(48.0F) + heightPx;
        llToolBar.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewToolBar.getLayoutParams();
        // The spacer view takes exactly the status bar height, so the toolbar content starts below
        // it.
        layoutParams2.height = heightPx;
        viewToolBar.setLayoutParams(layoutParams2);

        tvTitle.setText(title);
        // Any listener already on tvBack is replaced by this one, so back clicks end in
        // onBackClicked.
        tvBack.setOnClickListener(BackClickListener.create(this));
        ivClose.setOnClickListener(CloseClickListener.create(this));
        initWebView();
        // Fires after every layout pass of the window, so the lookup in hideQqBrowserView repeats
        // on each layout change.
        getWindow().getDecorView().addOnLayoutChangeListener(LayoutChangeListener.create(this));

    }

    void onBackClicked(View view) {
        // While the page reports itself as the home page, back finishes the activity even when
        // history exists.
        if (webView.canGoBack() && !homePage) {
            webView.goBack();
        } else {
            finish();
        }
    }

    void onCloseClicked(View view) {
        finish();
    }


    // Hides the "QQ浏览器" view that the X5 web view adds to the layout
    void hideQqBrowserView(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        ArrayList<View> outViews = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; only
        // the first match is hidden.
        getWindow().getDecorView().findViewsWithText(outViews, "QQ浏览器",
                View.FIND_VIEWS_WITH_TEXT);
        int count = outViews.size();
        if (outViews != null && count > 0) {
            outViews.get(0).setVisibility(View.GONE);
        }
    }


    public static void startAction(Context context, String urlRom, String titleRom, String htmlContent) {
        Intent intent = new Intent(context, GeneralWebViewActivity.class);
        intent.putExtra("url", urlRom);
        intent.putExtra("title", titleRom);
        intent.putExtra("htmlContent", htmlContent);
        context.startActivity(intent);
    }

    private void initWebView() {
        try {
            // With no URL, only JavaScript is switched on. The fuller settings apply to URL loads,
            // and inline HTML keeps the other defaults.
            if (TextUtils.isEmpty(url))
                webView.getSettings().setJavaScriptEnabled(true);
            else configureWebSettings();
            setupWebClients();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
    }

    private void setupWebClients() {
        // Exposed before anything loads, so scripts on the first page can already reach the bridge
        // as Android.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(htmlContent)) {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // The base and history URLs are null. The fragment is wrapped in a minimal html and
            // body pair and loaded as UTF-8 text.
            webView.loadDataWithBaseURL(null, "<html><body>" + htmlContent + "</body></html>", "text/html", "utf-8",
                    null);
        } else if (!TextUtils.isEmpty(url)) {
            // The token is appended to the initial URL; onResume does the same only for pending
            // URLs with the same origin.
            webView.loadUrl(StringUtils.appendTokenUrl(url));
        } else {
            // With neither a URL nor HTML, nothing loads and only the empty layout state is set.
            emptyLayout.setEmptyType(1);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                boolean isLoadUrl = true;
                // http and https links load in this same web view and clear homePage. Any other
                // scheme, or null, falls back to the default handling.
                if (url != null && (url.startsWith("https:") || url.startsWith("http:"))) {
                    homePage = false;
                    // Loading here and returning true stops the web view from also handling the
                    // same link itself.
                    web.loadUrl(url);
                    isLoadUrl = true;
                } else {
                    isLoadUrl = super.shouldOverrideUrlLoading(web, url);
                }
                return isLoadUrl;
            }

        });
        // Downloads are handed to the system as an ACTION_VIEW intent instead of being saved by
        // the web view.
        webView.setDownloadListener(new FileDownloadListener());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressBar becomes null once the bindings are cleared, and a late progress
                // callback must not touch it.
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it with that progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button: the home page, or an empty history, finishes the
        // screen.
        if (webView.canGoBack() && !homePage) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Methods called from page script. _shareActive posts its work to the UI thread because it
     * builds and shows a dialog.
     */
    public class JsBridge {
        @JavascriptInterface
        public boolean _isLogin() {
            // Login is judged only by the session's device id being non-empty.
            String token = UserSession.getInstance().getDeviceId();
            return !TextUtils.isEmpty(token);
        }

        @JavascriptInterface
        public void _goLogin(String url) {
            // The URL stays pending until onResume sees a logged-in session, normally after the
            // login screen returns.
            pendingUrl = url;
            awaitingLogin = true;
            LoginActivity.startAction(GeneralWebViewActivity.this, 2);
        }

        @JavascriptInterface
        public void _isHomePage(boolean isHomePage) {
            homePage = isHomePage;
        }

        @JavascriptInterface
        public void _goExtractCash() {
            startActivity(new Intent(mContext, BalanceActivity.class));
        }

        @JavascriptInterface
        public void _shareActive(String url) {
            runOnUiThread(() -> {
                eventUrl = url;
                // The dialog is created once and refilled with new share data on each call.
                if (shareDialog == null) shareDialog = new ShareWebDialog(mContext);
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle("");
                shareEntity.setShareTitle("【惊喜】好礼天天有，现金送不停！");
                shareEntity.setShareContent("【预言家】-玩转预言家，每天抽取现金好礼");
                // The shared link is this activity's original url, not the url argument; the
                // argument is kept in eventUrl for the later report.
                shareEntity.setShareUrl(GeneralWebViewActivity.this.url);
                shareDialog.setData(shareEntity);
                shareDialog.show();
            });
        }
    }


    public void clearWebViewCache() {
        CookieSyncManager.createInstance(GeneralWebViewActivity.this);
        // Removes every cookie held by the cookie manager, not only the ones for this page.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // Cookies are wiped each time this screen is destroyed. Then the web view's child
            // views are removed before it is destroyed.
            clearWebViewCache();
            webView.removeAllViews();
            webView.destroy();
        }
        pendingUrl = null;
        awaitingLogin = false;
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        // Returns the title extra, which is null when startAction received none.
        return title;
    }

    /**
     * Target of the binder's debounced tv_back listener. The body is empty, so back handling
     * happens in onBackClicked.
     */
    @OnClick(R.id.tv_back)
    public void clicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three must hold: a URL stored by _goLogin, the waiting flag, and a logged-in
        // session. Otherwise the URL stays pending for a later resume.
        if (!TextUtils.isEmpty(pendingUrl) && awaitingLogin && LoginUtils.isLoggedIn()) {
            String target = pendingUrl;
            // The token is appended only when the pending URL has the same scheme, host and port
            // as the original page; any other URL loads unchanged.
            webView.loadUrl(isSameOrigin(target) ? StringUtils.appendTokenUrl(target) : target);
            pendingUrl = null;
            awaitingLogin = false;
        }
    }

    private boolean isSameOrigin(String target) {
        // An empty original URL or target counts as a different origin.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) return false;
        Uri base = Uri.parse(url);
        Uri other = Uri.parse(target);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseScheme != null
                && baseHost.equalsIgnoreCase(other.getHost())
                && baseScheme.equalsIgnoreCase(other.getScheme())
                && base.getPort() == other.getPort();
    }

    private void fetchAndReload(String url) {
        // Reports the given URL and reloads the current page on success. Errors are ignored and
        // the page stays as it is.
        ApiClient.getInstance(1)
                .reportShare(url)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<ResponseEntity>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseRespose<ResponseEntity> responseEntityBaseRespose) {
                        handleReload(responseEntityBaseRespose);
                    }

                    protected void handleReload(BaseRespose<ResponseEntity> t) {
                        webView.reload();
                    }
                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Only event type 100015 is acted on; any other type is ignored.
        switch (event.getEventType()) {
            case 100015:
                // eventUrl is null when no share has started in this activity.
                fetchAndReload(eventUrl);
                break;
        }
    }

    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
            // The download URL is opened by whatever app handles it; the other arguments are not
            // used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

}
