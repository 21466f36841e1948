/*
 * Full-screen popup that lists the user's withdrawal accounts through MyBankAdapter. It shows
 * itself from the constructor, so creating one is enough to display it. A tap on a row dismisses
 * the popup, then hands the chosen BankItem to the CallBack; the cancel view only dismisses.
 */
package com.pelvano.yingtuan.windows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.MyBankAdapter;
import com.pelvano.yingtuan.model.BankItem;

import java.util.List;

/**
 * <b>功能描述：</b>选择提现账户窗口: the user's accounts; a tap hands the account back and closes.
 */
public class MyBankListPW extends PopupWindow {

	public MyBankListPW(Context context, View parent, final List<BankItem> items, final CallBack callBack) {
		View v = View.inflate(context, R.layout.pws_my_bank_list, null);
		ListView listView = (ListView) v.findViewById(R.id.lv);
		MyBankAdapter adapter = new MyBankAdapter(context);
		listView.setAdapter(adapter);
		adapter.setListData(items);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				dismiss();
				// The item is read from the same items list that was given to the adapter, so the
				// clicked position maps straight to it.
				callBack.back(items.get(position));
			}
		});
		v.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A non-null background, together with focusable and outside-touchable, lets an outside
		// tap or back close the window.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
		// The popup is shown at once, anchored to the bottom of parent; because both sizes are
		// MATCH_PARENT it covers the screen.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public interface CallBack {
		void back(BankItem item);
	}
}
