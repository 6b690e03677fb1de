// Stands in for MPAndroidChart 3.1's Description: the text drawn in a chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
