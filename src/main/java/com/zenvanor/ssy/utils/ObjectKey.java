/*
 * Glide cache key around a string: keys are equal when their strings are equal, and the disk key
 * is the string's bytes in Key.CHARSET fed to the digest.
 */
package com.zenvanor.ssy.utils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public class ObjectKey implements Key {

    private final String object;

    public ObjectKey(String o) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey can use the string
        // without checks.
        object = Preconditions.checkNotNull(o);
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        //自定义一个key
        digest.update(object.toString().getBytes(CHARSET));
    }
}
