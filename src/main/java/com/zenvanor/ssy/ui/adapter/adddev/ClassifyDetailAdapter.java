/*
 * Lists device types for adding a device as a mix of section titles and grid cells, chosen by each
 * bean's isTitle flag. RvAdapter inflates item_title for type 0 and item_device_type_grid for type
 * 1. ClassifyHolder looks up only the views its layout has and fills them on bind. Grid cells show
 * the device name and an image loaded with Glide.
 */
package com.zenvanor.ssy.ui.adapter.adddev;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.bean.AddDevBean;
import com.zenvanor.ssy.utils.ObjectKey;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<AddDevBean.DataBean.DeviceDictBOsgroupBean> {

    public ClassifyDetailAdapter(Context context, List<AddDevBean.DataBean.DeviceDictBOsgroupBean> items, RvListener listener) {
        super(context, items, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isTitle() ? 0 : 1;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_title : R.layout.item_device_type_grid;
    }

    public class ClassifyHolder extends RvHolder<AddDevBean.DataBean.DeviceDictBOsgroupBean> {
        TextView tvCity;
        ImageView avatar;
        TextView tvTitle;

        public ClassifyHolder(View view, int viewType, RvListener listener) {
            super(view, viewType, listener);
            // Only the views of the holder's own type are looked up and the rest stay null, so
            // binding must use the same type the holder was built with.
            switch (viewType) {
                case 0:
                    tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    break;
                case 1:
                    tvCity = (TextView) view.findViewById(R.id.item_dev_type_name);
                    avatar = (ImageView) view.findViewById(R.id.item_dev_type_img);
                    break;
            }
        }

        @Override
        public void bindHolder(AddDevBean.DataBean.DeviceDictBOsgroupBean item, int position) {
            // The type is recomputed from the position rather than stored. This agrees with the
            // constructor's type because RecyclerView binds a holder only to positions of the type
            // it was created for.
            int viewType = ClassifyDetailAdapter.this.getItemViewType(position);
            switch (viewType) {
                case 0:
                    tvTitle.setText(item.getDeviceName());
                    break;
                case 1:
                    // Type -1 hides the name and image with INVISIBLE, which keeps the cell's grid
                    // slot occupied; the text and image are still set below.
                    if (item.getType() == -1) {
                        tvCity.setVisibility(View.INVISIBLE);
                        avatar.setVisibility(View.INVISIBLE);
                    } else {
                        tvCity.setVisibility(View.VISIBLE);
                        avatar.setVisibility(View.VISIBLE);
                    }
                    tvCity.setText(item.getDeviceName());
                    // Glide treats the signature as part of the cache key, so images cached under
                    // one IApplication.GlideSign value are not reused under another.
                    Glide.with(mContext)
                            .load(item.getImage())
                            .apply(new RequestOptions().signature(new ObjectKey(IApplication.GlideSign)))
                            .into(avatar);
                    break;
            }
        }

    }
}
