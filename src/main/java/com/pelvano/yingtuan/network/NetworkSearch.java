/*
 * Runs a request observable on the RxJava io scheduler, delivers its results on the Android main
 * thread, and binds the subscription to the lifecycle of the given activity, fragment or dialog
 * fragment, so it is disposed when that screen's lifecycle ends. The overloads differ in how they
 * hand over the result. The ACallBack and BaseResultCall forms pass each emitted item straight
 * through. The NeedLoginBack and NeedLoginBack1 forms first read the entity's code, and on code 2
 * open the login screen instead of calling back. In every overload, stream errors go to the
 * callback's fail method.
 */
package com.pelvano.yingtuan.network;

import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.pelvano.yingtuan.activity.activityValue.StartAForResult;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.BaseResultCall;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * desc :统一请求错误逻辑
 */

public class NetworkSearch<T> {

    /**
     * Each emitted entity goes through login, which unwraps its data or routes it to fail or the
     * login screen depending on the code.
     */
    public void search(final RxAppCompatActivity activity, Observable observable, final NeedLoginBack<T> callBack) {
        // The observable is raw, so the consumer below assumes each item is a BaseResultEntity. In
        // RxJava 2 a ClassCastException or any exception thrown inside a success callback disposes
        // the subscription and reaches the error consumer, and so ends up in callBack.fail.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        login(t, callBack, activity);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    /**
     * Unlike search, this passes the whole entity to success, and only code 2 is intercepted.
     * Error codes also reach success, so the caller must check getCode itself.
     */
    public void search1(final RxAppCompatActivity activity, Observable observable, final NeedLoginBack1<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        login1(t, callBack, activity);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    /**
     * Fragment form of search1. The login screen is started from the fragment's host activity.
     */
    public void search1(final RxFragment fragment, Observable observable, final NeedLoginBack1<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        login1(t, callBack, fragment);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    /**
     * Routes a NeedLoginBack1 result by code. Only code 2 is special-cased.
     */
    private void login1(@NonNull BaseResultEntity<T> t, NeedLoginBack1<T> callBack, RxAppCompatActivity activity) {

        // Example: code 2 starts the login screen and neither callback method runs. Code 0 or 1
        // both reach success(t) with the entity unchanged.
        if (t.getCode() == 2) {
            new StartAForResult().loginARes(activity);
        } else {
            callBack.success(t);
        }

    }

    private void login1(@NonNull BaseResultEntity<T> t, NeedLoginBack1<T> callBack, RxFragment fragment) {

        if (t.getCode() == 2) {
            new StartAForResult().loginARes(fragment.getActivity());
        } else {
            callBack.success(t);
        }
    }

    /**
     * No code inspection happens here. Each item is handed over as type T, so T is the full
     * response type, not the entity's data.
     */
    public void search(final RxAppCompatActivity activity, Observable observable, final ACallBack<T> callBack) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(@NonNull T t) throws Exception {
                        callBack.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    public void search(final RxFragment fragment, Observable observable, final ACallBack<T> callBack) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(@NonNull T t) throws Exception {
                        callBack.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }


    /**
     * Same as the activity form of search, except that the login screen and callbacks are driven
     * through fragment.getActivity().
     */
    public void search(final RxFragment fragment, Observable observable, final NeedLoginBack<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        login(t, callBack, fragment.getActivity());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    /**
     * Maps a NeedLoginBack result by code. Code 2 opens the login screen. Code 1 or -1 passes only
     * the unwrapped data to success. Any other code passes the whole entity to fail, so fail must
     * accept an entity as well as a Throwable.
     */
    private void login(@NonNull BaseResultEntity<T> t, NeedLoginBack<T> callBack, FragmentActivity activity) {
        int code = t.getCode();
        if (code == 2) {
            new StartAForResult().loginARes(activity);
        } else if (code == 1 || code == -1) {

            T data = t.getData();
            callBack.success(data);

        } else {
            callBack.fail(t);
        }
    }

    /**
     * Same pass-through as the ACallBack overloads, bound to a dialog fragment. The callback is
     * raw, so the item's type is not checked at compile time.
     */
    public void searchDF(final RxDialogFragment fragment, Observable observable, final ACallBack callBack) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResultEntity>bindToLifecycle())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(@NonNull T t) throws Exception {
                        callBack.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }

    //统一网络请求结果处理
    public void uniformDealSearch(RxAppCompatActivity activity, Observable observable, final BaseResultCall<T> callBack) {
        // Hands every entity to success whatever its code, including code 2. No login redirect
        // happens here, so the caller's BaseResultCall must handle that code itself.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseResultEntity<T>>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        callBack.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }


    //统一网络请求结果处理
    public void uniformDealSearch(RxFragment fragment, Observable observable, final BaseResultCall<T> callBack) {
        // Fragment form of uniformDealSearch, with the same pass-through of every entity
        // regardless of code.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<BaseResultEntity<T>>bindToLifecycle())
                .subscribe(new Consumer<BaseResultEntity<T>>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity<T> t) throws Exception {
                        callBack.success(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        callBack.fail(throwable);
                    }
                });
    }
}
