/*
 * Shows the whole pass reward table from getPassRewards in one request, with no paging. initView
 * sets up the divided list and requests the data, and refreshData, also reached through
 * updateToNewData, repeats that same request. Results and error codes are handed to
 * ParentActivity's setListData and setListError instead of being filled into the adapter here.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.base.RefreshDataListener;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.widget.DividerLinearDecorationItme;
import com.norvavex.new_prophet.function.hundredpa.adapter.PassRewardAdapter;
import com.norvavex.new_prophet.function.hundredpa.bean.PassRewardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 关卡奖金表
 */

public class PassRewardListActivity extends ParentActivity implements RefreshDataListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_reward)
    RecyclerView recyclerReward;

    //reward
    private List<PassRewardEntity> rewards = new ArrayList<>();
    private PassRewardAdapter rewardAdapter;

    @OnClick(R.id.tv_back)
    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pass_reward_list;
    }

    @Override
    public void initView() {
        setRefreshDataListener(this);
        tvTitle.setText("关卡奖金表");
        // The right-hand header view has no use on this page.
        tvRight.setVisibility(View.GONE);

        //关卡
        recyclerReward.setLayoutManager(new LinearLayoutManager(PassRewardListActivity.this));
        recyclerReward.addItemDecoration(new DividerLinearDecorationItme(mContext, 1, 1, Color.parseColor("#eaeaea")));
        rewardAdapter = new PassRewardAdapter(R.layout.item_pass_reward, rewards);
        recyclerReward.setAdapter(rewardAdapter);
        // The only request made at start-up, with the loading indicator shown; every later load
        // comes through refreshData.
        requestRewards();

    }

    @Override
    public String getPageName() {
        return "关卡奖金表";
    }

    private void requestRewards() {
        // The request runs on io, and the response is delivered on the main thread, where the list
        // is updated.
        ApiClient.getInstance(1).getPassRewards().subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<List<PassRewardEntity>>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<List<PassRewardEntity>> respose) {
                        handleResponse(respose);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleResponse(BaseRespose<List<PassRewardEntity>> respose) {
                        // Each response replaces rewards wholesale, so a refresh cannot duplicate
                        // rows.
                        rewards = respose.data;
                        setListData(null, rewardAdapter, rewards);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The error code is handed on so the list can show its failure state.
                        super._onError(code, message);
                        //加载错误
                        setListError(null, rewardAdapter, code);
                    }
                });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Unlike the paged lists, there is no page state to reset; refresh simply fetches the full
        // table again.
        requestRewards();
    }

    @Override
    public void updateToNewData() {
        refreshData();
    }
}
