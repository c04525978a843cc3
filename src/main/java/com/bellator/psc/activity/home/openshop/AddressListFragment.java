/*
 * Shows one level of the address chooser. The "category" argument decides whether provinces,
 * cities or districts are fetched, and "id" is the parent id. The response data is a JSON object
 * whose keys are ids and whose values are names, and it is split into two index-aligned lists for
 * a ListView. A tap on an item hands the pick to the host AddressActivity. For provinces and
 * cities this also starts the next level, and a district tap ends the chooser.
 */
package com.bellator.psc.activity.home.openshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListFragment extends BaseFragment{
    private String tag = "AddressListFragment";


    private String id;
    private String category;
    private AddressActivity activity;
    private LinearLayout liner_loading;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(tag,"onCreateView:");



        return inflater.inflate(R.layout.dialog_bank_addr, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LogUtil.e(tag,"onCreateView:");
        // The host must be an AddressActivity, otherwise this cast throws.
        activity = (AddressActivity) getActivity();

        // The arguments are always set by AddressActivity. A fragment created without them would
        // hit a NullPointerException here.
        id = getArguments().getString("id");
        category = getArguments().getString("category");
        // The request starts in onCreate, before onCreateView has produced a view. That is why
        // dealListOk checks getView for null.
        initData();


    }

    /**
     * Any other category makes no request and leaves the list empty.
     */
    private void initData() {
        if ("province".equals(category)){
            initProviceData();
        }else if ("city".equals(category)){
            initCityData(id);
        }else if ("dist".equals(category)){
            initDistData(id,false);
        }
    }

    /**
     * isCheck 为 true 时只检查该城市是否有区县：没有则直接返回结果，有则打开区县列表
     */
    private void initDistData(final String c_id,boolean isCheck) {
        // The overlay belongs to the activity, so it is fetched again for each request.
        liner_loading = activity.getLiner_loading();
        showViewVisible(liner_loading,true);
        // isCheck is copied into a final local so the anonymous callback can read it.
        final boolean check = isCheck;
        OkHttpUtilUsage.getDistData(mContext, c_id, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                // The response is handled in a Runnable posted to mHandler rather than inside the
                // network callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Response response = new Response(data);
                        if (response.success){
                            try {
                                // Check mode runs from a city tap. Empty district data closes the
                                // chooser with only the province and city. Otherwise a "dist"
                                // fragment for this city id is pushed.
                                if (check){
                                    showViewVisible(liner_loading,false);
                                    JSONObject object = response.jSONFromData();
                                    if (object == null){
                                        activity.toFinish();
                                    }else {
                                        activity.addCityFragmentToStack(c_id, "dist");
                                    }
                                }else {
                                    // Normal mode fills this fragment's list with the districts.
                                    dealListOk(response);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // A response without success hides the overlay and shows a retry
                            // toast.
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }

    private void initCityData(String provinceId) {
        liner_loading = activity.getLiner_loading();
        showViewVisible(liner_loading,true);
        OkHttpUtilUsage.getCityData(mContext, provinceId, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Response response = new Response(data);
                        if (response.success){
                            try {
                                dealListOk(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }

    private void initProviceData() {
        liner_loading = activity.getLiner_loading();
        showViewVisible(liner_loading,true);
        OkHttpUtilUsage.getProvinceData(mContext, new RetrofitListener<String>() {
            @Override
            public void onSuccess(final String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Response response = new Response(data);
                        if (response.success){
                            try {
                                dealListOk(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            dealListError("获取失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealListError("网络异常");
                    }
                });
            }
        });
    }

    /**
     * Shared by all three loaders: it hides the overlay before the toast so the screen does not
     * stay blocked.
     */
    private void dealListError(String msg) {
        showViewVisible(liner_loading,false);
        ToastUtil.showToast(mContext,msg);
    }

    /**
     * Turns the response data into the list. If the data is empty, the whole chooser is finished
     * without setResult being called here.
     */
    private void dealListOk(Response response) throws JSONException {
        showViewVisible(liner_loading,false);
        JSONObject object = response.jSONFromData();
        if (object == null){
            activity.finish();
            return;
        }
        // Each key becomes an id and its value becomes a name, at the same index in both lists.
        // For example {"11":"Beijing"} gives list_ids[0]="11" and list[0]="Beijing", so position 0
        // of the list maps back to id "11".
        Iterator keys = object.keys();
        final List<String> list = new ArrayList<>();
        final List<String> list_ids = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = object.getString(key);
            list_ids.add(key);
            list.add(value);
            LogUtil.d(tag,"key:" + key + "|value:" + value);
        }
        AddressListAdapter adapter = new AddressListAdapter(mContext);
        // If the view is gone or not yet created, the parsed lists are dropped and no list is
        // shown.
        if (getView() == null){
            return;
        }
        ListView listView = (ListView) getView().findViewById(R.id.lv_bank_address);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // category is this fragment's level, so each tap moves one level deeper. Province
                // opens cities, city checks for districts, and district returns the result.
                if ("province".equals(category)){
                    activity.setPid(list_ids.get(position), list.get(position));
                    activity.addCityFragmentToStack(list_ids.get(position), "city");

                }else if ("city".equals(category)){
                    activity.setCid(list_ids.get(position), list.get(position));
                    // Check mode is used so that a city without districts can finish directly
                    // instead of pushing an empty district list.
                    initDistData(list_ids.get(position), true);
                }else if ("dist".equals(category)){
                    activity.setDid(list_ids.get(position), list.get(position));
                }

            }
        });
        // The list is set before the adapter is attached, so the ListView gets rows from the first
        // layout pass.
        adapter.setList(list);
        LogUtil.e(tag,"adapter:" + adapter.getCount());
        listView.setAdapter(adapter);
    }


}
