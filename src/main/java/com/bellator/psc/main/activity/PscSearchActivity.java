/*
 * Runs a product keyword search and shows the results in a paged list that loads more as the user
 * scrolls. Typing arms an 800 ms delayed search, while the keyboard's search key runs one at once.
 * Either path resets the adapter and paging, records the keyword, and asks PscSearchPresent for
 * page 1. The presenter answers through showSearchView, which appends the items and stores the
 * returned Paging. Each later page number comes from that stored Paging. The radio group picks the
 * sort key, and changing it restarts the search from page 1 under the same keyword.
 */
package com.bellator.psc.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bellator.psc.R;
import com.bellator.psc.data.Paging;
import com.bellator.psc.imsdk.ui.VoiceSendingView;
import com.bellator.psc.main.adapter.PscProductRecyleArrayAdapter;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.search.PscSearchBean;
import com.bellator.psc.main.present.PscSearchPresent;
import com.bellator.psc.main.present.contract.PscSearchContract;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.InputMethodUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PscSearchActivity extends BaseActivity implements PscSearchContract.SearchView {


    @InjectView(id = R.id.rv_content)
    RecyclerView mRvContent;
    @InjectView(id = R.id.edt_search)
    EditText mEdtSearch;
    @InjectView(id = R.id.voice_sending)
    VoiceSendingView mVoiceSending;
    @InjectView(id = R.id.fl_service)
    FrameLayout mFlService;
    @InjectView(id = R.id.ll_psc_no_search)
    LinearLayout mLlNoSearch;
    @InjectView(id = R.id.rg_search)
    RadioGroup mRgSearch;
    @InjectView(id = R.id.fl_psc_search_back)
    FrameLayout mFlPscSearchBack;

    PscProductRecyleArrayAdapter mPscGoodsAdapter;

    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    PscSearchPresent mPscSearchPresent;

    private String searchType = "default";// default推荐 sale销量 price价格
    /**
     * Paging from the last accepted response. Null means the next request asks for page 1.
     */
    Paging mPaging;
    /**
     * Keyword of the active search. Responses for any other keyword are dropped. It is empty when
     * no search is active, and then getGoodsList sends nothing.
     */
    private String keyWords = "";


    public static void toActivity(Activity context) {
        context.startActivity(new Intent(context, PscSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewData();
    }

    private void setViewData() {
        mFlPscSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 客服
        mFlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Any sort change clears the list and paging and reloads page 1. If keyWords is empty,
        // getGoodsList returns early and the list stays empty.
        mRgSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int type) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_psc_recommend:
                        // 推荐
                        searchType = "default";
                        break;
                    case R.id.rb_psc_sale:
                        // 销量
                        searchType = "sale";
                        break;
                    case R.id.rb_psc_price:
                        // 价格
                        searchType = "price";
                        break;
                }
                // 排序方式变化后重新加载
                mPaging = null;
                mPscGoodsAdapter.clear();
                getGoodsList(keyWords);
            }
        });
        mPscGoodsAdapter = new PscProductRecyleArrayAdapter(mContext);
        mPscGoodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 跳转商品界面
                PscProductDetailActivity.toActivity((Activity) mContext, mPscGoodsAdapter.getItem(position).getId() + "");
            }
        });
        mPscGoodsAdapter.setNoMore(R.layout.view_psc_no_more);
        // When the "more" footer scrolls into view, getGoodsList asks for the next page. stopMore
        // later swaps the footer for the no-more layout once paging reports no next page.
        mPscGoodsAdapter.setMore(R.layout.view_psc_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getGoodsList(keyWords);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mRvContent.setAdapter(mPscGoodsAdapter);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed here. Returning false for every other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(PscSearchActivity.this);
                    doOnEditorAction();
                    return true;
                }
                return false;
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doAfterTextChanged(s);
            }
        });
        // getGoodsList calls this presenter, so no search request can go out until it has been
        // created.
        mPscSearchPresent = new PscSearchPresent(this, this);
    }


    /**
     * The page number comes from mPaging. With no paging it is 1. If the last response was page 2
     * and has a next page, it is 3. If there is no next page, the footer is stopped and nothing is
     * sent.
     */
    public void getGoodsList(String keyWord) {
        if (TextUtils.isEmpty(keyWord))
            return;
        int page = 1;
        if (mPaging != null) {
            if (mPaging.isNextPage()) {
                page = mPaging.getPage() + 1;
            } else {
                mPscGoodsAdapter.stopMore();
                return;
            }
        }
        // Every request asks for descending order, whichever sort key is selected.
        String sortType = "DESC";// DESC降序
        mPscSearchPresent.requestSearchList(keyWord, searchType, sortType, page);
    }


    @Override
    public void setDialogMsg(String msg) {

    }


    @Override
    public void showSearchView(PscSearchBean pscSearchBean, String keyWord) {
        if (CommonUtils.isActivityFinished(this)) {
            return;
        }
        if (pscSearchBean == null)
            return;
        // A late response for an older keyword is ignored. For example, a reply for "ab" that
        // arrives after keyWords became "abc" is dropped.
        if (!TextUtils.equals(keyWord, keyWords))
            return;
        // A missing or empty list shows the no-result view and leaves mPaging unchanged.
        if (pscSearchBean.getList() == null || pscSearchBean.getList().size() <= 0) {
            mLlNoSearch.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
            return;
        }
        mRvContent.setVisibility(View.VISIBLE);
        mLlNoSearch.setVisibility(View.GONE);
        for (PscProduct product : pscSearchBean.getList()) {
            mPscGoodsAdapter.add(product);
        }
        mPscGoodsAdapter.notifyDataSetChanged();
        // The stored paging drives the next getGoodsList call. When it reports no next page, the
        // footer stops asking for more.
        mPaging = pscSearchBean.getPaging();
        if (mPaging != null && !mPaging.isNextPage()) {
            mPscGoodsAdapter.stopMore();
        }
    }


    /**
     * 点击软键盘搜索键监听
     */
    private void doOnEditorAction() {
        // Cancelling any pending debounced search first means only one search runs. post runs it
        // on the next pass of the message loop instead of waiting the 800 ms.
        mEdtSearch.removeCallbacks(mSearchRunnable);
        resetAdapter();
        mEdtSearch.post(mSearchRunnable);
    }

    /**
     * 文本内容变化监听
     */
    private void doAfterTextChanged(Editable s) {
        mEdtSearch.removeCallbacks(mSearchRunnable);
        resetAdapter();
        // Whitespace-only text clears keyWords, so replies still in flight are dropped, and the
        // empty view is shown.
        if (s.toString().trim().isEmpty()) {
            keyWords = "";
            mLlNoSearch.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.GONE);
        } else {
            // Each edit cancels the previous timer. Typing "a", "ab", "abc" within 800 ms sends a
            // single request, for "abc".
            mEdtSearch.postDelayed(mSearchRunnable, 800);
        }
    }


    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // The text is read when the runnable runs, not when it was scheduled, so the latest
            // input is searched.
            String text = mEdtSearch.getText().toString();
            searchKeyWords(text);
        }
    };


    /**
     * 按关键字搜索
     */
    private void searchKeyWords(String keywords) {
        if (TextUtils.isEmpty(keywords))
            return;
        // keyWords is set before the request so that showSearchView's keyword check accepts this
        // search's replies.
        resetAdapter();
        keyWords = keywords;
        getGoodsList(keywords);
    }

    /**
     * 置空适配器和分页
     */
    private void resetAdapter() {
        mPscGoodsAdapter.clear();
        mPscGoodsAdapter.notifyDataSetChanged();
        // With paging null, the next getGoodsList requests page 1.
        mPaging = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_psc_search;
    }

}
