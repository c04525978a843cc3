/*
 * Lets the user browse a merchant's department tree and pick one department to return to the
 * caller. On creation the structure is requested with the merchant id, and getMerchantStructure
 * keeps the top level in org_list and lists it. A horizontal breadcrumb starts with a synthetic
 * "首页" entry whose id is -1. Tapping a department row pushes it onto the breadcrumb and lists its
 * children. Tapping its name returns its id and name as extra_p_id and extra_p_name. Tapping a
 * breadcrumb entry trims the trail back to that entry.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantDeptAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.StructureNavAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.DividerItemDecoration;

import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 部门列表
 */
public class DepartmentListActivity extends BaseActivity {

    private RecyclerView mStructureRV;
    private RecyclerView mRvChildDept;

    private StructureNavAdapter mStructureNavAdapter;
    private MerchantDeptAdapter mMerchantDeptAdapter;

    /**
     * Top-level departments from the last successful response, kept so that the home crumb can
     * restore them without a new request.
     */
    private List<StructureRep.DataBean.OrgListBean> org_list;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_structure_dept_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        String master_id = getIntent().getStringExtra("extra_master_id");

        CommonTask.getMerchantStructure(mContext, master_id, "merchant_deparment_list_event");
    }

    private void initView() {
        TemplateTitle actionTitle = findViewById(R.id.action_title);
        actionTitle.setTitleText("选择部门");

        mStructureRV = findViewById(R.id.rv_structure);
        mRvChildDept = findViewById(R.id.rv_child_dept);

        mStructureRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With animations off, trimming and appending crumbs redraw at once.
        mStructureRV.setItemAnimator(null);


        mStructureNavAdapter = new StructureNavAdapter();
        mStructureRV.setAdapter(mStructureNavAdapter);

        mStructureNavAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // 防止selection越界
                if (position >= mStructureNavAdapter.getItemCount()) {
                    return;
                }
                StructureRep.DataBean.OrgListBean structure = mStructureNavAdapter.getItem(position);

                // 重新加载！，更新适配器
                if (structure.getOrg_id().equals("-1")) {
                    mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0,1));

                    setViewDataList(org_list);
                } else {
                    // Keeping positions 0 through position makes the tapped crumb the last one;
                    // e.g. tapping index 2 of five entries leaves three, and the children of index
                    // 2 are listed.
                    mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0, position + 1));
                    if(mStructureNavAdapter.getItemCount() <= 1){
                        mStructureRV.setVisibility(View.GONE);
                    } else{
                        mStructureNavAdapter.notifyDataSetChanged();
                    }
                    setViewData(mStructureNavAdapter.getItem(position));
                }
            }
        });

        // 首页
        StructureRep.DataBean.OrgListBean orgListBean = new StructureRep.DataBean.OrgListBean();
        // The -1 id marks this synthetic home entry; the breadcrumb handler tests for it instead
        // of reading its children.
        orgListBean.setOrg_id("-1");
        orgListBean.setOrg_name("首页");

        mStructureNavAdapter.addItem(orgListBean);

        mRvChildDept.setLayoutManager(new LinearLayoutManager(this));
        mRvChildDept.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));

        mMerchantDeptAdapter = new MerchantDeptAdapter();
        mRvChildDept.setAdapter(mMerchantDeptAdapter);
        mMerchantDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 点击部门
                    case R.id.ll_structureName:
                        // Opening a row appends that department to the breadcrumb, scrolls to the
                        // new last crumb and lists its children; nothing is returned yet.
                        mStructureRV.setVisibility(View.VISIBLE);
                        mStructureNavAdapter.addItem(mMerchantDeptAdapter.getItem(position));
                        mStructureNavAdapter.notifyDataSetChanged();
                        mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);

                        // 加载对应的数据
                        setViewData(mMerchantDeptAdapter.getItem(position));
                        break;

                    // 选中部门并返回
                    case R.id.structureName:
                        // Tapping the name chooses that department at whatever depth the list is
                        // showing.
                        StructureRep.DataBean.OrgListBean item = mMerchantDeptAdapter.getItem(position);

                        Intent data = new Intent();
                        data.putExtra("extra_p_name", item.getOrg_name());
                        data.putExtra("extra_p_id", item.getOrg_id());

                        setResult(RESULT_OK, data);
                        finish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 商家组织结构
     *
     * @param result
     */
    @OnEvent(name = "merchant_deparment_list_event", onBefore = false, ui = true)
    public void getMerchantStructure(String result) {
        // Only the result flag is parsed first; the full StructureRep is parsed only on success,
        // otherwise the server's msg is shown.
        if (!StringUtils.isEmpty(result)) {
            MsgBaseResult baseResult = FastJsonUtil.model(result, MsgBaseResult.class);
            if (baseResult.isResult()) {
                StructureRep structureRep = FastJsonUtil.model(result, StructureRep.class);

                org_list = structureRep.getData().getOrg_list();
                setViewDataList(org_list);
            } else {
                ToastUtil.showToast(mContext, baseResult.getMsg());
            }
        }
    }

    /**
     * 设置页面数据
     *
     * @param item
     */
    private void setViewData(StructureRep.DataBean.OrgListBean item) {
        // A null item leaves the current list untouched; a department with null children is passed
        // to setNewData as it is.
        if (item == null) return;

        List<StructureRep.DataBean.OrgListBean> children = item.getChildren();
        mMerchantDeptAdapter.setNewData(children);
    }

    /**
     * 设置对应的页面数据
     *
     * @param org_list
     */
    private void setViewDataList(List<StructureRep.DataBean.OrgListBean> org_list) {
        // A null list, as when the home crumb is tapped before any response, leaves the shown list
        // as it is.
        if (org_list == null) return;

        mMerchantDeptAdapter.setNewData(org_list);
    }


}
