package com.pelvano.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a copy of the list it is given; subclasses make the rows. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private List<T> listData = new ArrayList<T>();

	public void setListData(List<T> listData) {
		this.listData = listData == null ? new ArrayList<T>() : new ArrayList<T>(listData);
		notifyDataSetChanged();
	}

	public List<T> getListData() {
		return listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public T getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
