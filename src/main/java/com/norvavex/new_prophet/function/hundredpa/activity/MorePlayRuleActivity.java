/*
 * Shows one of four rule or help texts in a WebView, chosen by an int extra passed through
 * getCallToTextHtml. initView reads that type, sets the title from getPageName and configures the
 * WebView. It then fetches the HTML: the battle-help endpoint for type 3, the prize endpoint for
 * type 4, and otherwise the main-info endpoint, whose reply holds both the play and match texts.
 * Each fetch runs on the io scheduler and delivers on the main thread, where it either loads the
 * HTML or switches the empty layout to its error type. Tapped links stay in the WebView except one
 * path that opens PassRewardListActivity, and the back key walks WebView history before closing.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.EmptyLayout;
import com.norvavex.new_prophet.function.home.bean.HundredMainEntity;
import com.norvavex.new_prophet.function.home.bean.ResponseEntity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 玩法规则说明
 */
public class MorePlayRuleActivity extends ParentActivity {
    //玩法说明为1，赛事说明为2，对战说明为3，奖池赛说明为4
    public static final int MORE_PLAY_RULE = 1;
    /**
     * These values travel as the Intent extra; getPageName and the load methods switch on them.
     */
    public static final int SAI_SHI_DESCRIBE = 2;
    public static final int PK_DESCRIBE = 3;
    public static final int JCSDESCRIBE = 4;
    private static final String EXTRA_PARAMS_FROM = "intent_params_from";
    /**
     * Read once in initView; it defaults to MORE_PLAY_RULE when the extra is absent.
     */
    private int ruleType;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;


    /**
     * from should be one of the four type constants; for example PK_DESCRIBE gives the title 对战说明
     * and the battle-help fetch. Any other value gets an empty title and goes through
     * loadRuleContent, whose switch loads nothing for it.
     */
    public static Intent getCallToTextHtml(Context mContext, int from) {
        Intent i = new Intent(mContext, MorePlayRuleActivity.class);
        i.putExtra(EXTRA_PARAMS_FROM, from);
        return i;
    }

    @OnClick({R.id.tv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_play_rule;
    }

    @Override
    public void initView() {
        // Must come before getPageName, which switches on ruleType; before this line the field
        // holds 0, which gives an empty title.
        ruleType = getIntent().getIntExtra(EXTRA_PARAMS_FROM, MORE_PLAY_RULE);
        tvTitle.setText(getPageName());
        tvRight.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.INVISIBLE);
        // Configured before any load, so the clients are in place when the HTML arrives.
        setupWebView();
        // Types 1 and 2 share one request, and handleResponse picks the text by ruleType.
        if (PK_DESCRIBE == ruleType) {

            loadBattleHelp();
        } else if (JCSDESCRIBE == ruleType) {
            loadPrizeInfo();
        } else {

            loadRuleContent();
        }
    }

