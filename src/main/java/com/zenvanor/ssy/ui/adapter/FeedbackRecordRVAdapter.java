/*
 * Renders each feedback record (a JSON object) as a list row with a bold-labelled description, a
 * problem type, a date and up to four thumbnails loaded with Glide. RvAdapter gets the row layout
 * from getLayoutId and the holder from getHolder, and each ClassifyHolder fills its cached views
 * in bindHolder. A tap on a thumbnail goes to the one OnItemClickListener registered through
 * setOnItemClickListener, which receives the row position and the zero-based image slot.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;

public class FeedbackRecordRVAdapter extends RvAdapter<JSONObject> {

    /**
     * Set only through setOnItemClickListener. The thumbnail click lambdas dereference it
     * directly, so it must be registered before any image is tapped.
     */
    private OnItemClickListener mItemClickListener;

    public FeedbackRecordRVAdapter(Context context, List<JSONObject> list, RvListener listener) {
        super(context, list, listener);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_feedback_record;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    /**
     * Looks up every row view once in the constructor, so bindHolder only writes values into views
     * it already holds.
     */
    public class ClassifyHolder extends RvHolder<JSONObject> {
        TextView tv_feedback_recode_problem_desc;
        TextView tv_feedback_recode_problem_type;
        TextView tv_feedback_recode_time;
        LinearLayout ll_feedback_record_image;
        ImageView iv_feedback_record_1;
        ImageView iv_feedback_record_2;
        ImageView iv_feedback_record_3;
        ImageView iv_feedback_record_4;

        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            tv_feedback_recode_problem_desc = (TextView) itemView.findViewById(R.id.tv_feedback_recode_problem_desc);
            tv_feedback_recode_problem_type = (TextView) itemView.findViewById(R.id.tv_feedback_recode_problem_type);
            tv_feedback_recode_time = (TextView) itemView.findViewById(R.id.tv_feedback_recode_time);
            ll_feedback_record_image = (LinearLayout) itemView.findViewById(R.id.ll_feedback_record_image);
            iv_feedback_record_1 = (ImageView) itemView.findViewById(R.id.iv_feedback_record_1);
            iv_feedback_record_2 = (ImageView) itemView.findViewById(R.id.iv_feedback_record_2);
            iv_feedback_record_3 = (ImageView) itemView.findViewById(R.id.iv_feedback_record_3);
            iv_feedback_record_4 = (ImageView) itemView.findViewById(R.id.iv_feedback_record_4);
        }

        @Override
        public void bindHolder(JSONObject item, int position) {
            // The label "问题描述:" is five characters, so the span range 0..5 bolds only the label
            // and leaves the spaces and the note normal. A missing note is concatenated as the
            // text "null".
            SpannableString spanString = new SpannableString("问题描述:   " + item.getString("note"));
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_feedback_recode_problem_desc.setText(spanString);
            // An absent or empty type shows the fallback "其他" instead of a blank field.
            tv_feedback_recode_problem_type.setText(TextUtils.isEmpty(item.getString("type")) ? "其他" : item.getString("type"));
            tv_feedback_recode_time.setText(item.getString("date"));
            // Each size branch below sets the container and all four image views explicitly, so
            // the result depends only on this record's list. For example, with 2 URLs slots 1 and
            // 2 are VISIBLE and slots 3 and 4 are GONE.
            JSONArray jsonArray = item.getJSONArray("pictureList");
            if(jsonArray!=null){
                // An empty list hides the whole image strip, which also hides the four image views
                // inside it without touching them one by one.
                if(jsonArray.size() == 0){
                    ll_feedback_record_image.setVisibility(View.GONE);
                }
                if(jsonArray.size() == 1){
                    ll_feedback_record_image.setVisibility(View.VISIBLE);
                    iv_feedback_record_1.setVisibility(View.VISIBLE);
                    iv_feedback_record_2.setVisibility(View.GONE);
                    iv_feedback_record_3.setVisibility(View.GONE);
                    iv_feedback_record_4.setVisibility(View.GONE);
                    // Each array element is turned into a string with toString before it is handed
                    // to Glide's load.
                    Glide.with(mContext).load(jsonArray.get(0).toString()).into(iv_feedback_record_1);

                }
                if(jsonArray.size() == 2){
                    ll_feedback_record_image.setVisibility(View.VISIBLE);
                    iv_feedback_record_1.setVisibility(View.VISIBLE);
                    iv_feedback_record_2.setVisibility(View.VISIBLE);
                    iv_feedback_record_3.setVisibility(View.GONE);
                    iv_feedback_record_4.setVisibility(View.GONE);
                    Glide.with(mContext).load(jsonArray.get(0).toString()).into(iv_feedback_record_1);
                    Glide.with(mContext).load(jsonArray.get(1).toString()).into(iv_feedback_record_2);
                }
                if(jsonArray.size() == 3){
                    ll_feedback_record_image.setVisibility(View.VISIBLE);
                    iv_feedback_record_1.setVisibility(View.VISIBLE);
                    iv_feedback_record_2.setVisibility(View.VISIBLE);
                    iv_feedback_record_3.setVisibility(View.VISIBLE);
                    iv_feedback_record_4.setVisibility(View.GONE);
                    Glide.with(mContext).load(jsonArray.get(0).toString()).into(iv_feedback_record_1);
                    Glide.with(mContext).load(jsonArray.get(1).toString()).into(iv_feedback_record_2);
                    Glide.with(mContext).load(jsonArray.get(2).toString()).into(iv_feedback_record_3);
                }
                if(jsonArray.size() == 4){
                    ll_feedback_record_image.setVisibility(View.VISIBLE);
                    iv_feedback_record_1.setVisibility(View.VISIBLE);
                    iv_feedback_record_2.setVisibility(View.VISIBLE);
                    iv_feedback_record_3.setVisibility(View.VISIBLE);
                    iv_feedback_record_4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(jsonArray.get(0).toString()).into(iv_feedback_record_1);
                    Glide.with(mContext).load(jsonArray.get(1).toString()).into(iv_feedback_record_2);
                    Glide.with(mContext).load(jsonArray.get(2).toString()).into(iv_feedback_record_3);
                    Glide.with(mContext).load(jsonArray.get(3).toString()).into(iv_feedback_record_4);
                }
            }else {
                // A record with no pictureList key hides the image strip, the same as an empty
                // list.
                ll_feedback_record_image.setVisibility(View.GONE);
            }

            // Listeners are attached on every bind, including to hidden slots, and each captures
            // this bind's position. The second argument is the zero-based slot, so the third
            // thumbnail reports index 2.
            iv_feedback_record_1.setOnClickListener(view -> mItemClickListener.onItemClick(position, 0));
            iv_feedback_record_2.setOnClickListener(view -> mItemClickListener.onItemClick(position, 1));
            iv_feedback_record_3.setOnClickListener(view -> mItemClickListener.onItemClick(position, 2));
            iv_feedback_record_4.setOnClickListener(view -> mItemClickListener.onItemClick(position, 3));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int index);
    }

    /**
     * Replaces any earlier listener; the same listener serves every row.
     */
    public void setOnItemClickListener(FeedbackRecordRVAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


}
