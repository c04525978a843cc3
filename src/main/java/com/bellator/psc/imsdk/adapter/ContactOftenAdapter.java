/*
 * Binds StaffListBean items into item_contact_structure_search rows through BaseQuickAdapter's
 * convert callback. Each row shows the name, shows the description only when it is non-empty, and
 * registers the row container for child clicks. The avatar comes from AvatarShow with a null image
 * argument and a text derived from the name.
 */
package com.bellator.psc.imsdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

public class ContactOftenAdapter extends BaseQuickAdapter<StaffListBean,BaseViewHolder> {

    public ContactOftenAdapter() {
        super(R.layout.item_contact_structure_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffListBean item) {
        helper .setText(R.id.name,item.getName());
        // The description view is hidden whenever there is no text, so a recycled row does not
        // keep an earlier description visible.
        if(!TextUtils.isEmpty(item.getDesc())){
            helper.getView(R.id.description) .setVisibility(View.VISIBLE);
            helper .setText(R.id.description, item.getDesc());
        } else {
            helper.getView(R.id.description) .setVisibility(View.GONE);
        }
        // Taps on this container go to the adapter's child-click listener rather than the plain
        // item-click listener.
        helper.addOnClickListener(R.id.ll_item_structure_serach);

        //设置头像的逻辑判断
        AvatarShow.setUserIcon(((ImageView)helper.getView(R.id.avatar)) ,
                                    ((TextView)helper. getView(R.id.blue_text_avatar)),
                                 null, StringUtils.cutStringFromEnd(item.getName(),2));
    }

}
