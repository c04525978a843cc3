/*
 * A drop-down filter popup that lets the user pick a brand, a merchant type, a set of tags or an
 * area, and reports each choice through a ContactCallBack. setTypeView inflates a layout for the
 * chosen ContactType, fills list adapters, and wires click handlers that mark the picked row and
 * call the callback. Area mode chains three columns: picking a province clears cities and
 * districts and fetches cities, and picking a city clears districts and fetches districts. Network
 * replies are posted through mHandler, and request counters drop city and district replies that a
 * newer pick has overtaken. The content view is set only in setTypeView, so it must run before
 * show.
 */
package com.bellator.psc.activity.home.bindmerchant.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.dialog.adpater.BrandAdapter;
import com.bellator.psc.activity.home.bindmerchant.dialog.adpater.CityAdapter;
import com.bellator.psc.activity.home.bindmerchant.dialog.adpater.ContactAttrAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.AreaBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.MerchantType;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactPopupMenu extends PopupWindow {
    /**
     * Created on the thread that runs the constructor; every network callback posts its work here
     * so that adapters and toasts are touched on that thread's looper.
     */
    Handler mHandler = new Handler();
    // Latest city and district request numbers; replies from earlier requests are ignored.
    private int mCityRequest;
    private int mDistRequest;
    /**
     * Set by setTypeView or the setter; the popup does not read it again after the view is built.
     */
    ContactType contactType;
    public enum ContactType {
        BRAND,
        TYPE,
        TAGS,
        AREA
    }

    ContactCallBack brandCallBack;
    /**
     * The window spans the parent's width and wraps its content's height; context is not used
     * here, and the callback is stored without a check because every click handler calls it.
     */
    public ContactPopupMenu(Context context, ContactCallBack brandCallBack) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.brandCallBack = brandCallBack;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    /**
     * Each call inflates a new view with new adapters, so earlier selections are not kept;
     * dataBean is read only in BRAND mode (brand_list) and TAGS mode (tag_list).
     */
    public void setTypeView(Context context, MerchantListRep.DataBean dataBean, ContactType contactType){
        this.contactType = contactType;
        View contentView = null;
        // Switching on a null contactType throws NullPointerException before any view is built.
        switch (contactType){
            case BRAND:
                contentView = LayoutInflater.from(context).inflate(R.layout.contact_brand_select, null);
                RecyclerView rv_brand = contentView.findViewById(R.id.rv_brand);
                BrandAdapter mBrandAdapter = new BrandAdapter();
                // Single-select: the clicked row is marked, all other rows are cleared, the list
                // redraws, and the id and label go to showBrand.
                mBrandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MerchantListRep.DataBean.BrandListBean bean =
                                (MerchantListRep.DataBean.BrandListBean)mBrandAdapter.getItem(position);
                        // BrandAdapter holds brand beans here and MerchantType beans in TYPE mode,
                        // so its data is cast through a raw List to the bean type placed into it
                        // below.
                        for (MerchantListRep.DataBean.BrandListBean beanItem : (List<MerchantListRep.DataBean.BrandListBean>) (List) mBrandAdapter.getData()){
                            if(beanItem.getId() == bean.getId()){
                                beanItem.setSelect(true);
                            } else {
                                beanItem.setSelect(false);
                            }
                        }
                        mBrandAdapter.notifyDataSetChanged();
                        // Picking the leading entry reports id "-1" with its "全部" label, which the
                        // receiver has to treat as "no brand filter".
                        brandCallBack.showBrand(bean.getId(), bean.getBrand());
                    }
                });
                rv_brand.setLayoutManager(new LinearLayoutManager(context));
                rv_brand.setAdapter(mBrandAdapter);
                // A synthetic first row with id "-1" always leads the list and starts unselected,
                // so no row shows as selected when the popup opens.
                List<MerchantListRep.DataBean.BrandListBean> brandList = new ArrayList();
                MerchantListRep.DataBean.BrandListBean brandListBean = new MerchantListRep.DataBean.BrandListBean();
                brandListBean.setId("-1");
                brandListBean.setSelect(false);
                brandListBean.setBrand("全部");
                brandList.add(brandListBean);

                // A null or empty brand_list leaves only the synthetic row.
                if(dataBean.getBrand_list() != null && dataBean.getBrand_list().size() > 0){
                    for (MerchantListRep.DataBean.BrandListBean listBean : dataBean.getBrand_list()){
                        brandList.add(listBean);
                    }
                }
                mBrandAdapter.setNewData((List) brandList);
                break;
            case TYPE:
                // TYPE mode reuses the brand layout, the rv_brand list id and BrandAdapter, with
                // MerchantType beans in place of brand beans.
                contentView = LayoutInflater.from(context).inflate(R.layout.contact_brand_select, null);
                RecyclerView rv_ctype = contentView.findViewById(R.id.rv_brand);
                BrandAdapter mTypeAdapter = new BrandAdapter();
                mTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same single-select pattern as the brand list, but ids are ints and the
                        // result goes to showType.
                        MerchantType merchantType = (MerchantType)mTypeAdapter.getItem(position);
                        for (MerchantType bean : (List<MerchantType>) (List) mTypeAdapter.getData()){
                            if(bean.getId() == merchantType.getId()){
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        mTypeAdapter.notifyDataSetChanged();
                        brandCallBack.showType(merchantType.getId(),merchantType.getName());

                    }
                });
                rv_ctype.setLayoutManager(new LinearLayoutManager(context));
                rv_ctype.setAdapter(mTypeAdapter);
                // The type choices are fixed here rather than taken from dataBean: ids -1, 0 and
                // 1, in that order.
                List<MerchantType> typeList = new ArrayList();
                MerchantType merchantType = new MerchantType();
                merchantType.setId(-1);
                merchantType.setName("全部");
                merchantType.setSelect(false);
                typeList.add(merchantType);

                MerchantType merchantType1 = new MerchantType();
                merchantType1.setId(0);
                merchantType1.setName("直营");

                typeList.add(merchantType1);

                MerchantType merchantType2 = new MerchantType();
                merchantType2.setId(1);
                merchantType2.setName("加盟");

                typeList.add(merchantType2);

                mTypeAdapter.setNewData((List) typeList);
                break;
            case TAGS:
                // TAGS mode is multi-select and applies nothing until a button is pressed; this
                // code sets no item listener and only reads or clears the rows' select flags.
                contentView = LayoutInflater.from(context).inflate(R.layout.contact_tags_select, null);
                RecyclerView rv_tags = contentView.findViewById(R.id.rv_brand);
                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                TextView tv_sure = contentView.findViewById(R.id.tv_sure);
                ContactAttrAdapter mTagsAdapter = new ContactAttrAdapter();
                rv_tags.setLayoutManager(new LinearLayoutManager(context));
                rv_tags.setAdapter(mTagsAdapter);
                mTagsAdapter.setNewData(dataBean.getTag_list());

                // Cancel clears the flag on every tag in every group, redraws, and reports an
                // empty list with isOk false.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (MerchantListRep.DataBean.TagsBean tagsBean : mTagsAdapter.getData()){
                            for (MerchantListRep.DataBean.TagsBean.ListBean listBean : tagsBean.getList()){
                                listBean.setSelect(false);
                            }
                        }
                        mTagsAdapter.notifyDataSetChanged();
                        brandCallBack.showTag(new ArrayList<>(), false);
                    }
                });
                // Confirm collects the selected tags group by group in list order; for groups A[x
                // selected, y] and B[z selected] it sends [x, z] with isOk true. A confirm with
                // nothing selected sends an empty list with true, so only the flag tells it apart
                // from cancel.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<MerchantListRep.DataBean.TagsBean.ListBean> tagList = new ArrayList<>();
                        for (MerchantListRep.DataBean.TagsBean tagsBean : mTagsAdapter.getData()){
                            for (MerchantListRep.DataBean.TagsBean.ListBean listBean : tagsBean.getList()){
                                if(listBean.isSelect()){
                                    tagList.add(listBean);
                                }
                            }
                        }
                        brandCallBack.showTag(tagList, true);
                    }
                });
                break;
            case AREA:
                // AREA mode shows three side-by-side columns, each backed by its own CityAdapter
                // and filled from the network, not from dataBean.
                contentView = LayoutInflater.from(context).inflate(R.layout.contact_area_select, null);

                RecyclerView rv_provice = contentView.findViewById(R.id.rv_provice);
                RecyclerView rv_city = contentView.findViewById(R.id.rv_city);
                RecyclerView rv_dist = contentView.findViewById(R.id.rv_dist);

                CityAdapter mProvinceAdapter = new CityAdapter();
                CityAdapter mCityAdapter = new CityAdapter();
                CityAdapter mCityDistAdapter = new CityAdapter();

                rv_provice.setLayoutManager(new LinearLayoutManager(context));
                rv_city.setLayoutManager(new LinearLayoutManager(context));
                rv_dist.setLayoutManager(new LinearLayoutManager(context));

                rv_provice.setAdapter(mProvinceAdapter);
                rv_city.setAdapter(mCityAdapter);
                rv_dist.setAdapter(mCityDistAdapter);

                // A province pick marks that row, reports it, empties both lower columns so rows
                // from the old province are not shown while the request runs, then fetches its
                // cities.
                mProvinceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        for (AreaBean bean : mProvinceAdapter.getData()){
                            if(bean.getId() == mProvinceAdapter.getItem(position).getId()){
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        mProvinceAdapter.notifyDataSetChanged();
                        brandCallBack.showArea(mProvinceAdapter.getItem(position));
                        mCityAdapter.setNewData(new ArrayList<>());
                        mCityDistAdapter.setNewData(new ArrayList<>());
                        // The leading "-1" row is also sent on, so picking it requests cities with
                        // parent id "-1".
                        initCityData(context, mProvinceAdapter.getItem(position).getId(), mCityAdapter);
                    }
                });

                // A city pick marks that row, reports it, empties the district column and fetches
                // the city's districts; the province column is left as it is.
                mCityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        for (AreaBean bean : mCityAdapter.getData()){
                            if(bean.getId().equals(mCityAdapter.getItem(position).getId())){
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        mCityAdapter.notifyDataSetChanged();
                        brandCallBack.showArea(mCityAdapter.getItem(position));
                        mCityDistAdapter.setNewData(new ArrayList<>());
                        initDistData(context, mCityAdapter.getItem(position).getId(), mCityDistAdapter);
                    }
                });

                // A district pick marks and reports that row; it is the last level, so nothing
                // further is loaded.
                mCityDistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        for (AreaBean bean : mCityDistAdapter.getData()){
                            if(bean.getId().equals(mCityDistAdapter.getItem(position).getId())){
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }

                        mCityDistAdapter.notifyDataSetChanged();
                        if(mCityDistAdapter.getItem(position).getId().equals("-1")){
                            brandCallBack.showArea(mCityDistAdapter.getItem(position));
                        } else {
                            brandCallBack.showArea(mCityDistAdapter.getItem(position));
                        }

                    }
                });
                // The province request starts while the popup is being built, so the first column
                // fills in asynchronously after the view appears.
                initProviceData(context, mProvinceAdapter);
                setPopContentView(context, contentView);
                break;
        }
        // Every case reaches this call, so the content view is always replaced with the one built
        // above.
        setPopContentView(context, contentView);
    }

    /**
     * Anchors the popup directly below the given view with no offset.
     */
    public void show(View view){
        showAsDropDown(view, 0, 0);
    }
    /**
     * A transparent drawable, outside-touchable and focusable together let a tap outside the popup
     * dismiss it.
     */
    private void setPopContentView(Context context, View contentView){
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The context must be an Activity or the cast throws; the alpha applies to the whole window
     * and is not reset when the popup closes.
     */
    public void setBackgroundAlpha(Context context, float bgAlpha){
        Activity activity = (Activity)context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = bgAlpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Provinces carry no request counter, so every successful reply fills the column, even if it
     * arrives late.
     */
    private void initProviceData(Context context, final CityAdapter adapter){
        OkHttpUtilUsage.getProvinceData(context, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Response response = new Response(data);
                        if(response.success){
                            // The level passed here is 0 for provinces, 1 for cities and 2 for
                            // districts, and is stored on each row so showArea can tell the levels
                            // apart.
                            setNewData(0, response, adapter);
                        } else {
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }

    private void initCityData(Context context, String parentId, final CityAdapter adapter){
        // Pre-increment gives each fetch a unique number: pick province A (request 1), then B
        // before A answers (request 2); A's reply sees 1 ≠ 2 and is dropped.
        final int request = ++mCityRequest;
        // Bumping the district counter here makes any district request still pending for the
        // previous city stale, because the province click has already emptied that column.
        mDistRequest++;
        OkHttpUtilUsage.getCityData(context, parentId, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the handler thread, where the counter is also incremented, so
                        // the comparison and the increments run on the same thread.
                        if(request != mCityRequest){
                            return;
                        }
                        Response response = new Response(data);
                        if(response.success){
                            setNewData(1, response, adapter);
                        } else {
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                // Error replies skip the counter check, so a failed stale request still shows a
                // toast.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }

    private void initDistData(Context context, String parentId, final CityAdapter adapter){
        // Same stale-reply guard as for cities; only the most recent city pick can fill the
        // district column.
        final int request = ++mDistRequest;
        OkHttpUtilUsage.getDistData(context, parentId, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(request != mDistRequest){
                            return;
                        }
                        Response response = new Response(data);
                        if(response.success){
                            setNewData(2, response, adapter);
                        } else {
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }
    // Fills the adapter with a selected "all" entry followed by one entry per id/name pair in the response data
    private void setNewData(int type, Response response, CityAdapter adapter){
        try {
            List<AreaBean> list = new ArrayList<>();
            AreaBean areaBean = new AreaBean();
            areaBean.setId("-1");
            areaBean.setType(type);
            // Unlike the brand and type lists, the area "全部" row starts selected, so each freshly
            // loaded column shows "all" as chosen.
            areaBean.setSelect(true);
            areaBean.setName("全部");
            list.add(areaBean);
            JSONObject obj = response.jSONFromData();
            // With no data object the column is emptied outright, dropping even the "all" row.
            if(obj == null){
                adapter.setNewData(new ArrayList<>());
                return;
            }
            // Each key is an area id and its value the display name; {"11":"North","12":"South"}
            // becomes rows "-1 全部" (selected), "11 North", "12 South".
            Iterator<String> it = obj.keys();
            while (it.hasNext()){
                final String key = it.next().toString();
                String name = obj.getString(key);
                AreaBean bean = new AreaBean();
                bean.id = key;
                bean.name = name;
                bean.setType(type);
                list.add(bean);
            }
            adapter.setNewData(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dealListError(String msg){
        // Uses the application-wide context rather than the popup's, so the toast does not depend
        // on the popup still being shown.
        ToastUtil.showToast(OrderApplication.mContext, msg);
    }

    /**
     * Plain holder for a full set of filter choices: brand, merchant type, tags and province, city
     * and district, each stored as an id with its display name; this class neither creates nor
     * reads it.
     */
    public static class Param {

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<TagParam> getTagParams() {
            return tagParams;
        }

        public void setTagParams(List<TagParam> tagParams) {
            this.tagParams = tagParams;
        }

        String brandId;
        String brandName;
        /**
         * Typed as int to match the MerchantType ids used in TYPE mode.
         */
        int type;
        String typeName;
        List<TagParam> tagParams;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProviceName() {
            return proviceName;
        }

        public void setProviceName(String proviceName) {
            this.proviceName = proviceName;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistric_id() {
            return distric_id;
        }

        public void setDistric_id(String distric_id) {
            this.distric_id = distric_id;
        }

        public String getDistricName() {
            return districName;
        }

        public void setDistricName(String districName) {
            this.districName = districName;
        }

        String province_id;
        String proviceName;
        String city_id;
        String cityName;
        String distric_id;
        String districName;
    }
    /**
     * Plain holder for one tag choice with its ids, name and a select flag; this class neither
     * creates nor reads it.
     */
    public static class TagParam{
        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagPId() {
            return tagPId;
        }

        public void setTagPId(String tagPId) {
            this.tagPId = tagPId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        String tagId;
        String tagName;
        String tagPId;
        boolean isSelect;
    }
    /**
     * Receives each pick as it happens; the "all" rows arrive as id "-1" for brands and areas and
     * -1 for types, and showArea beans carry level 0, 1 or 2 in their type.
     */
    public static interface ContactCallBack{
        void showBrand(String id, String name);
        void showArea(AreaBean bean);
        /**
         * isOk is true for confirm and false for cancel; the list holds the selected tag beans, or
         * is empty on cancel.
         */
        void showTag(List<MerchantListRep.DataBean.TagsBean.ListBean> tagsBeans, boolean isOk);
        void showType(int id, String name);
    }
}
