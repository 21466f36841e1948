/*
 * Side menu fragment that inflates its layout once, keeps it for later onCreateView calls, and
 * opens MineTuanActivity when the view with id layout_my_tuan is passed to onMenuClick.
 */
package com.pelvano.yingtuan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.MineTuanActivity;

/**
 * 左侧导航栏
 */
public class LeftMenuFragment extends Fragment {
	private View mainView;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is built only when none is cached, and it is inflated with no parent, so the
		// root's layout params are not taken from a container.
		if(mainView==null){
			mainView=inflater.inflate(R.layout.layout_menu,null);
		}
		return mainView;
	}

	public void onMenuClick(View v){
		// Any other view id is ignored.
		switch (v.getId()){
			case R.id.layout_my_tuan:
				startActivity(new Intent(getActivity(),MineTuanActivity.class));
				break;
		}
	}
}
