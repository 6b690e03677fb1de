/*
 * Bottom popup for picking a location one level at a time from a flat list of records read from
 * the location.json asset, where each record has id, parentid and name, and root records have
 * parentid "0". The list shows one level, and each tab in the top bar stands for one chosen level.
 * Tapping a record tags the current tab with it and drops any deeper tabs. If the record has
 * children, a "请选择" tab is appended and the children are listed; otherwise the record is only
 * highlighted. Selecting a tab reloads that tab's level. Confirm joins the names of the tagged
 * tabs and passes the result to the listener.
 */
package com.zenvanor.ssy.ui.widgets.address;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import skin.support.content.res.SkinCompatResources;

/**
 * 地址选择器
 */
public class AddressSelector extends BasePopupWindow implements View.OnClickListener {

    private AddressTopBar tab_home_rooms;
    private RecyclerView recyclerView;
    /**
     * Root records, filled once in initData.
     */
    private List<JSONObject> level1 = new ArrayList<>();
    /**
     * Every record from the asset; all child and sibling lookups scan this list linearly.
     */
    private List<JSONObject> mTotalList = new ArrayList<>();
    private AddressSelectorAdapter addressSelectorAdapter;
    private int selectColor = 0;
    private int normalColor = 0;
    /**
     * May stay null; confirm then only dismisses.
     */
    public OnAddressSelectListener onAddressSelectListener;

    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
        this.onAddressSelectListener = onAddressSelectListener;
    }

    public AddressSelector(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Colours are read before bindEvent because bindEvent hands them to the adapter, and
        // initData uses them for the first tab.
        selectColor = SkinCompatResources.getColor(context, R.color.common);
        normalColor = SkinCompatResources.getColor(context, R.color.black);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from below over 300 ms; the dismiss animation reverses it.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    private void bindEvent() {
        recyclerView = findViewById(R.id.cityListView);
        tab_home_rooms = findViewById(R.id.tab_home_rooms);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addressSelectorAdapter = new AddressSelectorAdapter();
        addressSelectorAdapter.setSelectColor(selectColor);
        addressSelectorAdapter.setNormalColor(normalColor);
        addressSelectorAdapter.setOnItemClickListener((view, position) -> {
            // The tapped record is the candidate for the current level.
            JSONObject jsonObject = (JSONObject) addressSelectorAdapter.getData(position);
            // Children are the records whose parentid equals this record's id.
            String parentId = jsonObject.getString("id");
            List<JSONObject> jsonObjectList = new ArrayList<>();
            for (JSONObject jsonObject1 : mTotalList) {
                if (jsonObject1.getString("parentid").equals(parentId)) {
                    jsonObjectList.add(jsonObject1);
                }
            }
            // The current tab receives the choice, whether it is the trailing placeholder or an
            // earlier tab the user went back to.
            int index = tab_home_rooms.getIndex();
            AddressTopBarItem barItem = tab_home_rooms.getBarItemAt(index);
            // The tag holds the chosen record; the tab listener and confirm both read it.
            barItem.setTag(jsonObject);
            barItem.setTitle(jsonObject.getString("name"));
            // Deeper tabs are removed from the end backwards so the remaining positions stay
            // valid; with 4 tabs and index 1, tabs 3 and then 2 are removed.
            if (tab_home_rooms.getBarItemCount() - 1 > index) {
                for (int i = tab_home_rooms.getBarItemCount() - 1; i > index; i--) {
                    tab_home_rooms.removeBarItem(i);
                }
            }
            // A record with children opens a new level; a leaf ends the chain and is only
            // highlighted.
            if (jsonObjectList.size() > 0) {
                AddressTopBarItem item = new AddressTopBarItem(getContext());
                item.setTitle("请选择");
                item.setSelectColor(selectColor);
                item.setNormalColor(normalColor);
                item.setTextSize(16);
                item.setPadding(DimenUtils.dip2px(getContext(), 16), 0, DimenUtils.dip2px(getContext(), 16), 0);
                item.setIndicatorHeight(DimenUtils.dip2px(getContext(), 1));
                // Passing true makes the new placeholder the current tab, so the next tap fills
                // it.
                tab_home_rooms.addBarItem(item, true);
                addressSelectorAdapter.setData(jsonObjectList);
                addressSelectorAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                // The leaf stays in the current tab and is drawn in the select colour.
                addressSelectorAdapter.setSelectIndex(jsonObject);
                addressSelectorAdapter.notifyDataSetChanged();
            }
        });
        // Runs only on user clicks; addBarItem calls from this class do not trigger it.
        tab_home_rooms.setOnTabSelectListener((index, isChange) -> {
            AddressTopBarItem barItem = tab_home_rooms.getBarItemAt(index);
            JSONObject item= (JSONObject) barItem.getTag();
            // An untagged tab is the "请选择" placeholder; it lists the children of the previous
            // tab's entry, or the root entries when it is the first tab.
            if(item==null){
                JSONObject parent = index > 0 ? (JSONObject) tab_home_rooms.getBarItemAt(index - 1).getTag() : null;
                // "0" is the same root parent id that initData uses to collect level1.
                String parentId = parent == null ? "0" : parent.getString("id");
                List<JSONObject> children = new ArrayList<>();
                for (JSONObject jsonObject1 : mTotalList) {
                    if (parentId.equals(jsonObject1.getString("parentid"))) {
                        children.add(jsonObject1);
                    }
                }
                addressSelectorAdapter.setData(children);
                addressSelectorAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                return;
            }
            // A tagged tab lists its record's siblings, meaning records that share its parentid,
            // and highlights the record itself.
            List<JSONObject> jsonObjectList = new ArrayList<>();
            for (JSONObject jsonObject1 : mTotalList) {
                if (item.getString("parentid").equals(jsonObject1.getString("parentid"))) {
                    jsonObjectList.add(jsonObject1);
                }
            }
            // The tagged record matches itself, so this holds whenever the tag came from
            // mTotalList.
            if (jsonObjectList.size() > 0) {
                addressSelectorAdapter.setData(jsonObjectList);
                addressSelectorAdapter.setSelectIndex(item);
                addressSelectorAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.setAdapter(addressSelectorAdapter);
        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
        // Called last, because it needs the adapter and the tab bar already set up.
        initData();
    }


    /**
     * Reads the whole asset as UTF-8. Lines are joined without separators, which is harmless for
     * JSON.
     */
    private void initData() {
        try {
            AssetManager assetManager = getContext().getAssets();
            InputStream inputStream = assetManager.open("location.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader streamReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                builder.append(inputStr);
            }
            streamReader.close();
            inputStreamReader.close();
            // The asset must be a JSON array of objects; each becomes one record.
            List<JSONObject> jsonObjectList = JSON.parseArray(builder.toString(), JSONObject.class);
            mTotalList.addAll(jsonObjectList);
            // Root records are the ones whose parentid is "0".
            for (JSONObject jsonObject : mTotalList) {
                if (jsonObject.getString("parentid").equals("0")) {
                    level1.add(jsonObject);
                }
            }
            addressSelectorAdapter.setData(level1);
            addressSelectorAdapter.notifyDataSetChanged();
            // The first placeholder tab is added selected, so the first tap tags it.
            AddressTopBarItem item = new AddressTopBarItem(getContext());
            item.setTitle("请选择");
            item.setSelectColor(selectColor);
            item.setNormalColor(normalColor);
            item.setTextSize(16);
            item.setPadding(DimenUtils.dip2px(getContext(), 16), 0, DimenUtils.dip2px(getContext(), 16), 0);
            item.setIndicatorHeight(DimenUtils.dip2px(getContext(), 1));
            tab_home_rooms.addBarItem(item, true);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the popup's content, which holds the list, the tab bar and the two buttons.
        return createPopupById(R.layout.layout_address_selector);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            // Cancel dismisses without calling the listener.
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            if (onAddressSelectListener != null) {
                String address = "";
                StringBuilder builder = new StringBuilder();
                // Names of tagged tabs are joined in tab order with no separator, and untagged
                // placeholders are skipped; tabs tagged A and B followed by a placeholder give
                // "AB".
                for (int i = 0; i < tab_home_rooms.getBarItemCount(); i++) {
                    AddressTopBarItem barItem = tab_home_rooms.getBarItemAt(i);
                    JSONObject jsonObject = (JSONObject) barItem.getTag();
                    if (jsonObject != null) {
                        builder.append(jsonObject.getString("name"));
                    }
                }
                address = builder.toString();
                onAddressSelectListener.onAddressSelect(address);
            }
            // Confirm dismisses even when no listener is set.
            dismiss();
        }
    }

    public interface OnAddressSelectListener {
        public abstract void onAddressSelect(String address);
    }

    /**
     * Shows one level of records as text rows and colours the selected one.
     */
    public static class AddressSelectorAdapter extends BaseRecyclerAdapter {


        /**
         * 选中项
         */
        private JSONObject selectItem;
        /**
         * Colours start at 0 until the setters are called; AddressSelector sets both before
         * binding.
         */
        private int selectColor;
        private int normalColor;

        public void setNormalColor(int normalColor) {
            this.normalColor = normalColor;
        }

        public void setSelectColor(int selectColor) {
            this.selectColor = selectColor;
        }

        public void setSelectIndex(JSONObject item) {
            this.selectItem = item;
        }

        @Override
        public void setData(List data) {
            super.setData(data);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item layout's root view must be a TextView for this cast to succeed.
            TextView textView = (TextView) holder.itemView;
            JSONObject item = (JSONObject) getData(position);
            // A row is highlighted only when selectItem is non-null and equals its record; with no
            // selection, every row uses normalColor.
            boolean isSelect = selectItem != null && selectItem.equals(item);
            textView.setTextColor(isSelect ? selectColor : normalColor);
            textView.setText(item.getString("name"));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_address_selector;
        }
    }

}
