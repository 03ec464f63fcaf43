/*
 * Shows the signed-in user's profile and routes each change through a separate edit screen. At
 * start it shows the avatar from the locally stored login data, then fetches the full profile with
 * the stored token and fills the rows through setUIData. Each row tap passes the current field
 * value to its edit screen; onActivityResult reads the returned value into both the field and its
 * TextView, so the next edit starts from it. The avatar row opens a chooser for gallery or camera,
 * the picked image goes through a crop screen, and the cropped file is uploaded, with the new path
 * written back to the stored login data.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.entity.UserInfo;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.bean.UploadphotoBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.VScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的资料
 *
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.header_img)
    CircleImageView mHeaderImg;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.small_name_tv)
    TextView mSmallNameTv;
    @BindView(R.id.small_name_rl)
    RelativeLayout mSmallNameRl;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout mSexRl;
    @BindView(R.id.birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.birthday_rl)
    RelativeLayout mBirthdayRl;
    @BindView(R.id.worker_tv)
    TextView mWorkerTv;
    @BindView(R.id.worker_rl)
    RelativeLayout mWorkerRl;
    @BindView(R.id.mail_tv)
    TextView mMailTv;
    @BindView(R.id.mail_rl)
    RelativeLayout mMailRl;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_rl)
    RelativeLayout mPhoneRl;
    @BindView(R.id.scroll_my)
    VScrollView mScrollMy;
    @BindView(R.id.content_ll)
    LinearLayout mContentll;
    /**
     * Request codes for the edit screens. onActivityResult acts on one only when that screen's own
     * result code also matches, and none of them clash with the photo codes 3003 and 3006.
     */
    public static final int REQUEST_MODIFY_NICKNAME = 0;
    public static final int REQUEST_MODIFY_SEX = 1;
    public static final int REQUEST_MODIFY_BIRTHDAY = 2;
    public static final int REQUEST_MODIFY_PROFESSION = 3;
    public static final int REQUEST_MODIFY_EMAIL = 4;

    /**
     * Bundle keys for the value handed to each edit screen. Only NICE_NAME_KEY is also used to
     * read a result back; the other results come back under their own literal keys.
     */
    public static final String NICE_NAME_KEY = "nice_name_key";
    public static final String SEX_KEY = "sex_key";
    public static final String BIRTHDAY_KEY = "birthday_key";
    public static final String PROFESSION_KEY = "profession_key";
    public static final String EMAIL_KEY = "email_key";

    /**
     * 请求拍照
     */
    public static final int RESULT_REQUEST_PHOTO = 3003;
    /**
     * Request code for the crop step. It is kept apart from RESULT_REQUEST_PHOTO so
     * onActivityResult can tell a picked image from a cropped one.
     */
    private final int RESULT_REQUEST_PHOTO_CROP = 3006;
    /**
     * Source image for the crop. camera() sets it before capture, and a gallery result replaces it
     * with the returned URI.
     */
    private Uri fileUri;
    /**
     * File the crop screen writes to. It is read back when the crop result arrives and then
     * uploaded.
     */
    private Uri fileCropUri;
    /**
     * Avatar source chooser. It is built lazily and set back to null when an option or cancel is
     * tapped, so the next tap builds a fresh one.
     */
    private PopupWindow popupWindow;
    private UserInfo mUserInfo;
    private String mNickName;

    private String mGender; //gender 性别
    /**
     * Held in seconds, with 0 meaning unset. It is multiplied by 1000 wherever milliseconds are
     * needed.
     */
    private long mBirthday; //birthday
    private String mProfession; //profession
    private String mEmail; //email

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        setTitle("个人资料");
    }

    @Override
    protected View getContentView() {
        return mScrollMy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the stored avatar at once, before the profile request returns; this step makes no
        // network call.
        ResponseLogin userInfo = App.getInstance().sharedPreferencesFactory.getUserInfo();
        if (userInfo.getData().getPhoto_path() != null && !TextUtils.isEmpty(userInfo.getData().getPhoto_path())) {
            Picasso.with(this).load(userInfo.getData().getPhoto_path()).into(mHeaderImg);
        }
    }

    @Override
    protected void loadData() {
        // Without a stored token nothing happens. Without a network connection the empty view and
        // a toast replace the request.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (token != null) {
            if (!Tools.isConnectNet(this)) {
                showEmptyView();
                doToast(R.string.not_net_work);
            } else {
                // The progress dialog is hidden again in both onSuccess and onError.
                ProgressUtil.show(this, R.string.loading);
                OkGo.post(HttpConstant.BASE_URL + HttpConstant.USER_INFO)
                        .tag(this)
                        .params("token", token)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                ProgressUtil.hide();
                                LogUtils.i(s);
                                // Only status "1" fills the UI. Any other status, none or an empty
                                // body leaves the fields as they were.
                                mUserInfo = JSON.parseObject(s, UserInfo.class);
                                if (mUserInfo != null && "1".equals(mUserInfo.getStatus())) {
                                    setUIData(mUserInfo);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Only the dialog is hidden, so the rows keep whatever they showed
                                // before.
                                super.onError(call, response, e);
                                ProgressUtil.hide();
                            }

                        });
            }
        }
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
    }

    /**
     * Copies each profile value into its field as well as its TextView, because onClick hands the
     * fields, not the TextViews, to the edit screens.
     */
    private void setUIData(UserInfo info) {
        mNickName = info.getData().getNick_name();
        mSmallNameTv.setText(info.getData().getNick_name());
        mGender = info.getData().getGender();
        switchSex(mGender);
        mBirthday = info.getData().getBirthday();
        LogUtils.i(mBirthday + "服务器返回的值");

        // A zero birthday is treated as unset and shown as the literal text "0". Any other value
        // is in seconds, so 86400 becomes 86400000 ms before formatting as yyyy-MM-dd.
        if( mBirthday !=0 ){
            String time = "yyyy-MM-dd";
            String birthday_str = TimeUtils.millis2String(mBirthday * 1000, time);
            mBirthdayTv.setText(birthday_str);
        } else {
            mBirthdayTv.setText(mBirthday + "");
        }


        mProfession = info.getData().getProfession();
        // switchProfession leaves the text untouched for codes it does not know, so an empty
        // profession is cleared here first. Otherwise any earlier text would stay on screen.
        if(mProfession.equals("")){
            mWorkerTv.setText("");
        }
        switchProfession(mProfession);
        mEmail = info.getData().getEmail();
        mMailTv.setText(mEmail);
        mPhoneTv.setText(info.getData().getMobile());
    }

    /**
     * Maps the gender codes "0", "1" and "2" to unknown, male and female labels; any other code
     * leaves the current text as it is. The argument must not be null, since a switch on a String
     * dereferences it.
     */
    private void switchSex(String gender) {
        switch (gender) {
            case "0":
                mSexTv.setText("未知");
                break;
            case "1":
                mSexTv.setText("男");
                break;
            case "2":
                mSexTv.setText("女");
                break;
            default:
                break;
        }
    }

    /**
     * Maps the profession codes "1" to "4" to their labels; any other code leaves mWorkerTv
     * unchanged. A null argument throws, as with switchSex.
     */
    private void switchProfession(String profession) {
        switch (profession) {
            case "1":
                mWorkerTv.setText("摄影师");
                break;
            case "2":
                mWorkerTv.setText("导游");
                break;
            case "3":
                mWorkerTv.setText("翻译");
                break;
            case "4":
                mWorkerTv.setText("其他");
                break;
            default:
                break;
        }
    }

    /**
     * Every row except phone opens its edit screen for a result, seeded with the current field
     * value. The phone row is bound but does nothing.
     */
    @OnClick({R.id.header_rl, R.id.small_name_rl, R.id.sex_rl, R.id.birthday_rl, R.id.worker_rl, R.id.mail_rl, R.id.phone_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_rl:
                checkPhoto();
                break;
            case R.id.small_name_rl:
                Bundle bundleName = new Bundle();
                bundleName.putString(NICE_NAME_KEY,mNickName);
                goToOthersForResult(ModifyNameActivity.class,bundleName, REQUEST_MODIFY_NICKNAME);
                break;
            case R.id.sex_rl:
                Bundle bundleSex = new Bundle();
                bundleSex.putString(SEX_KEY,mGender);
                goToOthersForResult(SexActivity.class,bundleSex,REQUEST_MODIFY_SEX);
                break;
            case R.id.birthday_rl:
                Bundle bundleBirthday = new Bundle();
                // The edit screen gets milliseconds while mBirthday holds seconds, so 86400 is
                // sent as 86400000. onActivityResult divides the returned value back.
                bundleBirthday.putLong(BIRTHDAY_KEY,mBirthday * 1000);
                goToOthersForResult(BirthdayActivity.class,bundleBirthday,REQUEST_MODIFY_BIRTHDAY);
                break;
            case R.id.worker_rl:
                Bundle bundleProfession = new Bundle();
                bundleProfession.putString(PROFESSION_KEY,mProfession);
                goToOthersForResult(ProfessionActivity.class,bundleProfession,REQUEST_MODIFY_PROFESSION);
                break;
            case R.id.mail_rl:
                Bundle bundleEmail = new Bundle();
                bundleEmail.putString(EMAIL_KEY,mEmail);
                goToOthersForResult(EmailActivity.class,bundleEmail,REQUEST_MODIFY_EMAIL);
                break;
            case R.id.phone_rl:
                break;
            default:
                break;
        }
    }

    /**
     * The avatar row only opens the source chooser; the photo flow then continues in
     * onActivityResult.
     */
    private void checkPhoto() {
        showPop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The gallery returns the picked URI in data. When data carries none, fileUri keeps
                // the output file that camera() set before launching.
                if (data != null && data.getData() != null) {
                    fileUri = data.getData();
                }

                // After a capture or pick, a media-scan broadcast is sent for the public Pictures
                // directory before cropping starts.
                File PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                Uri uri = Uri.fromFile(PHOTO_DIR);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(localIntent);

                // A new output file is made for each crop, and the crop is asked for 600 by 600
                // pixels.
                fileCropUri = CameraPhotoUtil.getOutputMediaFileUri();
                cropImageUri(fileUri, fileCropUri, 600, 600, RESULT_REQUEST_PHOTO_CROP);
            }

        } else if (requestCode == RESULT_REQUEST_PHOTO_CROP) {
            if (resultCode == RESULT_OK) {
                // The crop screen writes to fileCropUri rather than returning data, so the file is
                // read from the path set before the crop began.
                File file = new File(fileCropUri.getPath());
                uploadImage(file);
            }

        }

        if( requestCode == REQUEST_MODIFY_NICKNAME ){
            if( resultCode == ModifyNameActivity.RESULT_MODIFY_NICK_NAME){
                Bundle data1 = data.getBundleExtra("intentData");
                String nickName = data1.getString(NICE_NAME_KEY);
                mNickName = nickName;
                mSmallNameTv.setText(nickName);
            }
        } else if( requestCode == REQUEST_MODIFY_SEX){
            if( resultCode == SexActivity.RESULT_MODIFY_SEX){
                Bundle data1 = data.getBundleExtra("intentData");
                // Sex comes back as an int and is kept as its decimal string; 2 becomes "2".
                // switchSex and the next edit then see the same string form that setUIData stores.
                int sex = data1.getInt("modify_sex_key");
                mGender = "" + sex;
                switchSex(String.valueOf(sex));
            }

        } else if (requestCode == REQUEST_MODIFY_BIRTHDAY){
            if (resultCode == BirthdayActivity.RESULT_MODIFY_BIRTHDAY){
                Bundle data1 = data.getBundleExtra("intentData");
                Long birthday = data1.getLong("birthday");
                // The returned milliseconds are kept in seconds, as setUIData keeps them.
                mBirthday = birthday / 1000;
                String time = "yyyy-MM-dd";
                // The label is formatted from the returned milliseconds directly, while only the
                // field is converted to seconds.
                String birthday_str = TimeUtils.millis2String(birthday, time);
                mBirthdayTv.setText(birthday_str);
            }
        } else if ( requestCode == REQUEST_MODIFY_PROFESSION ){
            if ( resultCode == ProfessionActivity.RESULT_MODIFY_PROFESSION ){
                Bundle data1 = data.getBundleExtra("intentData");
                String profession = data1.getString("modify_profession_key");
                mProfession = profession;
                switchProfession(profession);
            }

        } else if (requestCode == REQUEST_MODIFY_EMAIL){
            if (resultCode == EmailActivity.RESULT_MODIFY_EMAIL){
                Bundle data1 = data.getBundleExtra("intentData");
                String email = data1.getString("modify_email_key");
                mEmail = email;
                mMailTv.setText(email);
            }
        }


    }


    /**
     * Makes the same token and network checks as loadData, then posts the token and the file as
     * the "avatar" parameter. On status 1 the returned path is saved into the stored login data,
     * so initData shows it on the next visit. Otherwise the server's message is shown, or a fixed
     * failure text when the body could not be parsed.
     */
    private void uploadImage(File file) {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (token != null) {
            if (!Tools.isConnectNet(this)) {
                showEmptyView();
                doToast(R.string.not_net_work);
            } else {
                ProgressUtil.show(this, R.string.loading);
                OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPLOAD_HEAD_PORTRAIT)
                        .tag(this)
                        .params("token", token)
                        .params("avatar", file)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                ProgressUtil.hide();
                                UploadphotoBean uploadResult = JSON.parseObject(s, UploadphotoBean.class);

                                if (uploadResult != null && uploadResult.getStatus() == 1) {
                                    // A success without data stores an empty path, and the avatar
                                    // image is then not reloaded.
                                    String photoPath = "";
                                    if (uploadResult != null && uploadResult.getData() != null) {
                                        photoPath = uploadResult.getData().getPhoto_path();
                                    }

                                    //保存头像路径
                                    ResponseLogin userInfo = App.getInstance().sharedPreferencesFactory.getUserInfo();
                                    userInfo.getData().setPhoto_path(photoPath);
                                    App.getInstance().sharedPreferencesFactory.saveUserInfo(userInfo);

                                    if (!TextUtils.isEmpty(photoPath))
                                        Picasso.with(MyInfoActivity.this.getApplicationContext()).load(userInfo.getData().getPhoto_path())
                                                .placeholder(R.drawable.icon_login)
                                                .into(mHeaderImg);
                                    doToast("上传成功");
                                } else {
                                    if (uploadResult != null)
                                        doToast(uploadResult.getMsg());
                                    else
                                        doToast("上传失败");
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ProgressUtil.hide();
                            }
                        });

            }
        }
    }

    /**
     * Opens the gallery under the same request code as the camera. The picked URI arrives in the
     * result intent's data.
     */
    private void photo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_REQUEST_PHOTO);
    }

    /**
     * The output URI is created and stored in fileUri before launch, so the result handler can
     * find the photo even when the returned intent has no data.
     */
    private void camera() {
        //调用系统的拍照功能
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // 开启一个带有返回值的Activity，请求码为RESULT_REQUEST_PHOTO
        startActivityForResult(intent, RESULT_REQUEST_PHOTO);
    }

    private void showPop() {
        getPopupWindow();
        // mBirthdayRl only serves as the anchor view that showAtLocation needs; the popup is
        // placed at the bottom of the window.
        popupWindow.showAtLocation(mBirthdayRl, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Inflates the chooser and wires its three options, each of which dismisses the popup and
     * drops the reference. The window is full-size and created focusable, so it takes touches
     * while shown.
     */
    protected void initPopuptWindow() {
        //获取自定义布局文件pop_portrait的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_portrait, null, false);

        View camera_tv = popupWindow_view.findViewById(R.id.camera_tv);
        View album_tv = popupWindow_view.findViewById(R.id.album_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);

        album_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //相册
                photo();
                // The picker is launched first, then the popup is closed and nulled so the next
                // avatar tap builds a new one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                camera();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });


        //创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * 已有PopupWindow时先关闭，否则创建
     */
    private void getPopupWindow() {
        // An existing instance is only dismissed here, not rebuilt; showPop then shows that same
        // object again with its old listeners.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }


    /**
     * Asks the system crop screen for a square (aspect 1:1) of outputX by outputY pixels, saved as
     * JPEG to outputUri. With return-data false the image is not returned inside the intent, and
     * the result comes back under requestCode.
     */
    private void cropImageUri(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

}
