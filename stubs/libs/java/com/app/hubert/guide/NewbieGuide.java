// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide), not served by the registry:
// starts a guide Builder for an activity or a support fragment.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
