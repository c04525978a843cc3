/*
 * Lists the merchants under the current master's organisation structure, lets the user tick single
 * rows or all rows, and hands the ticked rows back to the caller. Callers start it for a result
 * and may pass an earlier selection under "extra_list". onCreate adopts that list, sets up the
 * adapter, then asks CommonTask for the structure, whose reply arrives as the
 * "merchant_structure_event" string. setNewData rebuilds the rows, pre-ticking those whose master
 * id matches the earlier selection, and updateSeletors then rebuilds seletedStoreList from the
 * rows' flags. saveChoose returns seletedStoreList under the same key.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.StructureMerchantChooseAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Description：选择展示商户列表
 *
 */
public class StructureMerchantChooseActivity extends BaseActivity {


    /**
     * Shows how many rows are ticked, written by updateSeletors as a decimal string.
     */
    @InjectView(id =R.id.choose_num)
    TextView choose_num;
    /**
     * The click attribute names saveChoose, so that method's name must stay in step with this
     * string.
     */
    @InjectView(click = "saveChoose",id =R.id.choose_save)
    TextView choose_save;//保存按钮
    @InjectView(id =R.id.choose_all_store)
    CheckedTextView choose_all_store;//全选按钮

    @InjectView(id = R.id.shop_template)
    TemplateTitle shop_template;

    @InjectView(id = R.id.storeList)
    RecyclerView storeList;

    private StructureMerchantChooseAdapter storeAdapter;
    /**
     * Shared state: before rows load it holds the caller's selection, which checkIsSelected
     * matches against; after each updateSeletors it holds exactly the ticked loaded rows.
     */
    private ArrayList<StructureRep.DataBean.SubListBean> seletedStoreList=new ArrayList<>();

