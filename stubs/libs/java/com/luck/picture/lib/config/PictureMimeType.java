// Stands in for PictureSelector 2.x's config.PictureMimeType (not served): the "images" media kind.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
