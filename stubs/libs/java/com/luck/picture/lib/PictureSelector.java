// Stands in for PictureSelector 2.x (com.luck.picture.lib), which the registry does not serve, over
// platform intents: openGallery starts ACTION_GET_CONTENT for images (several when MULTIPLE),
// openCamera starts ACTION_IMAGE_CAPTURE (which hands back a thumbnail), and obtainMultipleResult
// turns the result into LocalMedia whose path and compressPath are a local file: file:// Uris as
// they are, content:// Uris and the camera thumbnail copied into <cache dir>/PictureSelector.
// No cropping or compression is done. openExternalPreview shows the picture at position full
// screen in a dialog of the given theme, loaded with Glide (served).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        return new PictureSelectionModel(activity, intent);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public PictureSelector themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(activity, themeStyle);
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(activity).load(medias.get(position).getPath()).into(imageView);
        dialog.show();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                result.add(media(uri.getPath()));
                continue;
            }
            File file = cacheFile(result.size());
            try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                result.add(media(file.getPath()));
            } catch (Exception e) {
                file.delete();
            }
        }
        Bitmap thumbnail = data.getParcelableExtra("data");
        if (thumbnail != null) {
            File file = cacheFile(result.size());
            try (OutputStream out = new FileOutputStream(file)) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(media(file.getPath()));
            } catch (Exception e) {
                file.delete();
            }
        }
        return result;
    }

    /** The app context is the one of the last create(), which comes before every pick. */
    private static File cacheFile(int index) {
        File dir = new File(appContext.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        return media;
    }
}
