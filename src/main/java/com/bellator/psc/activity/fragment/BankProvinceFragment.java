/*
 * Lists the provinces available for bank addresses and lets the host activity move on to city
 * selection. onCreate checks the network and starts ProvinceRestfulAsync, which shows a loading
 * dialog and fetches all provinces on a worker thread. handleProvinceData reads the JSON "data"
 * object as a code-to-name map and builds one AddressBean per entry. A tapped province goes to the
 * host's addCityFragmentToStack. AddressCallBack, which the host must implement, is also the
 * contract BankCityFragment uses to return the final province and city.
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

public class BankProvinceFragment extends BaseFragment {

	private AddressAdapter mAddressAdapter;
	private AddressCallBack mAddressCallBack;
	/**
	 * Shared with the adapter. onCreateView hands it over before any data arrives, so a recreated
	 * view still shows provinces that were loaded earlier.
	 */
	private List<AddressBean> mProvinceBeans = new ArrayList<AddressBean>();
	private String tag = "BankAddressFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d(tag, "onCreate");
		// A host activity that does not implement AddressCallBack makes this cast throw
		// ClassCastException.
		mAddressCallBack = (AddressCallBack) this.getActivity();

		// With no network the request is skipped and the list stays empty.
		if(!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToast(mContext, R.string.tip_nonet);
			return;
		}
		ProvinceRestfulAsync provinceAsync = new ProvinceRestfulAsync();
		provinceAsync.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.d(tag, "onCreateView");
		View v = inflater.inflate(R.layout.dialog_bank_addr, container, false);
		ListView lv = (ListView) v.findViewById(R.id.lv_bank_address);
		mAddressAdapter = new AddressAdapter(mContext);
		// Binding the existing list here means a view rebuilt after loading shows the provinces
		// without a second request.
		mAddressAdapter.setData(mProvinceBeans);
		lv.setAdapter(mAddressAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The bean comes from the adapter rather than mProvinceBeans, so the row shown and
				// the province passed on always match.
				AddressBean mAddressBean = (AddressBean) mAddressAdapter.getItem(position);
				mAddressCallBack.addCityFragmentToStack(mAddressBean);
			}
		});
		return v;
	}

	class ProvinceRestfulAsync extends
			AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogUtil.showDialog(mContext, "加载中...");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread and needs no province code, since it asks for the whole
			// list.
			return OkHttpUtilRed.getBankProvinces(
					"liquidation.PubPayNodes.getAllList");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtil.dismissDialog();
			LogUtil.d(tag, "ProvinceRestfulAsync:" + result);
			// A null or empty response is dropped after the dialog closes, leaving the list as it
			// was.
			if(!StringUtils.isEmpty(result)){
				handleProvinceData(result);
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.d(tag, "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.d(tag, "onDestroy");
	}

	public void handleProvinceData(String result) {
		// The response may arrive after the activity has finished, so nothing is shown or updated
		// then.
		if(CommonUtils.isActivityFinished(this.getActivity())){
			return;
		}
		JSONObject data = JSON.parseObject(result).getJSONObject("data");
		if(data == null){
			ToastUtil.showToast(mContext, R.string.data_null);
			return;
		}
		// Each key of "data" is a province code and its value the name. The TreeMap sorts them by
		// code as strings, so "11" comes before "2".
		Map<String, String> provinces = JSON.parseObject(data.toJSONString(),
				new TypeReference<TreeMap<String, String>>() {
				});
		Set<Map.Entry<String, String>> entrySet = provinces.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String code = entry.getKey();
			String name = entry.getValue();
			AddressBean mAddressBean = new AddressBean();
			mAddressBean.setCode(code);
			mAddressBean.setName(name);
			// Appended to any provinces already held; the list is not cleared first.
			mProvinceBeans.add(mAddressBean);
		}
		mAddressAdapter.setData(mProvinceBeans);
		mAddressAdapter.notifyDataSetChanged();
	}

	/**
	 * Implemented by the host activity. addCityFragmentToStack receives the province tapped here,
	 * and setResultData receives the province and city picked in BankCityFragment.
	 */
	public interface AddressCallBack {
		void addCityFragmentToStack(AddressBean bean);

		void setResultData(AddressBean provincia, AddressBean city);
	}

}
