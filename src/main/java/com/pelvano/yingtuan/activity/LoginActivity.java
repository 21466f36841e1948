/*
 * Logs a user in, either with the phone number and password or through third-party authorisation
 * for WEIXIN or QQ. Both routes use the same result callback. On success it stores the user id and
 * session, reports the device's push id, and then closes. Opening the screen deletes every local
 * CollectionW and CollectionShop row, so favourites load fresh for whoever logs in. The push id
 * arrives through a sticky EventBus event, so an event posted before this screen opened is still
 * delivered.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.eventBus.MessageEvent;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.oldApi.BaseLoginBean;
import com.pelvano.yingtuan.module.oldApi.LoginBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.realmDB.CollectionShop;
import com.pelvano.yingtuan.realmDB.CollectionW;
import com.pelvano.yingtuan.viewTool.TexWatcherTool;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登入界面
 */


public class LoginActivity extends DBActivity {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.tx_phone_num)
    EditText txPhoneNum;
    @BindView(R.id.tx_password)
    EditText txPassword;
    /**
     * Kept up to date by the text watchers and read when the login button is pressed.
     */
    private StringBuilder mPhoneS = new StringBuilder();
    private StringBuilder mPassword = new StringBuilder();

    private UMShareAPI mShareAPI;

    /**
     * Stays null until a sticky MessageEvent is delivered; pushHttp sends whatever value it holds
     * at that time.
     */
    private String pushId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        txPhoneNum.addTextChangedListener(new TexWatcherTool(mPhoneS));
        txPassword.addTextChangedListener(new TexWatcherTool(mPassword));

        // Emptying the favourite tables makes GoodsDetailActivity treat them as never loaded, so
        // it refetches them for the user who logs in.
        cleanDB();

        // Registering here delivers any sticky MessageEvent at once, filling pushId before a login
        // can finish.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void cleanDB() {
        final RealmResults<CollectionW> results = realm.where(CollectionW.class).findAll();
        final RealmResults<CollectionShop> shopResults = realm.where(CollectionShop.class).findAll();
        // Both deletes run in one transaction, so either both tables are cleared or neither is.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
                shopResults.deleteAllFromRealm();
            }
        });
    }

    //三方登入配置
    private void confirmInterface() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true); //授权包含用户信息
        mShareAPI.setShareConfig(config);
    }


    @OnClick({R.id.tx_register, R.id.tx_login, R.id.tx_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 注册
            case R.id.tx_register: {
                startRegister(true);
                break;
            }

            // Uses the same register screen, with the "register" extra set to false.
            case R.id.tx_forget: { //忘记密码 直接进入
                startRegister(false);
                break;
            }

            case R.id.tx_login: {

                mHttpPosts.getLogin(mPhoneS.toString(), mPassword.toString(), getBack());

                break;
            }

            default:
                break;
        }
    }

    @NonNull
    private ACallBack<BaseResultEntity<LoginBean>> getBack() {
        return new ACallBack<BaseResultEntity<LoginBean>>() {
            @Override
            public void success(BaseResultEntity<LoginBean> baseResultEntity) {
                BaseLoginBean bean = baseResultEntity.getData();
                if (baseResultEntity.getCode() == 1) {
                    setUserSe(bean.id, bean.sessionId);
                    Log.i(TAG, "onActivityResult login: " + bean.sessionId);
                    // The screen closes only inside pushHttp's success callback, so login and the
                    // device update happen in that order.
                    pushHttp();

                } else {
                    Log.i(TAG, "onActivityResult 失败: ");
                    Toast.makeText(LoginActivity.this, baseResultEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    // 进入注册界面
    private void startRegister(boolean register) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("register", register);
        startActivity(intent);
    }


    /**
     * 第三方登入
     *
     * @param view
     */
    @OnClick({R.id.iv_wxLogin, R.id.tx_wxLogin, R.id.iv_qqLoin, R.id.tx_qqLogin})
    public void onViewClickedLogin(View view) {

        // The image and text items of each platform both start the same authorisation.
        switch (view.getId()) {

            case R.id.iv_wxLogin:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            case R.id.tx_wxLogin:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;

            case R.id.iv_qqLoin:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;

            case R.id.tx_qqLogin:
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;

            default:
                break;
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "登入成功", Toast.LENGTH_LONG).show();
            //获取授权信息
            Log.i(TAG, "onComplete: " + map.get("uid") + " " + map.get("name"));

            // The uid and name from the platform's auth data are passed to quick login, which
            // shares getBack() with password login.
            mHttpPosts.getQuickLogin(map.get("uid"), map.get("name"), getBack());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "登入失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(TAG, "onError: ", throwable);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so that the authorisation can complete and reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        pushId = messageEvent.getMessage();
        Log.i(TAG, "Event: "+pushId);
    }

    private void pushHttp(){

        // Uses the session and user id that setUserSe has just stored, together with the pushId
        // received earlier.
        mHttpPosts.updateDevice(getSpSessionId(), getSpUserId(), pushId, new ACallBack<BaseResultEntity>() {
            @Override
            public void success(BaseResultEntity baseResultEntity) {

                finish();

            }
        });

    }
}
