/*
 * Map screen for choosing a place. It takes one location fix to centre the map and
 * reverse-geocodes points into a list headed by a "[位置]" entry for that point, followed by nearby
 * POIs. Dragging the map re-geocodes its new centre and moves the marker. Tapping a row, or
 * getting a result back from PlaceSearchActivity, recentres the map on that place. The title's
 * more-text action returns the adapter's selected PoiInfo as "extra_bean" with RESULT_OK. city
 * comes from the "extra_c_name" extra, otherwise from the location fix, otherwise from the first
 * POI of a geocode result. The location client, map view and geocoder are set up in initView and
 * released in onDestroy.
 */
package com.bellator.psc.activity.home;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.supply.PlaceSearchActivity;
import com.bellator.psc.activity.home.supply.adapter.PlaceListAdapter;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class LocationActivity extends BaseActivity implements View.OnClickListener,BaiduMap.OnMapStatusChangeListener{

	private static final String TAG = "LocationActivity";
	private MapView mMapView = null;
	BaiduMap  mBaiduMap;
	LocationClient mLocationClient = null;
	MyBDLocationListner mListner = null;
	
	Point mCenterPoint = null;
	LatLng mLoactionLatLng;
	
	GeoCoder mGeoCoder = null;
	
	/**
	 * Latitude and longitude of the most recent location fix.
	 */
	double mLantitude;
	double mLongtitude;

	private RelativeLayout search;


	/**
	 * The adapter is built on this same list object, so it is cleared and refilled in place and
	 * then followed by notifyDataSetChanged.
	 */
	List<PoiInfo> mInfoList;
	PoiInfo mCurentInfo;
	PlaceListAdapter mAdapter;
	ImageView mSelectImg;
	ListView mListView;
	private String city;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city=getIntent().getStringExtra("extra_c_name");
		initView();
	}
	
	private void initView(){
		TemplateTitle templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
		templateTitle.setMoreTextAction(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
               // The list stays empty until the first successful reverse geocode, so the action
               // does nothing before that. getNotifyTip is the selected row index.
               if (mInfoList.size()>0){
				   int  notifyTip=mAdapter.getNotifyTip();
				   PoiInfo bean=mInfoList.get(notifyTip);
				   Intent intent=new Intent();
				   intent.putExtra("extra_bean",bean);
				   setResult(RESULT_OK,intent);
				   finish();
			   }
			}
		});
		search=(RelativeLayout)findViewById(R.id.search);
		search.setOnClickListener(this);

		mMapView = (MapView)findViewById(R.id.bmapView);
		
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		// The zoom is set before the map's status target is read, so the target reflects this zoom
		// level.
		MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(17);
		mBaiduMap.setMapStatus(zoom);
		mInfoList = new ArrayList<PoiInfo>();
		mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
		mLoactionLatLng = mBaiduMap.getMapStatus().target;
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		mLocationClient = new LocationClient(this);
		mListner  = new MyBDLocationListner();
		mLocationClient.registerLocationListener(mListner);
		
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		option.setOpenGps(true);// 打开gps
		// bd09ll coordinates are fed straight into LatLng for the map and the geocoder.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A span of 0 asks the client for a single fix instead of periodic updates.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		
		mGeoCoder = GeoCoder.newInstance();
		mGeoCoder.setOnGetGeoCodeResultListener(GeoListener);

		mListView = (ListView)findViewById(R.id.place_list);
		mListView.setOnItemClickListener(itemClickListener);
		mAdapter = new PlaceListAdapter(getLayoutInflater(), mInfoList);
		mListView.setAdapter(mAdapter);
		mSelectImg = new ImageView(this);
		
	}
	
	
	/**
	 * This request code ties the search screen's result to the branch in onActivityResult.
	 */
	private final int INTENT_SEARCH_LOCATION_CODE=500;
	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.search:
				startActivityForResult(new Intent(mContext,PlaceSearchActivity.class)
						.putExtra("extra_c_name",city),INTENT_SEARCH_LOCATION_CODE);

				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A fix that comes after leaving would touch the destroyed map and geocoder.
		mLocationClient.unRegisterLocationListener(mListner);
		mLocationClient.stop();
		mMapView.onDestroy();
		mGeoCoder.destroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
    /**
     * 定位自己的位置
     */
	private class MyBDLocationListner extends BDAbstractLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive with no location, or while mMapView is null, are ignored.
			if(null != location && mMapView != null){
				
				MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				// NORMAL mode does not move the map on its own, so the centring below is done
				// explicitly. Passing null keeps the default location icon.
				MyLocationConfiguration config = new MyLocationConfiguration(com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL, true,null);
				
				mBaiduMap.setMyLocationConfigeration(config);
				mLantitude = location.getLatitude();
				mLongtitude = location.getLongitude();
				LatLng localtionLatLng = new LatLng(mLantitude,mLongtitude);
				mLoactionLatLng = new LatLng(mLantitude,mLongtitude);
				// The city only falls back to the fix's city when no city came in with the intent.
				if(StringUtils.isEmpty(city))
					city = location.getCity();
				//设置中心点为当前定位点
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(localtionLatLng);
				mBaiduMap.animateMapStatus(mapStatusUpdate); 
				
				// The reverse geocode result rebuilds the place list for this point.
				mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(localtionLatLng));
			}
			
		}
		
	}
	
	
	/**
	 * 监听地图状态变化
	 */
	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// status.target is the map centre once a drag, zoom or animation ends. The list and the
		// marker follow that centre.
		LatLng position = status.target;
		mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(position));
		addOverlayForMap(position);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
	}

	/**
	 * 反向解析地址返回信息
	 */
	OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
		
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			
			// A failed or empty lookup leaves the current list and selection unchanged.
			if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
				return ;
			
			// The synthetic first entry carries the geocoded address and point, labelled "[位置]",
			// ahead of the returned POIs.
			mCurentInfo = new PoiInfo();
			mCurentInfo.address = result.getAddress();
			mCurentInfo.location = result.getLocation();
			mCurentInfo.name = "[位置]";
			mInfoList.clear();
			mInfoList.add(mCurentInfo);
			if(result.getPoiList() != null ){
				mInfoList.addAll(result.getPoiList());
				// The city is taken from the first POI only when neither the intent nor a location
				// fix supplied one.
				if(StringUtils.isEmpty(city) && !result.getPoiList().isEmpty()){
					city = result.getPoiList().get(0).city;
				}
			}
			// The rebuilt list starts with its first entry selected.
			mAdapter.setNotifyTip(0);
			mAdapter.notifyDataSetChanged();
		}
		
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if(result != null){
				if(result.error == SearchResult.ERRORNO.NO_ERROR){
				}
			}
		}
	};
	
	/**
	 * 根据选中的地点更新地图
	 */
	private void resetMapView(PoiInfo info){
		// A place without coordinates changes neither the map nor the list.
		LatLng posion = info.location;
		if(posion == null) return;
		// Each reverse geocode rebuilds the list and resets the selection to 0. For example, after
		// tapping row 3, the new list's "[位置]" entry for that point becomes the selected row.
		mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(posion));
		
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(posion);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		addOverlayForMap(posion);
		
	}
	
	private void addOverlayForMap(LatLng position){
		
		// Clearing first keeps exactly one marker on the map. The 0.5 anchors centre the icon on
		// the position.
		mBaiduMap.clear();
		BitmapDescriptor bdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_red);
		
		MarkerOptions markerOptions = new MarkerOptions().position(position).icon(bdescriptor).anchor(0.5f, 0.5f);
		mBaiduMap.addOverlay(markerOptions);
		
	}
	/**
	 * 改变列表选中状态
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The selection is stored before redrawing, so the tapped row is highlighted until the
			// geocode result rebuilds the list.
			mAdapter.setNotifyTip(position);
			mAdapter.notifyDataSetChanged();
			PoiInfo info = (PoiInfo) mAdapter.getItem(position);
			resetMapView(info);
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case INTENT_SEARCH_LOCATION_CODE:
				if (resultCode==RESULT_OK){

					// A place chosen in search is handled the same way as a tapped row.
					PoiInfo bean=data.getParcelableExtra("extra_bean");
					resetMapView(bean);

				}

				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_baidu_map;
	}
}
