// Stands in for FlycoDialog's OnOperItemClickL: an ActionSheetDialog item was clicked.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
