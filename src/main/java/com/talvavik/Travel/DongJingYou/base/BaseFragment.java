/*
 * Builds the fragment's view as a FrameLayout that holds the subclass layout with a set of
 * loading, empty and error views on top. It then binds ButterKnife, calls initView and then
 * loadData, in that order. The show* methods pick which one of content, loading, empty or error is
 * visible. Navigation, toasts and dialogs are passed on to the host BaseActivity, so the fragment
 * must be hosted by one.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment frame: its layout (mContentView) with the loading, empty and error views over it.
 * Tapping the empty view or the error view's button calls onRetryLoadData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView by casting the host, so a host that is not a BaseActivity makes that
     * cast throw ClassCastException.
     */
    protected BaseActivity baseActivity;
    protected View mContentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        FrameLayout root = new FrameLayout(getActivity());
        // Inflated against root but not attached, so it gets FrameLayout layout params. It is
        // added first so the state views added next are drawn above it.
        mContentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(mContentView);
        inflater.inflate(R.layout.view_base_state, root, true);
        loadingView = root.findViewById(R.id.base_loading_view);
        emptyView = root.findViewById(R.id.base_empty_view);
        errorView = root.findViewById(R.id.base_error_view);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryLoadData();
            }
        };
        emptyView.setOnClickListener(retry);
        root.findViewById(R.id.base_retry_btn).setOnClickListener(retry);
        // Bound after every view exists and before initView, so bound fields are usable there. The
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initView();
        loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The view that the loading, empty and error views replace.
     */
    protected View getContentView() {
        return mContentView;
    }

    /**
     * Hook for the retry; subclasses load again themselves.
     */
    protected void onRetryLoadData() {
    }

    /**
     * Shows exactly one of four views: the given state view, or the content when state is null.
     * For example, showEmptyView leaves only emptyView VISIBLE and the content GONE. The state
     * fields are null until onCreateView runs, so calling this earlier throws
     * NullPointerException.
     */
    private void showState(View state) {
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
        View content = getContentView();
        if (content != null) {
            content.setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showContent() {
        showState(null);
    }

    public void showEmptyView() {
        showState(emptyView);
    }

    public void showErrorMessage() {
        showState(errorView);
    }

    public void doToast(int stringID) {
        ToastUtils.showShortToastSafe(stringID);
    }

    public void doToast(String str) {
        ToastUtils.showShortToastSafe(str);
    }

    public void goToOthers(Class<?> cls) {
        baseActivity.goToOthers(cls);
    }

    public void goToOthers(Class<?> cls, Bundle bundle) {
        baseActivity.goToOthers(cls, bundle);
    }

    /**
     * Started through the fragment, so the result comes to this fragment's onActivityResult.
     */
    public void goToOthersForResult(Class<?> cls, Bundle bundle, int returnCode) {
        // A null bundle adds no extra. Otherwise the whole bundle travels as one extra under
        // PARAM_INTENT, and returnCode is used as the request code.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtra(BaseActivity.PARAM_INTENT, bundle);
        }
        startActivityForResult(intent, returnCode);
    }

    public void showDialog(String msg, DialogInterface.OnClickListener okListener) {
        baseActivity.showDialog(msg, okListener);
    }
}
