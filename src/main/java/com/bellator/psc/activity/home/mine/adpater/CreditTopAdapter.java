/*
 * Binds the ranking rows shown above the credit records. Each row gets a medal icon for the first
 * three positions, or else the rank label set by the activity, plus an avatar, the staff name and
 * the score. The avatar comes from the IM friend profile when the row's mobile belongs to a
 * friend; otherwise it falls back to the first two characters of a name. Name and score turn
 * yellow when the row's mobile equals the stored user id. Each view's own default colors are kept
 * in its tag so that other rows can be restored.
 */
package com.bellator.psc.activity.home.mine.adpater;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.mine.bean.MyCreditTopBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

public class CreditTopAdapter extends BaseQuickAdapter<MyCreditTopBean.ListBean, BaseViewHolder> {


    public CreditTopAdapter() {
        super(R.layout.item_mine_credit_top);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCreditTopBean.ListBean item) {
        TextView tv_credit_top_label = helper.getView(R.id.tv_credit_top_label);
        // Clears both the text and the icon first, because a recycled row may still show another
        // rank's medal or label.
        tv_credit_top_label.setText("");
        tv_credit_top_label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Positions 0, 1 and 2 get gold, silver and bronze medals; every later row shows its label
        // text instead.
        switch (helper.getLayoutPosition()) {
            case 0:
                tv_credit_top_label.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv_credit_top_label.getContext(), R.drawable.my_credits_icon_gold_medal), null, null, null);
                break;
            case 1:
                tv_credit_top_label.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv_credit_top_label.getContext(), R.drawable.my_credits_icon_silver_medal), null, null, null);
                break;
            case 2:
                tv_credit_top_label.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv_credit_top_label.getContext(), R.drawable.my_credits_icon_bronze_medal), null, null, null);
                break;
            default:
                tv_credit_top_label.setText(item.getLabel());
                break;
        }

        setUserIcon(helper, item.getMobile(), item.getStaff_name());

        TextView tv_top_credit_name = helper.getView(R.id.tv_top_credit_name);
        TextView tv_top_credit = helper.getView(R.id.tv_top_credit);


        tv_top_credit_name.setText(item.getStaff_name());
        tv_top_credit.setText(item.getScore()+"");
        // The default colors are saved once per view, on its first bind and before any yellow is
        // applied. A recycled view that was highlighted can then get its own colors back in the
        // else branch.
        if (tv_top_credit_name.getTag() == null) {
            tv_top_credit_name.setTag(tv_top_credit_name.getTextColors());
            tv_top_credit.setTag(tv_top_credit.getTextColors());
        }

        if (BooleanConfig.getUserId(tv_top_credit_name.getContext()).equals(item.getMobile())) {
            tv_top_credit_name.setTextColor(ContextCompat.getColor(tv_top_credit_name.getContext(), R.color.train_text_yellow));
            tv_top_credit.setTextColor(ContextCompat.getColor(tv_top_credit.getContext(), R.color.train_text_yellow));
        } else {
            tv_top_credit_name.setTextColor((ColorStateList) tv_top_credit_name.getTag());
            tv_top_credit.setTextColor((ColorStateList) tv_top_credit.getTag());
        }
    }

    /**
     * 是否注册IM,并是否好友设置头像
     */
    private void setUserIcon(BaseViewHolder helper, String mobile, String name) {
        //是否注册IM，并是否好友
        TIMUserProfile profile = null;
        // The profile is read only for friends; anyone else gets a text avatar built from the
        // staff name.
        if (FriendshipInfo.getInstance().isFriend(mobile)) {
            profile = FriendshipInfo.getInstance().getProfile(mobile).getProfile();
        }

        if (profile != null) {
            String icon = profile.getFaceUrl();
            if (!StringUtils.isEmpty(icon)) {//显示图片
                helper.getView(R.id.tv_log_default).setVisibility(View.GONE);
                helper.getView(R.id.iv_log_pic).setVisibility(View.VISIBLE);
                // Loads a thumbnail by appending a size suffix to the face URL.
                ImageLoaderUtil.disPlay(icon + "/100_100_thumbnails.png", (ImageView) helper.getView(R.id.iv_log_pic));
            } else {
                //无图片
                helper.getView(R.id.tv_log_default).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_log_pic).setVisibility(View.GONE);
                String nickName = profile.getNickName();
                // Falls back to the identifier when the nickname is empty. The text avatar is the
                // first two characters, so a one-character name is shown whole.
                if (StringUtils.isEmpty(nickName)) {
                    nickName = profile.getIdentifier();
                }
                if (nickName.length() >= 2) {
                    helper.setText(R.id.tv_log_default, nickName.substring(0, 2));
                } else {
                    helper.setText(R.id.tv_log_default, nickName);
                }
            }

        } else {
            //无图片
            helper.getView(R.id.tv_log_default).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_log_pic).setVisibility(View.GONE);
            if (!StringUtils.isEmpty(name)) {
                if (name.length() >= 2) {
                    helper.setText(R.id.tv_log_default, name.substring(0, 2));
                } else {
                    helper.setText(R.id.tv_log_default, name);
                }
            }

        }

    }

}
