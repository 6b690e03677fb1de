/*
 * Builds Glide request options that show the default avatar while loading, for a null model and
 * when loading fails.
 */
package com.zenvanor.ssy.utils;

import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.R;

public class GlideOptionsUtils {
    public static RequestOptions getAvatarOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_user_default_avatar)
                .fallback(R.mipmap.ic_user_default_avatar)
                .error(R.mipmap.ic_user_default_avatar);
    }
}
