/*
 * Handles in-app updates. It reads the installed version, offers an update dialog, downloads a new
 * APK with OkGo into external storage, and installs it only after checking it. The check requires
 * the APK to have the same package name and exactly the same signing certificates as the installed
 * app. After starting the system installer it exits the app through AppManager. A main-thread
 * Handler maps numeric message codes to toasts or to the update dialog, and the UID_PSD toast
 * shows the version fields that checkedVersion fills in. setApkUrl must be called before the user
 * confirms the dialog, because downloadUpdate reads mApkUrl at that point.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.talvavik.Travel.DongJingYou.base.AppManager;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class CheckVersionUpdataManager {
    /**
     * Message codes for mHandler: each matching value selects one toast or, for UPDATEDIALOG, the
     * update dialog.
     */
    private static final int JSON_ERROR = 5;
    private static final int SERVER_ERROR = 2;
    private static final int URL_ERROR = 3;
    private static final int NET_ERROR = 4;
    private static final int ENTERHOME = 10;
    private static final int UPDATEDIALOG = 200;
    private static final int REQUEST_CODE_INSTALL = 100;
    private static final int UID_PSD = 6;
    private Context mContext;
    private String mLocal_Version_Name;
    private int mLocal_Version_Code;
    private ProgressDialog mprogressDialog;
    private String mApkUrl;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates this manager and must be created on a thread that has one, normally the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SERVER_ERROR:
                    Toast.makeText(mContext, "连接服务器异常", Toast.LENGTH_SHORT).show();
                    break;
                case URL_ERROR:
                    Toast.makeText(mContext, "网址错误", Toast.LENGTH_SHORT).show();
                    break;
                case NET_ERROR:
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case JSON_ERROR:
                    Toast.makeText(mContext, "解析数据异常", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATEDIALOG:
                    updateDialog();
                    break;
                case UID_PSD:
                    // Shows the values cached by checkedVersion, or 0 and null if checkedVersion
                    // has not run.
                    Toast.makeText(mContext, "当前的版本号为：" + mLocal_Version_Code + "当前的版本名字为：" + mLocal_Version_Name + "，当前已经是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    break;
                case ENTERHOME:
                    Toast.makeText(mContext, "RUL地址错误", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The context is used for dialogs, toasts and startActivity, so it needs to be one that can
     * show dialogs.
     */
    public CheckVersionUpdataManager(Context context) {
        mContext = context;
    }

    /**
     * The APK's address, the version check's new_app_url on the server the app is pointed at.
     */
    public void setApkUrl(String url) {
        mApkUrl = url;
    }

    /**
     * 检查版本
     */
    public void checkedVersion() {
        // 获取到包的管理者
        PackageManager packageManager = mContext.getPackageManager();
        // 获取到功能清单文件的信息的类--->包的信息的类
        try {
            // The lookup uses the package name from the Umeng ContextUtil helper rather than
            // mContext. If the name is not found, the version fields keep their earlier values.
            PackageInfo packageInfo = packageManager.getPackageInfo(ContextUtil.getPackageName(), 0);
            // 获取版本名称
            mLocal_Version_Name = packageInfo.versionName;
            // 获取版本号
            mLocal_Version_Code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "找不到包名", Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadUpdate() {
        // Without mounted external storage the method does nothing: no dialog, no request and no
        // message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mprogressDialog = new ProgressDialog(mContext);
            mprogressDialog.setTitle("正在下载中");
            // The progress dialog cannot be dismissed by the user, so it stays up until onAfter
            // closes it.
            mprogressDialog.setCancelable(false);
            mprogressDialog.setCanceledOnTouchOutside(false);
            mprogressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            String cachDir = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
            String name = "talvavik.apk";
            String url = mApkUrl;
            // Saved as talvavik.apk in the storage root, replacing any earlier download.
            OkGo.post(url).execute(new FileCallback(cachDir, name) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    // Runs only after the whole file has been written, so the signature check sees
                    // the complete APK.
                    installApk(file);
                }

                @Override
                public void onBefore(BaseRequest request) {
                    // onBefore runs before the request is sent, so the dialog is showing before
                    // any progress update arrives.
                    mprogressDialog.show();
                }

                @Override
                public void onAfter(File file, Exception e) {
                    // onAfter runs after both success and error, so the dialog is closed whatever
                    // the outcome.
                    mprogressDialog.dismiss();
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    // Converts the fraction to the dialog's default 0–100 scale; for example,
                    // 0.375 becomes 37 after the int cast truncates it.
                    mprogressDialog.setProgress((int) (progress * 100));
                }
            });
        }
    }

    /**
     * 安装新版本的apk
     */
    private void installApk(File file) {
        // A rejected APK is deleted so that a file which failed the check is not left in storage.
        if (!hasInstalledAppSignature(file)) {
            file.delete();
            Toast.makeText(mContext, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 类型是android包
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        // The app exits right after handing the APK to the installer, so nothing after this line
        // in the caller should be relied on.
        AppManager.getAppManager().AppExit();
    }

    /**
     * Returns true only if the archive parses, has at least one signature, declares this app's
     * package name, and its signature set equals the installed app's non-empty signature set. Any
     * other case, including a failed lookup, returns false.
     */
    private boolean hasInstalledAppSignature(File file) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        if (!mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, but the sets must match exactly. For
            // example, an archive signed with {A} against an installed {A, B} fails, while {B, A}
            // against {A, B} passes.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Positive starts downloadUpdate and negative only dismisses. Because the dialog is neither
     * cancelable nor closed by an outside touch, the user must choose one of the two buttons.
     */
    public void updateDialog() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
        bulider.setTitle("是否更新");
        bulider.setMessage("");
        bulider.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadUpdate();
            }
        });
        bulider.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = bulider.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }
}
