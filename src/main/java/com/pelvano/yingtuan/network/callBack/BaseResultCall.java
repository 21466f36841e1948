/*
 * Callback for wrapped server replies that calls doSuc only when the reply code is 1. A reply with
 * any other code produces no call at all, and a throwable passed to fail is only logged.
 */
package com.pelvano.yingtuan.network.callBack;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvano.yingtuan.module.BaseResultEntity;

public abstract class BaseResultCall<T> {

    public void success(BaseResultEntity<T> dataBaseResultEntity) {
        if ( 1==dataBaseResultEntity.getCode()) {
            doSuc(dataBaseResultEntity);
        }
    }


    public abstract void doSuc(BaseResultEntity<T> dataBaseResultEntity) ;

    public void fail(@NonNull Throwable throwable) {
        Log.e("accept", "accept: ",throwable );
    }
}
