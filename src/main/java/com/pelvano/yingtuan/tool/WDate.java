/*
 * Shows a countdown in a TextView until creatTime plus dueHour hours, updating every second as
 * hours:minutes:seconds and then showing an order-cancelled message. Both times are parsed with
 * the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.pelvano.yingtuan.tool;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WDate {
    private CountDownTimer mCountDownTimer;

    public void countDown(TextView tvTiem, int dueHour, String creatTime) {
        // The duration is the deadline minus now in milliseconds: for example, created at 10:00:00
        // with dueHour 2 and now 11:30:00 gives 1,800,000 ms.
        mCountDownTimer = new CountDownTimer(data(creatTime) + dueHour * 60 * 60 * 1000 - data(DateUtil.getNow("yyyy-MM-dd HH:mm:ss")), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time: for example, 3,725,000 ms gives 1 h, 2 min and 5 s,
                // shown as 1:2:5 with no zero padding.
                long HH = millisUntilFinished / (60 * 60 * 1000);
                long mm = (millisUntilFinished - HH * 60 * 60 * 1000) / (60 * 1000);
                long ss = (millisUntilFinished - HH * 60 * 60 * 1000 - mm * 1000 * 60) / 1000;
                tvTiem.setText(HH + ":" + mm + ":" + ss);
            }

            @Override
            public void onFinish() {
                tvTiem.setText("订单已取消");
            }
        };
        mCountDownTimer.start();
    }

    private long data(String creatTime) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = sdr.parse(creatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Must come after countDown, since the timer field is set only there.
     */
    public void cancel() {
        mCountDownTimer.cancel();
    }
}
