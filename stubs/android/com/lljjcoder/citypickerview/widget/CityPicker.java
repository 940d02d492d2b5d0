// Stand-in for lljjcoder CityPicker (com.lljjcoder.citypickerview.widget): not served here.
// Only the members the app calls. A dialog with a province, a city and a district list over a small
// data set of its own (a few provinces).
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tapping a row of a list selects it and resets the lists to its right to their first rows;
 * 确定 closes the dialog and gives the listener the selected province, city and district names,
 * 取消 closes it and calls onCancel.
 */
public class CityPicker {

    /**
     * The library picks from the full nationwide list of provinces, cities and districts; this
     * stub can only return names from these few rows, so callers see no other place.
     */
    private static final String[] DATA = {
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区|宁波市:海曙区,江北区,鄞州区|温州市:鹿城区,龙湾区,瓯海区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区|苏州市:姑苏区,吴中区,相城区",
            "广东省|广州市:越秀区,海珠区,天河区|深圳市:罗湖区,福田区,南山区",
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,浦东新区",
    };
    private static final Map<String, Map<String, List<String>>> AREAS = new LinkedHashMap<>();

    static {
        for (String line : DATA) {
            String[] parts = line.split("\\|");
            Map<String, List<String>> cities = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                String[] city = parts[i].split(":");
                cities.put(city[0], Arrays.asList(city[1].split(",")));
            }
            AREAS.put(parts[0], cities);
        }
    }

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final ListView mProvinceList;
    private final ListView mCityList;
    private final ListView mDistrictList;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        int rowHeight = Math.round(builder.textSize * scaled * 1.3f + 2 * builder.itemPadding * density);
        LinearLayout lists = new LinearLayout(context);
        mProvinceList = list(context, lists);
        mCityList = list(context, lists);
        mDistrictList = list(context, lists);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(selected(mProvinceList), selected(mCityList), selected(mDistrictList));
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar);
        panel.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * builder.visibleItemsCount));

        // The library picks by scrolling wheels; here each column is a plain ListView chosen by
        // tapping a row, so scrolling a list selects nothing and only a tap or 确定 counts.
        mProvinceList.setOnItemClickListener((parent, view, position, id) -> selectProvince(position, null, null));
        mCityList.setOnItemClickListener((parent, view, position, id) -> selectCity(position, null));
        mDistrictList.setOnItemClickListener((parent, view, position, id) -> select(mDistrictList, position));
        List<String> provinces = new ArrayList<>(AREAS.keySet());
        fill(mProvinceList, provinces);
        // A preset the app passes that this small data set lacks gives indexOf -1, which Math.max
        // turns into row 0; for example, province 四川省 opens on 浙江省, 杭州市 and 上城区 here.
        selectProvince(Math.max(0, provinces.indexOf(builder.province)), builder.city, builder.district);

        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.BOTTOM);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundPop));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(mBuilder.textColor);
        button.setOnClickListener(listener);
        return button;
    }

    private ListView list(Context context, LinearLayout parent) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    private void fill(ListView list, List<String> names) {
        int pad = Math.round(mBuilder.itemPadding * list.getResources().getDisplayMetrics().density);
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.textSize);
                row.setTextColor(mBuilder.textColor);
                row.setText(getItem(position));
                boolean checked = list.isItemChecked(position);
                row.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(checked ? 0xFFE0E0E0 : Color.TRANSPARENT);
                return row;
            }
        });
    }

    private void select(ListView list, int position) {
        list.setItemChecked(position, true);
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
    }

    private static String selected(ListView list) {
        return (String) list.getItemAtPosition(list.getCheckedItemPosition());
    }

    private void selectProvince(int position, String city, String district) {
        select(mProvinceList, position);
        List<String> cities = new ArrayList<>(AREAS.get(selected(mProvinceList)).keySet());
        fill(mCityList, cities);
        selectCity(Math.max(0, cities.indexOf(city)), district);
    }

    private void selectCity(int position, String district) {
        select(mCityList, position);
        List<String> districts = AREAS.get(selected(mProvinceList)).get(selected(mCityList));
        fill(mDistrictList, districts);
        select(mDistrictList, Math.max(0, districts.indexOf(district)));
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public interface OnCityItemClickListener {

        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private int backgroundPop = 0xa0000000;
        private String province;
        private String city;
        private String district;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        // A list does not wrap around, so the three cyclic flags change nothing.
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
