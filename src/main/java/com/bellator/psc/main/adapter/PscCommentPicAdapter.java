/*
 * Binds comment pictures: each PscProduct row inflates psc_item_comment_pic and passes the product
 * to PscProductVUtils.loadDefaultUrl.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscProductVUtils;

/***
 * 评论图片
 */
public class PscCommentPicAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {

    public PscCommentPicAdapter() {
        super(R.layout.psc_item_comment_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        PscProductVUtils.loadDefaultUrl(mContext, helper, item);
    }

}
