/*
 * Abstract base for screens. onCreate registers the activity with AppManager, inflates the
 * subclass layout into contentFl, binds views, and sets up the title bar and empty view. It then
 * runs the subclass hooks in a fixed order. Navigation and fragment methods forward to an
 * ActivityIntentFactory built for this activity, and login checks read the token from App's
 * shared-preferences store. Umeng analytics hears of every resume and pause, and onDestroy removes
 * the activity from AppManager and cancels any pending toast.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.User;
import com.talvavik.Travel.DongJingYou.itf.base.IntentListener;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.utils.ToastUtil;
import com.talvavik.Travel.DongJingYou.utils.ToastUtils;
import com.talvavik.Travel.DongJingYou.view.MyCustomTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类描述：Activity的基类
 */
public abstract class BaseActivity extends EmptyViewBaseActivity {
    /**
     * Set to this in onCreate, giving subclasses and their anonymous listeners a typed reference
     * to the activity.
     */
    protected BaseActivity mBaseActivity;
    public static final String PARAM_INTENT = "intentData";
    /**
     * Null until onCreate creates it, so none of the forwarding methods below may be called before
     * that point.
     */
    private IntentListener intentFactory;

    /**
     * 顶部的通用导航条
     */
    protected MyCustomTitleBar mTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //第一时间添加到Activity管理中
        AppManager.getAppManager().addActivity(this);

        // 先将子类实例化的布局inflate到contentFl中
        LayoutInflater.from(this).inflate(getLayoutId(), contentFl, true);

        // ButterKnife.bind(this)必须要在调用了setContentView或inflate视图后才调用
        ButterKnife.bind(this);

        // init导航条
        initTitleBar();

        // init空视图
        initEmptyView();

        mBaseActivity = this;

        // Created before the subclass hooks so that initView, initData, setListener and loadData
        // can already navigate or swap fragments.
        intentFactory = new ActivityIntentFactory(this);

        // Hook order is views first, then data (which may use savedInstanceState on recreation),
        // then listeners, then the remote load. loadData runs again from onRetryLoadData when the
        // empty view asks for a retry.
        BaseActivity.this.initView();
        BaseActivity.this.initData(savedInstanceState);
        BaseActivity.this.setListener();
        BaseActivity.this.loadData();

    }


    /**
     * 获取布局文件的id
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化组件及字段变化
     */
    protected abstract void initView();

    /**
     * 初始化逻辑数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 设置监听事件
     */
    protected void setListener() {
    }

    /**
     * 加载远程数据
     */
    protected abstract void loadData();

    /**
     * 有空视图的时候触发重试加载远程数据操作
     */
    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from AppManager's tracking so finishAllActivity no longer sees it,
        // and cancels the shared toast so it does not outlive the screen.
        AppManager.getAppManager().finishActivity(this);
        ToastUtil.getInstance().cancleToast();
    }

    /**
     * 无后台Toast
     *
     * @param stringID
     */
    public void doToast(int stringID) {
        ToastUtils.showShortToastSafe(stringID);
    }

    /**
     * 无后台Toast
     */
    public void doToast(String str) {
        ToastUtils.showShortToastSafe(str);
    }

    /**
     * 获取EditText的值
     *
     * @param view ，可以传textview对象
     * @return
     */
    public String getStringByUI(View view) {
        // EditText extends TextView, so both branches read and trim the text the same way; any
        // other view, or null, gives an empty string.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString().trim();
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            return tv.getText().toString().trim();
        }
        return "";
    }


    public final User getLoginUser() {
        return App.getInstance().getLoginUser();

    }

    public final String getLoginUserId() {
        // Gives "" rather than null when getLoginUser finds no user.
        final User user = getLoginUser();
        if (user == null) {
            return "";
        } else {
            return user.getUid();
        }
    }

/*************************               fragment的操作开始               **********************************/

    public void addFragment(final Fragment newFragment) {
        intentFactory.addFragment(newFragment);
    }

    public void replaceFragment(final Fragment newFragment) {
        intentFactory.replaceFragment(newFragment);
    }

    public void replaceFragment(
            final Fragment newFragment,
            final boolean isAddToBackStack) {
        intentFactory.replaceFragment(newFragment, isAddToBackStack);
    }

    public void replaceFragment(
            final int contentID,
            final Fragment newFragment,
            final boolean isAddToBackStack) {
        intentFactory.replaceFragment(contentID, newFragment, isAddToBackStack);
    }
