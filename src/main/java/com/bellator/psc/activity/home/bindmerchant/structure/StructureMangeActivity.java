/*
 * Lists the organisations the account belongs to and lets the user choose the main (default) one.
 * onCreate requests the role list, and the "merchant_user_role_list" reply is flattened from
 * cy_list and scm_list into MerchantChooseBean rows, with default rows placed first. Tapping a
 * non-default row asks for confirmation, moves the default flag to it locally and sends changeRole
 * with its role id. The "merchant_user_change_role" reply requests the role list again, so the
 * list is rebuilt from the server.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchatStructureRvAdapter;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.merchant.MerchantChooseBean;
import com.bellator.psc.data.merchant.MerchantListBean;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 主组织管理
 */

public class StructureMangeActivity extends BaseActivity {
    private final String TAG = StructureMangeActivity.class.getSimpleName();

    private RecyclerView rv_struct;
    private MerchatStructureRvAdapter adapter;
    private TextView mStructureInfoTv;
    /**
     * Backing list for the adapter; the click handler indexes it by adapter position, so both must
     * hold the same order.
     */
    private List<MerchantChooseBean> mMerchantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        iniData();
        // Sent after the views and adapter exist, because the reply writes into both.
        CommonTask.getRoleList(mContext);
    }
    private void iniData() {
        adapter = new MerchatStructureRvAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final MerchantChooseBean bean = mMerchantList.get(position);
                // Tapping the current main organisation does nothing.
                if (bean.is_default()) {
                    return;
                }
                //弹出提示框
                AlertUtils.showAlert(mContext, "设置", "将\"" + bean.getMerchant_name() + "\"设为主组织" + "\n" + "(设置将立刻生效,请确认选择)", new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int p) {
                        // Only choice 0 of the alert acts; any other choice leaves the flags
                        // unchanged.
                        if (p == 0) {
                            //改变选中
                            for (MerchantChooseBean b : mMerchantList) {
                                b.setIs_default(false);
                            }
                            bean.setIs_default(true);

                            StructureMangeActivity.this.adapter.notifyDataSetChanged();
                            String role_id = bean.getRole_id();
                            if (StringUtils.isEmpty(role_id)) {
                                return;
                            }
                            CommonTask.changeRole(mContext, role_id);
                        }

                    }
                });
            }
        });
        rv_struct.setLayoutManager(new LinearLayoutManager(this));
        rv_struct.setAdapter(adapter);
    }

    private void initView() {
        rv_struct = (RecyclerView) findViewById(R.id.rv_struct);
        mStructureInfoTv = (TextView) findViewById(R.id.structure_info_tv);
        TemplateTitle action_title = (TemplateTitle) findViewById(R.id.action_title);
        action_title.setTitleText("主组织");
    }

    @OnEvent(name = "merchant_user_role_list", onBefore = false, ui = true)
    public void getUserRoleList(String result) {
        if (!StringUtils.isEmpty(result)) {
            List<MerchantChooseBean> list = new ArrayList<>();
            MsgBaseResult baseResult = FastJsonUtil.model(result, MsgBaseResult.class);
            if (baseResult.isResult()) {
                MerchantListBean bean = FastJsonUtil.model(result, MerchantListBean.class);

                //绑定商户列表
                List<MerchantListBean.DataBean.CyListBean> cy_list = bean.getData().getCy_list();
                List<MerchantListBean.DataBean.ScmListBean> scm_list = bean.getData().getScm_list();

                //解析
                list.clear();
                // Each cy entry adds one row per inner item, taking the default flag and role id
                // from that item's first sub-item. Each scm entry adds one row from its single
                // item.
                if (cy_list != null && cy_list.size() > 0) {
                    for (MerchantListBean.DataBean.CyListBean cyListBean : cy_list) {
                        List<MerchantListBean.DataBean.CyListBean.CyItemBean> item = cyListBean.getItem();
                        for (MerchantListBean.DataBean.CyListBean.CyItemBean cyItemBean : item) {
                            MerchantChooseBean b = new MerchantChooseBean();
                            b.setMerchant_name(cyItemBean.getName());
                            MerchantListBean.DataBean.CyListBean.CyItemBean.ItemBean iBean = cyItemBean.getItem().get(0);
                            b.setIs_default(iBean.isIs_default());
                            b.setRole_id(iBean.getRole_id());
                            list.add(b);
                        }
                    }
                }

                if (scm_list != null && scm_list.size() > 0) {
                    for (MerchantListBean.DataBean.ScmListBean scmListBean : scm_list) {
                        MerchantChooseBean b = new MerchantChooseBean();
                        MerchantListBean.DataBean.ScmListBean.ScmItemBean iBean = scmListBean.getItem();
                        b.setIs_default(iBean.isIs_default());
                        b.setMerchant_name(scmListBean.getName());
                        b.setRole_id(iBean.getRole_id());
                        list.add(b);
                    }
                }

                // Rows are split with their order kept: for three rows where only the second is
                // default, the text reports 3 organisations and the order becomes second, first,
                // third. An empty list leaves the text and the adapter as they were.
                if (list.size() > 0) {
                    mStructureInfoTv.setText("你的账户加入了" + list.size() + "个组织");
                    List<MerchantChooseBean> defaultList = new ArrayList<>();
                    List<MerchantChooseBean> otherList = new ArrayList<>();
                    for (MerchantChooseBean bean1 : list) {
                        if (bean1.is_default()) {
                            defaultList.add(bean1);
                        } else {
                            otherList.add(bean1);
                        }
                    }
                    mMerchantList.clear();
                    mMerchantList.addAll(defaultList);
                    mMerchantList.addAll(otherList);

                    // The adapter is given mMerchantList itself, so its positions match the click
                    // handler's lookups.
                    adapter.setNewData(mMerchantList);
                }
            } else {
                //报错
                ToastUtil.showToast(baseResult.getMsg());
            }
        }
    }

    @OnEvent(name = "merchant_user_change_role", onBefore = false, ui = true)
    public void changeRoleRep(String result) {
        // The reply content is not read; a fresh role list request rebuilds the rows and the
        // default flag from the server.
        CommonTask.getRoleList(mContext);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_structure_manger_list;
    }

}
