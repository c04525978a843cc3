/*
 * Searches points of interest in one city by keyword and returns the tapped one to the caller
 * under "extra_bean". Each edit that leaves text in the box starts a city search, and the result
 * replaces poiInfos, the list that the PlaceListAdapter and the item click handler both index.
 * initView must run before initData, because initData writes to the views that initView looks up.
 */
package com.bellator.psc.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.supply.adapter.PlaceListAdapter;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class PscLocationSearchActivity extends BaseActivity implements TextWatcher,
        OnGetPoiSearchResultListener {
    private EditText search_place;
    private LinearLayout clear_tv;
    private ListView place_list;
    private TextView search_empty;
    private PoiSearch poiSearch;
    private SuggestionSearch mSuggestionSearch;
    private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    private PlaceListAdapter placeListAdapter;
    /**
     * Replaced in initData by the "extra_c_name" extra or by a fixed default.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        city = getIntent().getStringExtra("extra_c_name");
        // If the extra is missing or empty this default city is used. In this class the city
        // appears in the hint text and limits the search.
        if(StringUtils.isEmpty(city)){
            city = "成都市";
        }
        search_place.setHint("在 " + city + " 内搜索");
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        placeListAdapter = new PlaceListAdapter(getLayoutInflater(), poiInfos);
        // Starts with no row highlighted, because -1 matches no list position.
        placeListAdapter.setNotifyTip(-1);
        place_list.setAdapter(placeListAdapter);
        place_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position indexes poiInfos directly, since that same list backs the adapter.
                PoiInfo bean = poiInfos.get(position);
                Intent intent = new Intent();
                intent.putExtra("extra_bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {

        search_place = (EditText) findViewById(R.id.search_place);
        clear_tv = (LinearLayout) findViewById(R.id.clear_tv);
        place_list = (ListView) findViewById(R.id.place_list);
        search_empty = (TextView) findViewById(R.id.search_empty);
        search_place.addTextChangedListener(this);
        clear_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which hides this button without
                // searching; the old results are then cleared here.
                search_place.setText("");
                poiInfos.clear();
                placeListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box only hides the clear button; earlier results stay on screen.
        if (StringUtils.isEmpty(s.toString())) {
            clear_tv.setVisibility(View.GONE);
        } else {
            clear_tv.setVisibility(View.VISIBLE);
            PoiCitySearchOption option = new PoiCitySearchOption();
            // Searches only inside the resolved city, e.g. the keyword "park" is looked up within
            // that city alone.
            option.city(city).keyword(s.toString());
            poiSearch.searchInCity(option);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    protected void onDestroy() {
        // Destroys the search instance before the base class tears down the activity.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_location_search;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // An empty or null POI list hides the list and shows the empty view, but leaves the old
        // entries in poiInfos.
        List<PoiInfo> list = poiResult.getAllPoi();
        if (list != null && list.size() > 0) {
            poiInfos.clear();
            poiInfos.addAll(list);
            placeListAdapter.notifyDataSetChanged();
            place_list.setVisibility(View.VISIBLE);
            search_empty.setVisibility(View.GONE);
        } else {
            place_list.setVisibility(View.GONE);
            search_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }
}
