package com.pelvano.yingtuan.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {

	private CountDownTimer countDownTimer;
	/**
	 * When the countdown ends, in elapsedRealtime, so a view attached again goes on to the same end.
	 */
	private long endTime;

	public CountDownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CountDownTextView(Context context) {
		super(context);
	}

	public void setTime(long time) {

		// Only the first positive time starts a timer. Later calls are ignored while one exists
		// (a detached view drops it), and zero or negative times do nothing.
		if (time > 0 && countDownTimer == null) {
			endTime = SystemClock.elapsedRealtime() + time;

			countDownTimer = new CountDownTimer(time, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

					StringBuffer str = new StringBuffer("剩余时间 ");

					long dateTime = millisUntilFinished / 86400000;

					str.append(dateTime + "天");

					// Hours left within the current day. For example, 90061000 ms shows 1天01时01分01
					// 秒.
					long hourTime = (millisUntilFinished / 3600000)
							- (24 * dateTime);

					if (hourTime < 10) {
						str.append("0" + hourTime + "时");
					} else {
						str.append(hourTime + "时");
					}

					long minTime = (millisUntilFinished / 60000) % 60;
					if (minTime < 10) {
						str.append("0" + minTime + "分");
					} else {
						str.append(minTime + "分");
					}
					long secTime = (millisUntilFinished / 1000) % 60;
					if (secTime < 10) {
						str.append("0" + secTime + " 秒");
					} else {
						str.append(secTime + " 秒");
					}
					setText(str);
				}

				@Override
				public void onFinish() {
					setText( "剩余时间 0天0时0分0 秒");

				}
			}.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		long left = endTime - SystemClock.elapsedRealtime();
		if (countDownTimer == null && left > 0) {
			setTime(left);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The timer holds this view, so it stops with the window and starts again on attach.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

}
