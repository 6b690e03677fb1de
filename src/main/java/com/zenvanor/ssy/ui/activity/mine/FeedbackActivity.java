/*
 * Collects a feedback report and posts it to the backend. The report holds a problem type chosen
 * on another screen, a note of at most 100 characters, a contact, up to four compressed images
 * and, optionally, the app log file. Submitting runs in two stages: uploadFiles sends the images
 * and log in one upload, and the file records it gets back go to submitFeedback, which sorts them
 * into picture and log URLs for the feedback request. When there is nothing to upload,
 * submitFeedback is called straight away with an empty array. selectList is shared by the image
 * grid, the gallery picker and the upload step.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.zenvanor.ssy.ui.adapter.selectpicture.FullyGridLayoutManager;
import com.zenvanor.ssy.ui.adapter.selectpicture.GridImageAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.EmojiExcludeFilter;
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

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FeedbackActivity";

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.feedback_submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.feedback_edit)
    XEditText mFeedbackEdit;
    @BindView(R.id.feedback_text_count)
    TextView mCountText;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_phone_number)
    XEditText tv_phone_number;
    @BindView(R.id.ll_problem_type_choose)
    LinearLayout ll_problem_type_choose;
    @BindView(R.id.ll_feedback_upload_log)
    LinearLayout ll_feedback_upload_log;
    @BindView(R.id.image_recycler)
    RecyclerView image_recycler;
    @BindView(R.id.cb_feedback_upload_log)
    CheckBox cb_feedback_upload_log;
    @BindView(R.id.ll_feedback_root)
    LinearLayout ll_feedback_root;
    private GridImageAdapter gridImageAdapter;
    /**
     * Images shown in the grid and uploaded on submit. It starts with the image from the "path"
     * extra, if one was given. onActivityResult replaces the whole list with the picker's result
     * and then hands the new list to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code for the type-selection screen, matched in onActivityResult next to
     * PictureConfig.CHOOSE_REQUEST.
     */
    private static final int CHOOSE_PROBLEM_TYPE = 1;
    /**
     * Vertical offset that autoScrollView currently applies to the root layout. It is kept across
     * layout passes, so each pass adds only the overlap that remains.
     */
    private int scrollToPosition = 0;

    /**
     * Opens the screen with one image already attached; initialize turns the path into the first
     * entry of selectList.
     */
    public static void skipActivity(Context context, String path) {
        if (context != null) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
    }

    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this)
                .setTitle(R.mipmap.ic_arrow_left, "意见反馈", R.mipmap.icon_feedback_jilu, v -> finish(), v -> FeedbackRecordActivity.skipActivity(FeedbackActivity.this));
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCut(false);
            // The entry is marked compressed and its compress path is set to the original path,
            // because uploadFiles reads getCompressPath for every entry, including picked ones.
            localMedia.setCompressed(true);
            localMedia.setPath(path);
            localMedia.setCompressPath(path);
            selectList.add(localMedia);
        }

        // Submit starts with the disabled background; the text listener below and onActivityResult
        // switch the style as the note and the type change.
        GradientUtils.setButtonDisabledBg(this, mSubmitBtn);
        mSubmitBtn.setOnClickListener(this);
        ll_problem_type_choose.setOnClickListener(this);
        ll_feedback_upload_log.setOnClickListener(this);
        // Emojis are rejected and the note is capped at 100 characters, the same maximum the
        // counter shows.
        InputFilter[] filters = {new EmojiExcludeFilter(), new InputFilter.LengthFilter(100)};
        mFeedbackEdit.setFilters(filters);
        mFeedbackEdit.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);

                mCountText.setText(String.format(Locale.CHINA, "%d / 100", editable.length()));

                // The enabled style needs a non-blank note and a type label that is neither empty
                // nor the prompt text. For example, a note of two spaces trims to length 0, so the
                // button stays disabled while the counter reads 2 / 100.
                if (editable.toString().trim().length() > 0 && !TextUtils.isEmpty(tv_problem_type.getText()) && !"请选择类型".equals(tv_problem_type.getText())) {
                    GradientUtils.setButtonEnableBg(FeedbackActivity.this, mSubmitBtn);
                } else {
                    GradientUtils.setButtonDisabledBg(FeedbackActivity.this, mSubmitBtn);
                }
            }
        });

        // Four-column grid; setSelectMax(4) below matches maxSelectNum(4) in openGallery.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        image_recycler.setLayoutManager(fullyGridLayoutManager);
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openGallery();
            }
        });
        gridImageAdapter.setSelectMax(4);
        gridImageAdapter.setList(selectList);
        image_recycler.setAdapter(gridImageAdapter);
        // Tapping a thumbnail previews the whole current list, starting at the tapped index.
        gridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = gridImageAdapter.getData();
            if (data.size() > 0) {
                LocalMedia media = data.get(position);
                PictureSelector.create(FeedbackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, data);
            }
        });
        // Keeps the contact field visible above the soft keyboard.
        autoScrollView(ll_feedback_root, tv_phone_number);
    }

    /**
     * Builds and posts the feedback from filesJson, the array returned by the upload, whose items
     * carry originalFileName and accessUrl. An item whose name contains "txt" (for example
     * "app_log.txt") counts as a log and every other item as a picture. When the log box is
     * checked, the first log URL becomes logFileUrl. If the reply's code is 200, the screen resets
     * the log and closes; any other reply shows the server message or a generic failure toast.
     */
    private void submitFeedback(JSONArray filesJson) {
        JSONArray logArray = new JSONArray();
        JSONArray picArray = new JSONArray();
        Map<String, Object> postData = new HashMap<>();
        postData.put("uuid", getUUID());
        postData.put("contact", tv_phone_number.getTextEx());
        postData.put("type", tv_problem_type.getText());
        // Uploaded log files (.txt) go to logFileUrl, everything else is a picture
        for (int i = 0; i < filesJson.size(); i++) {
            JSONObject json = filesJson.getJSONObject(i);
            if (json.getString("originalFileName").contains("txt")) {
                logArray.add(json.getString("accessUrl"));
            } else {
                picArray.add(json.getString("accessUrl"));
            }
        }
        postData.put("pictures", picArray);
        if (cb_feedback_upload_log.isChecked()) {
            postData.put("logFileUrl", logArray.get(0).toString());
        }
        postData.put("note", mFeedbackEdit.getTextTrimmed());
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.backend.example/uc/user/feedback", postData, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                if (json == null) {
                    showCenterToast("提交失败");
                    return;
                }
                if (json.getIntValue("code") != 200) {
                    String message = json.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "提交失败" : message);
                    return;
                }
                // The local log is reset only after the server accepts the feedback, so a failed
                // submit keeps it for another try.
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
     * Opens a multi-select image picker limited to four images and compresses each pick. Passing
     * selectList preselects the current images, so the returned result stands for the full
     * selection and replaces the list rather than adding to it.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .imageSpanCount(4)
                .maxSelectNum(4)
                .previewImage(false)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Submit starts the upload stage. The log row toggles the checkbox, so the whole row is
     * tappable. The type row opens the dictionary picker with key "feedback_type"; its choice
     * comes back through onActivityResult under CHOOSE_PROBLEM_TYPE.
     */
    @Override
    public void onClick(View v) {
        if (v == mSubmitBtn) {
            uploadFiles();
        }
        if (v == ll_feedback_upload_log) {
            boolean isChecked = cb_feedback_upload_log.isChecked();
            cb_feedback_upload_log.setChecked(!isChecked);
        }
        if (v == ll_problem_type_choose) {
            DictionaryItemSelectActivity.skipActivity(this, "feedback_type", CHOOSE_PROBLEM_TYPE);
        }
    }

    /**
     * Uploads only when the log box is checked or images are selected. The log file goes first,
     * then each image's compressed path; for example, a checked log plus two images gives three
     * files. A null or empty array in the reply counts as failure, and submitFeedback runs only
     * after a successful upload.
     */
    private void uploadFiles() {
        if (cb_feedback_upload_log.isChecked() || selectList.size() > 0) {
            ArrayList<File> files = new ArrayList<>();
            if (cb_feedback_upload_log.isChecked()) {
                File logFile = LogToFileUtils.getLogFile();
                files.add(logFile);
            }
            for (int i = 0; i < selectList.size(); i++) {
                String s = selectList.get(i).getCompressPath();
                files.add(new File(s));
            }
            showLoading("请稍候");
            HttpApi.uploadFile(this, "https://ccp.backend.example/common/files/upload/list", files, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONArray filesJson = JSON.parseArray(response.body());
                    if (filesJson == null || filesJson.size() == 0) {
                        showCenterToast("提交反馈失败");
                        return;
                    }
                    submitFeedback(filesJson);
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("提交反馈失败");
                }
            });
        } else {
            submitFeedback(new JSONArray());
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A type result sets the label from the
     * "CHOOSE_PROBLEM_TYPE" extra and re-evaluates the submit style. A picker result replaces
     * selectList and redraws the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PROBLEM_TYPE:
                    String problemDes = data.getStringExtra("CHOOSE_PROBLEM_TYPE");
                    tv_problem_type.setText(problemDes);
                    if (TextUtils.isEmpty(mFeedbackEdit.getText().toString().trim()) || TextUtils.isEmpty(tv_problem_type.getText())) {
                        GradientUtils.setButtonDisabledBg(this, mSubmitBtn);
                    } else {
                        GradientUtils.setButtonEnableBg(this, mSubmitBtn);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e(TAG, selectList.toString());
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    // Scrolls the parent view so the bottom view stays visible above the soft keyboard
    private void autoScrollView(final View parentView, final View bottomView) {
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            int[] bottomLocation = new int[2];
            parentView.getWindowVisibleDisplayFrame(rect);
            bottomView.getLocationInWindow(bottomLocation);
            int DecorZHeight = parentView.getRootView().getHeight();
            // The keyboard counts as open when the visible frame's bottom is more than 150 pixels
            // above the root view's height. Example: root height 1920 and visible bottom 1100 give
            // 820, so it is open. With the bottom view at y 1000 and height 200, moveHeight is
            // 1000 + 200 − 1100 = 100, which is added to scrollToPosition. When the keyboard
            // closes, the offset resets to 0.
            if (DecorZHeight - rect.bottom > 150) {
                int[] position = new int[2];
                bottomView.getLocationInWindow(position);
                int moveHeight = position[1] + bottomView.getHeight() - rect.bottom;
                scrollToPosition = scrollToPosition + moveHeight;
            } else {
                scrollToPosition = 0;
            }
            // A negative total is clamped to 0, so the root is never scrolled above its top.
            parentView.scrollTo(0, scrollToPosition < 0 ? 0 : scrollToPosition);
        });
    }


}
