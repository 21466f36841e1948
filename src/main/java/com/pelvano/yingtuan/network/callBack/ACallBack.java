/*
 * Base for callbacks that receive one result: subclasses implement success, and fail by default
 * only logs the throwable under the tag accept.
 */
package com.pelvano.yingtuan.network.callBack;

import android.util.Log;

import io.reactivex.annotations.NonNull;

public abstract class ACallBack<T>  {

    abstract public void success(T itemInfo);

    public void fail(@NonNull Throwable throwable){
        Log.e("accept", "accept: ",throwable );
    }

}
