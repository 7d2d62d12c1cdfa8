/*
 * Binds each competition question to a recycled row: a header with image and title, a collapsible
 * intro panel with an optional link, a card-use button, and one inflated view per answer option.
 * The button's look and notice depend on the question's state and the match's state. A row whose
 * id is "all" shows only the summary block. The match set through setSaiShi supplies the card
 * rule, the user's card count and the match status, so it must be present before a normal row
 * binds. Expansion per adapter position lives in expandedStates, which is seeded on first bind and
 * flipped by toggleDetail, while row, card and option clicks all go to the one
 * QuestionClickListener when it is set.
 */
package com.norvavex.new_prophet.function.competition;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.LoginUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.ViewSlideHelper;
import com.norvavex.new_prophet.common.widget.AutoSplitTextView;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.QuestionEntity;
import com.norvavex.new_prophet.function.home.bean.SaiShiEntity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a list of QuestionEntity rows. Rows are recycled, so every bind resets each view
 * property that any of its branches sets.
 */
public class QuestionAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {
    /**
     * Match that the questions belong to. bindQuestion reads its card flag and user_card, and
     * styleOption switches on its status, so it must be set before any row other than the "all"
     * row is bound.
     */
    private SaiShiEntity saiShi;
    /**
     * Whether the detail panel is expanded, keyed by adapter position rather than by question, so
     * the state stays with a slot if items move. A missing key means the position was never bound,
     * and bindQuestion stores false there before toggleDetail can be clicked.
     */
    private HashMap<Integer, Boolean> expandedStates = new HashMap<>();
    /**
     * Receiver for row, option and card clicks. Every callback checks it for null, so clicks do
     * nothing until setListener is called.
     */
    private QuestionClickListener listener;

    /**
     * The item layout must contain every id that bindQuestion looks up through the holder.
     */
    public QuestionAdapter(int layoutResId, List<QuestionEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the match used by all later binds; rows already on screen keep their old look until
     * they are rebound.
     */
    public void setSaiShi(SaiShiEntity saiShi) {
        this.saiShi = saiShi;
    }

    /**
     * Called by BaseQuickAdapter for each bound row, and all the work is delegated to
     * bindQuestion.
     */
    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity item) {
        bindQuestion(helper, item);
    }

