// Stands in for PictureSelector 2.x's PictureSelectionModel (not served): holds the platform picker
// intent until forResult starts it. Only the selection mode maps onto that intent; the other
// options (grid, crop, compression, preview) belong to the library's own screens and are accepted
// without effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) { return this; }

    public PictureSelectionModel previewImage(boolean previewImage) { return this; }

    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }

    public PictureSelectionModel compress(boolean compress) { return this; }

    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { return this; }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
