/*
 * Connects a grade screen instance to its layout. bind looks up each required view by id and casts
 * it into the matching activity field. For eight clickable views it also installs a listener that
 * forwards to the activity's clicked method. The returned holder remembers those eight views so
 * that unbind can later detach their listeners and null every field bind set. bind needs the views
 * to exist in source, and each holder can be unbound once.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.CircleImageView;

/**
 * The type parameter lets one binder serve the activity or a subclass of it, and the holder is
 * typed the same way.
 */
public class GradeActivity$$ViewBinder<T extends GradeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder is created before any lookup so each clickable view can be recorded on it as
        // soon as it is bound.
        ViewHolder<T> holder = createHolder(target);
        // The description string names the field and the click method. The finder uses it to
        // report a missing id or a view of the wrong type.
        View backView = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
        target.tvBack = (TextView) finder.castView(backView, R.id.tv_back, "field 'tvBack'");
        // Kept on the holder so releaseViews can remove this listener without going through the
        // activity field.
        holder.tvBackView = backView;
        // Each clickable view gets its own listener instance, but all of them call the same
        // clicked method, which tells them apart by view id. The debouncing base class can drop
        // taps that arrive too quickly after one another.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        // Display-only views such as the title are cast and assigned but not recorded on the
        // holder, because they carry no listener to remove.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        View rightView = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clicked'");
        target.tvRight = (TextView) finder.castView(rightView, R.id.tv_right, "field 'tvRight'");
        holder.tvRightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        View headerView = (View) finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'clicked'");
        target.ivUserHeader = (CircleImageView) finder.castView(headerView, R.id.iv_user_header, "field 'ivUserHeader'");
        holder.ivUserHeaderView = headerView;
        headerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        View nicknameView = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'clicked'");
        target.tvNickname = (TextView) finder.castView(nicknameView, R.id.tv_nickname, "field 'tvNickname'");
        holder.tvNicknameView = nicknameView;
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        // The stat and reward text views from here on follow the same pattern: a required lookup,
        // a cast to TextView and an assignment, with no listener.
        target.tvMagic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_magic, "field 'tvMagic'"),
                R.id.tv_magic, "field 'tvMagic'");
        target.tvUpdateNeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update_need,
                "field 'tvUpdateNeed'"), R.id.tv_update_need, "field 'tvUpdateNeed'");
        target.tvGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'"),
                R.id.tv_grade, "field 'tvGrade'");
        target.tvProphetCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prophet_count,
                "field 'tvProphetCount'"), R.id.tv_prophet_count, "field 'tvProphetCount'");
        target.tvRightCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_count,
                "field 'tvRightCount'"), R.id.tv_right_count, "field 'tvRightCount'");
        target.tvAccuracy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_accuracy,
                "field 'tvAccuracy'"), R.id.tv_accuracy, "field 'tvAccuracy'");
        target.tvMagicRewards = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_magic_rewards,
                "field 'tvMagicRewards'"), R.id.tv_magic_rewards, "field 'tvMagicRewards'");
        // The three reward buttons are cast to Button. Each still sends every tap to clicked,
        // which uses the loaded grade data to decide whether a claim request goes out.
        View magicView = (View) finder.findRequiredView(source, R.id.btn_magic_rewards,
                "field 'btnMagicRewards' and method 'clicked'");
        target.btnMagicRewards = (Button) finder.castView(magicView, R.id.btn_magic_rewards, "field 'btnMagicRewards'");
        holder.btnMagicRewardsView = magicView;
        magicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        target.tvTicketsRewards = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tickets_rewards,
                "field 'tvTicketsRewards'"), R.id.tv_tickets_rewards, "field 'tvTicketsRewards'");
        View ticketsView = (View) finder.findRequiredView(source, R.id.btn_tickets_rewards,
                "field 'btnTicketsRewards' and method 'clicked'");
        target.btnTicketsRewards = (Button) finder.castView(ticketsView, R.id.btn_tickets_rewards, "field 'btnTicketsRewards'");
        holder.btnTicketsRewardsView = ticketsView;
        ticketsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        target.tvCardRewards = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_rewards,
                "field 'tvCardRewards'"), R.id.tv_card_rewards, "field 'tvCardRewards'");
        View cardView = (View) finder.findRequiredView(source, R.id.btn_card_rewards,
                "field 'btnCardRewards' and method 'clicked'");
        target.btnCardRewards = (Button) finder.castView(cardView, R.id.btn_card_rewards, "field 'btnCardRewards'");
        holder.btnCardRewardsView = cardView;
        cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        // Share is the last clickable view, and its listener also goes through clicked.
        View shareView = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'clicked'");
        target.btnShare = (Button) finder.castView(shareView, R.id.btn_share, "field 'btnShare'");
        holder.btnShareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicked(v);
            }
        });
        // The caller keeps this Unbinder to tear down these bindings.
        return holder;
    }

    /**
     * Holds the activity and the eight clickable views between bind and unbind.
     */
    protected static class ViewHolder<T extends GradeActivity> implements Unbinder {
        protected ViewHolder(T target) {
            this.target = target;
        }

        private T target;
        View tvBackView;
        View tvRightView;
        View ivUserHeaderView;
        View tvNicknameView;
        View btnMagicRewardsView;
        View btnTicketsRewardsView;
        View btnCardRewardsView;
        View btnShareView;

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each holder can be used
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Views are released before target is cleared, because releaseViews needs the activity
            // to null its fields.
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            // Listener removal and field nulling alternate in binding order. Every field set in
            // bind is nulled here, and each of the eight stored views loses its listener.
            this.tvBackView.setOnClickListener(null);
            target.tvBack = null;
            target.tvTitle = null;
            this.tvRightView.setOnClickListener(null);
            target.tvRight = null;
            this.ivUserHeaderView.setOnClickListener(null);
            target.ivUserHeader = null;
            this.tvNicknameView.setOnClickListener(null);
            target.tvNickname = null;
            target.tvMagic = null;
            target.tvUpdateNeed = null;
            target.tvGrade = null;
            target.tvProphetCount = null;
            target.tvRightCount = null;
            target.tvAccuracy = null;
            target.tvMagicRewards = null;
            this.btnMagicRewardsView.setOnClickListener(null);
            target.btnMagicRewards = null;
            target.tvTicketsRewards = null;
            this.btnTicketsRewardsView.setOnClickListener(null);
            target.btnTicketsRewards = null;
            target.tvCardRewards = null;
            this.btnCardRewardsView.setOnClickListener(null);
            target.btnCardRewards = null;
            this.btnShareView.setOnClickListener(null);
            target.btnShare = null;
        }
    }

    /**
     * An overridable factory, so a subclass binder can return a holder that releases extra views.
     */
    protected ViewHolder<T> createHolder(T target) {
        return new ViewHolder<>(target);
    }
}
