/*
 * Drives the login, registration, third-party sign-in, password-reset, profile-editor and settings
 * activities through Robolectric by typing into views, clicking and running the main looper. After
 * each step it checks the screen and also what the server and the shared preferences now hold. The
 * static helpers type, click, text and open are public so other tests can reuse them. click always
 * idles the main looper, so work posted by the click has run before the next assertion. Profile
 * editors are started for a result, and their answer is handed back to MyInfoActivity by hand with
 * receiveResult, because separately built Robolectric activities do not deliver results to each
 * other.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.itf.base.ISharedPreferencesFactory;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, started as MyFragment and the login redirects start them, against the server replacement. */
public class AccountJobsTest extends AppTestBase {

    @After
    public void noThirdAccount() {
        // Runs after every test so a later sign-in click does not pick up the previous test's uid;
        // thirdPartySignInBindsPhoneOnceThenLogsIn relies on these being unset to get the
        // cancelled answer.
        System.clearProperty("umeng.auth.uid");
        System.clearProperty("umeng.auth.name");
    }

    public static ISharedPreferencesFactory prefs() {
        // The token and user info saved by one screen are read here by the assertions and by later
        // screens in the same test.
        return App.getInstance().sharedPreferencesFactory;
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int id) {
        // idle runs only work that is already due; delayed messages such as countdown ticks still
        // need idleFor.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent i) {
        try {
            // setup takes the activity through create, start, resume and visible. The intent must
            // name an explicit component, or getComponent returns null. A missing class becomes an
            // AssertionError so the test fails instead of throwing a checked exception.
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static LoginRegisterActivity loginScreen() {
        Bundle b = new Bundle();
        // Login redirects pass isLoginBack inside the intentData bundle, and the screen is opened
        // the same way here.
        b.putBoolean("isLoginBack", true);
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class).putExtra("intentData", b));
    }

    static String sendCode(Activity a, int phoneEdt, int button, String phone) {
        type(a, phoneEdt, phone);
        click(a, button);
        // The code is read only once the button has disabled, which marks the start of the
        // countdown; reading earlier could find no code, or an older one, for the phone.
        await(() -> !a.findViewById(button).isEnabled());
        return BackendServer.lastSmsCode(phone);
    }

    @Test
    public void registerThenLoginReturnsOkWithMemberSaved() {
        String phone = newPhone();
        LoginRegisterActivity a = loginScreen();
        click(a, R.id.tv_register);
        // Tapping tv_register must show the registration content before its fields are filled.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_content).getVisibility());
        type(a, R.id.edt_sms_verification_code, sendCode(a, R.id.edt_phone_register, R.id.btn_send_verification_code, phone));
        type(a, R.id.edt_password_register, "secret1");
        click(a, R.id.btn_register);
        // A successful registration switches the screen back to the login layout.
        await(() -> a.findViewById(R.id.login_layout_rl).getVisibility() == View.VISIBLE);
        assertEquals("注册成功", toast());
        // the server keeps what the app sent: the MD5, not the password itself
        assertEquals("0", JSON.parseObject(post(HttpConstant.LOGIN_URL, "username", phone, "password", "secret1")).getString("status"));
        type(a, R.id.edt_phone_login, phone);
        type(a, R.id.edt_password_login, "secret1");
        click(a, R.id.btn_login);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(prefs().getToken());
        // substring(7) drops the first seven characters, so an 11-digit number leaves its last
        // four digits after 游客 as the default nickname.
        assertEquals("游客" + phone.substring(7), prefs().getUserInfo().getData().getNick_name());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        LoginRegisterActivity a = loginScreen();
        // Ten digits: the format check must refuse this with a toast, and the activity must not
        // finish.
        type(a, R.id.edt_phone_login, "2391234567");
        type(a, R.id.edt_password_login, "secret1");
        click(a, R.id.btn_login);
        assertEquals("手机号格式不正确", toast());
        click(a, R.id.tv_register);
        type(a, R.id.edt_phone_register, "1391234567");
        click(a, R.id.btn_send_verification_code);
        assertEquals("手机号格式不正确", toast());
        // A refused phone must not start the countdown, so the button stays enabled.
        assertTrue(a.findViewById(R.id.btn_send_verification_code).isEnabled());
        assertFalse(a.isFinishing());
    }

