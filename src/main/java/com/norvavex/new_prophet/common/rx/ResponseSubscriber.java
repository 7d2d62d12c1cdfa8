/*
 * Base RxJava subscriber for server calls whose items are BaseRespose objects. It shows a loading
 * dialog from onStart until completion or error, routes each response by its code, and turns
 * transport failures into user messages. Subclasses implement _onNext for successful responses and
 * _onError(String), and may override _onError(code, message). The response code decides which of
 * these are called and whether a toast or dialog appears. The static isLoginOut and lastTime are
 * shared by every instance, so session expiry is handled once and no-network toasts are throttled
 * across all requests.
 */
package com.norvavex.new_prophet.common.rx;

import android.content.Context;
import android.text.TextUtils;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.api.ResultCodes;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.NetworkUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.SystemDialog;

import rx.Observable;
import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    private Context mContext;

    private String msg;

    private boolean showDialog = true;

    /**
     * Set when a session-expired code first arrives. While it is true, later such codes go on to
     * the remaining checks instead, and nothing in this class clears it.
     */
    public static boolean isLoginOut = false;

    /**
     * Time of the last onError. A toast shows only if more than 5000 ms have passed since then:
     * errors at 0 s and 3 s give one toast. The time is updated on every error, so errors arriving
     * every 3 s stay silent after the first.
     */
    private static long lastTime;

    public ResponseSubscriber(Context context) {
        this(context,"",true);
    }

    public ResponseSubscriber(Context context,boolean showDialog) {
        this(context,"",showDialog);
    }

    public ResponseSubscriber(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;

    }

    @Override
    public void onCompleted() {
        if (showDialog)
            LoadingDialog.cancelDialogForLoading();

    }

    @Override
    public void onStart() {
        if (showDialog)
            try {
                LoadingDialog.showDialogForLoading(mContext, msg, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        try {
            // Every branch casts t to BaseRespose, so any other type fails with
            // ClassCastException, which the catch below reports through _onError(String). Codes
            // -1202, -1210 and -1205 end the session and never reach _onNext. A null t skips the
            // first three branches and fails at the fourth check; that NullPointerException also
            // ends up in _onError(String).
            if ((t != null) && !isLoginOut && (TextUtils.equals("-1202", ((BaseRespose) t).code) || TextUtils.equals("-1210", ((BaseRespose) t).code)|| TextUtils.equals("-1205", ((BaseRespose) t).code))) {
                isLoginOut = true;
                // Session expired: clear the session and the stored token on the main thread
                Observable.just("").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(s->{
                    UserSession.clearInstance();
                    ApiClient.clearInstances();
                    PreferenceStore.putString2(mContext, "token", "");
                });

            } else if ((t != null) && (ResultCodes.SUCCESS_CODE.equals(((BaseRespose) t).code))) {
                _onNext(t);

            }else if((t != null) && ("-1403".equals(((BaseRespose) t).code) || "-1414".equals(((BaseRespose) t).code))){
                // For these codes both _onError overloads receive the code, with "<br>" turned
                // into newlines in the message, and then a toast shows the message.
                _onError(((BaseRespose) t).code);
                _onError(((BaseRespose) t).code, ((BaseRespose) t).msg.replace("<br>","\n"));
                showError((BaseRespose) t);

            } else if (ServerUrls.ERROR_CODE_MUTED.equals(((BaseRespose)t).code)
                    || ServerUrls.ERROR_CODE_SILENT.equals(((BaseRespose)t).code))   {
                _onError(((BaseRespose)t).code,((BaseRespose)t).msg.replace("<br>","\n"));
            }else if(ServerUrls.ERROR_CODE_ALERT.equals(((BaseRespose)t).code))
            {
                _onError(((BaseRespose)t).code,((BaseRespose)t).msg.replace("<br>","\n"));
                // The dialog has no title and closes itself when confirmed.
                SystemDialog dialog = SystemDialog.getConfirmDialog(mContext,"",((BaseRespose)t).msg.replace("<br>","\n"), (dialogInterface, i) -> {dialogInterface.dismiss();});
                dialog.show();
            }
            else {
                // In this branch _onError(String) gets the raw message rather than the code. A
                // null msg makes replace throw, and the catch then reports that exception instead.
                _onError(((BaseRespose) t).msg);
                _onError(((BaseRespose) t).code, ((BaseRespose) t).msg.replace("<br>","\n"));
                showError((BaseRespose) t);

            }
        }catch (Exception e){
            _onError(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (showDialog)
                LoadingDialog.cancelDialogForLoading();
            e.printStackTrace();

            if (!NetworkUtils.isNetConnected(BaseApplication.getAppContext())) {
                _onError(BaseApplication.getAppContext().getString(R.string.no_net));
                _onError(ServerUrls.ERROR_CODE_NO_NET,BaseApplication.getAppContext().getString(R.string.no_net));
                if(System.currentTimeMillis() - lastTime > 5*1000){
                    ToastUtils.showToast(mContext,BaseApplication.getAppContext().getString(R.string.no_net));
                }
            } else if (e instanceof ServerException) {
                _onError(e.getMessage());
                _onError(ServerUrls.ERROR_CODE_SERVER,e.getMessage());
                if(System.currentTimeMillis() - lastTime > 5*1000){
                    ToastUtils.showToast(mContext,BaseApplication.getAppContext().getString(R.string.common_request_error));
                }
            }
            else {
                _onError(BaseApplication.getAppContext().getString(R.string.net_error));
                _onError(ServerUrls.ERROR_CODE_NET,BaseApplication.getAppContext().getString(R.string.net_error));
                if(System.currentTimeMillis() - lastTime > 5*1000){
                    ToastUtils.showToast(mContext,BaseApplication.getAppContext().getString(R.string.net_error));
                }
            }
            // Set after every error, including errors whose toast was suppressed.
            lastTime = System.currentTimeMillis();
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    private void showError(BaseRespose res) {
        // An empty message, or one equal to the code, is not shown as a toast.
        if(TextUtils.isEmpty(res.msg) || res.msg.equals(res.code)){
            return;
        }
        ToastUtils.showToast(mContext,res.msg.replace("<br>","\n"));
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    /**
     * Does nothing by default, so subclasses need it only when they use the code.
     */
    protected  void _onError(String code,String message){};
}
