/*
 * Shows the about page: a back button, the current cache size and app version, and rows that open
 * the user agreement page, check for an update, clear the cache and copy the QQ number. The binder
 * fills the view fields and routes row taps. initView gets the clipboard service and the displayed
 * values, and clicked dispatches on the tapped row's id. Cache clearing shares cacheSize with
 * initView: the toast reports the size read at start, and the value is then reset to 0M. Loading
 * dialogs open before the update request and the cache clearing and close in their completion
 * callbacks.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.CacheUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.Update;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.my.contract.CargoAddrContract;
import com.norvavex.new_prophet.function.my.model.CargoAddrModelImpl;
import com.norvavex.new_prophet.function.my.presenter.AccountPresenter;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * description: 关于预言家
 */
public class AboutProphetActivity extends BaseActivity<AccountPresenter, CargoAddrModelImpl> implements CargoAddrContract.CargoAddrView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.carts_count_tv)
    TextView cartsCountTv;
    @BindView(R.id.carts_fl)
    FrameLayout cartsFl;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.user_agreement_rl)
    RelativeLayout userAgreementRl;
    @BindView(R.id.app_version_tv)
    TextView appVersionTv;
    @BindView(R.id.update_tag_iv)
    ImageView updateTagIv;
    @BindView(R.id.app_check_update_rl)
    RelativeLayout appCheckUpdateRl;
    @BindView(R.id.clean_cache_tv)
    TextView cleanCacheTv;
    @BindView(R.id.clean_cache_rl)
    RelativeLayout cleanCacheRl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_qq)
    TextView tvQq;

    /**
     * Fetched in initView; the QQ branch of clicked relies on it already being set.
     */
    private ClipboardManager clipboardManager;
    /**
     * Cache size text as read in initView; the cleared toast shows it, and then it becomes 0M.
     */
    private String cacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_prophet;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model that the base class supplies.
        mPresenter.setVM(this, mModel);
    }

    public static void startAction(Context context){
        Intent intent = new Intent(context, AboutProphetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The back text gets a plain listener here because the binder attaches none to tv_back on
        // this page.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Size and version are read in one try block, so if the size read throws, the stack trace
        // is printed and both labels keep their layout text.
        try {
            cacheSize = CacheUtils.getTotalCacheSize(this);
            cleanCacheTv.setText(StringUtils.nullToEmpty(cacheSize));
            appVersionTv.setText(StringUtils.nullToEmpty(AppForegroundUtils.getVersionName(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getPageName() {
        return "关于预言家";
    }

    @Override
    public void showLoading(String msg) {
        // The dialog cannot be dismissed by the user; stopLoading closes it.
        LoadingDialog.showDialogForLoading(this, msg, false);
    }

    @Override
    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * Presenter errors produce no message on this page.
     */
    @Override
    public void showErrorTip(String msg) {
    }


    @OnClick({R.id.user_agreement_rl, R.id.app_check_update_rl, R.id.clean_cache_rl, R.id.rl_qq})
    public  void clicked(View v) {
        switch (v.getId()) {
            case R.id.rl_qq://qq
                // Puts the visible QQ text on the clipboard as a plain-text clip, replacing what
                // was there, then confirms with a toast.
                ClipData clipData = ClipData.newPlainText("Label",tvQq.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showToast("QQ号已复制到剪切板");
                break;
            case R.id.user_agreement_rl://用户协议
                // The session's H5 base URL and the agreement path are joined as is, with no
                // separator added, and passed with the page title and a null extra.
                GeneralWebViewActivity.startAction(this, UserSession.getInstance().getH5BaseUrl()+"site/agreement?ptf=android","用户协议",null);
                break;
            case R.id.app_check_update_rl://检查更新
                try {
                    LoadingDialog.showDialogForLoading(this, "请稍等...", false);
                    // Sends the platform and the numeric version code as a string. enqueue runs
                    // the request asynchronously, and Retrofit delivers the callbacks on the main
                    // thread on Android.
                    ApiClient.getInstance(1)
                            .checkUpdate("android", AppForegroundUtils.getVersionCode(this) + "")
                            .enqueue(new Callback<BaseRespose<CheckUpdateBean>>() {
                                @Override
                                public void onResponse(Call<BaseRespose<CheckUpdateBean>> call, Response<BaseRespose<CheckUpdateBean>> response) {
                                    LoadingDialog.cancelDialogForLoading();
                                    // Any exception while reading the body or running Update,
                                    // including a null body from an error status, shows the
                                    // check-error toast instead of escaping.
                                    if (response != null) {
                                        try {
                                            Update.update(response.body().data, AboutProphetActivity.this, true);
                                        } catch (Exception e) {
                                            ToastUtils.showToast(AboutProphetActivity.this, "检查更新出错！");
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseRespose<CheckUpdateBean>> call, Throwable t) {
                                    // Network failure path: the failure toast is shown and then
                                    // the dialog is closed.
                                    ToastUtils.showToast(AboutProphetActivity.this, "检查更新失败！");
                                    LoadingDialog.cancelDialogForLoading();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.clean_cache_rl://清理缓存
                LoadingDialog.showDialogForLoading(this, "正在清理...", false);
                // Clearing runs right away on this thread; the timer below only controls when the
                // dialog closes.
                CacheUtils.clearAllCache(this);
                // Dismiss the loading dialog after a fixed 3-second delay
                Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            // observeOn puts this on the main thread, so views can be touched. The
                            // toast uses the size read at start, then resets it: for example,
                            // 12.5M from initView produces a toast containing 12.5M, after which
                            // 0M is stored and shown.
                            @Override
                            public void call(Long aLong) {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showToast(AboutProphetActivity.this,
                                        "已成功清理"+cacheSize+"缓存");
                                cacheSize = "0M";
                                // If the page was unbound during the three seconds, the binder has
                                // already nulled this field, so the check skips the label update.
                                if(cleanCacheTv != null)
                                    cleanCacheTv.setText("0M");
                            }
                        });
                break;
        }
    }
}