    private void setupWebView() {
        //初始化WebView的设置
        WebSettings webSettings = mWebView.getSettings();
        //设置WebView可访问本地文件
        webSettings.setAllowFileAccess(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //不显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        //在当前窗口加载窗口内容
        webSettings.setSupportMultipleWindows(false);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置应用程序缓存文件路径
        String appCachePath = getDir("appcache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);
        //设置数据库缓存文件路径，本地储存设置
        String databasePath = getDir("databases", 0).getPath();
        webSettings.setDatabasePath(databasePath);
        //设置地理位置数据库路径
        String geolocationDatabasePath = getDir("geolocation", 0)
                .getPath();
        webSettings.setGeolocationDatabasePath(geolocationDatabasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //拦截页面内的链接跳转
        mWebView.setWebViewClient(new WebViewClient() {
            //链接在当前WebView中打开，奖励列表链接跳转到原生页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matched as a substring anywhere in the URL, so any link containing this path
                // opens the native reward list instead of loading.
                if (url.contains("android/pass/reward/list")) {
                    startActivity(new Intent(mContext, PassRewardListActivity.class));
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never handles a URL by itself;
                // the else branch loads it here, so links still open inside this view.
                return true;
            }

            //网页加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The field is null once the unbinder has cleared it, and the check skips the
                // update in that case.
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //显示网页加载进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it again, so loading a new
                    // link brings it back.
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
    protected void onNewIntent(Intent intent) {
        //加载新Intent中带入的URL
        if (intent != null && mWebView != null && intent.getData() != null
                && isWebUri(intent.getData())) {
            mWebView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a URI with no scheme is rejected
     * without a null check.
     */
    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy runs, while the field is still set.
            mWebView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 监听返回键，WebView可后退时先后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through page history first. For example, after following one link the
            // first press returns to the previous page, and once canGoBack is false the press
            // falls through to super.onKeyDown.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        // Starts empty, so an unknown ruleType, or one read before initView, gives an empty title.
        String pageName = "";
        switch (ruleType) {
            case MORE_PLAY_RULE://玩法说明为1
                pageName = "玩法说明";
                break;
            case SAI_SHI_DESCRIBE://赛事说明为2
                pageName = "赛事说明";
                break;
            case PK_DESCRIBE://对战说明为3
                pageName = "对战说明";
                break;
            case JCSDESCRIBE://奖池赛说明为4
                pageName = "奖池赛说明";
                break;
            default:
                break;
        }
        return pageName;
    }

    /**
     * 获取玩法说明、赛事说明，展示信息数据到webview上
     */
    private void loadRuleContent() {
        // The network call runs on io and its result is observed on the main thread, because the
        // callbacks touch the WebView and the empty layout.
        ApiClient.getInstance(1).getHundredMainInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        // The subscriber hands over Object, and this endpoint's reply is cast to
                        // BaseRespose<HundredMainEntity>.
                        handleResponse((BaseRespose<HundredMainEntity>) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (emptyLayout != null) {
                            // A network or server error switches the empty layout to type 1, the
                            // same state used when a reply carries no data.
                            emptyLayout.setEmptyType(1);
                        }
                    }

                    protected void handleResponse(BaseRespose<HundredMainEntity> respose) {
                        if (respose.data != null) {
                            // ruleType picks which text of the shared reply to show; any other
                            // value loads nothing here.
                            switch (ruleType) {
                                case MORE_PLAY_RULE://玩法说明为1
                                    // With a null base URL the HTML has no origin to resolve
                                    // relative links against.
                                    mWebView.loadDataWithBaseURL(null, respose.data.getInstruction(), "text/html", "utf-8", null);
                                    break;
                                case SAI_SHI_DESCRIBE://赛事说明为2
                                    mWebView.loadDataWithBaseURL(null, respose.data.getMatchhelp(), "text/html", "utf-8", null);
                                    break;
                            }

                        } else {
                            emptyLayout.setEmptyType(1);
                        }
                    }
                });
    }

    /**
     * 网页加载pk对战描述
     */
    private void loadBattleHelp() {
        ApiClient.getInstance(1).getHundredBattleHelp()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        // This endpoint's reply is read with the same entity type as the main
                        // info, but only its battle-help text is used.
                        handleResponse((BaseRespose<HundredMainEntity>) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (emptyLayout != null) {
                            emptyLayout.setEmptyType(1);
                        }
                    }

                    protected void handleResponse(BaseRespose<HundredMainEntity> respose) {
                        if (respose.data != null) {
                            mWebView.loadDataWithBaseURL(null, respose.data.getBattle_help(), "text/html", "utf-8", null);
                        } else {
                            emptyLayout.setEmptyType(1);
                        }
                    }
                });
    }

    /**
     * 加载奖池赛描述信息，并展示在webview上面
     */
    private void loadPrizeInfo() {
        ApiClient.getInstance(1).getHundredPrizeInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        // The prize endpoint replies with ResponseEntity, whose info field holds
                        // the HTML.
                        handleResponse((BaseRespose<ResponseEntity>) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        if (emptyLayout != null) {
                            emptyLayout.setEmptyType(1);
                        }
                    }

                    protected void handleResponse(BaseRespose<ResponseEntity> respose) {
                        if (respose.data != null) {
                            mWebView.loadDataWithBaseURL(null, respose.data.getInfo(), "text/html", "utf-8", null);
                        } else {
                            emptyLayout.setEmptyType(1);
                        }
                    }
                });
    }
}
