// Small working replacement of the pull-to-refresh widget: wraps a refreshable view, with a loading
// layout at its start and end. There is no drag gesture: pullDownToRefresh()/pullUpToRefresh() do
// what a user's pull from the start/end does (if the mode allows it and no refresh is running): show
// the refreshing label and call the listener; onRefreshComplete() hides it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static class LoadingLayout extends TextView implements ILoadingLayout {
        /**
         * Only refreshingLabel is ever shown in this stub, since there is no drag; the library
         * shows the pull and release labels while the user drags.
         */
        CharSequence pullLabel = "Pull to refresh", releaseLabel = "Release to refresh", refreshingLabel = "Loading...";

        LoadingLayout(Context context) {
            super(context);
            setVisibility(GONE);
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }
    }

    final LoadingLayout startLayout, endLayout;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private LoadingLayout refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        startLayout = new LoadingLayout(context);
        endLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                if (includeStart) startLayout.setPullLabel(label);
                if (includeEnd) endLayout.setPullLabel(label);
            }

            public void setReleaseLabel(CharSequence label) {
                if (includeStart) startLayout.setReleaseLabel(label);
                if (includeEnd) endLayout.setReleaseLabel(label);
            }

            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) startLayout.setRefreshingLabel(label);
                if (includeEnd) endLayout.setRefreshingLabel(label);
            }
        };
    }

    public boolean isRefreshing() {
        return refreshing != null;
    }

    public boolean pullDownToRefresh() {
        if (!mode.allowsStart() || refreshing != null) return false;
        startRefreshing(startLayout);
        if (listener != null) listener.onPullDownToRefresh(this);
        return true;
    }

    public boolean pullUpToRefresh() {
        if (!mode.allowsEnd() || refreshing != null) return false;
        startRefreshing(endLayout);
        if (listener != null) listener.onPullUpToRefresh(this);
        return true;
    }

    private void startRefreshing(LoadingLayout layout) {
        refreshing = layout;
        layout.setText(layout.refreshingLabel);
        layout.setVisibility(VISIBLE);
    }

    public void onRefreshComplete() {
        if (refreshing != null) refreshing.setVisibility(GONE);
        refreshing = null;
    }
}
