/*
 * Builds an Intent from a JSON payload. The ActivityName value names the target class. Each key
 * written as name-Type becomes an extra called name, whose value is parsed as Long, Integer or
 * String. Keys without a dash are skipped.
 */
package com.pelvano.yingtuan.wlh;

import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

import org.json.JSONObject;

public class NotifivationIntentUtils {

    public static Intent getIntent(Context context, JSONObject value) throws Exception {
        String name = value.optString("ActivityName");

        // EXTRA_ORDER_ID-Long is renamed to order_id-Long before parsing, so that value arrives as
        // the extra order_id.
        String jsonText =value.toString().replace("EXTRA_ORDER_ID-Long","order_id-Long");
        JSONObject jsonObject = new JSONObject(jsonText);

        // If the name does not resolve to a class, the exception is passed on to the caller.
        Class activityClass = Class.forName(name);
        Intent intent = new Intent(context.getApplicationContext(), activityClass);
        Iterator<String> iterator = jsonObject.keys();


        while (iterator.hasNext()) {
            String key = iterator.next().replace("EXTRA_ORDER_ID-Long","order_id-Long");

            if (key.contains("-")) {
                String[] parts = key.split("-");

                String value1 = jsonObject.optString(key);

                // For example, key count-Integer with value 3 gives an Integer extra count = 3. A
                // value that does not parse throws NumberFormatException, and any other type name
                // adds nothing.
                if (parts[1].equals("Long")) {
                    Long value2 = Long.valueOf(value1);
                    intent.putExtra(parts[0], value2);
                }

                if (parts[1].equals("Integer")) {
                    Integer value2 = Integer.valueOf(value1);
                    intent.putExtra(parts[0], value2);
                }

                if (parts[1].equals("String")) {
                    intent.putExtra(parts[0], value1);
                }
            }
        }

        return intent;

    }
}
