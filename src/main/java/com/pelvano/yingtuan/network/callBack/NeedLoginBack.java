/*
 * Callback with two fail overloads: one for a BaseResultEntity reply, which is empty by default so
 * a subclass decides how to react, and one for a Throwable, which only logs.
 */
package com.pelvano.yingtuan.network.callBack;

import android.util.Log;

import com.pelvano.yingtuan.module.BaseResultEntity;

import io.reactivex.annotations.NonNull;

public abstract class NeedLoginBack<T> {

    public void fail(BaseResultEntity<T> dataBaseResultEntity) {
    }

    public abstract void success(T itemInfo);


    public void fail(@NonNull Throwable throwable) {
        Log.e("accept", "accept: ",throwable );
    }
}
