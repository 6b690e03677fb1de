/*
 * Inflates the fragment's root view once and reuses it. Visibility hints and view creation are
 * turned into two callbacks: onFragmentFirstVisible fires once per creation, and
 * onFragmentVisibleChanged fires on each show or hide. initVariable resets all flags in both
 * onCreate and onDestroy.
 */
package com.zenvanor.ssy.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends Fragment {

    private boolean mIsFirstVisible;        /* 是否首次可见*/
    private boolean mIsFragmentVisible;     /* 记录fragment是否可见 */
    protected View mRootView;              /*fragment的根View，用来判断fragment视图是否为空*/
    private boolean mIsReuseView;          /*是否使用 mRootView*/

    public boolean isFirstVisible() {
        return mIsFirstVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is ignored here. onViewCreated checks the
        // stored hint later instead.
        if (mRootView == null) return;

        if (mIsFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            mIsFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChanged(true);
            mIsFragmentVisible = true;
            return;
        }
        // A hide is reported only after a reported show, so a fragment that was never shown gets
        // no hidden callback.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false;
            onFragmentVisibleChanged(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only once per fragment instance. onDestroy clears it so a recreated
        // fragment inflates it again.
        if (null == mRootView) {
            if (getContentViewLayoutID() != 0) {
                mRootView = View.inflate(getActivity(), getContentViewLayoutID(), null);
            } else {
                // A layout id of 0 is rejected, since there would be nothing to inflate.
                throw new RuntimeException("getContentLayoutId() method can not return 0.");
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mRootView == null) {
            return;
        }

        if (getUserVisibleHint()) {
            if (mIsFirstVisible) {
                onFragmentFirstVisible();
                mIsFirstVisible = false;
            }
            onFragmentVisibleChanged(true);
            mIsFragmentVisible = true;
        }
        // When reuse is on, which is the default from initVariable, the cached root is passed on
        // instead of the given view.
        super.onViewCreated(mIsReuseView ? mRootView : view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    private void initVariable() {
        mIsFirstVisible = true;
        mIsFragmentVisible = false;
        mRootView = null;
        mIsReuseView = true;
    }


    protected void reuseView(boolean reuse) {
        mIsReuseView = reuse;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void onFragmentFirstVisible();

    protected abstract void onFragmentVisibleChanged(boolean isVisible);

    protected boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }

}
