/*
 * Stores the app's session, user, location, city, notification switches and timestamps in the
 * default SharedPreferences of the given context. Simple values use the typed putters, while
 * objects and lists go through putJson and getJson, which serialize with GsonFactory's Gson under
 * one key each. Every write takes a fresh editor and calls apply, so the in-memory value changes
 * at once and the disk write happens later. Readers fall back to a fixed default when a key is
 * absent, and a few object getters replace a missing value with a new empty object.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;
import com.talvavik.Travel.DongJingYou.entity.BloodListModel;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.CityListMode;
import com.talvavik.Travel.DongJingYou.entity.MyLocation;
import com.talvavik.Travel.DongJingYou.entity.Pet;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.entity.User;
import com.talvavik.Travel.DongJingYou.itf.base.ISharedPreferencesFactory;
import com.talvavik.Travel.DongJingYou.json.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings in the default SharedPreferences; objects are kept as JSON.
 */
public class BaseSharedPreferences implements ISharedPreferencesFactory {
    private final SharedPreferences sp;

    public BaseSharedPreferences(Context context) {
        // All methods share this one preferences file, and the listeners registered below hear
        // changes to any of its keys.
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A null value writes a null string, which removes the key, so the matching getJson returns
     * null afterwards.
     */
    private void putJson(String key, Object value) {
        getEditor().putString(key, value == null ? null : GsonFactory.getGson().toJson(value)).apply();
    }

    /**
     * Reads the raw string and parses it into the requested type. An absent key gives null without
     * calling Gson.
     */
    private <T> T getJson(String key, Type type) {
        String json = sp.getString(key, null);
        return json == null ? null : GsonFactory.getGson().<T>fromJson(json, type);
    }

    private void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    @Override
    public void saveUser(User user) {
        putJson("user", user);
    }

    @Override
    public void saveLoginState(boolean isLogin) {
        // Only stores the boolean flag; it is kept apart from whether a token or user is stored.
        saveBoolean("login_state", isLogin);
    }

    @Override
    public boolean isLogin() {
        return getBoolean("login_state");
    }

    /**
     * A null token logs out: the key is removed, so getToken() gives null again.
     */
    @Override
    public void saveToken(String token) {
        saveString("token", token);
    }

    @Override
    public String getToken() {
        return getString("token");
    }

    @Override
    public User getUser() {
        return getJson("user", User.class);
    }

    @Override
    public void saveGeTuiPushCid(String cid) {
        saveString("push_cid", cid);
    }

    @Override
    public String getPushCid() {
        return getString("push_cid");
    }

    @Override
    public void savePet(List<Pet> petList) {
        putJson("pet", petList);
    }

    @Override
    public List<Pet> getPet() {
        // The anonymous TypeToken subclass keeps the element type List<Pet> at runtime, which
        // plain List.class would lose, so the elements come back as Pet rather than as Gson's
        // generic maps.
        return getJson("pet", new TypeToken<List<Pet>>() {
        }.getType());
    }

    @Override
    public void setIsReceivePushMsg() {
        // Toggles rather than sets: with the default of true, the first call stores false and the
        // next call stores true again.
        saveBoolean("receive_push", !isReceivePushMeg());
    }

    @Override
    public boolean isReceivePushMeg() {
        // Defaults to true, so push reads as on for a user who has never toggled it.
        return getBoolean("receive_push", true);
    }

    @Override
    public void saveBoolean(String key, boolean b) {
        getEditor().putBoolean(key, b).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean isDefault) {
        return sp.getBoolean(key, isDefault);
    }

    @Override
    public void saveString(String key, String id) {
        getEditor().putString(key, id).apply();
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @Override
    public boolean getNetWork() {
        return getBoolean("net_work");
    }

    @Override
    public void saveNetWork(boolean networkState) {
        saveBoolean("net_work", networkState);
    }

    @Override
    public void saveUserInfo(ResponseLogin responseLogin) {
        putJson("user_info", responseLogin);
    }

    /**
     * Never null: with nothing stored it is an empty answer whose data is null.
     */
    @Override
    public ResponseLogin getUserInfo() {
        ResponseLogin info = getJson("user_info", ResponseLogin.class);
        return info == null ? new ResponseLogin() : info;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return sp;
    }

    @Override
    public SharedPreferences.Editor getEditor() {
        // sp.edit() makes a new Editor on each call, so a value must be put and applied on the
        // same returned editor. Chaining, as the putters here do, keeps that.
        return sp.edit();
    }

    @Override
    public boolean getIsFirstOpen() {
        return getBoolean("first_open", true);
    }

    @Override
    public void setIsFirstOpen(boolean b) {
        saveBoolean("first_open", b);
    }

    @Override
    public void setUpdateIconTime(long time) {
        putLong("update_icon_time", time);
    }

    @Override
    public long getUpdateIconTime() {
        // Reads 0 until setUpdateIconTime has run once; the two merchant times below follow the
        // same rule.
        return sp.getLong("update_icon_time", 0);
    }

    @Override
    public void setGMerchantListSCTime(long time) {
        putLong("merchant_list_time", time);
    }

    @Override
    public long getGMerchantListSCTime() {
        return sp.getLong("merchant_list_time", 0);
    }

    @Override
    public boolean isGuide(String key) {
        // The caller's key is prefixed, so isGuide("home") reads guide_home, which keeps these
        // flags apart from other keys. An unseen guide reads as false.
        return getBoolean("guide_" + key);
    }

    @Override
    public void setGuide(String key, boolean isopen) {
        saveBoolean("guide_" + key, isopen);
    }

    @Override
    public void saveCity(City city) {
        putJson("city", city);
    }

    /**
     * Never null: before any fix it is a new City (0/0, 北京市).
     */
    @Override
    public City getCity() {
        City city = getJson("city", City.class);
        return city == null ? new City() : city;
    }

    @Override
    public void saveMyLocation(MyLocation myLocation) {
        putJson("my_location", myLocation);
    }

    @Override
    public MyLocation getMyLocation() {
        return getJson("my_location", MyLocation.class);
    }

    @Override
    public List<String> getHistoryList() {
        List<String> list = getJson("history", new TypeToken<List<String>>() {
        }.getType());
        // The empty list returned for an absent key is not stored, so adding to it has no effect
        // until saveHistoryList writes it back. The same goes for a parsed list.
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    public void saveHistoryList(List<String> historyList) {
        putJson("history", historyList);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listen) {
        sp.registerOnSharedPreferenceChangeListener(listen);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listen) {
        sp.unregisterOnSharedPreferenceChangeListener(listen);
    }

    @Override
    public void setLatitude(double latitude) {
        // Narrowed to float, which keeps about seven significant digits: 116.397128 reads back
        // within about 0.000004 of itself.
        getEditor().putFloat("latitude", (float) latitude).apply();
    }

    @Override
    public void setLongitude(double longitude) {
        getEditor().putFloat("longitude", (float) longitude).apply();
    }

    /**
     * Both coordinates read 0 when never set, the same as a stored 0/0 position.
     */
    @Override
    public float getLatitude() {
        return sp.getFloat("latitude", 0f);
    }

    @Override
    public float getLongitude() {
        return sp.getFloat("longitude", 0f);
    }

    @Override
    public void saveCityList(CityListMode cityList) {
        putJson("city_list", cityList);
    }

    @Override
    public CityListMode getCityList() {
        return getJson("city_list", CityListMode.class);
    }

    @Override
    public void saveAllCityList(CityListMode cityList) {
        putJson("all_city_list", cityList);
    }

    @Override
    public CityListMode getAllCityList() {
        return getJson("all_city_list", CityListMode.class);
    }

    @Override
    public void saveMerchantFilterUpdaterTime(long updaterTime) {
        putLong("merchant_filter_time", updaterTime);
    }

    @Override
    public long getMerchantFilterUpdaterTime() {
        return sp.getLong("merchant_filter_time", 0);
    }

    @Override
    public int getLastNotifyId() {
        return sp.getInt("last_notify_id", 0);
    }

    @Override
    public void setLastNotifyId(int id) {
        putInt("last_notify_id", id);
    }

    @Override
    public void saveBloodListModel(BloodListModel bloodListModel) {
        putJson("blood_list", bloodListModel);
    }

    @Override
    public BloodListModel getBloodListModel() {
        return getJson("blood_list", BloodListModel.class);
    }

    /**
     * These four switches are ints that read 1 when never set. Whatever int the caller passes is
     * stored as is.
     */
    @Override
    public int getReviewVoiceOpen() {
        return sp.getInt("review_voice", 1);
    }

    @Override
    public void setReviewVoiceOpen(int reviewVoiceOpen) {
        putInt("review_voice", reviewVoiceOpen);
    }

    @Override
    public int getReviewVinrateOpen() {
        return sp.getInt("review_vibrate", 1);
    }

    @Override
    public void setReviewVinrateOpen(int reviewVinrateOpen) {
        putInt("review_vibrate", reviewVinrateOpen);
    }

    @Override
    public int getNoticeVoiceOpen() {
        return sp.getInt("notice_voice", 1);
    }

    @Override
    public void setNoticeVoiceOpen(int noticeVoiceOpen) {
        putInt("notice_voice", noticeVoiceOpen);
    }

    @Override
    public int getNoticeVinrateOpen() {
        return sp.getInt("notice_vibrate", 1);
    }

    @Override
    public void setNoticeVinrateOpen(int noticeVinrateOpen) {
        putInt("notice_vibrate", noticeVinrateOpen);
    }

    @Override
    public void saveDynamicCommonTags(String[] list) {
        // A null array maps to a null list, which removes the key. An empty array is stored as an
        // empty JSON list.
        saveDynamicCommonTags(list == null ? null : Arrays.asList(list));
    }

    @Override
    public void saveDynamicCommonTags(List<String> list) {
        putJson("dynamic_tags", list);
    }

    @Override
    public String[] getDynamicCommonTags() {
        List<String> list = getJson("dynamic_tags", new TypeToken<List<String>>() {
        }.getType());
        // An absent key gives a zero-length array, and toArray(new String[0]) allocates a String[]
        // of the right size.
        return list == null ? new String[0] : list.toArray(new String[0]);
    }
}
