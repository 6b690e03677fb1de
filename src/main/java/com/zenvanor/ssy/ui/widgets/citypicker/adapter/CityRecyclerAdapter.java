/*
 * Feeds a RecyclerView with one extra row ahead of the cities, so adapter position p shows city p
 * − 1, and getPositionForSection adds the one back. Row 0 reflects the location state set by
 * updateLocateState, which rebinds only that row. A city row shows its initial as a header only
 * when it differs from the previous city's, so headers group correctly only if the list is sorted
 * by initial. Clicks reach the listener either with a name and city code or as a retry request.
 */
package com.zenvanor.ssy.ui.widgets.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvanor.ssy.ui.widgets.citypicker.model.City;

import java.util.List;

/**
 * City list: row 0 is the located city, then the cities in the given order, each letter group
 * headed by its pinyin initial. Rows are built in code.
 */
public class CityRecyclerAdapter extends RecyclerView.Adapter<CityRecyclerAdapter.CityViewHolder> {
    private static final int LOCATING = 111;
    private static final int FAILED = 666;
    private static final int SUCCESS = 888;

    private Context mContext;
    /**
     * The caller's list is held as given; changes to it show only after a notify call.
     */
    private List<City> mCities;
    private int locateState = LOCATING;
    private City locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityRecyclerAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    /**
     * 111 locating, 666 failed (tap to retry), 888 located at city.
     */
    public void updateLocateState(int state, City city) {
        locateState = state;
        locatedCity = city;
        notifyItemChanged(0);
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    /**
     * Adapter position of the first city whose pinyin starts with the letter, or -1.
     */
    public int getPositionForSection(String letter) {
        // Linear scan for the first match; the letter must be one uppercase character, as initial
        // returns, to match.
        for (int i = 0; i < mCities.size(); i++) {
            if (initial(mCities.get(i)).equals(letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    private static String initial(City city) {
        // Needs a non-empty pinyin; upper-casing lets lower-case pinyin match the side bar's
        // capitals.
        return city.getPinyin().substring(0, 1).toUpperCase();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type: every row has a letter header and a name, sized from dp, so at
        // density 2 the 15 dp padding is 30 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView letter = new TextView(mContext);
        letter.setBackgroundColor(Color.parseColor("#F2F2F2"));
        letter.setTextColor(Color.GRAY);
        letter.setPadding(padding, padding / 3, padding, padding / 3);
        TextView name = new TextView(mContext);
        name.setTextColor(Color.BLACK);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setPadding(padding, padding, padding, padding);
        item.addView(letter);
        item.addView(name);
        return new CityViewHolder(item, letter, name);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        if (position == 0) {
            // Rows are recycled, so visibility is set on every bind, both here and for city rows.
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText("当前定位城市");
            if (locateState == SUCCESS) {
                holder.name.setText(locatedCity.getName());
            } else if (locateState == FAILED) {
                holder.name.setText("定位失败，点击重试");
            } else {
                holder.name.setText("正在定位...");
            }
            // The state is read at click time, so a tap after a later update acts on the new
            // state; while locating, a tap does nothing.
            holder.name.setOnClickListener(v -> {
                if (onCityClickListener == null) {
                    return;
                }
                if (locateState == SUCCESS) {
                    onCityClickListener.onCityClick(locatedCity.getName(), locatedCity.getCityCode());
                } else if (locateState == FAILED) {
                    onCityClickListener.onLocateClick();
                }
            });
            return;
        }
        City city = mCities.get(position - 1);
        String initial = initial(city);
        // Compares with the city above: for pinyin beijing, baoding, chengdu the headers show B,
        // hidden, C.
        boolean first = position == 1 || !initial(mCities.get(position - 2)).equals(initial);
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(initial);
        holder.name.setText(city.getName());
        // city is effectively final, so each listener keeps the city it was bound to.
        holder.name.setOnClickListener(v -> {
            if (onCityClickListener != null) {
                onCityClickListener.onCityClick(city.getName(), city.getCityCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Plus one for the location row, so an empty list still shows it.
        return mCities.size() + 1;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView letter;
        TextView name;

        CityViewHolder(View itemView, TextView letter, TextView name) {
            super(itemView);
            this.letter = letter;
            this.name = name;
        }
    }

    public interface OnCityClickListener {
        void onCityClick(String name, String code);

        void onLocateClick();
    }
}
