/*
 * Edits a shipping address. With a "userAddr" extra, the fields are prefilled and saving updates
 * that address by its id. Without it, saving adds a new address for the user. Both paths share one
 * callback that returns RESULT_OK and closes only when the server reports success.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.UserAddr;

/**
 * 新增或修改收货地址：带 "userAddr" 时修改该地址，否则新增；保存成功后 RESULT_OK 返回。
 */
@ContentView(R.layout.ac_edit_addr)
public class EditAddrActivity extends BaseActivity {
	@ViewInject(R.id.et_name)
	EditText name;
	@ViewInject(R.id.et_phone)
	EditText phone;
	@ViewInject(R.id.et_address)
	EditText address;
	@ViewInject(R.id.et_zip_code)
	EditText zipCode;
	private UserAddr userAddr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// A null userAddr decides the mode for the whole screen: save() adds instead of updating.
		userAddr = (UserAddr) getIntent().getSerializableExtra("userAddr");
		if (userAddr != null) {
			name.setText(userAddr.name);
			phone.setText(userAddr.phone);
			address.setText(userAddr.address);
			zipCode.setText(userAddr.zipCode);
		}
	}

	@OnClick(R.id.btn_save)
	void save(View v) {
		// One handler serves both calls. On any result other than 1, the screen stays open with
		// the user's input.
		CallBackHandler handler = new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					setResult(RESULT_OK);
					finish();
				}
			}
		};
		if (userAddr == null) {
			// The argument order is session, user, name, address, phone, zip code; the phone comes
			// after the address, not in the field order shown on screen.
			CollectionHelper.getInstance().getManagerDao().addAddress(sessionId, userId, text(name), text(address),
					text(phone), text(zipCode), handler);
		} else {
			// Update is keyed by the address id instead of the user id.
			CollectionHelper.getInstance().getManagerDao().updateAddress(sessionId, userAddr.id, text(name), text(address),
					text(phone), text(zipCode), handler);
		}
	}

	/**
	 * Trims the surrounding whitespace; blank fields are sent as empty strings, as nothing here
	 * checks them.
	 */
	private static String text(EditText editText) {
		return editText.getText().toString().trim();
	}
}
