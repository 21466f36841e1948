/*
 * Drives one screen in two modes, chosen once from getIntentRegister(): registration, or password
 * reset. onCreate picks the layout, binds the views, hands each input field's StringBuilder to a
 * TexWatcherTool, and then loads a captcha image. Each successful captcha load wires the request
 * that needs the captcha token: the SMS button in register mode, or the submit button in reset
 * mode. A successful SMS send disables the button until a 60-second countdown ends, and onDestroy
 * cancels that countdown.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.login.ImageCaptchaBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.viewTool.ImageTool;
import com.pelvano.yingtuan.viewTool.TexWatcherTool;
import com.pelvano.yingtuan.wlh.java.Util;

/**
 * <b>功能描述：</b>
 * 描述: 注册页面
 */
public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.tx_phone_num)
    EditText txPhoneNum;
    @BindView(R.id.tx_password)
    EditText txPassword;
    @BindView(R.id.tx_message)
    EditText txMessage;
    @BindView(R.id.tx_captcha_text)
    EditText txCaptchaText;
    /**
     * Not bound through ButterKnife. It is looked up by hand in onCreate after bind, then used by
     * the captcha callback and the countdown timer.
     */
    private TextView tx_get_message;

    @BindView(R.id.tx_register)
    TextView txRegister;

    @BindView(R.id.tx_title)
    TextView txTitle;

    /**
     * True for registration and false for reset. It is fixed in onCreate and read by the captcha
     * callback and the register click handler.
     */
    private boolean mRegister;
    @BindView(R.id.tx_bottom)
    TextView txBottom;
    /**
     * These four builders supply the values the network requests send. They are read with
     * toString() at request time instead of reading the EditTexts.
     */
    private StringBuilder mPhoneS = new StringBuilder(); //手机号
    private StringBuilder mCaptchaS = new StringBuilder(); //图形验证码
    private StringBuilder mPassword = new StringBuilder(); //密码
    private StringBuilder mMessage = new StringBuilder(); //短信验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRegister = getIntentRegister();

        // The layout must be set before ButterKnife.bind, since binding looks the views up in the
        // content view.
        if (mRegister)
            setContentView(R.layout.activity_register);
        else
            setContentView(R.layout.activity_register_reset);

        ButterKnife.bind(this);
        tx_get_message = findViewById(R.id.tx_get_message);

      //切页标题
        if (mRegister) {
            txTitle.setText("用户注册");
            txPassword.setHint(R.string.edit_text_hint_p);
            txRegister.setText("注册并登录");
            txBottom.setVisibility(View.VISIBLE);
        } else {
            txTitle.setText("重置密码");
            txRegister.setText("获取密码并登录");
        }

        finishButton(this, R.id.tv_back);
        finishButton(this, R.id.iv_back);

        txPhoneNum.addTextChangedListener(new TexWatcherTool(mPhoneS));
        txCaptchaText.addTextChangedListener(new TexWatcherTool(mCaptchaS));
        txPassword.addTextChangedListener(new TexWatcherTool(mPassword));
        txMessage.addTextChangedListener(new TexWatcherTool(mMessage));

        // The first captcha load is what wires the SMS button or the reset handler. Until a load
        // succeeds, neither has a request attached.
        setCaptchaImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, so the timer no longer updates tx_get_message after the activity is
        // destroyed.
        downTimer.cancel();
    }


    /**
     * 设置 获取图形验证码
     */
    private void setCaptchaImage() {
        mHttpPosts.getCaptchaImage(new ACallBack<ImageCaptchaBean>() {
            @Override
            public void success(ImageCaptchaBean t) {
                ImageCaptchaBean.DataBean dataBean = t.getData();
                // The listeners below capture dataBean. Clicking the captcha image or tv_captcha
                // reloads the captcha, and in register mode this replaces the SMS listener with
                // one holding the new token.
                ImageTool.setImageView(RegisterActivity.this, ivCaptcha, dataBean.getImageCaptchaUrl());
                if (mRegister)
                    tx_get_message.setOnClickListener(view -> {
                        // Only the phone number is checked here. The captcha text is sent as
                        // typed, even when empty.
                        if (Util.isMobileNO(mPhoneS.toString())) {
                            mHttpPosts.getRegCaptcha(mPhoneS.toString(), dataBean.getImageCaptchaToken(), mCaptchaS.toString(), new ACallBack<BaseResultEntity>() {
                                @Override
                                public void success(BaseResultEntity regCaptcha) {
                                    String mssage = regCaptcha.getMsg();
                                    // Code 1 means the SMS was sent: the button stays unclickable
                                    // until the countdown's onFinish. Any other code shows the
                                    // server's message and leaves the button clickable.
                                    if (regCaptcha.getCode() == 1) {
                                        mssage = "发送成功";
                                        tx_get_message.setClickable(false);
                                        downTimer.start();//返回1 启动自己的倒计时方法
                                    }
                                    Toast.makeText(RegisterActivity.this, mssage, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            toast("请输入正确的手机号");
                        }
                    });

                // Reset mode has no separate SMS step. The register button sends the phone,
                // captcha token and captcha text straight to getBackCode.
                if (!mRegister)
                    mClickHelper.click(R.id.tx_register, () -> resetPassword(dataBean));

            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword(ImageCaptchaBean.DataBean dataBean) {
        mHttpPosts.getBackCode(mPhoneS.toString(), dataBean.getImageCaptchaToken(), mCaptchaS.toString(), new ACallBack<BaseResultEntity>() {
            @Override
            public void success(BaseResultEntity backCodeBean) {
                toast(backCodeBean.getMsg());
                // On code 1, setUserSe(0, "") runs and then the screen closes. On any other code
                // the screen stays open after the message toast.
                if (backCodeBean.getCode() == 1) {
                    setUserSe(0, "");
                    finish();
                }
            }
        });
    }

    /**
     * 短信验证码重发倒计时
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        // Shows whole seconds left using integer division, so 45999 ms left displays 45秒. The
        // timer runs for sixty seconds with one-second ticks.
        @Override
        public void onTick(long millisUntilFinished) {
            tx_get_message.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and the clickability that a successful send removed.
            tx_get_message.setText("重新发送");
            tx_get_message.setClickable(true);
        }
    };


    @OnClick(R.id.tx_register)
    public void onViewClickedCaptchaT() {
        Log.i(TAG, "onViewClickedCaptchaT: " + mPhoneS);
        // In reset mode this handler does nothing; reset goes through the mClickHelper handler set
        // after the captcha loads.
        if (mRegister)
            registerAndLoin();
    }

    /**
     * 注册并登陆
     */
    private void registerAndLoin() {
        // The SMS code typed in tx_message is sent with the phone and password.
        // mCalls.getRegisterBack(this) handles the result.
        mHttpPosts.getRegist(mPhoneS.toString(), mPassword.toString(), mMessage.toString(), mCalls.getRegisterBack(this));
    }

    @OnClick(R.id.iv_captcha)
    public void onViewClickedCaptcha() {
        setCaptchaImage();
    }

    @OnClick(R.id.tv_captcha)
    public void onViewClicked() {
        setCaptchaImage();
    }
}
