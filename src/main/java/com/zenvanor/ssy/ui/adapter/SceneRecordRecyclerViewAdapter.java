/*
 * Binds a three-level expandable list of scene execution records built from JSON. Level-0 rows
 * show one record on a timeline: name, time with a coloured status label, operator account, a dot,
 * and a date banner that appears only when the day differs from the row above. Level-1 rows show
 * the actions run by a record, and level-2 rows show nested actions under a level-1 row. Every
 * level reads its neighbours in multiItems to choose lines, banners and rounded backgrounds.
 * Tapping a level-0 or level-1 row calls the base adapter's expand or collapse and flips the arrow
 * icon.
 */
package com.zenvanor.ssy.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row entity reports one of the TYPE_LEVEL constants from getItemType, and the constructor
 * ties each constant to its layout; convert casts each type to its own record class.
 */
public class SceneRecordRecyclerViewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Kept so that convert can look at the rows just before and after the one being bound, using
     * the same positions the adapter reports.
     */
    List<MultiItemEntity> multiItems;

    /**
     * The three addItemType calls must cover every item type in the data, because the base
     * multi-item adapter picks the layout by that type.
     */
    public SceneRecordRecyclerViewAdapter(List<MultiItemEntity> data) {
        super(data);
        this.multiItems = data;
        addItemType(TYPE_LEVEL_0, R.layout.item_scene_record_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_scene_record_list_level_2);
        addItemType(TYPE_LEVEL_2, R.layout.item_scene_record_list_level_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // This position indexes multiItems for every neighbour lookup below. Because it is read at
        // bind time, the click listeners re-read it when tapped.
        int position = helper.getAdapterPosition();
        SceneRecordLevel0Item recordItem;
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                recordItem = (SceneRecordLevel0Item) item;
                JSONObject jsonObject = recordItem.getData();
                String time = jsonObject.getString("time");
                String sceneName = jsonObject.getString("sceneName");
                String account = jsonObject.getString("operate");
                int status = jsonObject.getIntValue("status");

                // Only the year-month-day part is compared with neighbouring rows, so two records
                // on the same day share one banner however far apart their times are.
                String date = TimeUtils.getYMD(time);

                TextView itemDevName = helper.getView(R.id.item_devoper_name);
                TextView itemDevTime = helper.getView(R.id.item_devoper_time);
                TextView itemDevAccount = helper.getView(R.id.item_devoper_account);
                ImageView ivOpen = helper.getView(R.id.iv_open);
                RelativeLayout dateBannerLayout = helper.getView(R.id.item_devoper_top_box);
                TextView itemDevDay = helper.getView(R.id.item_devoper_day);
                TextView itemDevMonth = helper.getView(R.id.item_devoper_month);
                LinearLayout subSceneHintLayout = helper.getView(R.id.item_devoper_bottom_box);
                View itemDevTopLine = helper.getView(R.id.item_devoper_line_top);
                View itemDev = helper.getView(R.id.item_devoper_line_dot);
                View itemDevBottomLine = helper.getView(R.id.item_devoper_line_bottom);
                // The arrow is set from the entity on every bind, because a recycled view may
                // still show the arrow of another row.
                if (recordItem.isExpanded()) {
                    ivOpen.setImageResource(R.mipmap.icon_up);
                } else {
                    ivOpen.setImageResource(R.mipmap.icon_arrow_down);
                }
                itemDevName.setText(sceneName);
                itemDevTime.setText(time);
                // With no operator in the record, the account line is removed (GONE), so it takes
                // no space in the row.
                if (account != null) {
                    itemDevAccount.setVisibility(View.VISIBLE);
                    itemDevAccount.setText("操作账号: " + account);
                } else {
                    itemDevAccount.setVisibility(View.GONE);
                }
                //展开箭头显示
                JSONArray jsonArray = jsonObject.getJSONArray("executeDetail");
                // The arrow shows only when there are execute details to expand. INVISIBLE keeps
                // its space so row text stays aligned.
                if (jsonArray != null && jsonArray.size() != 0) {
                    ivOpen.setVisibility(View.VISIBLE);
                } else {
                    ivOpen.setVisibility(View.INVISIBLE);
                }

                // Status codes 2, 4 and 5 colour the time red and the others grey. A code outside
                // 0–7 leaves the label empty and the colour as it was on the recycled view.
                String state = "";
                if (status == 0) {
                    itemDevTime.setTextColor(Color.GRAY);
                    state = "启用成功";
                } else if (status == 1) {
                    itemDevTime.setTextColor(Color.GRAY);
                    state = "被修改";
                } else if (status == 2) {
                    itemDevTime.setTextColor(Color.RED);
                    state = "被删除";
                } else if (status == 3) {
                    itemDevTime.setTextColor(Color.GRAY);
                    state = "执行成功";
                } else if (status == 4) {
                    itemDevTime.setTextColor(Color.RED);
                    state = "执行失败";
                } else if (status == 5) {
                    itemDevTime.setTextColor(Color.RED);
                    state = "部分执行成功";
                } else if (status == 6) {
                    itemDevTime.setTextColor(Color.GRAY);
                    state = "被打开";
                } else if (status == 7) {
                    itemDevTime.setTextColor(Color.GRAY);
                    state = "被关闭";
                }
                // Replaces the plain time set earlier with the time plus the status label, for
                // example the time followed by a space and the label for status 3.
                itemDevTime.setText(time + " " + state);
                // The banner shows a "today" label with no month, or else the day number with the
                // month name from convertMonth.
                if (TimeUtils.isToday(time)) {
                    itemDevDay.setText("今天");
                    itemDevMonth.setVisibility(View.GONE);
                } else {
                    itemDevDay.setText(TimeUtils.getDay(time) + "");
                    itemDevMonth.setVisibility(View.VISIBLE);
                    itemDevMonth.setText(convertMonth(TimeUtils.getMonth(time)));
                }

                // The first row always gets the large dot and the banner, and it has no line above
                // it. Its bottom line joins the next row only when that row belongs to the same
                // day or is an expanded child.
                if (position == 0) {
                    setDotStatus(true, itemDev);
                    dateBannerLayout.setVisibility(View.VISIBLE);
                    subSceneHintLayout.setVisibility(View.VISIBLE);
                    itemDevTopLine.setVisibility(View.INVISIBLE);
                    // A list with only this row has nothing below it, so the bottom line is
                    // hidden.
                    if (position == this.multiItems.size() - 1) {
                        itemDevBottomLine.setVisibility(View.INVISIBLE);
                    } else if (position < this.multiItems.size()) {
                        // Example: if rows 0 and 1 have the same year-month-day string, the line
                        // continues down to row 1. If the days differ, it stops at row 0.
                        MultiItemEntity nextEntity = this.multiItems.get(position + 1);
                        if (nextEntity instanceof SceneRecordLevel0Item) {
                            String datetime = ((SceneRecordLevel0Item) nextEntity).getData().getString("time");
                            String nextDate = TimeUtils.getYMD(datetime);
                            if (nextDate != null && nextDate.equals(date)) {
                                itemDevBottomLine.setVisibility(View.VISIBLE);
                            } else {
                                itemDevBottomLine.setVisibility(View.INVISIBLE);
                            }
                        } else if (nextEntity instanceof SceneRecordLevel1Item) {
                            itemDevBottomLine.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Later rows use the small grey dot. The banner repeats only when the day
                    // changes from the level-0 row directly above. When the row above is a child
                    // row, this row continues the line without a banner.
                    setDotStatus(false, itemDev);
                    MultiItemEntity preEntity = this.multiItems.get(position - 1);
                    if (this.multiItems.get(position) instanceof SceneRecordLevel0Item && preEntity instanceof SceneRecordLevel0Item) {
                        String datetime = ((SceneRecordLevel0Item) preEntity).getData().getString("time");
                        String preDate = TimeUtils.getYMD(datetime);
                        if (preDate != null && preDate.equals(date)) {
                            dateBannerLayout.setVisibility(View.GONE);
                            itemDevTopLine.setVisibility(View.VISIBLE);
                        } else {
                            dateBannerLayout.setVisibility(View.VISIBLE);
                            itemDevTopLine.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        dateBannerLayout.setVisibility(View.GONE);
                        itemDevTopLine.setVisibility(View.VISIBLE);
                    }
                }
                // A new listener replaces the old one on each bind. The position is read again at
                // tap time because expanding or collapsing rows above moves this row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        if (recordItem.isExpanded()) {
                            collapse(pos);
                            ivOpen.setImageResource(R.mipmap.icon_arrow_down);
                        } else {
                            expand(pos);
                            ivOpen.setImageResource(R.mipmap.icon_up);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                LogUtils.e(helper.getLayoutPosition() + "layoutPosition" + position + "position");
                SceneRecordLevel1Item recordItemLevel2 = (SceneRecordLevel1Item) item;
                ImageView ivOpenLevel2 = helper.getView(R.id.iv_open);

                TextView itemExecuteState = helper.getView(R.id.item_execute_state);
                TextView itemExecuteName = helper.getView(R.id.item_execute_name);
                TextView itemExecuteAttr = helper.getView(R.id.item_execute_attr);

                ImageView ivSepratorTop = helper.getView(R.id.iv_up_arrow);

                LinearLayout llContent = helper.getView(R.id.ll_item_content);
                // The background follows where this row sits in its group. The first child under a
                // record shows the top arrow. If it is also the last child, because the next row
                // is a record or the list ends, it gets fully rounded corners. Later children get
                // a middle or a bottom background.
                MultiItemEntity lastEntity = this.multiItems.get(position - 1);
                MultiItemEntity nextEntity = position == this.multiItems.size() - 1 ? null : this.multiItems.get(position + 1);
                if (lastEntity instanceof SceneRecordLevel0Item) {
                    ivSepratorTop.setVisibility(View.VISIBLE);
                    if (nextEntity == null || nextEntity instanceof SceneRecordLevel0Item) {
                        llContent.setBackgroundResource(R.drawable.item_sub_scene_record_bg_coners);
                    } else {
                        llContent.setBackgroundResource(R.drawable.item_sub_scene_record_top_bg);
                    }
                } else {
                    ivSepratorTop.setVisibility(View.GONE);
                    if (nextEntity == null || nextEntity instanceof SceneRecordLevel0Item) {
                        llContent.setBackgroundResource(R.drawable.item_sub_scene_record_bottom_bg);
                    } else {
                        llContent.setBackgroundResource(R.drawable.item_sub_scene_record_bg);
                    }
                }

                if (recordItemLevel2.isExpanded()) {
                    ivOpenLevel2.setImageResource(R.mipmap.icon_up);
                } else {
                    ivOpenLevel2.setImageResource(R.mipmap.icon_arrow_down);
                }
                JSONObject dataLevel2 = recordItemLevel2.getData();
                // sceneDeviceType chooses the layout of the row: 2 is a device action with name,
                // attribute and result; 1 is a sub-scene with its own status code; 3 is the
                // notification entry, which always shows success.
                int devTypeLevel2 = dataLevel2.getIntValue("sceneDeviceType");
                // Here the status is read as a string and compared with "3", "4" and "5", the same
                // execution codes that level-0 rows read as integers.
                String stateLevel2 = dataLevel2.getString("status");
                //展开箭头显示
                List<SceneRecordLevel2Item> itemList = recordItemLevel2.getSubItems();
                if (itemList != null && itemList.size() > 0) {
                    ivOpenLevel2.setVisibility(View.VISIBLE);
                } else {
                    ivOpenLevel2.setVisibility(View.INVISIBLE);
                }
                if (devTypeLevel2 == 2) {
                    // Only the device name, the first entry of the list, is shown. The room name
                    // in the second entry is not used here.
                    itemExecuteName.setText(findNameFromDevId(dataLevel2).get(0));
                    itemExecuteAttr.setText(SceneDeviceHelper.getDeviceAttributeDesc(dataLevel2));
                    // Results 1–4 each get a label. 0, meaning no cmds, leaves it empty.
                    int executeRst = parseExecuteState(dataLevel2);
                    itemExecuteState.setText("");
                    if (executeRst == 1) {
                        itemExecuteState.setText("执行成功");
                        itemExecuteState.setTextColor(Color.GRAY);
                    }
                    if (executeRst == 2) {
                        itemExecuteState.setText("已执行");
                        itemExecuteState.setTextColor(Color.GRAY);
                    }
                    if (executeRst == 3) {
                        itemExecuteState.setText("执行失败");
                        itemExecuteState.setTextColor(Color.RED);
                    }
                    if (executeRst == 4) {
                        itemExecuteState.setText("设备离线");
                        itemExecuteState.setTextColor(Color.RED);
                    }
                    itemExecuteAttr.setVisibility(View.VISIBLE);
                    itemExecuteState.setVisibility(View.VISIBLE);
                } else {
                    // Non-device actions have no attribute line. For a sub-scene with a status
                    // other than 3, 4 or 5, the label is set to empty text.
                    itemExecuteAttr.setVisibility(View.GONE);
                    if (devTypeLevel2 == 1) {
                        itemExecuteName.setText(dataLevel2.getString("sceneName"));
                        itemExecuteState.setVisibility(View.VISIBLE);
                        String stateText = "";
                        if ("3".equals(stateLevel2)) {
                            stateText = "执行成功";
                            itemExecuteState.setTextColor(Color.GRAY);
                        } else if ("4".equals(stateLevel2)) {
                            stateText = "执行失败";
                            itemExecuteState.setTextColor(Color.RED);
                        } else if ("5".equals(stateLevel2)) {
                            stateText = "部分执行成功";
                            itemExecuteState.setTextColor(Color.RED);
                        }
                        itemExecuteState.setText(stateText);
                    } else if (devTypeLevel2 == 3) {
                        itemExecuteName.setText("向手机发送执行结果通知");
                        itemExecuteState.setText("执行成功");
                        itemExecuteState.setTextColor(Color.GRAY);
                    }
                }
                // Works like the level-0 listener: the arrow changes at once, and expand or
                // collapse rebuilds the rows that follow.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (recordItemLevel2.isExpanded()) {
                            collapse(pos);
                            ivOpenLevel2.setImageResource(R.mipmap.icon_arrow_down);
                        } else {
                            expand(pos);
                            ivOpenLevel2.setImageResource(R.mipmap.icon_up);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:

                TextView itemExecuteStateSub = helper.getView(R.id.item_execute_state);
                TextView itemExecuteNameSub = helper.getView(R.id.item_execute_name);
                TextView itemExecuteAttrSub = helper.getView(R.id.item_execute_attr);
                ImageView ivOpenSub = helper.getView(R.id.iv_open);
                LinearLayout llContentSub = helper.getView(R.id.ll_item_content);
                // Level-2 rows never expand. The arrow is only hidden, not removed, so the columns
                // line up with level-1 rows.
                ivOpenSub.setVisibility(View.INVISIBLE);
                // A level-2 row takes the middle background while another level-2 row follows.
                // Otherwise it closes the group with the bottom background.
                if (position == this.multiItems.size() - 1) {
                    llContentSub.setBackgroundResource(R.drawable.item_sub_scene_record_bottom_bg);
                } else if (position < this.multiItems.size()) {
                    MultiItemEntity nEntity = this.multiItems.get(position + 1);
                    if (nEntity instanceof SceneRecordLevel2Item) {
                        llContentSub.setBackgroundResource(R.drawable.item_sub_scene_record_bg);
                    } else {
                        llContentSub.setBackgroundResource(R.drawable.item_sub_scene_record_bottom_bg);
                    }
                }
                SceneRecordLevel2Item recordSubItem = (SceneRecordLevel2Item) item;
                JSONObject dataSub = recordSubItem.getData();
                int devTypeSub = dataSub.getIntValue("sceneDeviceType");
                String stateSub = dataSub.getString("status");
                // Same result mapping as in level-1 device rows, but here both lines are made
                // visible before the result is parsed.
                if (devTypeSub == 2) {
                    itemExecuteNameSub.setText(findNameFromDevId(dataSub).get(0));
                    itemExecuteAttrSub.setText(SceneDeviceHelper.getDeviceAttributeDesc(dataSub));
                    itemExecuteAttrSub.setVisibility(View.VISIBLE);
                    itemExecuteStateSub.setVisibility(View.VISIBLE);
                    int executeRst = parseExecuteState(dataSub);
                    itemExecuteStateSub.setText("");
                    if (executeRst == 1) {
                        itemExecuteStateSub.setText("执行成功");
                        itemExecuteStateSub.setTextColor(Color.GRAY);
                    }
                    if (executeRst == 2) {
                        itemExecuteStateSub.setText("已执行");
                        itemExecuteStateSub.setTextColor(Color.GRAY);
                    }
                    if (executeRst == 3) {
                        itemExecuteStateSub.setText("执行失败");
                        itemExecuteStateSub.setTextColor(Color.RED);
                    }
                    if (executeRst == 4) {
                        itemExecuteStateSub.setText("设备离线");
                        itemExecuteStateSub.setTextColor(Color.RED);
                    }
                } else {
                    itemExecuteAttrSub.setVisibility(View.GONE);
                    if (devTypeSub == 1) {
                        itemExecuteNameSub.setText(dataSub.getString("sceneName"));
                        itemExecuteStateSub.setVisibility(View.VISIBLE);
                        String stateText = "";
                        if ("3".equals(stateSub)) {
                            stateText = "执行成功";
                            itemExecuteStateSub.setTextColor(Color.GRAY);
                        } else if ("4".equals(stateSub)) {
                            stateText = "执行失败";
                            itemExecuteStateSub.setTextColor(Color.RED);
                        } else if ("5".equals(stateSub)) {
                            stateText = "部分执行成功";
                            itemExecuteStateSub.setTextColor(Color.RED);
                        }
                        itemExecuteStateSub.setText(stateText);
                    } else if (devTypeSub == 3) {
                        itemExecuteNameSub.setText("向手机发送执行结果通知");
                        itemExecuteStateSub.setText("执行成功");
                        itemExecuteStateSub.setTextColor(Color.GRAY);
                    }
                }
                break;
        }
    }

    /**
     * Only the first entry in cmds decides the result. With fastjson's getIntValue, a missing
     * executeResult also comes back as 0, the same value as having no cmds.
     */
    private int parseExecuteState(JSONObject data) {
        JSONArray cmds = data.getJSONArray("cmds");
        if (cmds != null && cmds.size() > 0) {
            JSONObject subJson = cmds.getJSONObject(0);
            return subJson.getIntValue("executeResult");
        }
        return 0;
    }

    /**
     * Both branches set the size and the background, so a recycled dot is always reset. The
     * existing LayoutParams are changed in place, which requires the dot's parent to be a
     * LinearLayout.
     */
    private void setDotStatus(boolean isFirst, View itemDev) {
        if (isFirst) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemDev.getLayoutParams();
            layoutParams.width = DimenUtils.dip2px(mContext, 18);
            layoutParams.height = DimenUtils.dip2px(mContext, 18);
            itemDev.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_dev_oper_dot));
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemDev.getLayoutParams();
            layoutParams.width = DimenUtils.dip2px(mContext, 8);
            layoutParams.height = DimenUtils.dip2px(mContext, 8);
            itemDev.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dev_oper_dot_grey));
        }
    }

    /**
     * Returns a two-entry list, name first and room second. The name starts as a default label for
     * devType, then endpointName replaces it if present, and then a matching device in the cached
     * list replaces it with its deviceName. The room stays empty when nothing matches. Expects
     * devType and subdevId in the data.
     */
    private List<String> findNameFromDevId(JSONObject data) {
        List<String> nameList = new ArrayList<>();
        String devType = data.getString("devType");
        String sName = "";
        boolean isAcDev = false;
        // These four codes mark air-conditioner indoor units. isAcDev makes the cache search below
        // also match on endpoint.
        if (devType.equals("Op") || devType.equals("Co") || devType.equals("Zco") ||
            devType.equals("Lco")) {
            sName = "空调内机";
            isAcDev = true;
        } else if (devType.equals("Og")) {
            sName = "环境传感器";
        } else if (DeviceUtils.isBodySensor(devType)) {
            sName = "人体移动传感器";
        } else if (devType.equals("Ai")) {
            sName = "空气开关";
        } else if (devType.equals("Rt")) {
            sName = "智能温控阀";
        } else if (devType.equals("Acw")) {
            sName = "安吉尔净水";
        } else if (devType.equals("Gm")) {
            sName = "果麦新风";
        } else if (devType.equals("Ap") || devType.equals("Th")) {
            sName = "地暖控制器";
        } else if (devType.equals("Bc") || devType.equals("Lyb")) {
            sName = "锅炉控制器";
        }

        //以别名为准
        if (!TextUtils.isEmpty(data.getString("endpointName"))) {
            sName = data.getString("endpointName");
        }
        // An alias from endpointName is still replaced by the cached deviceName whenever a cache
        // entry matches.
        String sRoomName = "";

        // The search depends on whatever the shared device-state cache holds at bind time. An
        // empty cache leaves the default or alias name and an empty room.
        List<JSONObject> allDevList = DeviceStateCache.getInstance().getDevListCache();

        String devId = data.getString("subdevId");
        String endpoint = StringUtils.parseString(data.getString("endpoint"), "");

        if (allDevList.size() > 0) {
            for (JSONObject jsonObject : allDevList) {
                String subDevId = jsonObject.getString("subIotId");
                String svcId = jsonObject.getString("svcId");
                String endpoint2 = StringUtils.parseString(jsonObject.getString("endpoint"), null);
                jsonObject.getIntValue("roomId");
                boolean bodySensor = DeviceUtils.isBodySensor(devType);
                // Body sensors, and actions with no endpoint, match on the sub-device id alone.
                // The first match ends the loop.
                if (bodySensor) {
                    if (devId.equals(subDevId)) {
                        sName = jsonObject.getString("deviceName");
                        sRoomName = jsonObject.getString("roomName");
                        break;
                    }
                } else if (endpoint == null) {
                    if (devId.equals(subDevId)) {
                        sName = jsonObject.getString("deviceName");
                        sRoomName = jsonObject.getString("roomName");
                        break;
                    }
                } else {
                    if (isAcDev) {
                        // Example: if two cache entries share the subIotId and have endpoints "1"
                        // and "2", an air-conditioner action with endpoint "2" matches only the
                        // second. That entry must also have a non-empty svcId.
                        if (devId.equals(subDevId) && endpoint.equals(endpoint2) && !TextUtils.isEmpty(svcId)) {
                            sName = jsonObject.getString("deviceName");
                            sRoomName = jsonObject.getString("roomName");
                            break;
                        }
                    } else {
                        if (devId.equals(subDevId)) {
                            sName = jsonObject.getString("deviceName");
                            sRoomName = jsonObject.getString("roomName");
                            break;
                        }
                    }
                }
            }
        }
        nameList.add(sName);
        nameList.add(sRoomName);
        return nameList;
    }

    /**
     * Maps months 1 to 12 to Chinese month names. Any other value gives an empty string, so the
     * month view is blank instead of throwing.
     */
    private String convertMonth(int month) {
        String m = null;
        switch (month) {
            case 1:
                m = "一月";
                break;
            case 2:
                m = "二月";
                break;
            case 3:
                m = "三月";
                break;
            case 4:
                m = "四月";
                break;
            case 5:
                m = "五月";
                break;
            case 6:
                m = "六月";
                break;
            case 7:
                m = "七月";
                break;
            case 8:
                m = "八月";
                break;
            case 9:
                m = "九月";
                break;
            case 10:
                m = "十月";
                break;
            case 11:
                m = "十一月";
                break;
            case 12:
                m = "十二月";
                break;
            default:
                m = "";
                break;
        }
        return m;
    }

}
