/*
 * Shows a four-step strip whose steps can be marked selected, and opens WebActivity on a fixed
 * rules page when tapped anywhere. Only the constructor taking attributes, the one used when
 * inflating from XML, inflates the step layout and looks up the four steps.
 */
package com.pelvano.yingtuan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.WebActivity;

@SuppressLint("InflateParams")
public class CurrentStepView extends LinearLayout implements View.OnClickListener {

	View view;
	private LinearLayout step_one;
	private LinearLayout step_two;
	private LinearLayout step_three;
	private LinearLayout step_four;

	public CurrentStepView(Context context) {
		super(context);
	}

	public CurrentStepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CurrentStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.current_step_view, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(view, params);
		// Found through this view, which now holds the inflated layout as its child.
		step_one = (LinearLayout) findViewById(R.id.step_1);
		step_two = (LinearLayout) findViewById(R.id.step_2);
		step_three = (LinearLayout) findViewById(R.id.step_3);
		step_four = (LinearLayout) findViewById(R.id.step_4);

		setOnClickListener(this);
		
		
	}

	/**
	 * An overload taking a step number from 1 to 4, separate from View.setSelected(boolean). Other
	 * numbers do nothing, and earlier selections are never cleared.
	 */
	public void setSelected(int index) {
		switch (index) {
		case 1:
			step_one.setSelected(true);
			break;
		case 2:
			step_two.setSelected(true);

			break;
		case 3:
			step_three.setSelected(true);
			break;
		case 4:
			step_four.setSelected(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
		// Clicks anywhere on the whole view, not on single steps, open the rules page with no
		// title extra.
		Intent intent = new Intent(getContext(),WebActivity.class);
		intent.putExtra("EXTRA_URL", "http://www.rules.example/godownload/rule/index.html");
		getContext().startActivity(intent);
		
	}

}
