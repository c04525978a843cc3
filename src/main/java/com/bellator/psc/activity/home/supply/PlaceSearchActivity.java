/*
 * Lets the user type a place name and runs a Baidu POI search in one city on each edit, showing up
 * to ten matches. The tapped PoiInfo goes back to the caller as the activity result. The city
 * comes from the extra_c_name extra, with a default when that is missing. The adapter, the search
 * callback, the clear button and the item click all share the poiInfos list. initView runs before
 * initData, so the text watcher and clear button exist before poiSearch and placeListAdapter do,
 * and only user input triggers them.
 */
package com.bellator.psc.activity.home.supply;

import android.app.Activity;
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

public class PlaceSearchActivity extends BaseActivity implements TextWatcher, OnGetPoiSearchResultListener {
    private EditText search_place;
    private LinearLayout clear_tv;
    private ListView place_list;
    private TextView search_empty;

    private PoiSearch poiSearch;
    /**
     * This list is only ever changed in place (clear and addAll) and never reassigned, so the
     * adapter built on it sees every update once notifyDataSetChanged is called.
     */
    private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    private PlaceListAdapter placeListAdapter;
    private SuggestionSearch mSuggestionSearch;

    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        city = getIntent().getStringExtra("extra_c_name");
        // A null or empty extra falls back to the default city, which also appears in the search
        // hint.
        if (StringUtils.isEmpty(city)) {
            city = "北京市";
        }
        search_place.setHint("在 " + city + " 内搜索");

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        placeListAdapter = new PlaceListAdapter(getLayoutInflater(), poiInfos);
        placeListAdapter.setNotifyTip(-1);
        place_list.setAdapter(placeListAdapter);

        place_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes poiInfos directly, the same list the adapter displays.
                final PoiInfo poiInfo = poiInfos.get(position);
                Intent intent = new Intent();
                intent.putExtra("extra_bean", poiInfo);
                // The chosen PoiInfo is returned under extra_bean with RESULT_OK. Leaving by back
                // instead gives the caller RESULT_CANCELED with no data.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_place_search;
    }

    private void initView() {

        search_place = (EditText) findViewById(R.id.search_place);
        clear_tv = (LinearLayout) findViewById(R.id.clear_tv);
        place_list = (ListView) findViewById(R.id.place_list);
        search_empty = (TextView) findViewById(R.id.search_empty);

        search_place.addTextChangedListener(this);
        // Setting empty text fires afterTextChanged, which hides this button. The results are then
        // cleared, but the visibility of place_list and search_empty is left unchanged.
        clear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_place.setText("");
                poiInfos.clear();
                placeListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable.toString())) {
            clear_tv.setVisibility(View.GONE);
        } else {
            clear_tv.setVisibility(View.VISIBLE);
            PoiCitySearchOption option = new PoiCitySearchOption();
            option.keyword(editable.toString());
            option.city(city);
            option.pageCapacity(10);
            option.pageNum(0);
            poiSearch.searchInCity(option);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null or empty hit list hides the list and shows the empty notice, but it does not
        // clear poiInfos. For example, if "a" returns 10 places and "ab" returns none, those 10
        // stay in the hidden list until the next hit replaces them.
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

    /**
     * Only searchInCity is issued here, so the detail and indoor callbacks have nothing to handle.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        // Releases the search object created in initData. The null check covers the case where
        // initData never assigned it.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }


}
