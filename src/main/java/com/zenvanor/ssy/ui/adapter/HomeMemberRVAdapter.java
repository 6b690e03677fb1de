/*
 * Binds family members into rows with one item layout. A member whose role is -100 becomes the
 * add-member entry, and every other member shows a nick, a role label and an avatar. Avatars are
 * read from the app cache directory by their avatar key. When the file is absent, downLoadImg
 * posts for temporary OSS credentials using the stored login token, sets up AliyunOSSApi, writes
 * the downloaded object into the cache and loads it on the UI thread. Each image view's tag holds
 * the key it was last bound with, so a late download only paints a view still showing that member.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Relies on the RvAdapter base for mContext, listener and the list. getHolder and getLayoutId
 * supply the holder type and the one layout used for every view type.
 */
public class HomeMemberRVAdapter extends RvAdapter<MemberBean> {
    /**
     * Compared against each member's uuid in bindHolder to choose the role text colour; a null
     * value here never matches, because equals is called on the member's uuid.
     */
    private String uuId;

    public HomeMemberRVAdapter(Context context, List<MemberBean> list, String uuId, RvListener listener1) {
        super(context, list, listener1);
        this.uuId = uuId;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    public class ClassifyHolder extends RvHolder<MemberBean> {
        TextView tvName;
        TextView tvRole;
        CircleImageView ivHead;

        public ClassifyHolder(View view, int viewType, RvListener listener) {
            super(view, viewType, listener);
            tvName = view.findViewById(R.id.tv_name);
            tvRole = view.findViewById(R.id.tv_role);
            ivHead = view.findViewById(R.id.iv_head);
        }

        @Override
        public void bindHolder(MemberBean data, final int position) {
            // 角色为 -100 的条目是“添加成员”入口
            if (data.getRole() == -100) {
                ivHead.setImageResource(R.mipmap.icon_add_home_member);
                // Clearing the tag means a pending download started for an earlier member of this
                // view fails its tag check and does not paint over the add icon.
                ivHead.setTag(null);
                tvName.setText("添加成员");
                tvRole.setText("");
            } else {
                tvName.setText(data.getNick());
                // Role 0 is labelled administrator, and every other value except the -100 entry
                // handled above is labelled an ordinary member.
                tvRole.setText(data.getRole() == 0 ? "管理员" : "普通成员");
                //判断如果是当前登录用户则使用主题色
                tvRole.setTextColor(ContextCompat.getColor(mContext,data.getUuid().equals(uuId)?R.color.common:R.color.normal_text));
                // The default portrait is set before any asynchronous load, so the view does not
                // keep another member's picture while this one loads or downloads.
                ivHead.setImageResource(R.mipmap.mine_head_portrait);
                // The tag is set to this member's avatar key, possibly null or empty, and the
                // download callback compares against it before painting.
                ivHead.setTag(data.getAvatar());
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    // The path is the cache directory plus '/' plus the key, so a key like
                    // 'u/1.png' maps to a nested file; downLoadImg writes to the same place.
                    final File file = new File(mContext.getCacheDir() + "/" + data.getAvatar());
                    if (file.exists()) {
                        Picasso.with(mContext).load(file).placeholder(R.mipmap.mine_head_portrait).into(ivHead, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // A cached file that Picasso cannot load is removed and the list
                                // rebound, so the next bind finds no file and takes the download
                                // branch.
                                file.delete();
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        LogUtils.e("HomeMemberRVAdapter+开始下载");
                        // The download result is loaded into the ivHead captured by this bind,
                        // only while it is still bound to the same avatar.
                        downLoadImg(data.getAvatar(), ivHead);
                    }
                }
            }
        }
    }

    // 先获取OSS临时凭证，再把头像下载到缓存目录后显示
    private void downLoadImg(final String avatar, final CircleImageView item_userinfo_avatar_img) {
        // The access token is read from SpUtils under the login access token key, and null is
        // passed when none is stored.
        HttpApi.post(
                this,
                "https://iot.vendor.example/uc/user/getOssToken",
                null,
                SpUtils.getInstance(mContext).getString("login_access_token_key", null),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = JSON.parseObject(response.body());
                        // A missing body or data object ends the attempt without a retry, so the
                        // default portrait stays until a later bind starts another download.
                        if (object == null || object.getJSONObject("data") == null) {
                            return;
                        }
                        String accessKeyId = object.getJSONObject("data").getString("accessKeyId");
                        String accessKeySecret = object.getJSONObject("data").getString("accessKeySecret");
                        String securityToken = object.getJSONObject("data").getString("securityToken");
                        AliyunOSSApi ossApi = AliyunOSSApi.getInstance();
                        // The instance from getInstance is set up again with the fresh temporary
                        // credentials on every download before downloadAsync uses it.
                        ossApi.setupEnvironment(mContext, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId, accessKeySecret, securityToken);

                        ossApi.downloadAsync(avatar, new AliyunCallback.OnDownloadAsyncCallback() {
                            @Override
                            public void onSuccess(GetObjectResult getObjectResult) {
                                if (getObjectResult == null) {
                                    return;
                                }
                                final File headFile = new File(mContext.getCacheDir(), avatar);
                                // The canonical-path check turns away keys such as '../x' that
                                // would resolve outside the cache directory, and such avatars are
                                // never written.
                                if (!isInCacheDir(headFile)) {
                                    return;
                                }
                                String realCacheFilePath = mContext.getCacheDir() + "/" + avatar;
                                // The parent directory is cut at the last '/': for example
                                // '<cache>/u/1.png' gives '<cache>/u'. It is created if needed so
                                // that FileOutputStream can open the file.
                                String cacheDir = realCacheFilePath.substring(0, realCacheFilePath.lastIndexOf("/"));
                                File cacheDirFile = new File(cacheDir);
                                if (!cacheDirFile.exists()) {
                                    cacheDirFile.mkdirs();
                                }

                                try {
                                    // 获取OSSObject对应的输入流
                                    try (BufferedInputStream inputStream = new BufferedInputStream(getObjectResult.getObjectContent());
                                         BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(headFile))) {
                                        // 读取文件内容
                                        byte[] buffer = new byte[1024];
                                        int len;
                                        // Copies in 1024-byte chunks until read returns -1, and
                                        // try-with-resources closes both streams even when the
                                        // copy throws.
                                        while ((len = inputStream.read(buffer)) != -1) {
                                            bufferedOutputStream.write(buffer, 0, len);
                                        }
                                    }
                                    LogUtils.e("HomeMemberRVAdapter+文件下载完成");
                                    // The load is posted to the UI thread because Picasso's into
                                    // must be called on the main thread.
                                    HttpUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Paints only while the view's tag still equals this
                                            // key; otherwise the file stays cached and is picked
                                            // up on that member's next bind.
                                            if (avatar.equals(item_userinfo_avatar_img.getTag())) {
                                                Picasso.with(mContext).load(headFile).placeholder(R.mipmap.mine_head_portrait).into(item_userinfo_avatar_img);
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A partial file would pass the cache check on the next bind.
                                    headFile.delete();
                                }

                            }

                            @Override
                            public void onFailure() {
                                /* no content */
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        /* no content */
                    }
                }
        );
    }

    /**
     * Returns true only when the canonical path lies strictly inside the canonical cache
     * directory. The separator suffix stops a sibling such as 'cache2' from matching 'cache', and
     * the directory itself does not match. An IOException while resolving counts as outside.
     */
    private boolean isInCacheDir(File file) {
        try {
            String base = mContext.getCacheDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_member;
    }
}
