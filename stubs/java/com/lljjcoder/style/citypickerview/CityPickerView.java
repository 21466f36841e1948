// Stand-in for the city picker com.lljjcoder (style.citypickerview.CityPickerView): a dialog with three
// NumberPickers, province -> city -> district, over the areas in res/raw/city_picker_areas.json
// ([{id, name, cities: [{id, name, districts: [{id, name}]}]}]); OK answers onSelected, cancel onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        if (!provinces.isEmpty()) return;
        // The areas come from the app's own raw resource city_picker_areas, which must exist,
        // while the library reads the area data it ships with.
        int res = context.getResources().getIdentifier("city_picker_areas", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(res)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray ps = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                JSONArray cs = p.getJSONArray("cities");
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                    JSONArray ds = c.getJSONArray("districts");
                    for (int k = 0; k < ds.length(); k++) {
                        JSONObject d = ds.getJSONObject(k);
                        city.getDistrictList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city picker data", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker pp = new NumberPicker(context);
        final NumberPicker cp = new NumberPicker(context);
        final NumberPicker dp = new NumberPicker(context);
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker p : new NumberPicker[]{pp, cp, dp}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = provinces.get(i).getName();
        fill(pp, names, config.isProvinceCyclic());
        fillCities(cp, dp, 0);
        pp.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(cp, dp, newVal));
        cp.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(dp, city(pp.getValue(), newVal)));

        // This shows an AlertDialog of NumberPickers; the library shows its own wheel views in a
        // popup window at the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择所在地区")
                .setView(row)
                .setPositiveButton("确定", (d, which) -> {
                    ProvinceBean province = provinces.get(pp.getValue());
                    CityBean city = city(pp.getValue(), cp.getValue());
                    DistrictBean district = null;
                    if (city != null && !city.getDistrictList().isEmpty()) {
                        district = city.getDistrictList().get(Math.min(dp.getValue(), city.getDistrictList().size() - 1));
                    }
                    if (listener != null) listener.onSelected(province, city, district);
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        dialog.show();
        if (config.getConfirmTextColor() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
        }
    }

    private CityBean city(int province, int index) {
        List<CityBean> cities = provinces.get(province).getCityList();
        return cities.isEmpty() ? null : cities.get(Math.min(index, cities.size() - 1));
    }

    private void fillCities(NumberPicker cp, NumberPicker dp, int province) {
        List<CityBean> cities = provinces.get(province).getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getName();
        fill(cp, names, config.isCityCyclic());
        fillDistricts(dp, city(province, 0));
    }

    private void fillDistricts(NumberPicker dp, CityBean city) {
        List<DistrictBean> districts = city == null ? new ArrayList<>() : city.getDistrictList();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) names[i] = districts.get(i).getName();
        fill(dp, names, config.isDistrictCyclic());
    }

    private static void fill(NumberPicker picker, String[] names, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }
}
