// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiCitySearchOption.
// Not the vendor SDK: a keyword search in a city. android.location.Geocoder has no pages, so
// pageNum is kept but the first pageCapacity matches are answered.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String mCity;
    String mKeyword;
    int mPageCapacity = 10;
    int mPageNum;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
