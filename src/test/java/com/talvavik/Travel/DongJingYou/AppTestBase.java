/*
 * Before each test it starts the backend replacement once, on port 0 so the system picks a free
 * port, and points the app's three base URLs at it. After each test it clears statics by
 * reflection so that state from one test cannot leak into the next. Subclasses drive the app with
 * click, toast and await, which run the Robolectric main looper. They set up members through post,
 * which talks to the server directly with the same form fields the app sends.
 */
package com.talvavik.Travel.DongJingYou;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the app's tests: one backend server replacement per JVM (sandbox) on a free port,
 * HttpConstant pointed at it, static singletons reset after each test, await(), member helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so all subclasses in this JVM share one server; nothing here ever stops it.
     */
    protected static BackendServer server;
    /**
     * Counter behind newPhone; it only grows.
     */
    private static int phones;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Reassigned for every test because these are static fields that any test may change.
        HttpConstant.BASE_URL = server.baseUrl();
        HttpConstant.BASE_LOGIN_URL = server.baseUrl();
        HttpConstant.BASE_URL_HTML = server.baseUrl();
    }

    @After
    public void resetSingletons() {
        set("com.talvavik.Travel.DongJingYou.base.App", null, "loginUser", null);
        set("com.talvavik.Travel.DongJingYou.utils.ProgressUtil", null, "dialog", null);
        set("com.talvavik.Travel.DongJingYou.app.NavigationFragment", null, "isHotIn", false);
        set("com.talvavik.Travel.DongJingYou.utils.BaiduLocationUtil", "INSTANCE", "client", null);
        set("com.talvavik.Travel.DongJingYou.utils.ToastUtil", "INSTANCE", "toast", null);
        set("com.umeng.socialize.UMShareAPI", null, "instance", null);
        set("com.lzy.okgo.OkGo", null, "instance", null);
        set("butterknife.internal.DebouncingOnClickListener", null, "enabled", true);
        // AppManager's activity list lives in its singleton, so it is cleared in place rather than
        // replaced; any reflective failure is ignored.
        try {
            Field f = Class.forName("com.talvavik.Travel.DongJingYou.base.AppManager").getDeclaredField("activities");
            f.setAccessible(true);
            ((java.util.List<?>) f.get(com.talvavik.Travel.DongJingYou.base.AppManager.getAppManager())).clear();
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** Sets a static field, or a field of the singleton held in the static field `holder`; absent ones are skipped. */
    private static void set(String cls, String holder, String field, Object value) {
        try {
            Class<?> c = Class.forName(cls);
            // With no holder the target stays null, which Field.set accepts for a static field.
            Object target = null;
            if (holder != null) {
                Field h = c.getDeclaredField(holder);
                h.setAccessible(true);
                target = h.get(null);
            }
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** Runs the main looper (where OkGo delivers) until cond holds; fails after about 10 s. */
    protected static void await(BooleanSupplier cond) {
        // 500 rounds of idling plus a 20 ms sleep give roughly 10 s, longer when idling itself
        // takes time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling, so an interrupt does not cut the
                // wait short.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }

    /** The text of the latest toast, after the main looper has run; null when none was shown. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Clicks the view and runs what the click posted to the main looper. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form post to the server with the app's common params; returns the body. */
    protected static String post(String path, String... keyValues) {
        try {
            // The common params come first. Each following pair appends key=value with only the
            // value URL-encoded, so keyValues needs an even length, key then value.
            StringBuilder b = new StringBuilder("appKey=YOUR_APP_KEY&timestamp=1478833895&sign=YOUR_SIGN");
            for (int i = 0; i < keyValues.length; i += 2) {
                b.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An HTTP error status makes getInputStream throw IOException, which leaves as
            // IllegalStateException so tests need no checked exceptions.
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number no other test in this JVM has used. */
    protected static String newPhone() {
        // Three fixed digits, then the counter padded to eight, so the first call gives
        // 13900000001.
        return String.format("139%08d", ++phones);
    }

    /** Registers a member through the server (SMS code, MD5 password as the app sends it). */
    protected static void registerMember(String phone, String password) {
        // The verification request must report status 1 before the code is read back for
        // registration.
        assertEquals("1", JSON.parseObject(post(HttpConstant.VERIFICATION_URL, "mobile", phone, "param", "register")).getString("status"));
        String reg = post(HttpConstant.REGISTER_URL, "mobile", phone, "code", BackendServer.lastSmsCode(phone), "password", Md5Util.getMd5(password));
        // The whole response is the failure message, showing what the server answered.
        assertEquals(reg, "1", JSON.parseObject(reg).getString("status"));
    }

    /** Logs in as LoginRegisterActivity does: stores the token, then the member data it answers. Returns the token. */
    protected static String login(String phone, String password) {
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(post(HttpConstant.LOGIN_URL, "username", phone, "password", Md5Util.getMd5(password))).getJSONObject("data");
        String token = data.getString("token");
        App.getInstance().sharedPreferencesFactory.saveToken(token);
        // The first answer's uc_id and token identify the member to LOGIN_URL2, whose reply is
        // parsed straight into ResponseLogin.
        ResponseLogin user = JSON.parseObject(post(HttpConstant.LOGIN_URL2, "uc_id", data.getString("uc_id"), "token", token), ResponseLogin.class);
        App.getInstance().sharedPreferencesFactory.saveUserInfo(user);
        return token;
    }

    /** A new member, registered and logged in (password "secret1"). Returns the token. */
    protected static String loginNewMember() {
        String phone = newPhone();
        registerMember(phone, "secret1");
        return login(phone, "secret1");
    }
}
