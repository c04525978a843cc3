/*
 * Shows the cities of one province and hands the user's pick back to the host activity. onCreate
 * reads the province from the arguments and, if the network is up, starts CityRestfulAsync. That
 * task shows a loading dialog and fetches the city list off the main thread. Back on the UI
 * thread, handleCityData turns each entry of the JSON "data" object into an AddressBean and fills
 * the list. Tapping a row passes the province and that city to the host through
 * BankProvinceFragment.AddressCallBack.setResultData.
 */
package com.bellator.psc.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.adapter.withdraw.AddressAdapter;
import com.bellator.psc.data.withdraw.AddressBean;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilRed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.duohuo.dhroid.util.NetworkUtils;

public class BankCityFragment extends BaseFragment {
	
	private AddressAdapter mAddressAdapter;
	private BankProvinceFragment.AddressCallBack mAddressCallBack;
	/**
	 * Filled only by handleCityData and then given to the adapter. A tapped row's position indexes
	 * this same list, so the adapter must keep its order.
	 */
	private List<AddressBean> mAddressBeans = new ArrayList<AddressBean>();
	private String tag = "BankCityFragment";
	
	/**
	 * Read from the "province_data" argument in onCreate. Its code selects which cities are
	 * requested, and it is sent back unchanged with the chosen city.
	 */
	private AddressBean province_data;
	private AddressBean city_data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d(tag, "onCreate");
		// The arguments must hold a Serializable AddressBean under "province_data". Otherwise
		// province_data is null and doInBackground throws on getCode().
		province_data = (AddressBean) getArguments().getSerializable("province_data");
		// The host activity must implement BankProvinceFragment.AddressCallBack, or this cast
		// throws ClassCastException.
		mAddressCallBack = (BankProvinceFragment.AddressCallBack) getActivity();
		// Without a network no request is made, so the list stays empty and only the toast
		// explains why.
		if(!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToast(mContext, R.string.tip_nonet);
			return;
		}
		CityRestfulAsync mCityRestfulAsync = new CityRestfulAsync();
		mCityRestfulAsync.execute();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.d(tag, "onCreateView");
		View v = inflater.inflate(R.layout.dialog_bank_addr, container, false);
		ListView lv = (ListView) v.findViewById(R.id.lv_bank_address);
		mAddressAdapter = new AddressAdapter(mContext);
		lv.setAdapter(mAddressAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				city_data = mAddressBeans.get(position);
				mAddressCallBack.setResultData(province_data, city_data);
			}
		});
		return v;
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	class CityRestfulAsync extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request. onPostExecute dismisses the dialog
			// whatever the result.
			DialogUtil.showDialog(mContext, "加载中...");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a worker thread and sends the service method name plus the selected
			// province's code.
			return OkHttpUtilRed.getBanktCities("liquidation.PubPayCities.getCityList", province_data.getCode());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtil.dismissDialog();
			LogUtil.d(tag, "CityRestfulAsync:" + result);
			// A null or empty response ends here quietly, after the dialog has already been
			// closed.
			if(!StringUtils.isEmpty(result)){
				handleCityData(result);
			}
		}
		
	}
	public void handleCityData(String result){
		// The response can arrive after the user has left, so a finished activity gets no toast
		// and no list update.
		if(CommonUtils.isActivityFinished(this.getActivity())){
			return;
		}
		JSONObject data = JSON.parseObject(result).getJSONObject("data");
		if(data == null){
			ToastUtil.showToast(mContext, R.string.data_null);
			return;
		}
		// Parsing into a TreeMap sorts entries by key as strings, so "10" comes before "2". Each
		// value is itself the text of a JSON array.
		Map<String, String> city = JSON.parseObject(data.toJSONString(), new TypeReference<TreeMap<String, String>>(){});
		Set<Map.Entry<String, String>> entrySet = city.entrySet();
		for(Map.Entry<String, String> entry : entrySet){
			JSONArray array = JSON.parseArray(entry.getValue());
			AddressBean mAddress = new AddressBean();
			// Position 0 of each array is taken as the city code and position 1 as its display
			// name.
			mAddress.setCode(array.getString(0));
			mAddress.setName(array.getString(1));
			// Beans are appended to what mAddressBeans already holds; the list is not cleared
			// first.
			mAddressBeans.add(mAddress);
		}
		mAddressAdapter.setData(mAddressBeans);
		mAddressAdapter.notifyDataSetChanged();
	}

}
