// Stand-in for Fragmentation (me.yokeyword.fragmentation): only the members this app calls, on androidx fragments.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * A fragment told when the user starts or stops seeing it: on resume/pause while not hidden,
 * and when it is shown or hidden while resumed.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean supportVisible;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisible(false);
        } else if (isResumed()) {
            dispatchVisible(true);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }
}
