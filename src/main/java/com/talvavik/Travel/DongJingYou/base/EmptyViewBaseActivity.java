/*
 * Sets the layout holding the title bar, divider line and content frame, and finds them in
 * onCreate. initTitleBar and initEmptyView are not called here, so they must run before the back
 * action or the show* methods are relied on. The show* methods switch visibility so that one of
 * content, loading, empty or error is shown. The other methods wrap the title bar's text, images
 * and click listeners and build confirm dialogs.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.MyCustomTitleBar;

/**
 * Screen frame: the title bar, its bottom line, the content (contentFl) and the loading, empty
 * and error views that take the content's place. Tapping the empty view or the error view's
 * button calls onRetryLoadData.
 */
public abstract class EmptyViewBaseActivity extends FragmentActivity {
    protected FrameLayout contentFl;
    protected View navbar_line;
    private MyCustomTitleBar titleBar;
    private View loadingView;
    private View emptyView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_view_base);
        contentFl = (FrameLayout) findViewById(R.id.contentFl);
        navbar_line = findViewById(R.id.navbar_line);
        titleBar = (MyCustomTitleBar) findViewById(R.id.base_title_bar);
    }

    /**
     * The left image closes the screen unless a listener is set.
     */
    protected void initTitleBar() {
        // Needs titleBar, which onCreate finds first. A later setleftImgOnClickListenner replaces
        // this listener.
        titleBar.mSetOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up the state views in the activity's whole layout, so it must run after
     * setContentView. Until it runs, the fields are null and every show* call throws
     * NullPointerException.
     */
    protected void initEmptyView() {
        loadingView = findViewById(R.id.base_loading_view);
        emptyView = findViewById(R.id.base_empty_view);
        errorView = findViewById(R.id.base_error_view);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryLoadData();
            }
        };
        emptyView.setOnClickListener(retry);
        findViewById(R.id.base_retry_btn).setOnClickListener(retry);
    }

    /**
     * The view that the loading, empty and error views replace.
     */
    protected View getContentView() {
        return contentFl;
    }

    protected void onRetryLoadData() {
    }

    /**
     * Exactly one of four ends up visible. For example, showLoading makes loading VISIBLE and
     * leaves empty, error and contentFl GONE, while null shows only the content. If getContentView
     * is overridden to return null, the content's visibility is left alone.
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

    /**
     * An overload taking String, not Activity.setTitle(CharSequence). A String argument picks this
     * one and sets the custom title bar, while a CharSequence or a resource id goes to Activity's
     * own method.
     */
    public void setTitle(String title) {
        titleBar.mSetTitle(title);
    }

    public void showRightText(String text) {
        titleBar.mGetBtnRight().setText(text);
        titleBar.mGetBtnRight().setVisibility(View.VISIBLE);
    }

    public void showLeftImg(int drawable) {
        titleBar.mGetBtnLeft().setImageResource(drawable);
        titleBar.mGetBtnLeft().setVisibility(View.VISIBLE);
    }

    /**
     * The image takes the place of the right text.
     */
    public void showRightImg(int drawable) {
        // Clearing the text first leaves only the drawable, placed at the right end of the same
        // right button that showRightText uses.
        titleBar.mGetBtnRight().setText("");
        titleBar.mGetBtnRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        titleBar.mGetBtnRight().setVisibility(View.VISIBLE);
    }

    public void setleftImgOnClickListenner(View.OnClickListener listener) {
        titleBar.mSetOnLeftButtonClickListener(listener);
    }

    public void setRightTextOnClickListenner(View.OnClickListener listener) {
        // Text and image share the right button, so this and setRightImgOnClickListenner set the
        // same listener, and the later call wins.
        titleBar.mSetOnRightButtonClickListener(listener);
    }

    public void setRightImgOnClickListenner(View.OnClickListener listener) {
        titleBar.mSetOnRightButtonClickListener(listener);
    }

    public void hideDividerLine(boolean hide) {
        navbar_line.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void showDialog(String msg, DialogInterface.OnClickListener okListener) {
        // Uses a null title, the base_ok and base_cancel strings, and no cancel listeners. Both
        // buttons close the dialog, and only OK runs okListener.
        showDialog(null, msg, getString(R.string.base_ok), getString(R.string.base_cancel), okListener, null, null);
    }

    public void showDialog(String title, String msg, String okText, String cancelText,
                           DialogInterface.OnClickListener okListener,
                           DialogInterface.OnClickListener cancelListener,
                           DialogInterface.OnCancelListener onCancelListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .setOnCancelListener(onCancelListener)
                .show();
    }
}
