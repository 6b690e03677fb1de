// Stands in for OkGo 3's model.Progress (not served): how far a download has come, 0 to 1.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
