/*
 * Manages the current user's list of unavailable cart products by delegating to a cart DAO keyed
 * by the inherited userId. The list is read on a new thread and handed to the view on the Android
 * main thread, and only if the view implements the unavailable-cart view contract. Adding and
 * clearing entries run synchronously on the caller's thread and return the DAO's int result
 * unchanged.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.common.ormlite.dao.PscCartUnableDao;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoUnableImpl;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;
import com.bellator.psc.main.present.contract.PscCartUnableContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PscCartUnablePresent extends BaseImpPresenter implements
        PscCartUnableContract.Presenter {

    /**
     * One DAO instance per presenter; every method here goes through it with the same inherited
     * userId, so reads, saves and clears all apply to that user's rows.
     */
    PscCartUnableDao pscCartDao = new PscCartDaoUnableImpl();

    public PscCartUnablePresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestUnableCartProductList() {
        // The emitter sends a single onNext with the stored list and never calls onComplete; the
        // subscriber only needs that one value.
        Observable.create(new ObservableOnSubscribe<List<PscDbCartUnableProduct>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PscDbCartUnableProduct>> e) throws Exception {
                List<PscDbCartUnableProduct> list = pscCartDao.getDbCartBeanList(userId);
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PscDbCartUnableProduct>>() {
                    @Override
                    public void accept(List<PscDbCartUnableProduct> pscDbCartProducts) {
                        // mView is typed as the base view, so it is type-checked before the cast;
                        // if the view is gone or has another type, the list is dropped.
                        if (PscCartUnablePresent.this.mView != null && PscCartUnablePresent.this.mView instanceof PscCartUnableContract.View) {
                            ((PscCartUnableContract.View) PscCartUnablePresent.this.mView).showUnableData(pscDbCartProducts);
                        }
                    }
                });
    }

    @Override
    public int addUnableCart(PscUnavailableProduct bean) {
        // Runs on the calling thread, unlike the list read above.
        return pscCartDao.saveDbCartBean(bean, userId);
    }

    @Override
    public int clearUnableCart() {
        return pscCartDao.deleteAllDbCartBean(userId);
    }
}
