/*
 * Builds the merchant list for the Mine screen from the user's role list. requestMerchant
 * registers this presenter for events and starts the role-list request. The reply arrives as a raw
 * JSON string at showMerchanList, which parses it, flattens its two groups of roles into
 * PscMerchant entries and hands them to PscMineContract.View.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.main.bean.merchant.PscMerchant;
import com.bellator.psc.main.bean.merchant.PscMerchantListBean;
import com.bellator.psc.main.present.contract.PscMineContract;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 我的
 */

public class PscMinePresent extends BaseImpPresenter implements PscMineContract.Presenter {

    public PscMinePresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestMerchant() {
        // The reply arrives as raw JSON through the merchant_user_role_list event handled below.
        // getRoleList does not go through postEvent, so this presenter registers for it here.
        reInjectEvent();
        PscCommonPresent.getRoleList(mContext.get());
    }

    @OnEvent(name = "merchant_user_role_list", onBefore = false, ui = true)
    public void showMerchanList(String data) {
        // An empty string leaves the view untouched: it receives no list, and no toast is shown.
        List<PscMerchant> list = new ArrayList<>();
        if (!StringUtils.isEmpty(data)) {
            // The JSON is parsed twice: first as MsgBaseResult, to read only the result flag and
            // message, then, on success, as the full PscMerchantListBean.
            MsgBaseResult result = FastJsonUtil.model(data, MsgBaseResult.class);
            if (result.isResult()) {
                PscMerchantListBean merchantListBean = FastJsonUtil.model(data, PscMerchantListBean.class);
                List<PscMerchantListBean.DataBean.CyListBean> cyList = merchantListBean.getData().getCy_list();
                List<PscMerchantListBean.DataBean.ScmListBean> scmList = merchantListBean.getData().getScm_list();
                list.clear();
                if (cyList != null && cyList.size() > 0) {
                    for (PscMerchantListBean.DataBean.CyListBean cyListBean : cyList) {
                        // cy_list holds groups of items, and every item becomes one merchant named
                        // after that item. is_default and role_id come from the item's first
                        // sub-item, so each item needs at least one. For example, two groups of
                        // three items give six merchants.
                        List<PscMerchantListBean.DataBean.CyListBean.CyItemBean> cyItems = cyListBean.getItem();
                        for (PscMerchantListBean.DataBean.CyListBean.CyItemBean cyItem : cyItems) {
                            PscMerchant cyPscMerchant = new PscMerchant();
                            cyPscMerchant.setMerchant_name(cyItem.getName());
                            cyPscMerchant.setIs_default(cyItem.getItem().get(0).isIs_default());
                            cyPscMerchant.setRole_id(cyItem.getItem().get(0).getRole_id());
                            list.add(cyPscMerchant);
                        }
                    }
                }
                // Each scm_list entry becomes exactly one merchant, named after the entry, with
                // its single item supplying is_default and role_id. These merchants follow all the
                // cy merchants in the list.
                if (scmList != null && scmList.size() > 0) {
                    for (PscMerchantListBean.DataBean.ScmListBean scmListBean : scmList) {
                        PscMerchant merchant = new PscMerchant();
                        PscMerchantListBean.DataBean.ScmListBean.ScmItemBean item = scmListBean.getItem();
                        merchant.setIs_default(item.isIs_default());
                        merchant.setMerchant_name(scmListBean.getName());
                        merchant.setRole_id(item.getRole_id());
                        list.add(merchant);
                    }
                }
                if (mView != null && mView instanceof PscMineContract.View) {
                    ((PscMineContract.View) mView).showMerchantData(list);
                }
            } else {
                // When the result fails, the message is shown directly through ToastUtil and the
                // view is not called.
                ToastUtil.showToast(result.getMsg());
            }
        }
    }
}
