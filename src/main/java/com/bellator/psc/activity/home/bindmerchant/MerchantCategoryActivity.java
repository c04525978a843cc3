/*
 * Shows merchant categories as a left list of main categories beside a right grid of child
 * categories with sticky section headers, and returns the tapped child category to the caller.
 * onCreate binds views, attaches adapters to two member lists, then requests the categories. The
 * reply reaches categoryResponse, and dealShopCategorys refills both lists in place so the
 * adapters already bound to them see the new data. The left and right sides stay linked both ways:
 * tapping a main category scrolls the grid to its section, and scrolling the grid moves the
 * selection on the left. Tapping a child sets RESULT_OK with its id and name and finishes.
 */
package com.bellator.psc.activity.home.bindmerchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantChildCategoryAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantMainCategoryAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.ChildCategoryBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.MainCategoryBean;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.listener.OnStickyHeaderChangedListener;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.view.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class MerchantCategoryActivity extends BaseActivity implements View.OnClickListener {

    private ListView main_category_lv;
    private StickyGridHeadersGridView child_category_gv;
    private LinearLayout request_retry;
    private LinearLayout category_ll;

    /**
     * Built on each successful reply and used to order the flattened child list.
     */
    private PinyinComparatorUtil pinyinComparator;

    // 左侧大类集合
    private ArrayList<MainCategoryBean> mainTypeList = new ArrayList<>();
    // 右侧所有小类集合，包含父类
    private ArrayList<ChildCategoryBean.DataBean.ChildrenBean> mShopCategoryDatas = new ArrayList<>();

    /**
     * Both adapters wrap the member lists directly, so the lists must be refilled in place rather
     * than replaced.
     */
    private MerchantMainCategoryAdapter mainAdapter;
    private MerchantChildCategoryAdapter childAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because it sets adapters and listeners on them.
        initView();
        initData();
        getOperateCategory();
    }

    private void initData() {
        mainAdapter = new MerchantMainCategoryAdapter(mContext, mainTypeList);
        main_category_lv.setAdapter(mainAdapter);
        childAdapter = new MerchantChildCategoryAdapter(mContext, mShopCategoryDatas);
        child_category_gv.setAdapter(childAdapter);
        main_category_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: only the tapped row is marked, so tapping row 2 of 5 clears
                // the other four.
                for (int i = 0; i < mainTypeList.size(); i++) {
                    mainTypeList.get(i).setSelected(position == i);
                }
                mainAdapter.notifyDataSetChanged();
                // Scans the sorted child list for the first entry whose pid matches the tapped
                // main category, and scrolls the grid there. If no child matches, the grid does
                // not move.
                for (int j = 0; j < mShopCategoryDatas.size(); j++) {
                    String str = mShopCategoryDatas.get(j).getPid();
                    if (str.equals(mainTypeList.get(position).getPid())) {
                        child_category_gv.setSelection(j);
                        return;
                    }
                }
            }
        });
        /**  联动的逻辑,获取滑动的时候第一个显示的headerView 所在的位置 ,改变MainListView中选择的position*/
        child_category_gv.setOnStickyHeaderChangedListener(new OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(View parent, View header, int j, long id) {
                // The header id is the parent id of its section, so the main category with that
                // id is selected whatever order the sorted sections have.
                for (int i = 0; i < mainTypeList.size(); i++) {
                    // The long header id is turned into text to compare with the string pid, so
                    // header id 12 selects the main category whose pid is "12".
                    mainTypeList.get(i).setSelected(String.valueOf(id).equals(mainTypeList.get(i).getPid()));
                }
                mainAdapter.notifyDataSetChanged();
            }
        });
        child_category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The grid position is used as an index into mShopCategoryDatas, so the grid's
                // item order must match the sorted list.
                ChildCategoryBean.DataBean.ChildrenBean bean = mShopCategoryDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("operate_category_id", bean.getId());
                intent.putExtra("operate_category_name", bean.getName());
                setResult(RESULT_OK, intent);
                MerchantCategoryActivity.this.finish();
            }
        });
    }

    private void initView() {
        main_category_lv = (ListView) findViewById(R.id.main_category_lv);
        child_category_gv = (StickyGridHeadersGridView) findViewById(R.id.child_category_gv);
        request_retry = (LinearLayout) findViewById(R.id.request_retry);
        category_ll = (LinearLayout) findViewById(R.id.category_ll);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.request_retry) {
            // Sends the same request again. Its reply goes back through categoryResponse.
            getOperateCategory();
        }
    }

    private void getOperateCategory() {
        CommonTask.getMerchantCategory("merchant_category_event",
                UrlConfig.REST_OPERATE_CATEGORY, new TokenMap(mContext),
                mContext, true, null);
    }

    @OnEvent(name = "merchant_category_event", onBefore = false, ui = true)
    public void categoryResponse(String response) {
        // An empty reply hides the category area and shows the retry view in its place.
        if (!TextUtils.isEmpty(response)) {
            ChildCategoryBean bean = FastJsonUtil.model(response, ChildCategoryBean.class);
            List<ChildCategoryBean.DataBean> lists = bean.getData();
            dealShopCategorys(lists);
        } else {
            category_ll.setVisibility(View.GONE);
            request_retry.setVisibility(View.VISIBLE);
        }
    }

    private void dealShopCategorys(List<ChildCategoryBean.DataBean> lists) {
        // Both lists are cleared first so that a retry does not add the categories a second time.
        mainTypeList.clear();
        mShopCategoryDatas.clear();
        ChildCategoryBean.DataBean bean;
        for (int i = 0; i < lists.size(); i++) {
            bean = lists.get(i);
            //主类别
            MainCategoryBean mainBean = new MainCategoryBean();
            // The first main category starts out selected until a tap or a scroll changes it.
            if (i == 0) {
                mainBean.setSelected(true);
            }
            mainBean.setMainName(bean.getName());
            mainBean.setPid(bean.getId());
            mainTypeList.add(mainBean);
            //子类别
            List<ChildCategoryBean.DataBean.ChildrenBean> childList = bean.getChildren();
            ChildCategoryBean.DataBean.ChildrenBean childBean;
            for (int j = 0; j < childList.size(); j++) {
                childBean = childList.get(j);
                // Each child is given its parent's id and name, because after sorting the list no
                // longer groups children under their parent.
                childBean.setParent_id(bean.getId());
                childBean.setParent_name(bean.getName());
                mShopCategoryDatas.add(childBean);
            }
        }
        pinyinComparator = new PinyinComparatorUtil();
        // Sorting happens only once every child has been added, so the final order comes entirely
        // from the comparator.
        Collections.sort(mShopCategoryDatas, pinyinComparator);
        // Setting the adapter again makes the grid rebuild its items and sections from the
        // refilled list.
        child_category_gv.setAdapter(childAdapter);
        category_ll.setVisibility(View.VISIBLE);
        request_retry.setVisibility(View.GONE);
    }
}
