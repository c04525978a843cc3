/*
 * Loads province, city and district lists for a three-level area picker. Each init method issues
 * its request through OkHttpUtilUsage with an AreaListener bound to a level index (0, 1 or 2) and
 * that level's CityAdapter. The listener switches to the main thread, parses the response and
 * replaces that adapter's data. Cities need a chosen province id and districts a chosen city id;
 * nothing here clears the lower levels when a higher one changes.
 */
package com.bellator.psc.main.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bellator.psc.activity.home.bindmerchant.dialog.adpater.CityAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.AreaBean;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import net.duohuo.dhroid.net.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省 / 市 / 区三级地区数据：请求后填进 AreaAdapter 里对应的列表。
 * 每一级都以选中的“全部”（id 为 -1）开头，后面是服务器 data 里的 {id: 名称}。
 */
public class PscAreaUtils {

    /** The network callbacks arrive off the main thread; adapters are filled here. */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface AreaCallBack {
        void showArea(AreaBean areaBean);
    }

    /**
     * 三级地区列表的 adapter
     */
    public static class AreaAdapter {
        CityAdapter provinceAdapter;
        CityAdapter cityAdapter;
        CityAdapter distAdapter;

        public AreaAdapter(CityAdapter provinceAdapter, CityAdapter cityAdapter, CityAdapter distAdapter) {
            this.provinceAdapter = provinceAdapter;
            this.cityAdapter = cityAdapter;
            this.distAdapter = distAdapter;
        }
    }

    public void initProvinceData(Context context, AreaAdapter areaAdapter) {
        // Level 0; this request takes no parent id.
        OkHttpUtilUsage.getProvinceData(context, new AreaListener(0, areaAdapter.provinceAdapter));
    }

    public void initCityData(Context context, String provinceId, AreaAdapter areaAdapter) {
        // Level 1; this index is copied onto every AreaBean built from the response, including the
        // leading 全部 entry.
        OkHttpUtilUsage.getCityData(context, provinceId, new AreaListener(1, areaAdapter.cityAdapter));
    }

    public void initDistData(Context context, String cityId, AreaAdapter areaAdapter) {
        OkHttpUtilUsage.getDistData(context, cityId, new AreaListener(2, areaAdapter.distAdapter));
    }

    /**
     * Inner, non-static class, so callbacks can reach mHandler. It keeps the PscAreaUtils instance
     * and the adapter reachable until the posted Runnable has run.
     */
    private class AreaListener implements RetrofitListener<String> {
        final int type;
        final CityAdapter adapter;

        AreaListener(int type, CityAdapter adapter) {
            this.type = type;
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(final String data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Parsing happens inside the posted Runnable, so both the Response parse and
                    // setNewData run on the main thread.
                    Response response = new Response(data);
                    if (response.success) {
                        adapter.setNewData(toAreaList(type, response.jSONFromData()));
                    } else {
                        // A failed response only shows a toast and leaves the adapter's current
                        // list in place.
                        ToastUtil.showToast("获取失败，请稍后重试");
                    }
                }
            });
        }

        @Override
        public void onError(String error) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("网络异常");
                }
            });
        }
    }

    /**
     * Null data gives an empty list with no 全部 entry. Otherwise 全部 comes first and selected, then
     * one unselected bean per key, in the order obj.keys() yields them. For example,
     * {"11":"A","12":"B"} at level 1 gives 全部(-1), 11/A and 12/B, all of type 1.
     */
    private static List<AreaBean> toAreaList(int type, JSONObject obj) {
        List<AreaBean> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        AreaBean all = new AreaBean();
        all.setId("-1");
        all.setName("全部");
        all.setType(type);
        all.setSelect(true);
        list.add(all);
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String key = it.next();
            AreaBean bean = new AreaBean();
            bean.setId(key);
            bean.setName(obj.optString(key));
            bean.setType(type);
            list.add(bean);
        }
        return list;
    }
}
