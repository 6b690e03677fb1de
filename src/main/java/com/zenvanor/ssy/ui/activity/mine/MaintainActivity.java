/*
 * A booking form for a repair or cleaning visit. The "type" extra chooses the title, hints,
 * labels, dictionary key and the serviceType that is sent. Product, time and address come from
 * other screens or a picker, and up to four images come from a gallery picker. onActivityResult
 * stores each result and sets the flags isCreateBack and isDefaultAddress, and the address fetch
 * run in every onResume reads those flags to choose which address to show. Submitting runs check,
 * then uploads any images, then posts the order with the returned file URLs.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.address.AddressListActivity;
import com.zenvanor.ssy.ui.activity.address.EditAddressActivity;
import com.zenvanor.ssy.ui.adapter.selectpicture.FullyGridLayoutManager;
import com.zenvanor.ssy.ui.adapter.selectpicture.GridImageAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.EmojiExcludeFilter;
import com.zenvanor.ssy.ui.widgets.MaintenanceAppointmentTimePicker;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.LogToFileUtils;
import com.zenvanor.ssy.utils.Title;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MaintainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used only for the log of the picked images in onActivityResult.
     */
    private static final String TAG = "MaintenanceAppointment";
    @BindView(R.id.ll_feedback_root)
    LinearLayout ll_feedback_root;
    @BindView(R.id.feedback_text_count)
    TextView mCountText;
    @BindView(R.id.feedback_submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.feedback_edit)
    XEditText mFeedbackEdit;
    @BindView(R.id.image_recycler)
    RecyclerView image_recycler;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.tv_select_appointment_time)
    TextView tv_select_appointment_time;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.ll_problem_type_choose)
    LinearLayout ll_problem_type_choose;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_product_label)
    TextView tv_product_label;
    @BindView(R.id.tv_default_flag)
    TextView tv_default_flag;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_contact_detail_address)
    TextView tv_contact_detail_address;
    @BindView(R.id.view_address_line)
    View view_address_line;
    @BindView(R.id.ll_address_container)
    LinearLayout ll_address_container;
    /**
     * Values of the "type" extra; every ternary here treats MAINTAIN_TYPE_REPAIR as repair and any
     * other value as cleaning.
     */
    public static final int MAINTAIN_TYPE_REPAIR = 0;
    public static final int MAINTAIN_TYPE_CLEAN = 1;
    private int mMaintainType;
    private GridImageAdapter gridImageAdapter;
    /**
     * Request codes that onActivityResult switches on together with PictureConfig.CHOOSE_REQUEST,
     * so all four must stay distinct or the switch will not compile.
     */
    private static final int CHOOSE_ADDRESS_TYPE = 2;
    private static final int CREATE_ADDRESS_TYPE = 3;
    private static final int CHOOSE_PROBLEM_TYPE = 1;
    /**
     * Created on the first tap on the time field and reused afterwards, so the listener is
     * attached only once.
     */
    MaintenanceAppointmentTimePicker maintenanceAppointmentTimePicker;

    /**
     * Does nothing for a null context; the type reaches initialize through the "type" extra.
     */
    public static void skipActivity(Context context, int type) {
        if (context != null) {
            Intent intent = new Intent(context, MaintainActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        Title title = new Title(MaintainActivity.this);
        // A missing extra defaults to repair.
        mMaintainType = getIntent().getIntExtra("type", MAINTAIN_TYPE_REPAIR);
        title.setTitle(R.mipmap.ic_arrow_left, mMaintainType == MAINTAIN_TYPE_REPAIR ? "预约维修" : "清洗保养",
                (View view) -> finish());
        mFeedbackEdit.setHint(mMaintainType == MAINTAIN_TYPE_REPAIR ? "请描述产品的具体故障现象" : "请描述具体的保养需求");
        GradientUtils.setButtonEnableBg(this, mSubmitBtn);
        mSubmitBtn.setOnClickListener(this);
        tv_select_appointment_time.setOnClickListener(this);
        tv_select_address.setOnClickListener(this);
        ll_problem_type_choose.setOnClickListener(this);
        // The 100-character limit here matches the "/ 100" counter below; emoji input is filtered
        // out as it is typed.
        InputFilter[] emojiFilter = new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(100)};
        mFeedbackEdit.setFilters(emojiFilter);
        mFeedbackEdit.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Shows the current length against the limit, e.g. 37 characters give "37 / 100".
                mCountText.setText(String.format(Locale.CHINA, "%d / 100", editable.length()));
            }
        });
        // Four columns, matching setSelectMax(4) and maxSelectNum(4) in openGallery.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        image_recycler.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openGallery();
            }
        });
        gridImageAdapter.setSelectMax(4);
        // The adapter starts with the same list instance; onActivityResult replaces selectList
        // with a new list and passes it to setList again so the two stay in step.
        gridImageAdapter.setList(selectList);
        image_recycler.setAdapter(gridImageAdapter);
        // Previews the adapter's current images starting at the tapped position; an empty list
        // opens nothing.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = gridImageAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(MaintainActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        if (mMaintainType == MAINTAIN_TYPE_REPAIR) {


            tv_product_label.setText("故障产品");
        } else {
            tv_product_label.setText("保养产品");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the front, including after the
        // address screens. Because onActivityResult runs before onResume, the flags it sets are
        // already in place when this fetch starts.
        getAddress();
    }

    /**
     * Product and time count as unset while their views still show the placeholder text; the
     * address must be non-null. The remark and images are optional.
     */
    private boolean check() {

        if ("请选择产品".equals(tv_problem_type.getText())) {
            showCenterToast("请选择" + (mMaintainType == MAINTAIN_TYPE_REPAIR ? "故障产品" : "保养产品"));
            return false;
        }
        if ("请选择时间".equals(tv_select_appointment_time.getText())) {
            showCenterToast("请选择服务时间");
            return false;
        }
        if (curAddress == null) {
            showCenterToast("请选择服务地址");
            return false;
        }
        return true;

    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * Joins the "accessUrl" of each uploaded file with commas by appending a comma after each one
     * and cutting the last, e.g. "a" and "b" become "a,b". pictureUrl is left out when there are
     * no files. curAddress must be non-null, which check guarantees before the upload starts.
     */
    private void submitFeedback(JSONArray fileJsonArray) {
        Map<String, Object> params = new HashMap<>();
        if (fileJsonArray != null && fileJsonArray.size() > 0) {
            String fileUrls = "";
            for (int i = 0; i < fileJsonArray.size(); i++) {
                JSONObject fileJsonObject = fileJsonArray.getJSONObject(i);
                String fileUrl = fileJsonObject.getString("accessUrl");
                fileUrls += fileUrl;
                fileUrls += ",";
            }
            params.put("pictureUrl", fileUrls.substring(0, fileUrls.length() - 1));
        }
        params.put("remark", mFeedbackEdit.getTextTrimmed());
        params.put("operator", getPhone());
        params.put("product", tv_problem_type.getText());
        params.put("serviceTime", tv_select_appointment_time.getText());
        // Repair is sent as serviceType 1, anything else as 2.
        params.put("serviceType", mMaintainType == MAINTAIN_TYPE_REPAIR ? 1 : 2);
        params.put("customerName", curAddress.getString("name"));
        params.put("customerPhone", curAddress.getString("phone"));

        // Region and detail address are joined with no separator, the same way setAddressInfo
        // displays them.
        params.put("customerAddress", curAddress.getString("region") + curAddress.getString("detailAddress"));
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/customer-service/service-order", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    showCenterToast("提交失败");
                    return;
                }
                // Only code 200 counts as success; otherwise the server's message is shown, or a
                // fixed failure text when that message is empty.
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    String message = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "提交失败" : message);
                    return;
                }
                // On success the log file is reset and the screen closes.
                LogToFileUtils.resetLogFile();
                showCenterToast("提交成功");
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("提交失败");
            }
        });
    }

    /**
     * Last fetched address list; it stays null until a fetch succeeds. onClick uses it to choose
     * between creating an address and picking one.
     */
    private JSONArray address;
    /**
     * The address shown and submitted; null blocks submission in check.
     */
    private JSONObject curAddress;
    /**
     * When true, the next fetch shows the entry marked default instead of refreshing curAddress.
     */
    private boolean isDefaultAddress = true;
    /**
     * Set after returning from the create screen so the next fetch takes the first entry of the
     * list.
     */
    private boolean isCreateBack = false;

    /**
     * Decides which address to show from the fetched list, in this order: the first entry after a
     * create; the default entry in default mode; otherwise a fresh copy of curAddress found by id.
     * An empty list shows the prompt. A null body or a failed request leaves the view unchanged,
     * and parse errors are caught and only printed.
     */
    private void getAddress() {
        HttpApi.get(MaintainActivity.this, "https://iot.example/api/address/list/" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject != null) {
                        address = jsonObject.getJSONArray("data");
                        if (address != null && address.size() != 0) {
                            if (isCreateBack) {
                                isCreateBack = false;
                                curAddress = address.getJSONObject(0);
                                setAddressInfo();
                                return;
                            }
                            if (isDefaultAddress) {
                                findDefaultAddress(address);
                                return;
                            }
                            boolean flag = false;
                            for (JSONObject addressInfo : address.toJavaList(JSONObject.class)) {
                                // Matching by "id" picks up server-side edits, e.g. if the
                                // selected id 12 is still in the list, its new copy replaces
                                // curAddress.
                                if (addressInfo.getIntValue("id") == curAddress.getIntValue("id")) {
                                    curAddress = addressInfo;
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                setAddressInfo();
                            } else {
                                // The selected address is gone, so this falls back to default mode
                                // for later resumes too.
                                isDefaultAddress = true;
                                findDefaultAddress(address);
                            }
                        } else {
                            setNoAddressInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Takes the first entry whose defaultFlag is 1. With none, curAddress becomes null, the prompt
     * is shown and check will reject the form.
     */
    private void findDefaultAddress(JSONArray address) {
        curAddress = null;
        for (JSONObject addressInfo : address.toJavaList(JSONObject.class)) {
            if (addressInfo.getIntValue("defaultFlag") == 1) {
                curAddress = addressInfo;
                break;
            }
        }
        if (curAddress != null) {
            setAddressInfo();
        } else {
            setNoAddressInfo();
        }
    }

    /**
     * Shows the prompt again and hides the contact block with its divider.
     */
    private void setNoAddressInfo() {
        tv_select_address.setText("请选择服务地址");
        //设置中间线和容器布局隐藏
        ll_address_container.setVisibility(View.GONE);
        view_address_line.setVisibility(View.GONE);
    }

    private void setAddressInfo() {
        if (curAddress == null) {
            return;
        }
        // Blank text replaces the prompt because the contact details now appear in
        // ll_address_container; the view keeps its click listener.
        tv_select_address.setText("            ");
        ll_address_container.setVisibility(View.VISIBLE);
        view_address_line.setVisibility(View.VISIBLE);
        // The default badge shows only for an entry whose defaultFlag is 1.
        tv_default_flag.setVisibility(curAddress.getIntValue("defaultFlag") == 1 ? View.VISIBLE : View.GONE);
        tv_contact_name.setText(curAddress.getString("name"));
        tv_contact_phone.setText(curAddress.getString("phone"));
        tv_contact_detail_address.setText(curAddress.getString("region") + curAddress.getString("detailAddress"));
    }

    /**
     * Opens an image-only multi-select limited to four, with compression on. The current
     * selectList is passed in so the picker starts from it, and the full new selection comes back
     * in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openGallery() {
        PictureSelector.create(MaintainActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .imageSpanCount(4)// 每行显示个数 int
                .maxSelectNum(4)// 最大图片选择数量 int
                .previewImage(false)// 是否可预览图片 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    public void onClick(View v) {
        // Routes the four clickable views registered in initialize.
        if (v == mSubmitBtn) {
            uploadFiles();
        } else if (v == tv_select_appointment_time) {
            if (maintenanceAppointmentTimePicker == null) {
                maintenanceAppointmentTimePicker = new MaintenanceAppointmentTimePicker(MaintainActivity.this);
                // The chosen text replaces the placeholder that check looks for.
                maintenanceAppointmentTimePicker.setOnMaintenanceTimeSelectListener(dayAndHour -> {
                    tv_select_appointment_time.setText(dayAndHour);
                });
            }
            maintenanceAppointmentTimePicker.showPopupWindow();
        } else if (v == ll_problem_type_choose) {
            // The dictionary key depends on the type, and the chosen text comes back under
            // CHOOSE_PROBLEM_TYPE.
            DictionaryItemSelectActivity.skipActivity(this,mMaintainType==MAINTAIN_TYPE_REPAIR?"maintain_product_type":"clean_product_type",CHOOSE_PROBLEM_TYPE);
        } else if (v == tv_select_address) {
            // With no list yet, or an empty one, the user is sent to create an address instead of
            // picking one.
            if (address == null || address.size() == 0) {
                EditAddressActivity.skipActivity(MaintainActivity.this, CREATE_ADDRESS_TYPE);
            } else {
                AddressListActivity.skipActivity(MaintainActivity.this, CHOOSE_ADDRESS_TYPE);
            }
        }
    }

    /**
     * Images picked for upload; a field initializer, so it exists before initialize hands it to
     * the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Entry point of submission: validation comes first, so a rejected form sends nothing. Each
     * image is uploaded by its compressed path, and the response must be a non-empty JSON array,
     * which is passed to submitFeedback. Without images the order is posted directly with null.
     */
    private void uploadFiles() {
        if (!check()) {
            return;
        }
        if (selectList.size() > 0) {
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getCompressPath();
                files.add(new File(path));
            }
            showLoading("请稍候");
            HttpApi.uploadFile(MaintainActivity.this, "https://ccp.example/common/files/upload/list", files, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONArray jsonArray = JSONArray.parseArray(response.body());
                    if (jsonArray == null || jsonArray.size() == 0) {
                        showCenterToast("提交反馈失败");
                        return;
                    }
                    submitFeedback(jsonArray);
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("提交反馈失败");
                }
            });
        } else {
            submitFeedback(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave every field and flag as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e(TAG, selectList.toString());
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                // Only sets flags; the actual fetch happens in the onResume that follows.
                case CREATE_ADDRESS_TYPE:
                    isCreateBack = true;
                    isDefaultAddress = false;
                    break;
                case CHOOSE_ADDRESS_TYPE:
                    // Stores the picked address and leaves default mode, so the fetch in onResume
                    // refreshes this id instead of switching to the default.
                    isDefaultAddress = false;
                    curAddress = JSON.parseObject(data.getStringExtra("selectAddress"));
                    break;
                case CHOOSE_PROBLEM_TYPE:
                    // The extra key is the literal string "CHOOSE_PROBLEM_TYPE", not the request
                    // code.
                    String typeText =  data.getStringExtra("CHOOSE_PROBLEM_TYPE");
                    tv_problem_type.setText(typeText);
                    break;
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintain;
    }
}
