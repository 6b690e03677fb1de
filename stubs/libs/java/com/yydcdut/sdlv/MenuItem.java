// Stand-in for SlideAndDragListView (com.yydcdut.sdlv.MenuItem), not served by the registry:
// one menu button's look, built with MenuItem.Builder.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {

    public static final int DIRECTION_RIGHT = -1;

    int width;
    Drawable background;
    int direction;
    Drawable icon;
    int textColor;
    int textSize;
    String text;

    public static class Builder {

        private final MenuItem mItem = new MenuItem();

        public Builder setWidth(int width) {
            mItem.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            mItem.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            mItem.direction = direction;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mItem.icon = icon;
            return this;
        }

        public Builder setTextColor(int textColor) {
            mItem.textColor = textColor;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            mItem.textSize = textSize;
            return this;
        }

        public Builder setText(String text) {
            mItem.text = text;
            return this;
        }

        public MenuItem build() {
            return mItem;
        }
    }
}
