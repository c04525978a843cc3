// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult.
// Not the vendor SDK: the base of the stand-in search answers, saying whether anything was found.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
