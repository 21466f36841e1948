/*
 * Like NeedLoginBack, except that success receives the whole BaseResultEntity and leaves any code
 * check to the subclass; a throwable failure is only logged by default.
 */
package com.pelvano.yingtuan.network.callBack;

import android.util.Log;

import com.pelvano.yingtuan.module.BaseResultEntity;

import io.reactivex.annotations.NonNull;

public abstract class NeedLoginBack1<T> {


    public abstract void success(BaseResultEntity<T> dataBaseResultEntity);


    public void fail(@NonNull Throwable throwable) {
        Log.e("accept", "accept: ",throwable );
    }
}
