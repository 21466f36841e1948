/*
 * Builds network callbacks for login and registration that both end in one shared handler. A
 * result code of 1 stores the returned user ID and session on the activity and closes it. Any
 * other code shows the server's message in a short toast.
 */
package com.pelvano.yingtuan.network;

import android.util.Log;
import android.widget.Toast;

import com.pelvano.yingtuan.activity.BaseActivity;
import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.RegisterActivity;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.oldApi.BaseLoginBean;
import com.pelvano.yingtuan.module.oldApi.LoginBean;
import com.pelvano.yingtuan.module.oldApi.RegistBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;

public class Calls {

    private static final String TAG = "Calls";

    public Calls() {

    }

    public ACallBack<BaseResultEntity<LoginBean>> getLoginBack(final LoginActivity loginActivity
    ) {
        return new ACallBack<BaseResultEntity<LoginBean>>() {
            @Override
            public void success(BaseResultEntity<LoginBean> loginBean) {
                login(loginBean, loginActivity);
            }

        };
    }

    public ACallBack<BaseResultEntity<RegistBean>> getRegisterBack(final RegisterActivity registerActivity
    ) {
        return new ACallBack<BaseResultEntity<RegistBean>>() {
            @Override
            public void success(BaseResultEntity<RegistBean> bean) {
                login(bean, registerActivity);
            }
        };
    }

    /**
     * Takes the raw BaseResultEntity so that both LoginBean and RegistBean results fit. The data
     * is cast to BaseLoginBean before the code is checked, so a payload of another type throws
     * ClassCastException, while a null payload passes the cast.
     */
    private void login(BaseResultEntity baseResultEntity, final BaseActivity activity) {
        final BaseLoginBean bean = (BaseLoginBean) baseResultEntity.getData();
        if (baseResultEntity.getCode() == 1) {
            activity.setUserSe(bean.id, bean.sessionId);
            Log.i(TAG, "onActivityResult login: ");
            activity.finish();
        } else {
            Toast.makeText(activity, baseResultEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