    /**
     * Fills one row. Options are cleared first so a recycled row never shows the previous
     * question's options. The detail state is applied before the "all" check so both row kinds get
     * it. Click listeners are reassigned on every bind so they refer to the current entity.
     */
    protected void bindQuestion(BaseViewHolder holder, QuestionEntity entity) {
        RelativeLayout relativeRoot = holder.getView(R.id.relative_root);
        RelativeLayout relativeAnswer = holder.getView(R.id.relative_answer);
        LinearLayout linearAll = holder.getView(R.id.linear_all_answer);
        RoundedImageView imageSaiShi = holder.getView(R.id.iv_photo);
        RoundedImageView tvException = holder.getView(R.id.tv_exception);
        AutoSplitTextView tvSaiShiName = holder.getView(R.id.tv_name);
        ImageView imgExtend = holder.getView(R.id.iv_extend);
        LinearLayout linearDetail = holder.getView(R.id.linear_detail);
        LinearLayout linearXzk = holder.getView(R.id.linear_xzk);
        TextView tvDetail = holder.getView(R.id.tv_detail);
        TextView tvJump = holder.getView(R.id.tv_jump);
        TextView tvXzk = holder.getView(R.id.tv_xzk);
        LinearLayout linearAnswer = holder.getView(R.id.linear_answer);
        //清空原有选项视图
        linearAnswer.removeAllViews();
        // Intro text and link go into the detail panel for every row, including the "all" row. The
        // link label is hidden when there is no link.
        tvDetail.setText(entity.getIntro());
        if (!TextUtils.isEmpty(entity.getLink())) {
            tvJump.setVisibility(View.VISIBLE);
            tvJump.setText(entity.getLinkTitle());
        } else {
            tvJump.setVisibility(View.GONE);
        }
        // The first bind of a position finds no entry and takes the else branch, which collapses
        // the panel and stores false. Later binds restore the saved state without animation
        // through expandDetail or collapseDetail. The link label is clickable only while the panel
        // is open.
        if (expandedStates.get(holder.getAdapterPosition()) != null) {
            if (expandedStates.get(holder.getAdapterPosition())) {
                expandDetail(linearDetail);
                tvJump.setEnabled(true);
                imgExtend.setImageResource(R.mipmap.icon_saishi_detail_up);
            } else {
                collapseDetail(linearDetail);
                tvJump.setEnabled(false);
                imgExtend.setImageResource(R.mipmap.icon_saishi_detail_down);
            }
        } else {
            collapseDetail(linearDetail);
            tvJump.setEnabled(false);
            imgExtend.setImageResource(R.mipmap.icon_saishi_detail_down);
            expandedStates.put(holder.getAdapterPosition(), false);
        }
        // The "all" row hides the question block and shows the summary block. Its row and card
        // listeners are cleared so a recycled view stops firing callbacks for the question it
        // showed before.
        if ("all".equals(entity.getId())) {
            relativeAnswer.setVisibility(View.GONE);
            linearAll.setVisibility(View.VISIBLE);
            relativeRoot.setOnClickListener(null);
            linearXzk.setOnClickListener(null);
        } else {
            relativeAnswer.setVisibility(View.VISIBLE);
            linearAll.setVisibility(View.GONE);

            // Loads the image through the project's Picasso helper and records the URL on the view
            // as its tag.
            PicassoUtil.getSingleton().with(mContext, entity.getImgUrl(), imageSaiShi);
            imageSaiShi.setTag(entity.getImgUrl());
            tvSaiShiName.setText(entity.getTitle());
            // The exception badge is hidden here and shown again only by the status "3" branches
            // below.
            tvException.setVisibility(View.GONE);
            // The notice defaults to empty. userCard defaults to 999, so the not-enough-cards
            // branch can only be taken for a logged-in user whose user_card is set. Example:
            // logged in with user_card "0" gives 0.0, and 1 > 0.0 selects the not-enough-cards
            // notice; a logged-out user keeps 999 and skips that branch.
            String xzkNotice = "";
            double userCard = 999;
            if (LoginUtils.isLoggedIn()) {
                // user_card must be numeric text, because Double.parseDouble throws
                // NumberFormatException otherwise.
                if (!TextUtils.isEmpty(saiShi.getUser_card())) {
                    userCard = Double.parseDouble(saiShi.getUser_card());
                }
            }
            // The first matching test wins, in this order: card already used on this question
            // (type "1"), then question status "3", "4" and "2", then already answered, then fewer
            // than one card, then the fallback. Each branch sets drawable, padding, background,
            // text color and text together, because any property left out would keep the last
            // recycled row's value.
            if ("1".equals(saiShi.getIsMatchUseCard())) {
                // Only this branch shows the card icon, sized to 11 by 15 dp with 5 dp padding, on
                // a green background with the used label.
                if ("1".equals(entity.getType())) {
                    xzkNotice = "当前题目已经使用免答卡";
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_saishi_yuyanka);
                    drawable.setBounds(0, 0, ScreenUtils.dp2px(11.0F), ScreenUtils.dp2px(15.0F));
                    tvXzk.setCompoundDrawables(drawable, null, null, null);
                    tvXzk.setCompoundDrawablePadding(ScreenUtils.dp2px(5.0F));
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_green);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.color_24cc87));
                    tvXzk.setText("已使用免答卡");
                } else if ("3".equals(entity.getStatus())) {
                    xzkNotice = "题目异常，无需作答";
                    tvException.setVisibility(View.VISIBLE);
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("4".equals(entity.getStatus())) {
                    xzkNotice = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("2".equals(entity.getStatus())) {
                    xzkNotice = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("1".equals(entity.getIsOrder())) {
                    xzkNotice = "本题已作答";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if (1 > userCard) {
                    xzkNotice = "免答卡数量不足";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else {
                    xzkNotice = "每场赛事仅限使用1张免答卡";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                }
            } else {
                // Without the match flag the same tests run, except the type check.
                if ("3".equals(entity.getStatus())) {
                    xzkNotice = "题目异常，无需作答";
                    tvException.setVisibility(View.VISIBLE);
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("4".equals(entity.getStatus())) {
                    xzkNotice = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("2".equals(entity.getStatus())) {
                    xzkNotice = "本题时间已截止";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if ("1".equals(entity.getIsOrder())) {
                    xzkNotice = "本题已作答";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else if (1 > userCard) {
                    xzkNotice = "免答卡数量不足";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_gray);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                } else {
                    // Red background with an empty notice. This is the only combination in
                    // bindQuestion that leaves xzkNotice empty.
                    xzkNotice = "";
                    tvXzk.setCompoundDrawables(null, null, null, null);
                    tvXzk.setCompoundDrawablePadding(0);
                    linearXzk.setBackgroundResource(R.drawable.bg_event_use_xzk_red);
                    tvXzk.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    tvXzk.setText("使用免答卡");
                }
            }
            // The chosen notice is written back onto the entity, so it travels with the entity
            // passed to onUseCardClick.
            entity.setXzkNotice(xzkNotice);
            // One option view is inflated per option, and a null or empty list leaves linearAnswer
            // empty. Each option captures the layout position as it is at bind time.
            List<QuestionEntity.OptionsBean> answers = entity.getOptions();
            if (null != answers && answers.size() > 0) {
                for (int i = 0; i < answers.size(); i++) {
                    addOptionView(holder.getLayoutPosition(), entity, answers.get(i), linearAnswer);
                }
            }
            // getLayoutPosition is read when the click happens, so the callback gets the row's
            // current position rather than the one from bind time.
            relativeRoot.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onQuestionClick(holder.getLayoutPosition(), entity);
                    }
                }
            });
            linearXzk.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onUseCardClick(holder.getLayoutPosition(), entity);
                    }
                }
            });
        }
        // The expand toggle and the link label are wired for both row kinds, after the if/else.
        imgExtend.setOnClickListener(v -> toggleDetail(holder, tvJump, imgExtend, linearDetail, v));
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is checked again at click time; with no link the label is already GONE.
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getLink())) {
                        GeneralWebViewActivity.startAction(mContext, entity.getLink(), entity.getLinkTitle(), "");
                    }
                }
            }
        });
    }

    /**
     * Flips the stored state for the holder's adapter position and animates the change through
     * ViewSlideHelper, whereas bind applies it instantly. It reads the stored value directly, so
     * bindQuestion must have stored one for that position first.
     */
    void toggleDetail(BaseViewHolder holder, TextView tvJump, ImageView imgExtend, LinearLayout linearDetail, View v) {
        if (expandedStates.get(holder.getAdapterPosition())) {
            expandedStates.put(holder.getAdapterPosition(), false);
            tvJump.setEnabled(false);
            imgExtend.setImageResource(R.mipmap.icon_saishi_detail_down);
            ViewSlideHelper.getInstance().collapse(linearDetail);
        } else {
            expandedStates.put(holder.getAdapterPosition(), true);
            tvJump.setEnabled(true);
            imgExtend.setImageResource(R.mipmap.icon_saishi_detail_up);
            ViewSlideHelper.getInstance().expand(linearDetail);
        }
    }

    /**
     * Sets topMargin back to 0 after the next layout pass, which undoes collapseDetail. The
     * listener removes itself first so it runs once per call.
     */
    private void expandDetail(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        lp.topMargin = 0;
                        view.setLayoutParams(lp);

                    }
                }
        );
    }

    /**
     * Hides the panel by shifting it up by its own height, which is only known after layout, so
     * the change waits for the next global layout. Example: a panel 120 px tall gets topMargin
     * -120. The listener is removed first so the margin is set once and not recomputed on every
     * later layout.
     */
    private void collapseDetail(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        lp.topMargin = -view.getHeight();
                        view.setLayoutParams(lp);

                    }
                }
        );
    }

    /**
     * Inflates one option view without attaching it, styles it, then appends it to the container.
     * position, entity and bean are fixed when the row is bound. The returned view is ignored by
     * the caller in bindQuestion.
     */
    private View addOptionView(final int position, final QuestionEntity entity, final QuestionEntity.OptionsBean bean, LinearLayout linearLayoutContainer) {
        View optionView = LayoutInflater.from(mContext).inflate(R.layout.layout_answer_item, null, false);
        TextView tvAnswerContent = optionView.findViewById(R.id.tv_option);
        ImageView imgResultTag = optionView.findViewById(R.id.iv_result_tag);
        styleOption(entity, bean, tvAnswerContent, imgResultTag);
        linearLayoutContainer.addView(optionView);

        // 设置点击事件
        tvAnswerContent.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(position, entity, bean);
                }
            }
        });

        return optionView;
    }

    /**
     * Chooses one look per option. The precedence is card used, then question status "3", "2" and
     * "4", then answered, then unanswered, and the last two also switch on the match status. The
     * only branch that enables an option is unanswered with match status "1"; every other branch
     * disables it.
     */
    private void styleOption(QuestionEntity question, QuestionEntity.OptionsBean bean, TextView optionView, ImageView imgResultTag) {
        // The result tag shows on the option whose id equals the question's optId, and
        // TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(question.getOptId(), bean.getId())) {
            imgResultTag.setVisibility(View.VISIBLE);
        } else {
            imgResultTag.setVisibility(View.INVISIBLE);
        }
        // A used card disables and grays every option, with no chosen prefix, whatever the status.
        if ("1".equals(question.getType())) {//已使用免答卡
            optionView.setEnabled(false);
            optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
            optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
            optionView.setText(bean.getName());
        } else if ("3".equals(question.getStatus())) {//题目异常,无需作答
            if ("1".equals(question.getIsOrder())) {
                if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionView.setText("已选:" + bean.getName());
                } else {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    optionView.setText(bean.getName());
                }
            } else {
                optionView.setEnabled(false);
                optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                optionView.setText(bean.getName());
            }

        } else if ("2".equals(question.getStatus())) {//本题时间已截止
            if ("1".equals(question.getIsOrder())) {
                if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                    optionView.setText("已选:" + bean.getName());
                } else {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    optionView.setText(bean.getName());
                }
            } else {
                optionView.setEnabled(false);
                optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                optionView.setText(bean.getName());
            }
        } else if ("4".equals(question.getStatus())) {//本题时间已截止
            if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                optionView.setEnabled(false);
                optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                if (TextUtils.isEmpty(bean.getFill())) {
                    optionView.setText("已选:" + bean.getName());
                } else {
                    SpannableBuilder sb = new SpannableBuilder("已选:" + bean.getName() + "\n(" + bean.getFill() + "人预言)");
                    sb.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                    optionView.setText(sb);
                }
            } else {
                optionView.setEnabled(false);
                optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                optionView.setText(bean.getName());

                if (TextUtils.isEmpty(bean.getFill())) {
                    optionView.setText(bean.getName());
                } else {
                    SpannableBuilder sb = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                    sb.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                    optionView.setText(sb);
                }
            }

        } else if ("1".equals(question.getIsOrder())) {//已作答
            switch (saiShi.getStatus()) {
                case "1": {
                    if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        optionView.setText("已选:" + bean.getName());
                    } else {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        optionView.setText(bean.getName());
                    }
                    break;
                }
                case "4": {
                    if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        if (TextUtils.isEmpty(bean.getFill())) {
                            optionView.setText("已选:" + bean.getName());
                        } else {
                            SpannableBuilder sb = new SpannableBuilder("已选:" + bean.getName() + "\n(" + bean.getFill() + "人预言)");
                            sb.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                            optionView.setText(sb);
                        }
                    } else {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        optionView.setText(bean.getName());

                        if (TextUtils.isEmpty(bean.getFill())) {
                            optionView.setText(bean.getName());
                        } else {
                            SpannableBuilder sb = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                            sb.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                            optionView.setText(sb);
                        }
                    }

                    break;
                }
                case "3": {
                    if (!TextUtils.isEmpty(question.getMyId()) && bean.getId().equals(question.getMyId())) {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.button_solid_blue_bg);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
                        optionView.setText("已选:" + bean.getName());
                    } else {
                        optionView.setEnabled(false);
                        optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                        optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                        optionView.setText(bean.getName());
                    }
                    break;
                }
                default: {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    optionView.setText(bean.getName());
                }
            }

        } else {//未作答
            switch (saiShi.getStatus()) {
                case "1": {
                    optionView.setEnabled(true);
                    optionView.setBackgroundResource(R.drawable.selector_saishi_option);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.selector_saishi_option_textcolor));
                    optionView.setText(bean.getName());

                    break;
                }
                case "4": {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));

                    if (TextUtils.isEmpty(bean.getFill())) {
                        optionView.setText(bean.getName());
                    } else {
                        SpannableBuilder sb = new SpannableBuilder(bean.getName() + "\n(" + bean.getFill() + "人预言)");
                        sb.applySpanToMatches("(" + bean.getFill() + "人预言)", () -> new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)));
                        optionView.setText(sb);
                    }

                    break;
                }
                case "3": {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    optionView.setText(bean.getName());
                    break;
                }
                default: {
                    optionView.setEnabled(false);
                    optionView.setBackgroundResource(R.drawable.bg_yy_detail_gray);
                    optionView.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
                    optionView.setText(bean.getName());
                }
            }

        }
    }

    /**
     * Replaces the single listener, and passing null turns off all callbacks.
     */
    public void setListener(QuestionClickListener listener) {
        this.listener = listener;
    }

    // 回调接口
    public interface QuestionClickListener {
        // 题目点击回调
        void onQuestionClick(int position, QuestionEntity question);

        // 选项点击回调
        void onOptionClick(int position, QuestionEntity question, QuestionEntity.OptionsBean option);

        // 使用免答卡回调
        void onUseCardClick(int position, QuestionEntity question);
    }

}