    @Test
    public void passwordLengthIsLimited() {
        LoginRegisterActivity a = loginScreen();
        click(a, R.id.tv_register);
        type(a, R.id.edt_password_register, "12345678901234567890");
        // Twenty characters are typed and sixteen remain, so the field caps input at 16.
        assertEquals("1234567890123456", text(a, R.id.edt_password_register));
        type(a, R.id.edt_phone_register, newPhone());
        type(a, R.id.edt_sms_verification_code, "123456");
        // Five characters is one below the six-character minimum that the register button checks.
        type(a, R.id.edt_password_register, "12345");
        click(a, R.id.btn_register);
        assertEquals("密码不能少于6位", toast());
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        LoginRegisterActivity a = loginScreen();
        click(a, R.id.tv_register);
        sendCode(a, R.id.edt_phone_register, R.id.btn_send_verification_code, newPhone());
        // The first tick may already have run, so either 60 or 59 is accepted.
        assertTrue(text(a, R.id.btn_send_verification_code).matches("(60|59)秒.*"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(58));
        assertFalse(a.findViewById(R.id.btn_send_verification_code).isEnabled());
        // 58 seconds in, the button is still disabled; three more seconds pass the 60-second mark
        // and it enables again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(a.findViewById(R.id.btn_send_verification_code).isEnabled());
    }

    @Test
    public void thirdPartySignInBindsPhoneOnceThenLogsIn() {
        LoginRegisterActivity a = loginScreen();
        // The sign-in properties are not set yet, so this attempt ends as cancelled.
        click(a, R.id.sina_iv);
        assertEquals("取消授权", toast());
        // A fresh phone makes the uid unique, so the server sees an account with no bound phone
        // yet.
        System.setProperty("umeng.auth.uid", "qq-" + newPhone());
        System.setProperty("umeng.auth.name", "小明");
        click(a, R.id.qq_iv);
        await(a::isFinishing);
        Intent bind = shadowOf(a).getNextStartedActivity();
        // FORWARD_RESULT lets BindPhoneActivity's result go to whoever started the login screen.
        assertTrue((bind.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        BindPhoneActivity b = open(bind);
        assertNotNull(bind.getBundleExtra("intentData").getString("uc_id"));
        type(b, R.id.verification_code_edt, sendCode(b, R.id.phone_edt, R.id.send_verification_code_btn, newPhone()));
        click(b, R.id.subject_btn);
        await(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("小明", prefs().getUserInfo().getData().getNick_name());

        // With the token cleared, signing in again with the same uid must skip binding: no
        // activity is started and a token is saved.
        prefs().saveToken(null);
        LoginRegisterActivity again = loginScreen();
        click(again, R.id.qq_iv);
        await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotNull(prefs().getToken());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = newPhone();
        registerMember(phone, "secret1");
        LoginRegisterActivity a = loginScreen();
        click(a, R.id.tv_forget_pwd);
        ForgetPwdAcitivity f = open(shadowOf(a).getNextStartedActivity());
        type(f, R.id.code_find_pwd_edt, sendCode(f, R.id.phone_find_pwd_edt, R.id.code_find_pwd_btn, phone));
        type(f, R.id.password_find_pwd_edt, "newpass1");
        click(f, R.id.ok_find_pwd_btn);
        await(f::isFinishing);
        assertNotNull(login(phone, "newpass1"));
    }

    // ------------------------------------------------------------ profile

    private static MyInfoActivity profile() {
        loginNewMember();
        MyInfoActivity mi = open(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        // A filled phone row marks the end of the profile load, so callers can read the other
        // rows.
        await(() -> text(mi, R.id.phone_tv).length() > 0);
        return mi;
    }

    /** Opens the editor of a profile row. */
    private static <T extends Activity> T editor(MyInfoActivity mi, int row) {
        click(mi, row);
        // peek leaves the request on the stack so that done can take the same one off with
        // getNextStartedActivityForResult.
        return open(shadowOf(mi).peekNextStartedActivityForResult().intent);
    }

    /** Presses 完成 in the editor and hands its result back to the profile screen. */
    private static void done(MyInfoActivity mi, Activity e) {
        click(e, R.id.bar_txt_right);
        await(e::isFinishing);
        ShadowActivity s = shadowOf(e);
        // Feeds the editor's result code and intent to the profile screen the way the framework
        // would on return; done must follow editor, or there is no request to pop.
        shadowOf(mi).receiveResult(shadowOf(mi).getNextStartedActivityForResult().intent, s.getResultCode(), s.getResultIntent());
    }

    private static JSONObject server() {
        // Reads the profile straight from the server with the current token, independent of what
        // the screen shows.
        return JSON.parseObject(post(HttpConstant.USER_INFO, "token", prefs().getToken())).getJSONObject("data");
    }

    @Test
    public void nicknameIsEdited() {
        MyInfoActivity mi = profile();
        ModifyNameActivity e = editor(mi, R.id.small_name_rl);
        assertEquals(text(mi, R.id.small_name_tv), text(e, R.id.name_edt));
        type(e, R.id.name_edt, "小红");
        done(mi, e);
        assertEquals("小红", text(mi, R.id.small_name_tv));
        assertEquals("小红", prefs().getUserInfo().getData().getNick_name());
        assertEquals("小红", server().getString("nick_name"));
    }

    @Test
    public void failedNicknameChangeSaysWhy() {
        MyInfoActivity mi = profile();
        ModifyNameActivity e = editor(mi, R.id.small_name_rl);
        // The editor is already open, so only the save request carries the bad token; the editor
        // must stay open and show the server's reason.
        prefs().saveToken("expired");
        click(e, R.id.bar_txt_right);
        await(() -> "请先登录".equals(toast()));
        assertFalse(e.isFinishing());
    }

    @Test
    public void sexIsEdited() {
        MyInfoActivity mi = profile();
        SexActivity e = editor(mi, R.id.sex_rl);
        RadioGroup g = e.findViewById(R.id.sex_rg);
        // Child 0 is checked by default; clicking child 2 must show 女 and store gender 2 on the
        // server.
        assertEquals(g.getChildAt(0).getId(), g.getCheckedRadioButtonId());
        g.getChildAt(2).performClick();
        done(mi, e);
        assertEquals("女", text(mi, R.id.sex_tv));
        assertEquals("2", server().getString("gender"));
    }

    @Test
    public void professionIsEdited() {
        MyInfoActivity mi = profile();
        ProfessionActivity e = editor(mi, R.id.worker_rl);
        ((RadioGroup) e.findViewById(R.id.profession_rg)).getChildAt(1).performClick();
        done(mi, e);
        assertEquals("导游", text(mi, R.id.worker_tv));
        assertEquals("2", server().getString("profession"));
    }

    @Test
    public void birthdayIsEditedInSecondsAndReopensOnTheSameDay() {
        MyInfoActivity mi = profile();
        BirthdayActivity e = editor(mi, R.id.birthday_rl);
        // With no birthday yet, the editor shows 0, and saving it is refused.
        assertEquals("0", text(e, R.id.birthday_tv));
        click(e, R.id.bar_txt_right);
        assertEquals("请选择生日", toast());
        click(e, R.id.birthday_tv);
        // Accepting the date picker without changing it selects 2000-11-11.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-11-11", text(e, R.id.birthday_tv));
        done(mi, e);
        long ms = TimeUtils.string2Millis("2000-11-11", "yyyy-MM-dd");
        assertEquals("2000-11-11", text(mi, R.id.birthday_tv));
        // The server holds seconds, so the millis from TimeUtils are divided by 1000; reopening
        // the editor must turn those seconds back into the same day.
        assertEquals(ms / 1000, server().getLongValue("birthday"));
        BirthdayActivity again = editor(mi, R.id.birthday_rl);
        assertEquals("2000-11-11", text(again, R.id.birthday_tv));
    }

    @Test
    public void emailIsEditedAndCheckedFirst() {
        MyInfoActivity mi = profile();
        EmailActivity e = editor(mi, R.id.mail_rl);
        // An empty email is shown as 空, and that text must fail the format check.
        assertEquals("空", text(e, R.id.email_edt));
        click(e, R.id.bar_txt_right);
        assertEquals("邮箱格式不正确", toast());
        type(e, R.id.email_edt, "li.lei@example.cn");
        done(mi, e);
        assertEquals("li.lei@example.cn", text(mi, R.id.mail_tv));
        assertEquals("li.lei@example.cn", server().getString("email"));
    }

    @Test
    public void retryAfterOfflineLoadsProfileOnce() {
        loginNewMember();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, the screen shows its empty view instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyInfoActivity mi = open(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        assertEquals(View.VISIBLE, mi.findViewById(R.id.base_empty_view).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(net);
        // Logs are cleared so only loads after the retry count; the extra second gives a duplicate
        // load time to write its line.
        ShadowLog.clear();
        click(mi, R.id.base_empty_view);
        await(() -> text(mi, R.id.phone_tv).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Each load writes one DongJingYou log line ending in 服务器返回的值, so a count of one means the
        // retry loaded once.
        long loads = ShadowLog.getLogsForTag("DongJingYou").stream().filter(l -> l.msg.endsWith("服务器返回的值")).count();
        assertEquals(1, loads);
    }

    @Test
    public void failedProfileLoadClosesItsProgressDialog() {
        loginNewMember();
        // Requests to port 1 on the local host fail, and even then the progress dialog must end up
        // dismissed.
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        open(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the camera in the avatar chooser; returns the camera's request. */
    private static ShadowActivity.IntentForResult camera(MyInfoActivity mi) throws Exception {
        click(mi, R.id.header_rl);
        // The chooser is a PopupWindow outside the activity's view tree, so it is reached through
        // the private popupWindow field.
        Field f = MyInfoActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(mi)).getContentView().findViewById(R.id.camera_tv).performClick();
        return shadowOf(mi).getNextStartedActivityForResult();
    }

    @Test
    public void cameraAnswerWithoutUriCropsTheCameraFile() throws Exception {
        MyInfoActivity mi = profile();
        ShadowActivity.IntentForResult camera = camera(mi);
        // An answer with no data Uri must make the crop request use the EXTRA_OUTPUT Uri given to
        // the camera.
        shadowOf(mi).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(mi).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void avatarFromCameraIsCroppedUploadedAndShown() throws Exception {
        MyInfoActivity mi = profile();
        ShadowActivity.IntentForResult camera = camera(mi);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera's output file must exist before its result is delivered; the crop output is
        // written the same way below.
        writePng(camera.intent);
        shadowOf(mi).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(mi).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writePng(crop.intent);
        shadowOf(mi).receiveResult(crop.intent, Activity.RESULT_OK, null);
        await(() -> "上传成功".equals(toast()));
        String path = prefs().getUserInfo().getData().getPhoto_path();
        // The saved photo path must point under the server's /uploads/ directory, and the server
        // must hold the same value.
        assertTrue(path.startsWith(server.baseUrl() + "/uploads/"));
        assertEquals(path, server().getString("photo_path"));
    }

    private static void writePng(Intent i) throws IOException {
        android.net.Uri out = i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Uri.getPath only gives a usable file path when EXTRA_OUTPUT is a file Uri.
        try (FileOutputStream o = new FileOutputStream(new File(out.getPath()))) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
    }

    // ------------------------------------------------------------ settings

    @Test
    public void settingsChangePasswordAndShowVersion() {
        String phone = newPhone();
        registerMember(phone, "secret1");
        login(phone, "secret1");
        SettingActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(s, R.id.about_rl);
        // The about screen must show version 2.2.0.
        assertEquals("2.2.0", text(open(shadowOf(s).getNextStartedActivity()), R.id.verison_code));
        click(s, R.id.modify_pwd_rl);
        ModifyPasswordActivity m = open(shadowOf(s).getNextStartedActivity());
        type(m, R.id.old_pwd_edt, "secret1");
        type(m, R.id.nice_pwd_edt, "secret2");
        // A confirmation that differs from the new password is refused before any request, with a
        // toast.
        type(m, R.id.nice_pwd_confirm_edt, "secret3");
        click(m, R.id.bar_txt_right);
        assertEquals("两次输入的密码不一致", toast());
        type(m, R.id.nice_pwd_confirm_edt, "secret2");
        click(m, R.id.bar_txt_right);
        await(m::isFinishing);
        assertNotNull(login(phone, "secret2"));
    }

    @Test
    public void logoutClearsTokenAndMember() {
        loginNewMember();
        Bundle b = new Bundle();
        b.putBoolean("isLoginBack", true);
        // Opened with isLoginBack, the way a login redirect starts it.
        SettingActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("intentData", b));
        click(s, R.id.logout_btn);
        assertTrue(s.isFinishing());
        assertNull(prefs().getToken());
        assertNull(prefs().getUserInfo().getData());
        // After logout, getData is null and a freshly opened settings screen hides the logout
        // button.
        assertEquals(View.GONE, open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).findViewById(R.id.logout_btn).getVisibility());
    }
}
