/*
 * Screen where the user either creates a new PK room or joins an existing one by number, talking
 * to the server through the app-wide WebSocket client. Each button hides the keyboard, shows a
 * loading dialog and sends a typed request that carries the clientId from the parent activity. The
 * reply arrives later through onMessage or onException, and both close the dialog. Either
 * successful reply clears the room-number box and opens PKRoomActivity.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.FriendPKParentActivity;
import com.norvavex.new_prophet.common.base.SocketResponse;
import com.norvavex.new_prophet.common.utils.KeyboardAdjustHelper;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.hundredpa.bean.CreateRoomRequest;
import com.norvavex.new_prophet.function.hundredpa.bean.JoinRoomRequest;

/**
 * 创建房间
 */
public class CreateRoomActivity extends FriendPKParentActivity implements FriendPKParentActivity.SocketResponseListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.edt_room_num)
    EditText edtRoomNum;

    @OnClick({R.id.tv_back, R.id.btn_create_room, R.id.btn_add_room})
    public void click(View v) {
        // The binder routes the back, create and join buttons to this one method, so it dispatches
        // on the clicked id.
        switch (v.getId()) {
            case R.id.tv_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_create_room:
                KeyboardUtil.hideKeyboard(this);
                // The dialog is closed only by onMessage or onException, when the server answers.
                LoadingDialog.showDialogForLoading(mContext, "", true);
                CreateRoomRequest createRoomRequest = new CreateRoomRequest();
                // onMessage switches on the same type strings, "create_room" here and "join_room"
                // below.
                createRoomRequest.setType("create_room");
                createRoomRequest.setClient_id(clientId);
                BaseApplication.baseApplication.webSocketClient.send(createRoomRequest);
                break;
            case R.id.btn_add_room:
                // Trimmed, so input made only of spaces counts as empty and shows the prompt toast
                // instead of sending a request.
                String roomNumber = edtRoomNum.getText().toString().trim();
                if (TextUtils.isEmpty(roomNumber)) {
                    ToastUtils.showToast("请输入房间号");
                } else {
                    KeyboardUtil.hideKeyboard(this);
                    LoadingDialog.showDialogForLoading(mContext, "", true);
                    JoinRoomRequest joinRoomRequest = new JoinRoomRequest();
                    joinRoomRequest.setType("join_room");
                    joinRoomRequest.setClient_id(clientId);
                    joinRoomRequest.setNumber(roomNumber);
                    BaseApplication.baseApplication.webSocketClient.send(joinRoomRequest);
                }
                break;
            default:
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so the listener points back at this activity after
        // PKRoomActivity or another screen has been in front.
        setSocketResponseListener(this);

    }

    @Override
    public void initView() {
        tvTitle.setText(getPageName());
        llToolBar.setBackground(null);
        // Attached here and detached in onDestroy; the helper is a shared instance, so the two
        // calls must stay paired.
        KeyboardAdjustHelper.getInstance().attach(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardAdjustHelper.getInstance().detach();
    }

    @Override
    public String getPageName() {
        return "创建房间";
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onMessage(final SocketResponse response) {
        // Closed first for every reply, including types the switch below ignores.
        LoadingDialog.cancelDialogForLoading();
        switch (response.getType()) {
            case "create_room":
                // Clearing the number leaves the box empty when the user comes back from the room.
                edtRoomNum.setText("");
                Intent intent = new Intent(mContext, PKRoomActivity.class);
                startActivity(intent);
                break;
            case "join_room":
                edtRoomNum.setText("");
                Intent intent2 = new Intent(mContext, PKRoomActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onException(final SocketResponse response) {
        // Error replies only close the dialog and show the server's message, and the user stays on
        // this screen.
        LoadingDialog.cancelDialogForLoading();
        ToastUtils.showToast(response.getMsg());
    }


}
