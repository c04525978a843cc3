/*
 * Lets the user pick a place on a Baidu map and hands the chosen PoiInfo back to the caller as the
 * "extra_bean" result. Location fixes, map pans, list taps and typed keywords all end in a reverse
 * geocode or a suggestion search, and those callbacks rebuild mInfoList. The rebuilt list always
 * starts with a synthetic "[位置]" entry and is pushed into mAdapter with the selection reset to
 * index 0. The title's more-text action then returns whichever entry the adapter marks as
 * selected, so mInfoList and the adapter's notify tip are the state every callback shares.
 */
package com.bellator.psc.main.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.main.adapter.PscPlaceListAdapter;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class PscLocationActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener {
    private MapView mMapView = null;
    BaiduMap mBaiduMap;
    LocationClient mLocationClient = null;
    MyBDLocationListener mLocationListener = null;
    Point mCenterPoint = null;
    LatLng mLocationLatLng;
    GeoCoder mGeoCoder = null;
    private String city;
    RecyclerView mListView;
    PscPlaceListAdapter mAdapter;
    /**
     * Request code that onActivityResult accepts; a result under any other code is ignored.
     */
    private final int INTENT_SEARCH_LOCATION_CODE = 500;
    /**
     * Decides which scan span the location listener writes: 3000 ms on the first fix, 0 on every
     * later one.
     */
    boolean isFirstIn = true;
    double mLat;
    double mLong;
    /**
     * Backing list for the place list, cleared and refilled by the reverse-geocode and suggestion
     * callbacks.
     */
    List<PoiInfo> mInfoList;
    private EditText mAddressEdit;
    private TextView mTvaddress;
    ImageView mSelectImg;
    /**
     * Synthetic head entry named "[位置]" that is built from either the geocoded address or the
     * first suggestion.
     */
    PoiInfo mCurrentInfo;
    private SuggestionSearch mSuggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null or empty here; in that case it is filled later from the first location fix
        // or the first geocoded POI.
        city = getIntent().getStringExtra("extra_c_name");
        initView();
    }

    private void initView() {
        ((TemplateTitle) this.findViewById(R.id.templateTitle)).setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without this guard an empty list would make get() throw; the notify tip is the
                // index the adapter currently marks as selected.
                if (mInfoList.size() > 0) {
                    int notifyTip = mAdapter.getNotifyTip();
                    PoiInfo bean = mInfoList.get(notifyTip);
                    Intent intent = new Intent();
                    intent.putExtra("extra_bean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mAddressEdit = (EditText) this.findViewById(R.id.et_address);
        mTvaddress = (TextView) this.findViewById(R.id.tv_address);
        mAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // A non-empty keyword runs a suggestion search, while clearing the field restarts
                // location so the list is rebuilt around the device's position.
                if (!TextUtils.isEmpty(keyword)) {
                    mTvaddress.setVisibility(View.GONE);
                    // citylimit(false) lets suggestions come from outside the city; when no city
                    // is known a fixed default city name is sent.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword("" + keyword)
                            .city(StringUtils.isEmpty(city) ? "成都" : city)
                            .citylimit(false));
                } else {
                    mLocationClient.restart();
                    mTvaddress.setVisibility(View.VISIBLE);
                }
            }
        });
        this.mMapView = (MapView) this.findViewById(R.id.bmapView);
        this.mMapView.showZoomControls(false);
        this.mBaiduMap = this.mMapView.getMap();
        // Starts the map at zoom level 17 before any location fix arrives.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        this.mBaiduMap.setMapStatus(msu);
        mInfoList = new ArrayList<PoiInfo>();
        mCenterPoint = this.mBaiduMap.getMapStatus().targetScreen;
        mLocationLatLng = mBaiduMap.getMapStatus().target;
        // Registers onMapStatusChangeFinish, so every finished pan or zoom reverse geocodes the
        // new map centre and redraws the marker.
        mBaiduMap.setOnMapStatusChangeListener(this);
        this.mBaiduMap.setMyLocationEnabled(true);
        this.mLocationClient = new LocationClient(this);
        this.mLocationListener = new MyBDLocationListener();
        this.mLocationClient.registerLocationListener(this.mLocationListener);
        // Takes its location options from the application's shared location service instead of
        // building them here.
        LocationClientOption option = OrderApplication.getContext().locationService.getDefaultLocationClientOption();
        this.mLocationClient.setLocOption(option);
        this.mLocationClient.start();
        mGeoCoder = GeoCoder.newInstance();
        // GeoListener is a field initializer, so it already exists when onCreate reaches this
        // line.
        mGeoCoder.setOnGetGeoCodeResultListener(GeoListener);
        mListView = (RecyclerView) findViewById(R.id.place_list);
        mAdapter = new PscPlaceListAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row and recentres on it; once that point's reverse geocode
                // returns, the list is rebuilt and the selection goes back to index 0.
                mAdapter.setNotifyTip(position);
                mAdapter.notifyDataSetChanged();
                PoiInfo poiInfo = mAdapter.getItem(position);
                resetMapView(poiInfo);
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mSelectImg = new ImageView(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(onGetSuggestionResultListener);
    }

    OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null) {
                if (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Only a successful result changes the list; a failed or null result leaves the
            // current entries in place.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取反向地理编码结果
                mCurrentInfo = new PoiInfo();
                mCurrentInfo.address = reverseGeoCodeResult.getAddress();
                mCurrentInfo.location = reverseGeoCodeResult.getLocation();
                mCurrentInfo.name = "[位置]";
                // Rebuilds the list from scratch: e.g. an address plus 5 nearby POIs gives 6 rows,
                // with the address row at index 0.
                mInfoList.clear();
                mInfoList.add(mCurrentInfo);
                if (reverseGeoCodeResult.getPoiList() != null) {
                    mInfoList.addAll(reverseGeoCodeResult.getPoiList());
                    // Takes the city from the first nearby POI only while no city is known yet.
                    if (StringUtils.isEmpty(city) && !reverseGeoCodeResult.getPoiList().isEmpty())
                        city = reverseGeoCodeResult.getPoiList().get(0).city;
                }
                // The rebuilt list starts with its first entry selected.
                mAdapter.setNotifyTip(0);
                mAdapter.setNewData(mInfoList);
            }
        }
    };

    OnGetSuggestionResultListener onGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A missing result empties the list, so the title action then does nothing.
            if (suggestionResult == null
                    || suggestionResult.getAllSuggestions() == null) {
                Log.i("result: ", "没有找到");
                mInfoList.clear();
                mAdapter.notifyDataSetChanged();
                return;
            }
            List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
            // Each suggestion becomes a PoiInfo carrying uid, address and point; no name is
            // copied.
            if (list != null && list.size() > 0) {
                List<PoiInfo> data = new ArrayList<PoiInfo>();
                for (int i = 0; i < list.size(); i++) {
                    SuggestionResult.SuggestionInfo suggestionInfo = list.get(i);
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.setUid(suggestionInfo.getUid());
                    poiInfo.setAddress(suggestionInfo.address);
                    poiInfo.setLocation(suggestionInfo.getPt());
                    data.add(poiInfo);
                }
                if (data.size() > 0) {
                    // The first suggestion is duplicated as the "[位置]" head, so 3 suggestions give
                    // 4 rows.
                    mCurrentInfo = new PoiInfo();
                    mCurrentInfo.address = data.get(0).getAddress();
                    mCurrentInfo.location = data.get(0).getLocation();
                    mCurrentInfo.name = "[位置]";
                    mInfoList.clear();
                    mInfoList.add(mCurrentInfo);
                    mInfoList.addAll(data);
                    if (StringUtils.isEmpty(city))
                        city = data.get(0).city;
                    mAdapter.setNotifyTip(0);
                    mAdapter.setNewData(mInfoList);
                    // Moves the map to the head entry; when that point's reverse geocode returns,
                    // the list is replaced by the geocoder's nearby POIs.
                    resetMapView(mCurrentInfo);
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop; the start call is skipped when onCreate has already started the
        // client.
        this.mBaiduMap.setMyLocationEnabled(true);
        if (!this.mLocationClient.isStarted()) {
            this.mLocationClient.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates while the screen is not visible.
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's resume and pause events to manage its own rendering.
        this.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    /**
     * 地图位置该变后回调
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Runs after any pan, zoom or animation settles, including the animations started by
        // resetMapView and the location listener.
        loadMapStatus(status.target);
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mMapView becomes null in onDestroy, so a fix that arrives late is dropped here.
            if (bdLocation == null || PscLocationActivity.this.mMapView == null) {
                return;
            }
            if (isFirstIn) {
                // The first fix writes a 3000 ms scan span into the client's option, and every
                // later fix writes 0.
                mLocationClient.getLocOption().setScanSpan(3000);
                isFirstIn = false;
            } else {
                mLocationClient.getLocOption().setScanSpan(0);
            }
            // Draws the blue-dot position, using the fix's radius as its accuracy circle.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null);
            mBaiduMap.setMyLocationConfiguration(config);
            mLat = bdLocation.getLatitude();
            mLong = bdLocation.getLongitude();
            LatLng point = new LatLng(mLat, mLong);
            mLocationLatLng = new LatLng(mLat, mLong);
            if (StringUtils.isEmpty(city))
                city = bdLocation.getCity();
            // Centres the map on the fix and reverse geocodes it; that result builds the place
            // list.
            MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(point);
            mBaiduMap.animateMapStatus(mapUpdate);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(point));
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    private void loadMapStatus(LatLng center) {
        // A null centre would make the geocode request meaningless, so nothing is done.
        if (center == null)
            return;
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        addOverlayForMap(center);
    }

    /**
     * Recentres the map on a place, redraws the marker and reverse geocodes that point; a place
     * without a location is ignored.
     */
    private void resetMapView(PoiInfo model) {
        LatLng point = model.location;
        if (point == null)
            return;
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.animateMapStatus(mapUpdate);
        addOverlayForMap(point);
    }

    private void addOverlayForMap(LatLng point) {
        // Clearing first removes every overlay, so only one marker is shown; the 0.5/0.5 anchor
        // puts the icon's centre on the point.
        mBaiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_red);
        // 创建MarkerOption ,用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point)
                .icon(bitmap).anchor(0.5f, 0.5f);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects a PoiInfo under "extra_bean", the same key this activity uses for its own
        // result.
        if (requestCode == INTENT_SEARCH_LOCATION_CODE && resultCode == RESULT_OK) {
            PoiInfo model = data.getParcelableExtra("extra_bean");
            resetMapView(model);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before stopping, and the client is nulled so it is not used
        // after destroy.
        if (this.mLocationClient != null && this.mLocationListener != null) {
            this.mLocationClient.unRegisterLocationListener(this.mLocationListener);
            this.mLocationClient.stop();
            this.mLocationClient = null;
        }
        // Nulling mMapView makes the location listener drop fixes that arrive after this point.
        this.mMapView.onDestroy();
        this.mMapView = null;
        mBaiduMap.setMyLocationEnabled(false);
        this.mSuggestionSearch.destroy();
        this.mGeoCoder.destroy();
    }

    @Override
    protected int getLayoutResId() {
        // The base activity inflates this layout, so the view IDs used in initView must exist in
        // it.
        return R.layout.activity_psc_baidu_map;
    }

    @Override
    public void onClick(View v) {

    }
}
