/*
 * Shows a read-only list of BankItem accounts, using the same item_bank row layout as BankAdapter
 * but with no delete controls. setListData swaps in the list and refreshes the view, and getCount
 * treats a null list as empty.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.BankItem;

import java.util.List;

public class MyBankAdapter extends BaseAdapter {
	private Context context;
	private List<BankItem> listData;
	public MyBankAdapter(Context context){
		this.context=context;
	}
	public void setListData(List<BankItem> listData)
	{
		this.listData = listData;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public BankItem getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and each child view is fetched through ViewHolder.get.
		if(convertView == null)
		{
			convertView =  LayoutInflater.from(context).inflate(R.layout.item_bank,null);
		}
		ImageView logo = ViewHolder.get(convertView, R.id.bank_logo);
		TextView name = ViewHolder.get(convertView, R.id.bank_name);
		TextView acount = ViewHolder.get(convertView, R.id.bank_acount);
		final BankItem item = getItem(position);
		ViewGroup.LayoutParams para;
		para = logo.getLayoutParams();
		// The logo is square, with both sides set to BaseActivity.W times 0.12962963, truncated to
		// an int.
		para.height = (int) (BaseActivity.W * 0.12962963f);
		para.width = (int) (BaseActivity.W * 0.12962963f);
		logo.setLayoutParams(para);
		YiMiApplication.bitmapUtils.display(logo, item.bankLogo);
		name.setText(item.bank);
		// A bankType of 1 is labelled as a bank card number. Anything else is labelled as an
		// Alipay account.
		if(item.bankType==1)
		{
			acount.setText("银行卡号："+item.acount);
		}else{
			acount.setText("支付宝账号"+item.acount);
		}
		return convertView;
		
	}

}
