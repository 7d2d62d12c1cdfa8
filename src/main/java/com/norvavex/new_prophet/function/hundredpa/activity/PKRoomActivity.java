/*
 * Shows a two-player friend battle room and drives it through the shared web socket: initView
 * reads the launch mode and any saved room number, requestData either asks for room_info or joins
 * that room, and onMessage turns each typed server reply into UI updates or follow-up requests.
 * Each room_info reply is parsed into pkInfo, the state every button handler reads, and
 * bindRoomInfo redraws the owner and friend slots from it. An owner starts a game through a
 * status_check round trip, a confirmation dialog and start_game, while the other player toggles
 * ready. onException turns error codes into an expired-room dialog, a buy dialog or a toast.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ResultCodes;
import com.norvavex.new_prophet.common.api.ServerUrls;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.FriendPKParentActivity;
import com.norvavex.new_prophet.common.base.SocketResponse;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.common.widget.dialog.PkRoomLoseDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.norvavex.new_prophet.function.hundredpa.bean.FriendPkInfo;
import com.norvavex.new_prophet.function.hundredpa.bean.GetRoomRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.JoinRoomRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.LeaveRoomRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.PKPrepareRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.SocketTypeRequest;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友对战房间
 */

public class PKRoomActivity extends FriendPKParentActivity implements FriendPKParentActivity.SocketResponseListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.linear_invite)
    LinearLayout linearInvite;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.btn_start_pk)
    TextView btnStartPk;
    @BindView(R.id.btn_invite_friend)
    Button btnInviteFriend;
    @BindView(R.id.btn_copy_num)
    Button btnCopyNum;
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_friend_head)
    CircleImageView ivFriendHead;
    @BindView(R.id.iv_friend_state)
    ImageView ivFriendState;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    /**
     * Intent extra key shared by goToPKRoom, which writes it, and initView, which reads it.
     */
    private static final String intentParamsFrom = "intent_params_from";
    /**
     * Launch mode taken from the intent, defaulting to 0. Only the value 4 changes behaviour here,
     * making initView load a saved room number to join.
     */
    private int from;
    /**
     * Non-empty only while a join is pending. The join_room reply clears it, so requestData joins
     * once and later join_room replies are ignored.
     */
    private String roomNumber;// 房间号
    /**
     * Holds the last room state parsed from a room_info reply and stays null until the first one
     * arrives. While it is null, the start, invite and copy buttons do nothing.
     */
    private FriendPkInfo pkInfo;// 房间信息
    private ClipboardManager clipboardManager;
    private PkRoomLoseDialog loseDialog;// 对战房间失效弹窗对象

    /**
     * Builds the launch intent only; the caller starts it, and from is read back in initView.
     */
    public static Intent goToPKRoom(Context context, int from){
        Intent intent = new Intent(context, PKRoomActivity.class);
        intent.putExtra(intentParamsFrom, from);
        return intent;
    }

    /**
     * A single handler serves all four bound views and is dispatched by view id.
     */
    @OnClick({R.id.tv_back, R.id.btn_start_pk, R.id.btn_invite_friend, R.id.btn_copy_num})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_start_pk:// 先判断当前用户是否是创建者。是的话按钮是开始游戏，不是的话按钮是准备
                if(pkInfo != null){
                    // Owner path: this only sends status_check. The confirmation dialog appears
                    // when the server echoes status_check back into onMessage.
                    if("1".equals(pkInfo.getIf_room_owner())){// 开始游戏
                        BaseApplication.baseApplication.webSocketClient.sendRequest(new SocketTypeRequest("status_check"));
                    }else{// 准备
                        // The loading dialog stays up until onMessage or onException cancels it.
                        // The last argument flips readiness: "2" when pkInfo already reports
                        // ready, otherwise "1", matching the 取消准备/准备 label that bindRoomInfo
                        // shows.
                        LoadingDialog.showDialogForLoading(mContext, "", true);
                        if("1".equals(pkInfo.getIf_ready())){
                            BaseApplication.baseApplication.webSocketClient.sendRequest(new PKPrepareRequest("ready", clientId, "2"));
                        }else{
                            BaseApplication.baseApplication.webSocketClient.sendRequest(new PKPrepareRequest("ready", clientId, "1"));
                        }
                    }
                }

                break;
            case R.id.btn_invite_friend:
                // A room number is needed to build the invite link, so nothing happens before
                // room_info has arrived.
                if(pkInfo != null && !TextUtils.isEmpty(pkInfo.getRoom_number())){
                    if(shareDialog == null){
                        shareDialog = new ShareDialog(mContext);
                    }
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setTitle("邀请好友");
                    shareEntity.setContent("");
                    shareEntity.setShareTitle("比赛邀请：快来参加答题比赛，和我对战一场吧");
                    shareEntity.setShareContent("听说你很博学，敢和我一较高下吗？");
                    FriendPkInfo.RoomOwnerBean inviter = pkInfo.getRoom_owner();
                    // A missing owner or name falls back to an empty name, so the link never
                    // contains null. Uri.encode percent-encodes the name; for example, room 123
                    // and name "A B" give base + hundred/fighting?room_num=123&name=A%20B.
                    String inviterName = inviter != null && inviter.getName() != null ? inviter.getName() : "";
                    shareEntity.setShareUrl(UserSession.getInstance().getH5BaseUrl()+"hundred/fighting?room_num="+pkInfo.getRoom_number()+"&name="+Uri.encode(inviterName));
                    shareDialog.setData(shareEntity);
                    shareDialog.show();
                }
                break;
            case R.id.btn_copy_num:
                if(pkInfo != null && !TextUtils.isEmpty(pkInfo.getRoom_number())) {
                    // 将字符串复制到剪贴板上
                    ClipData clipData = ClipData.newPlainText("Label", pkInfo.getRoom_number());
                    // clipboardManager is assigned in initView, so copying depends on initView
                    // having run.
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showToast("已复制到剪切板");
                }
                break;
        }
    }

    private ShareDialog shareDialog;
    private GoAnswerDialog goAnswerDialog;
    private BuyMdDialog buyMdDialog;

    /**
     * Depends on pkInfo from an earlier room_info reply. When the free-play count parses to a
     * number above 0, the dialog says one play will be used and shows the daily free count.
     * Otherwise it shows the bean cost per play highlighted in red, for example "5魔豆". The dialog
     * is created once and reused, and its answer action calls startGame.
     */
    private void showGoAnswerDialog(){
        if(goAnswerDialog == null){
            goAnswerDialog = new GoAnswerDialog(PKRoomActivity.this);
        }
        if(StringUtils.toDouble(pkInfo.getSurplusFreeNum()) > 0){
            String freeNum = String.format(getResources().getString(R.string.pa100_play_use_time), "1");
            goAnswerDialog.setData("前往答题", "(每天赠送"+pkInfo.getPerDayFreeNum()+"次闯关机会)", freeNum);
        }else{
            String mdNum = (pkInfo.getPerUseMdNum() + "魔豆");
            SpannableStringBuilder spannableStringBuilder = StringUtils.highlightKeyword(String.format(getResources().getString(R.string.pa100_play_use_md), mdNum), mdNum, ContextUtil.getContext().getResources().getColor(R.color.red_db2a2a));
            goAnswerDialog.setData("前往答题", "", spannableStringBuilder);
        }
        goAnswerDialog.setAnswerListener(() -> startGame());
        goAnswerDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pk_room;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume rather than once, so this screen receives
        // socket replies whenever it is in front.
        setSocketResponseListener(this);
    }

    @Override
    public void initView() {
        from = getIntent().getIntExtra(intentParamsFrom, 0);
        if(from == 4){// 加入房间时读取保存的房间号
            roomNumber = PreferenceStore.getString(mContext, "room_num");
        }
        tvTitle.setText(getPageName());
        llToolBar.setBackground(null);
        // Taken from the application-level context via ContextUtil and used only by the copy
        // button.
        clipboardManager = (ClipboardManager) ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public String getPageName() {
        return "对战房间";
    }

    @Override
    public void onBackPressed() {
        // Tells the server this client is leaving before the screen closes. The tv_back button
        // also comes through here, so both exits send leave_room.
        BaseApplication.baseApplication.webSocketClient.sendRequest(new LeaveRoomRequest("leave_room", clientId));
        super.onBackPressed();
    }

    /**
     * Stores the reply as pkInfo even when it is null, but redraws only for a non-null value. The
     * left slot shows the room owner with the owner icon and the right slot shows the friend with
     * a ready badge. A missing person shows 等待对手加入 with the default head.
     */
    private void bindRoomInfo(FriendPkInfo pkInfo){
        this.pkInfo = pkInfo;
        tvMyName.setCompoundDrawablePadding(10);
        tvMyName.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_pk_room_owner), null, null, null);
        tvFriendName.setCompoundDrawables(null, null, null, null);
        if(pkInfo != null){
            // The ready flag picks the friend's badge image. The badge is hidden further down when
            // no friend has joined yet.
            if("1".equals(pkInfo.getIf_ready())){
                ivFriendState.setImageResource(R.mipmap.icon_prepared);
            }else{
                ivFriendState.setImageResource(R.mipmap.icon_prepare);
            }
            FriendPkInfo.RoomOwnerBean roomOwner = pkInfo.getRoom_owner();
            if(roomOwner != null){
                tvMyName.setText(roomOwner.getName());
                PicassoUtil.getSingleton().with(mContext, roomOwner.getAvatar(), R.mipmap.icon_pk_head_default, ivMyHead);
                ivMyHead.setTag(roomOwner.getAvatar());
            }else{
                tvMyName.setText("等待对手加入");
                PicassoUtil.getSingleton().with(mContext, "", R.mipmap.icon_pk_head_default, ivMyHead);

            }

            FriendPkInfo.RoomOwnerFriendBean roomOwnerFriend = pkInfo.getRoom_owner_friend();
            if(roomOwnerFriend != null){
                ivFriendState.setVisibility(View.VISIBLE);
                tvFriendName.setText(roomOwnerFriend.getName());
                PicassoUtil.getSingleton().with(mContext, roomOwnerFriend.getAvatar(), R.mipmap.icon_pk_head_default, ivFriendHead);
                ivFriendHead.setTag(roomOwnerFriend.getAvatar());
            }else{
                PicassoUtil.getSingleton().with(mContext, "", R.mipmap.icon_pk_head_default, ivFriendHead);
                tvFriendName.setText("等待对手加入");
                ivFriendState.setVisibility(View.INVISIBLE);
            }

            // 21 is the size for the one-line ready label. The owner branch lowers it to 10 and
            // doubles the first line with a span instead.
            btnStartPk.setTextSize(21.0f);
            if("1".equals(pkInfo.getIf_room_owner())){
                linearInvite.setVisibility(View.VISIBLE);
                btnInviteFriend.setEnabled(true);
                btnCopyNum.setEnabled(true);
                // For the owner, the free-play count, daily free count and bean cost are copied
                // from the user's settings into pkInfo, replacing whatever it held. This lets both
                // the label below and showGoAnswerDialog read them there.
                if(UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getSetting() != null){
                    pkInfo.setSurplusFreeNum(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_USER_REMAIN_GAME_NUM());
                    pkInfo.setPerDayFreeNum(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_FREE_GAME_NUM());
                    pkInfo.setPerUseMdNum(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_MBEAN_CONSUME());
                }
                StringBuilder stringBuilder = new StringBuilder("开始对战");
                btnStartPk.setTextSize(10.0f);
                // In the two-line label, 开始对战 occupies indices 0-3 and the newline is index 4. So
                // the 2x size covers 0..4, and the colour and style cover index 5 to the end. For
                // example, with 3 free plays the text is 开始对战\n剩余免费次数:3 and the purple part is
                // 剩余免费次数:3.
                if(StringUtils.toDouble(pkInfo.getSurplusFreeNum()) > 0) {
                    stringBuilder.append("\n").append("剩余免费次数:").append(pkInfo.getSurplusFreeNum());
                    SpannableStringBuilder builder = new SpannableStringBuilder(stringBuilder.toString());
                    ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_9439ef));
                    StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2.0f);
                    builder.setSpan(relativeSizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(backgroundColorSpan, 5, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(styleSpan, 5, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    btnStartPk.setText(builder);
                }else {
                    stringBuilder.append("\n").append(pkInfo.getPerUseMdNum()+"魔豆/次");
                    SpannableStringBuilder builder = new SpannableStringBuilder(stringBuilder.toString());
                    ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_9439ef));
                    StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2.0f);
                    builder.setSpan(relativeSizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(backgroundColorSpan, 5, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.setSpan(styleSpan, 5, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    btnStartPk.setText(builder);
                }
            }else {
                // A non-owner can neither invite nor copy. INVISIBLE keeps the invite row's space
                // in the layout while hiding it.
                linearInvite.setVisibility(View.INVISIBLE);
                btnInviteFriend.setEnabled(false);
                btnCopyNum.setEnabled(false);
                if("1".equals(pkInfo.getIf_ready())){
                    btnStartPk.setText("取消准备");
                }else {
                    btnStartPk.setText("准备");
                }
            }

            tvRoomNum.setText(String.format(getResources().getString(R.string.pk_room_num_text),pkInfo.getRoom_number()));
        }
    }

    /**
     * Either fetches the current room when no join is pending or joins the saved number. Both
     * answers arrive asynchronously in onMessage, which also cancels the loading dialog.
     */
    @Override
    public void requestData() {
        if(TextUtils.isEmpty(roomNumber)){// 直接获取房间信息
            LoadingDialog.showDialogForLoading(mContext, "", true);
            GetRoomRequest getRoomRequest = new GetRoomRequest();
            getRoomRequest.setType("room_info");
            BaseApplication.baseApplication.webSocketClient.sendRequest(getRoomRequest);
        }else{
            LoadingDialog.showDialogForLoading(mContext, "", true);
            JoinRoomRequest joinRoomRequest = new JoinRoomRequest();
            joinRoomRequest.setType("join_room");
            joinRoomRequest.setClient_id(clientId);
            joinRoomRequest.setNumber(roomNumber);
            BaseApplication.baseApplication.webSocketClient.sendRequest(joinRoomRequest);
        }
    }

    @Override
    public void onMessage(SocketResponse socketResponse) {
        // Every reply closes the loading dialog first, whatever its type, including types not
        // handled below.
        LoadingDialog.cancelDialogForLoading();
        switch (socketResponse.getType()){
            case "room_info":// 查看房间信息
                bindRoomInfo(JSONObject.parseObject(socketResponse.getData(), FriendPkInfo.class));
                break;
            case "status_check":
                showGoAnswerDialog();
                break;
            // On the server's battle-page reply, this opens FriendPKActivity in mode 2 and closes
            // the top activity of the stack.
            case "battle_page":
                startActivity(FriendPKActivity.getCallToPK(mContext, 2));
                ActivityStack.getInstance().finishTopActivity();
                break;
            // Shows the server message with <br> turned into line breaks and posts two CommonEvent
            // codes on EventBus. It opens the battle only when the data parses into a
            // FriendPkInfo.
            case "start_game":
                ToastUtils.showToast(socketResponse.getMsg().replaceAll("<br>","\n"));
                EventBus.getDefault().post(new CommonEvent(100070));
                EventBus.getDefault().post(new CommonEvent(100080));
                FriendPkInfo gamePkInfo = JSONObject.parseObject(socketResponse.getData(), FriendPkInfo.class);
                if(gamePkInfo != null){
                    startActivity(FriendPKActivity.getCallToPK(mContext, gamePkInfo));
                    ActivityStack.getInstance().finishTopActivity();
                }
                break;
            case "leave_room":// 离开房间

                FriendPkInfo leavePkInfo = JSONObject.parseObject(socketResponse.getData(), FriendPkInfo.class);
                if(pkInfo != null && leavePkInfo != null){
                    // Closes this screen when leave_role and this user's if_room_owner are both
                    // "1" or both something else. On a mismatch it stays and re-requests room_info
                    // to redraw the slots. This needs pkInfo, so a leave before any room_info is
                    // ignored.
                    if(("1".equals(leavePkInfo.getLeave_role()) && "1".equals(pkInfo.getIf_room_owner()))
                        ||(!"1".equals(leavePkInfo.getLeave_role()) && !"1".equals(pkInfo.getIf_room_owner()))){
                        ActivityStack.getInstance().finishTopActivity();
                    }else {
                        GetRoomRequest getRoomRequest = new GetRoomRequest();
                        getRoomRequest.setType("room_info");
                        BaseApplication.baseApplication.webSocketClient.sendRequest(getRoomRequest);
                    }
                }
                break;
            // A ready change in either direction only triggers a fresh room_info. The redraw
            // happens when that reply comes back.
            case "ready":// 准备
            case "unready":// 取消准备
                GetRoomRequest getRoomRequest = new GetRoomRequest();
                getRoomRequest.setType("room_info");
                BaseApplication.baseApplication.webSocketClient.sendRequest(getRoomRequest);
                break;
            case "join_room":// 加入房间
                // Acts only while a join is pending. It clears the in-memory room number and
                // empties the stored one, so a repeated join_room reply is ignored, then asks for
                // room_info.
                if(!TextUtils.isEmpty(roomNumber)){
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                    roomNumber = null;
                    PreferenceStore.putString2(mContext, "room_num", "");
                    GetRoomRequest roomInfoRequest = new GetRoomRequest();
                    roomInfoRequest.setType("room_info");
                    BaseApplication.baseApplication.webSocketClient.sendRequest(roomInfoRequest);
                }
                break;
        }
    }

    @Override
    public void onException(SocketResponse socketResponse) {
        LoadingDialog.cancelDialogForLoading();
        // The dialog is built once and reused. Its text is replaced only when the server sent a
        // message, and the listener is reset each time. 返回首页 closes CreateRoomActivity and then
        // the top activity, while 重新创建 closes only the top activity.
        if(ResultCodes.ERROR_CODE.equals(socketResponse.getCode())){// 房间已失效
            if(loseDialog == null){
                loseDialog = new PkRoomLoseDialog(mContext);
            }
            if(!TextUtils.isEmpty(socketResponse.getMsg())){
                loseDialog.setData("提示", socketResponse.getMsg().replace("<br>","\n"), "返回首页", "重新创建");
            }
            loseDialog.setDialogListener(new PkRoomLoseDialog.DialogListener() {
                @Override
                public void toHome() {
                    ActivityStack.getInstance().finishActivityOfClass(CreateRoomActivity.class);
                    ActivityStack.getInstance().finishTopActivity();
                }

                @Override
                public void createRoom() {
                    ActivityStack.getInstance().finishTopActivity();
                }
            });
            loseDialog.show();
        }else if(ServerUrls.CODE_MD_NOT_ENOUGH.equals(socketResponse.getCode())){
            if(buyMdDialog == null){
                buyMdDialog = new BuyMdDialog(PKRoomActivity.this);
            }
            buyMdDialog.show();
            buyMdDialog.setDialogListener(new BuyMdDialog.DialogListener() {
                @Override
                public void exit() {

                }

                @Override
                public void buy() {
                    startActivity(new Intent(mContext, BuyMdActivity.class));
                }
            });
        }else{
            // Any other code just shows the server message as a toast.
            ToastUtils.showToast(socketResponse.getMsg());
        }
    }

    /**
     * Reached from the answer dialog. The server's start_game reply is handled in onMessage, which
     * opens the battle screen.
     */
    void startGame(){
        LoadingDialog.showDialogForLoading(mContext, "", true);
        BaseApplication.baseApplication.webSocketClient.sendRequest(new SocketTypeRequest("start_game"));
    }
}
