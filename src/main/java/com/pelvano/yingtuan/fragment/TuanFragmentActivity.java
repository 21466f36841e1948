package com.pelvano.yingtuan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvano.yingtuan.R;

/** The app's tab screen: the title bar (back, the screen's title) above the tabs. */
public abstract class TuanFragmentActivity extends IndicatorFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View bar = getLayoutInflater().inflate(R.layout.title_bar, mRoot, false);
		mRoot.addView(bar, 0);
		bar.findViewById(R.id.finish).setOnClickListener(v -> finish());
		((TextView) bar.findViewById(R.id.tx_head_title)).setText(getTitle());
	}
}
