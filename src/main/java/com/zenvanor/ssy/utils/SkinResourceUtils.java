/*
 * Finds the resource in the active skin package that has the same name and type as an app
 * resource, so an app color named "primary" maps to the skin's color "primary". It returns 0 when
 * no skin resources are loaded, and getIdentifier also yields 0 when the skin has no such name.
 */
package com.zenvanor.ssy.utils;

import android.content.res.Resources;

import com.zenvanor.ssy.IApplication;

import skin.support.content.res.SkinCompatResources;

public class SkinResourceUtils {
    public static int  getCustomSkinResource(int initialResId){
        String initialResName = IApplication.APP_CONTEXT.getResources().getResourceEntryName(initialResId);
        String initialResType = IApplication.APP_CONTEXT.getResources().getResourceTypeName(initialResId);
        String skinPackageName = SkinCompatResources.getInstance().getSkinPkgName();
        Resources skinResource = SkinCompatResources.getInstance().getSkinResources();
        if (skinResource!= null) {
            //获取皮肤包中同名资源的id
            int skinResId  = skinResource.getIdentifier(initialResName, initialResType, skinPackageName);
            return skinResId;
        }
        return 0;
    }
}