/*************************               fragment的操作结束               **********************************/


    /***
     * Navigation Event
     */

    /**
     * Go to cropimage.系统自带的裁剪图片
     *
     * @param from the from
     * @param to   the to
     */
    public void goToCropImage(final String from, final Uri to,
                              final int returnCode) {
        intentFactory.goToCropImage(from, to, returnCode);
    }

    /**
     * Go to view.
     *
     * @param imgPath
     */
    public void goToView(final String imgPath) {
        intentFactory.goToView(imgPath);
    }

    /**
     * Go to view.
     *
     * @param picture the picture
     * @param cls     the cls
     */
    public void goToView(final String picture, final Class<?> cls) {
        intentFactory.goToView(picture, cls);
    }


    /**
     * Go to others.
     *
     * @param cls the cls
     */
    public void goToOthers(final Class<?> cls) {
        intentFactory.goToOthers(cls);
    }

    /**
     * Go to others after finishing current activity
     *
     * @param cls the cls
     */
    public void goToOthersF(final Class<?> cls) {
        intentFactory.goToOthersF(cls);
    }

    /**
     * Go to others.
     *
     * @param cls the cls
     */
    public void goToOthers(final Class<?> cls, final Bundle bundle) {
        intentFactory.goToOthers(cls, bundle);
    }

    /**
     * Go to others after finishing current activity
     *
     * @param cls the cls
     */
    public void goToOthersF(final Class<?> cls, final Bundle bundle) {
        intentFactory.goToOthersF(cls, bundle);
    }

    /**
     * Go to others for result.
     */
    public void goToOthersForResult(final Class<?> cls, final Bundle bundle,
                                    final int returnCode) {
        intentFactory.goToOthersForResult(cls, bundle, returnCode);
    }

    /**
     * Back for result.
     */
    public void backForResult(final Class<?> cls, final Bundle bundle,
                              final int returnCode) {

        intentFactory.backForResult(cls, bundle, returnCode);
    }

    /**
     * upToHome
     */
    public void upToHome(final Class<?> cls, final Bundle bundle) {
        intentFactory.upToHome(cls, bundle);
    }

    /**
     * upToHome
     */
    public void upToHome(final Class<?> cls) {
        intentFactory.upToHome(cls);
    }

    /**
     * Home action.
     */
    public void homeAction() {
        intentFactory.homeAction();
    }

    /**
     * 打开网页
     *
     * @param webUrl
     */
    public void goToWeb(final String webUrl) {
        intentFactory.goToWeb(webUrl);
    }

    /**
     * goToCall
     *
     * @param telePhoneNum
     */
    public void goToCall(final String telePhoneNum) {
        intentFactory.goToCall(telePhoneNum);
    }

    /**
     * installApp
     *
     * @param file
     */
    public void installApp(final File file) {
        intentFactory.installApp(file);
    }

    /**
     * goToPhoto
     *
     * @param tempFile
     */
    public void goToPhoto(final File tempFile) {
        intentFactory.goToPhoto(tempFile);
    }

    /**
     * goToGallery
     */
    public void goToGallery() {
        intentFactory.goToGallery();
    }

    /**
     * 检查登录状态
     *
     * @return
     */
    public boolean isLogin() {
        // Login is judged by a non-empty stored token, not by getLoginUser, so a cached user whose
        // token was cleared still counts as logged out.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        return !TextUtils.isEmpty(token);

    }

    /**
     * 根据是否登录进行相关界面跳转
     *
     * @param classe
     */
    public void isLoginGofor(final Class classe) {
        // With a token the target opens directly. Otherwise a toast asks for login and
        // LoginRegisterActivity opens for a result with request code 10, which onActivityResult
        // can match once login finishes.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (!TextUtils.isEmpty(token)) {
            goToOthers(classe);
        } else {
            doToast(R.string.str_login);
            goToOthersForResult(LoginRegisterActivity.class, null, 10);

        }
    }

    public void isLoginGofor(final Class classe, Bundle bundle) {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (!TextUtils.isEmpty(token)) {
            goToOthers(classe, bundle);
        } else {
            doToast(R.string.str_login);
            // Here the bundle meant for the target is handed to the login screen instead.
            goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
        }
    }

    /**
     * # 限制输入框输入字数
     *
     * @param value 限制输入字数
     */
    public void limitEditTextLength(EditText editText, int value) {
        // Each call adds another watcher, so limiting the same field twice keeps both limits and
        // the smaller one wins.
        editText.addTextChangedListener(new MyTextWatcher(editText, value));
    }

    /**
     * EditText文本变化监听
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText et;
        private int length;

        public MyTextWatcher(EditText editText, int value) {
            this.et = editText;
            this.length = value;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mText = et.getText().toString();
            int len = mText.length();
            // For example, with length 5, typing "abcdef" becomes "abcde" and the cursor moves to
            // index 5. setText fires afterTextChanged again, but the new length equals the limit,
            // so it stops there. A negative limit would make substring throw.
            if (len > length) {
                // 超出限制时截取前length个字符，并把光标移到末尾
                mText = mText.substring(0, length);
                et.setText(mText);
                int selectEndIndex = length;
                et.setSelection(selectEndIndex);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired in each activity; doing it here
        // covers every subclass.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 设置miui状态栏.
     *
     * @param darkmode true 黑色文字
     * @return the boolean
     */
    public boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            // The MIUI class and field are found by reflection. On other systems the lookup
            // throws, the exception is printed and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in mask: passing darkModeFlag as
            // the value turns on dark status-bar text, and passing 0 clears it.
            setExtraFlags.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }

        return true;
    }


}
