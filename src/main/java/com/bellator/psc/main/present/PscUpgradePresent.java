/*
 * Asks the server for version information for one device and hands a PscVoucher-free PscVersion to
 * the view. The HTTP call runs inside an RxJava Observable on a new thread, and the result is
 * observed on the Android main thread. There it is parsed twice: first as PscBaseResult with
 * FastJsonUtil to read the result flag, then with Gson into Response<PscVersion> for the data. An
 * empty reply is replaced by a JSON string whose result is false, so parsing always gets input and
 * the view is not called.
 */
package com.bellator.psc.main.present;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.PscBaseResult;
import com.bellator.psc.main.bean.upgrade.PscVersion;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscUpgradeContract;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 升级检测
 *
 */

public class PscUpgradePresent extends BaseImpPresenter implements PscUpgradeContract.Presenter {

    public PscUpgradePresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestVersion(final String device_sid) {

        try {
            Observable.create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(ObservableEmitter<String> e) {

                    // OkHttpRequestMap returns the body directly, so the request blocks inside
                    // subscribe; subscribeOn(Schedulers.newThread()) is what keeps it off the main
                    // thread.
                    TokenMap tokenMap = new TokenMap(mContext.get());
                    tokenMap.put("device_sid", device_sid);
                    String response = OkHttpUtil.OkHttpRequestMap(String.valueOf(PscUrlConfig.REST_FORCE_UPDATE_URL), tokenMap);
                    // Without this fallback an empty body would reach FastJsonUtil.model; the
                    // substitute has result false, so the consumer stops at the flag check.
                    if (TextUtils.isEmpty(response)) {
                        response = "{'result':false,'msg':'版本获取失败'}";
                    }
                    // Exactly one item is emitted and onComplete is never called; the consumer
                    // acts on that single item.
                    e.onNext(response);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String response) {

                    PscBaseResult baseResult = FastJsonUtil.model(response,PscBaseResult.class);
                    // The Gson parse happens only when result is true, and the data is passed on
                    // only when it is non-null and mView is a VersionView; otherwise nothing is
                    // shown.
                    if (baseResult.isResult()) {
                        Response<PscVersion> upgradeResponse = new Gson().fromJson(response, Response.getType(PscVersion.class));
                        if (Response.isNotDataNull(upgradeResponse)&&(mView instanceof PscUpgradeContract.VersionView)) {
                            ((PscUpgradeContract.VersionView) mView).showVersionView(upgradeResponse.getData());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        } catch (Exception e) {

        }
    }
}
