/*
 * Form for adding a new delivery address or editing an existing one, chosen by the NEW_ADDRESS
 * intent extra, which defaults to true. Text fields are mirrored into StringBuilders through
 * watchers, and the save handler reads those builders rather than the fields. The region comes
 * from a city picker whose selection becomes a space-separated prefix of the stored address
 * string. On save the phone number is validated, then either an add request is sent, or an update
 * followed by `defaultAddress`, which may make a follow-up call to set the default before
 * finishing. The tick image's activated state is the default-address toggle.
 */
package com.pelvano.yingtuan.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.callBack.ACallBack;

import java.util.List;

public class AddressNewActivity extends BaseActivity {
    private static final String TAG = "AddressNewActivity";
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tx_title)
    TextView txTitle;
    /**
     * Kept in sync by the watchers registered in onCreate; save reads these, so text set with
     * setText in edit mode reaches them only through the watchers.
     */
    StringBuilder etNameSB = new StringBuilder();
    StringBuilder etPhoneSB = new StringBuilder();
    StringBuilder etDetailSB = new StringBuilder();
    @BindView(R.id.iv_set_default)
    ImageView ivSetDefault;
    @BindView(R.id.cl_image)
    ConstraintLayout clImage;

    /**
     * `init` is called before `setContentView` in onCreate, and `showCityPicker` is used only
     * after that.
     */
    private CityPickerView mPicker = new CityPickerView();
    private long addressId;
    private boolean newAddress;
    /**
     * Intent extra keys shared with AddressListActivity and with BaseActivity's Parcelable
     * helpers.
     */
    public static final String NEW_ADDRESS_ID = "newAddressId";
    public static final String NEW_ADDRESS = "newAddress";
    public static final String ADDRESS_O = "addressO";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker.init(this);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        newAddress = getIntentBooleanExtra(NEW_ADDRESS);
        // Without this extra the id is -1, which is the case in new mode.
        addressId = getIntentLongExtra(NEW_ADDRESS_ID);
        // Null in new mode; it is read only inside the `!newAddress` branch.
        UserAddr userAddr = getIntentObjectExtra();

        finishButton(this);
        areaSelect();
        getEtValue(etName, etNameSB);
        getEtValue(etPhone, etPhoneSB);
        getEtValue(etDetail, etDetailSB);
        // Tapping either the container or the image flips the image's activated state, which
        // `getIsDefault` later reads.
        imageSelect(ivSetDefault, clImage);
        imageSelect(ivSetDefault);
        if (!newAddress) {
            txTitle.setText("编辑地址");
            etName.setText(userAddr.getName());
            etPhone.setText(userAddr.getPhone());
            // the area part ends at the third space, the rest is the detail address
            String text = userAddr.getAddress();
            // If there are fewer than three spaces, `area` stays unused, the area label keeps its
            // layout text, and the whole address goes into the detail field.
            String area = "";
            String detail = text;
            int spaceCount = 0;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    spaceCount++;
                }
                // This check runs after the count goes up, so `i` is the index of the third space.
                // For "A B C 12 Main" the spaces are at 1, 3 and 5, so area is "A B C" and detail
                // is "12 Main".
                if (spaceCount >= 3) {
                    area = text.substring(0, i);
                    detail = text.substring(i + 1, text.length());
                    break;
                }
            }
            if (spaceCount >= 3)
                tvArea.setText(area);
            etDetail.setText(detail);
        } else txTitle.setText("新增地址");
    }

    private void areaSelect() {
        //获取默认配置参数
        CityConfig cityConfig = new CityConfig.Builder()
                //确定按钮的颜色
                .confirTextColor("#000000")
                //省份循环设置
                .provinceCyclic(false)
                //城市循环设置
                .cityCyclic(false)
                //区县循环设置
                .districtCyclic(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each level that is present adds its name and a trailing space, so province P,
                // city C and district D give "P C D ". `zipCode` collects the ids but is only
                // logged.
                String area = "";
                String zipCode = "";
                if (province != null) {
                    area += province.getName() + " ";
                    zipCode += province.getId();
                }
                if (city != null) {
                    area += city.getName() + " ";
                    zipCode += " " + city.getId();
                }
                if (district != null) {
                    area += district.getName() + " ";
                    zipCode += " " + district.getId();
                }
                Log.i(TAG, "onSelected: " + zipCode);
                tvArea.setText(area);
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(AddressNewActivity.this, "已取消");
            }
        });
    }

    @OnClick(R.id.tv_area)
    public void onViewClicked() {
        showAreaPicker();
    }

    private void showAreaPicker() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first so it does not cover the picker.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        mPicker.showCityPicker();
    }

    @OnClick(R.id.ll_save)
    public void onViewClickedSave() {
        final String address = tvArea.getText().toString();
        // While the area label still shows its fixed prompt text, no region has been picked, so
        // the save is stopped and the picker opens.
        if (address.equals("选择所在地区")) {
            toast("请选择所在地区");
            showAreaPicker();
        } else {
            // The stored address is the area label, one space, then the detail text; the edit-mode
            // parser splits it at the third space.
            String addressPrefix = address + " ";
            String phone = etPhoneSB.toString();
            phone = phone.trim();
            // The trimmed number is checked and sent: 11 digits beginning 13, 14, 15, 17 or 18.
            // "13812345678" passes, while "19812345678" and "1381234567" fail.
            String regExp = "^((14[0-9])|(17[0-9])|(13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
            if (!phone.matches(regExp)) {
                toast("错误的手机号");
            } else if (newAddress) {
                // New mode sends the default flag with the add request and finishes as soon as the
                // call succeeds.
                mHttpPosts.getAddAddress(etNameSB.toString(), addressPrefix + etDetailSB.toString(), phone, "", getIsDefault(),
                        new ACallBack<BaseResultEntity>() {
                            @Override
                            public void success(BaseResultEntity baseResultEntity) {
                                Log.i(TAG, "success: " + getIsDefault());

                                finish();
                            }
                        });
            } else {
                // Inserting the prefix at 0 gives the same string as the concatenation used in the
                // add branch.
                StringBuilder addressResult = new StringBuilder(etDetailSB.toString());
                addressResult.insert(0, addressPrefix);
                mHttpPosts.getUpdateAddress(addressId, getSpSessionId(),
                        etNameSB.toString(), addressResult.toString(), phone, "",
                        new ACallBack<BaseResultEntity>() {
                            @Override
                            public void success(BaseResultEntity baseResultEntity) {
                                // The update request carries no default flag; `defaultAddress`
                                // handles that afterwards.
                                defaultAddress(baseResultEntity);
                            }
                        });
            }
        }
    }

    private int getIsDefault() {
        // Activated maps to 0 and not activated maps to 1.
        return ivSetDefault.isActivated() ? 0 : 1;
    }

    private void defaultAddress(BaseResultEntity baseResultEntity) {
        // Finishes right away when the result code is not 1 or the image is activated; otherwise
        // the list is refetched so the default can be set.
        if (baseResultEntity.getCode() != 1 || ivSetDefault.isActivated()) {
            finish();
        } else {
            mHttpPosts.getMyAddress(getSpUserId(), getSpSessionId(),
                    new ACallBack<BaseResultEntity<List<UserAddr>>>() {
                        @Override
                        public void success(BaseResultEntity<List<UserAddr>> listBaseResultEntity) {
                            Log.i(TAG, "success: " + newAddress);
                            // `newAddress` picks the target: the last address returned by the
                            // server, or this screen's `addressId`.
                            if (newAddress)
                                getLast(listBaseResultEntity);
                            else {
                                Log.i(TAG, "success: ");
                                mHttpPosts.setDefaultAddress(addressId, getSpSessionId(), new ACallBack<BaseResultEntity>() {
                                    @Override
                                    public void success(BaseResultEntity baseResultEntity) {
                                        if (baseResultEntity.getMsg().equals("success"))
                                            ;
                                        toast(baseResultEntity.getMsg());
                                        finish();
                                    }
                                });
                            }
                        }

                        private void getLast(BaseResultEntity<List<UserAddr>> listBaseResultEntity) {
                            List<UserAddr> addrs = listBaseResultEntity.getData();
                            // Uses the last entry of the returned list as the address to make
                            // default; an empty list makes `get(-1)` throw.
                            long addId = addrs.get(addrs.size() - 1).getId();
                            mHttpPosts.setDefaultAddress(addId, getSpSessionId(), new ACallBack<BaseResultEntity>() {
                                @Override
                                public void success(BaseResultEntity baseResultEntity) {
                                    toast(baseResultEntity.getMsg());
                                    finish();
                                }
                            });
                        }
                    });
        }
        // Runs at once on every path, before any of the async default calls above return.
        Toast.makeText(application, baseResultEntity.getMsg(), Toast.LENGTH_SHORT).show();
    }

}
