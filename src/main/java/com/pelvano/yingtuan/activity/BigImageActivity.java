/*
 * Full-screen viewer that loads the image at the "imageUrl" extra into the layout's ImageView with
 * Glide; `start` is the only place that sets that extra.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvano.yingtuan.R;

public class BigImageActivity extends BaseActivity {
    public static void start(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_activity);
        finishButton();
        setTitleText("查看图片");
        // With no URL extra, Glide is given null.
        Glide.with(this).load(getIntentStringExtra("imageUrl")).into((ImageView) findViewById(R.id.image));
    }
}