    /**
     * 进入
     *
     * @param activity
     */
    public static void toActivity(Activity activity,int requestCode) {
        Intent intent=new Intent(activity, StructureMerchantChooseActivity.class);
        // Started for a result so the caller gets the selection back with this requestCode.
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * @param activity
     * @param requestCode
     */
    public static void toActivity(Activity activity,int requestCode, List<Object> storelist) {
        Intent intent=new Intent(activity, StructureMerchantChooseActivity.class);
        // The list is cast raw, so its elements must really be parcelable SubListBean items,
        // because onCreate reads them back under the same key as that type.
        intent.putParcelableArrayListExtra("extra_list", (ArrayList) storelist);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the one-argument toActivity was used.
        ArrayList<StructureRep.DataBean.SubListBean> extraList = intent.getParcelableArrayListExtra("extra_list");
        // 未传入已选列表时保留空列表
        if (extraList != null) {
            seletedStoreList = extraList;
        }

        // initView has to run before the request, because the reply handlers push rows into
        // storeAdapter.
        initView();
        getStoreData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_common_choose;
    }


    private void initView() {
        storeAdapter = new StructureMerchantChooseAdapter();
        storeAdapter.bindToRecyclerView(storeList);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        storeList.setAdapter(storeAdapter);

        //点击条目
        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the chooseTag child of a row changes selection; other child clicks are
                // ignored.
                if(view.getId() ==R.id.chooseTag){
                    selectOne(position,view);
                }
            }
        });

        //全选
        choose_all_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckedTextView chekc = (CheckedTextView)view;
                // The view toggles itself first, then its new state goes to every row, e.g.
                // unchecked becomes checked and all rows are selected.
                chekc.toggle();
                selectAll(chekc.isChecked());
            }
        });
    }

    //保存
    public void saveChoose(){
        // If no rows ever loaded, updateSeletors never ran and the caller's own list comes back
        // unchanged.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_list", seletedStoreList));
        finish();
    }

    /**
     * 全选
     * @param isSelect
     */
    private void selectAll(boolean isSelect) {
        List<StructureRep.DataBean.SubListBean> storeList = storeAdapter.getData();
        for (StructureRep.DataBean.SubListBean entity: storeList) {
            entity.setSelected(isSelect);
        }
        // The full redraw is needed because every row's check mark follows its flag.
        storeAdapter.notifyDataSetChanged();
        updateSeletors();
    }
    /**
     * 只选择一个
     */
    private void selectOne(int position,View view){
        CheckedTextView ck = (CheckedTextView)view;
        // The tapped view already shows the new state, so only the row's flag is copied and no
        // redraw is done.
        ck.toggle();
        StructureRep.DataBean.SubListBean entity = storeAdapter.getItem(position);
        entity.setSelected(ck.isChecked());
        updateSeletors();
    }

    /**
     * 计算选中的店铺数
     */
    private void updateSeletors(){
        // Rebuilt from scratch. Any passed-in entry that is not among the loaded rows drops out
        // once the rows load.
        seletedStoreList.clear();
        // After the loop num equals the list size, e.g. 5 rows with 2 ticked shows "2".
        int num = 0;
        List<StructureRep.DataBean.SubListBean> storeList = storeAdapter.getData();
        for (StructureRep.DataBean.SubListBean entity: storeList) {
            if(entity.isSelected()){
                num +=1;
                seletedStoreList.add(entity);
            }
        }
        // Passed as a String because TextView.setText with an int looks up a string resource.
        choose_num.setText(""+num);
    }

    /**
     * 获取当前组织架构
     */
    private void getStoreData(){

        String masterId= OrderApplication.getContext().getMasterId();

        // The event name here matches the @OnEvent name on getMerchantStructure, which receives
        // the reply.
        CommonTask.getMerchantStructure(mContext, ""+masterId, "merchant_structure_event");
    }



    /**展示门店数据***/
    @OnEvent(name = "event_rest_shopvisor_merchant_store", onBefore = false, ui = true)
    public void showStore(ResponsePaging<List<StructureRep.DataBean.SubListBean>> data) {
        if (ResponsePaging.isNotDataNull(data)) {
            //数据处理
            setNewData(data.getData().getData());
        } else {
            // The server message is appended to the fixed failure text.
            ToastUtil.showToast("数据获取失败,请重试!" + data.getMsg());
        }
    }


    /**
     * 获取店铺门店
     * @param response
     */
    @OnEvent(name = "merchant_structure_event",onBefore = false, ui = true)
    public void getMerchantStructure(String response){

        // An empty reply is dropped silently: no toast, and the current rows stay.
        if(!StringUtils.isEmpty(response)){
            // Parsed twice: first only for the success flag and message, then fully as
            // StructureRep to reach the rows.
            MsgBaseResult base = FastJsonUtil.model(response, MsgBaseResult.class);
            if(base.isResult()){
                StructureRep entity = FastJsonUtil.model(response,StructureRep.class);
                List<StructureRep.DataBean.SubListBean> stores =entity.getData().getSub_list();
                setNewData(stores);
            }else{
                ToastUtil.showToast(mContext, base.getMsg());
            }
        }
    }

    private void setNewData(List<StructureRep.DataBean.SubListBean> stores){
        // Resetting to an empty list makes a reload replace the rows instead of appending them;
        // rows are then added one by one so each can be marked first.
        storeAdapter.setNewData(new ArrayList<StructureRep.DataBean.SubListBean>());
        addData(stores);
        // Must come after addData, which still compares against the old selection; this rebuild
        // then replaces it with the flags just set.
        updateSeletors();
    }
    //计算曾被选择的商户
    private void addData(List<StructureRep.DataBean.SubListBean> stores) {
        for (StructureRep.DataBean.SubListBean store : stores) {
            // Only ever sets the flag to true, so a row that arrives already flagged stays ticked.
            // Example: earlier list holds ids 7 and 9, rows 7, 8, 9 load, and 7 and 9 are ticked,
            // count 2.
            boolean isSelected = checkIsSelected(""+store.getMaster_id());
            if(isSelected){
                store.setSelected(true);
            }
            storeAdapter.addData(store);
        }
    }

    private boolean checkIsSelected(String merchantNo){
        if(TextUtils.isEmpty(merchantNo)){
            return false;
        }
        // Ids are compared by their string form. The scan is linear, so n rows against m earlier
        // entries cost up to n×m comparisons.
        if(seletedStoreList != null && seletedStoreList.size() > 0){
            for (StructureRep.DataBean.SubListBean store : seletedStoreList) {
                if(("" + store.getMaster_id()).equals(merchantNo)){
                    return true;
                }
            }
        }
        return false;
    }
}
