package com.talvavik.Travel.DongJingYou.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.itf.base.ISharedPreferencesFactory;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseLayerTest extends AppTestBase {

    /** A screen on the base layer: counts its loads, shows the demo_sharad layout. */
    public static class HostActivity extends BaseActivity {
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.demo_sharad;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected void loadData() {
            loads++;
        }
    }

    @BeforeClass
    public static void position() {
        System.setProperty("baidu.location.lat", "39.9042");
        System.setProperty("baidu.location.lng", "116.4074");
        System.setProperty("baidu.location.city", "北京市");
        System.setProperty("baidu.location.district", "东城区");
        System.setProperty("baidu.location.province", "北京");
    }

    @AfterClass
    public static void noPosition() {
        for (String k : new String[]{"lat", "lng", "city", "district", "province"}) {
            System.clearProperty("baidu.location." + k);
        }
    }

    private static ISharedPreferencesFactory prefs() {
        return App.getInstance().sharedPreferencesFactory;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HostActivity host() {
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void appStartsAndSavesTheLocatedCity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(App.getInstance() == RuntimeEnvironment.getApplication());
        idle();
        City city = prefs().getCity();
        assertEquals("北京市", city.cityName);
        assertEquals("东城区", city.distrct);
        assertEquals(39.9042, city.latitude, 1e-9);
        assertEquals(116.4074, city.longitude, 1e-9);
    }

    @Test
    public void prefsKeepTokenUserAndCity() {
        ISharedPreferencesFactory p = new BaseSharedPreferences(RuntimeEnvironment.getApplication());
        assertNull(p.getToken());
        assertNull(p.getUserInfo().getData());
        assertEquals("北京市", p.getCity().cityName);
        p.saveToken("t1");
        ResponseLogin login = new ResponseLogin();
        login.setData(new ResponseLogin.DataBean());
        login.getData().setNick_name("nick");
        login.getData().setPhoto_path("http://img/p.png");
        p.saveUserInfo(login);
        City city = new City();
        city.cityName = "上海市";
        city.latitude = 31.23;
        p.saveCity(city);
        p = new BaseSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("t1", p.getToken());
        assertEquals("nick", p.getUserInfo().getData().getNick_name());
        assertEquals("http://img/p.png", p.getUserInfo().getData().getPhoto_path());
        assertEquals("上海市", p.getCity().cityName);
        assertEquals(31.23, p.getCity().latitude, 1e-9);
        p.saveToken(null);
        assertNull(p.getToken());
    }

    @Test
    public void bundleTravelsUnderIntentDataBothWays() {
        HostActivity a = host();
        Bundle b = new Bundle();
        b.putString("id", "42");
        a.goToOthers(LoginRegisterActivity.class, b);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getBundleExtra(BaseActivity.PARAM_INTENT).getString("id"));

        a.backForResult(HostActivity.class, b, 20);
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(20, s.getResultCode());
        assertEquals("42", s.getResultIntent().getBundleExtra("intentData").getString("id"));
    }

    @Test
    public void loginGateSendsToLoginWithoutTokenAndOnWithIt() {
        prefs().saveToken(null);
        HostActivity a = host();
        Bundle b = new Bundle();
        b.putString("goods", "g");
        a.isLoginGofor(HostActivity.class, b);
        idle();
        assertEquals(a.getString(R.string.str_login), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, login.requestCode);
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("g", login.intent.getBundleExtra("intentData").getString("goods"));

        prefs().saveToken("t");
        a.isLoginGofor(HostActivity.class);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stateViewsSwapWithContentAndRetryLoadsAgain() {
        HostActivity a = host();
        View content = a.contentFl, error = a.findViewById(R.id.base_error_view), empty = a.findViewById(R.id.base_empty_view);
        assertEquals(1, a.loads);
        a.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.base_loading_view).getVisibility());
        a.showErrorMessage();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.base_loading_view).getVisibility());
        a.findViewById(R.id.base_retry_btn).performClick();
        assertEquals(2, a.loads);
        a.showEmptyView();
        assertEquals(View.GONE, error.getVisibility());
        empty.performClick();
        assertEquals(3, a.loads);
        a.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void limitEditTextLengthCutsAndPutsCursorAtEnd() {
        HostActivity a = host();
        EditText et = new EditText(a);
        a.limitEditTextLength(et, 5);
        et.setText("abcdefg");
        assertEquals("abcde", et.getText().toString());
        assertEquals(5, et.getSelectionEnd());
        et.setText("abc");
        assertEquals("abc", et.getText().toString());
    }
}
