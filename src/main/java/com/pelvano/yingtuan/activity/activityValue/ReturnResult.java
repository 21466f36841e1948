/*
 * Sets RESULT_OK on the given activity, carrying an extra whose key and value are both the CLOSE
 * string.
 */
package com.pelvano.yingtuan.activity.activityValue;

import android.app.Activity;
import android.content.Intent;

public class ReturnResult {


    public static final String CLOSE = "close";


    public void setResult(Activity activity){
        Intent intent = new Intent();
        intent.putExtra(CLOSE,CLOSE);
        activity.setResult(Activity.RESULT_OK,intent);
    }


}
