/*
 * Declares a local key-value store. It has typed save and get pairs for login state, token, user,
 * pets, push settings, city and location data, cached lists and assorted flags. It also has
 * generic saveBoolean/getBoolean and saveString/getString calls by key. The interface does not say
 * what a getter returns before its matching save has run. getSharedPreferences and getEditor
 * return an Android SharedPreferences and its Editor, and edits made through that Editor take
 * effect only after commit() or apply(). A listener passed to
 * registerOnSharedPreferenceChangeListener should later be passed, as the same object, to
 * unregisterOnSharedPreferenceChangeListener.
 */
package com.talvavik.Travel.DongJingYou.itf.base;

import android.content.SharedPreferences;

import com.talvavik.Travel.DongJingYou.entity.BloodListModel;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.CityListMode;
import com.talvavik.Travel.DongJingYou.entity.MyLocation;
import com.talvavik.Travel.DongJingYou.entity.Pet;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.entity.User;

import java.util.List;

/**
 * 存和读的接口
 */
public interface ISharedPreferencesFactory {

    /**
     * 存储已登录用户信息的对象
     *
     * @param user : 登录以后，保存用户基本信息的对象
     */
    void saveUser(User user);


    /**
     * true表示已经登录， false表示没有登录
     */
    void saveLoginState(boolean isLogin);

    /**
     * true表示已经登录， false表示没有登录
     */
    boolean isLogin();

    /**
     * 存储已登录后，返回的token值
     *
     * @param token : 做某事的token验证
     */
    void saveToken(String token);

    /**
     * 获取保存在本地的token
     */
    String getToken();

    /**
     * 获取登录的用户信息
     */
    User getUser();

    /**
     * 保存个推推送的CID（注册成功后，返回的）
     */
    void saveGeTuiPushCid(String cid);

    /**
     * 获取个推推送的CID
     */
    String getPushCid();

    /**
     * 保存用户的宠物信息
     * 设置宠物对象
     */
    void savePet(List<Pet> petList);

    /**
     * 获取用户的宠物信息
     */
    List<Pet> getPet();

    /**
     * 设置是否接受推送通知
     */
    void setIsReceivePushMsg();

    /**
     * 判断是否接收推送通知
     */
    boolean isReceivePushMeg();

    /**
     * 保存true还是false
     */
    void saveBoolean(String key, boolean b);

    /**
     * 获取true或者false
     */
    boolean getBoolean(String key);

    /**
     * 获取true或者false
     */
    boolean getBoolean(String key, boolean isDefault);

    /**
     * 保存字符串
     */
    void saveString(String key, String id);

    /**
     * 获取字符串
     */
    String getString(String key);

    /**
     * 获取字符串，没有时返回默认值
     */
    String getString(String key, String defaultValue);

    /**
     * 获取保存在本地的网络状态
     */
    boolean getNetWork();

    /**
     * 设置网络状态
     *
     * @param networkState : 网络状态
     */
    void saveNetWork(boolean networkState);

    /**
     * 存储当前登录的用户信息Bean
     */
    void saveUserInfo(ResponseLogin responseLogin);

    /**
     * 获得当前登录的用户信息Bean
     */
    ResponseLogin getUserInfo();


    //================================【方法分割线】================================

    /**
     * 获取SharedPreferences的实例
     */
    SharedPreferences getSharedPreferences();

    /**
     * 打开Editor
     */
    SharedPreferences.Editor getEditor();


    /**
     * 获取程序是否第一次打开
     */
    boolean getIsFirstOpen();

    /**
     * 设置程序是否第一次打开
     */
    void setIsFirstOpen(boolean b);


    /**
     * 保存头像更新间隔时间
     */
    void setUpdateIconTime(long time);

    /**
     * 获取头像更新间隔时间
     */
    long getUpdateIconTime();

    /**
     * 保存商户列表时间
     */
    void setGMerchantListSCTime(long time);

    /**
     * 获取商户列表时间
     */
    long getGMerchantListSCTime();

    /**
     * Keyed flag, so each caller picks its own key; what is returned for a key never passed to
     * setGuide is left to the implementation.
     */
    boolean isGuide(String key);

    /**
     * Stores the flag under the given key; pass the same key string to isGuide to read it back.
     */
    void setGuide(String key, boolean isopen);


    /**
     * 保存定位的城市
     *
     * @param city : user选中的城市
     */
    void saveCity(City city);


    /**
     * 获取定位的城市
     *
     * @return : 当前定位的城市
     */
    City getCity();


    /**
     * 保存定位的经纬度
     *
     * @param myLocation : user选中的MyLocation
     */
    void saveMyLocation(MyLocation myLocation);


    /**
     * 获取定位的经纬度
     *
     * @return : 当前定位的经纬度
     */
    MyLocation getMyLocation();


    /**
     * 获得搜索历史记录
     */
    List<String> getHistoryList();

    /**
     * 保存搜索历史记录
     */
    void saveHistoryList(List<String> historyList);

    /**
     * 添加侦听器
     */
    void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listen);

    /**
     * 注销侦听器
     */
    void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listen);

    /**
     * 设置定位获取经纬度
     */
    void setLatitude(double latitude);

    /**
     * Takes a double, but getLongitude returns float, so precision is lost on the round trip. Near
     * 116 adjacent floats are about 0.0000076 apart, so 116.407396 comes back only to about five
     * decimal places.
     */
    void setLongitude(double longitude);

    /**
     * Returns float, not double. Near 40 adjacent floats are about 0.0000038 apart, which bounds
     * how exact a latitude read here can be.
     */
    float getLatitude();

    /**
     * Separate from getMyLocation, whose MyLocation fields are doubles; this interface does not
     * state that the two sources agree.
     */
    float getLongitude();


    /**
     * 保存城市列表
     */
    void saveCityList(CityListMode cityList);

    /**
     * 获得城市列表
     */
    CityListMode getCityList();


    /**
     * 保存城市列表
     */
    void saveAllCityList(CityListMode cityList);

    /**
     * 获得城市列表
     */
    CityListMode getAllCityList();

    /**
     * 保存商户筛选条件更新时间
     */
    void saveMerchantFilterUpdaterTime(long updaterTime);

    /**
     * 获取商户筛选条件更新时间
     */
    long getMerchantFilterUpdaterTime();


    /**
     * 获得上次通知的消息ID
     */
    int getLastNotifyId();

    /**
     * 设置上次通知的消息ID
     */
    void setLastNotifyId(int id);

    /**
     * 保存品种
     */
    void saveBloodListModel(BloodListModel bloodListModel);

    /**
     * 获得品种
     */
    BloodListModel getBloodListModel();


    /**
     * 评论声音是否开启
     */
    int getReviewVoiceOpen();

    /**
     * 设置评论声音开关
     */
    void setReviewVoiceOpen(int reviewVoiceOpen);

    /**
     * 获取评论震动是否开启
     */
    int getReviewVinrateOpen();

    /**
     * 设置评论震动是否开启
     */
    void setReviewVinrateOpen(int reviewVinrateOpen);

    /**
     * 获取通知声音开启
     */
    int getNoticeVoiceOpen();

    /**
     * 设置通知声音开启
     */
    void setNoticeVoiceOpen(int noticeVoiceOpen);

    /**
     * 获取通知震动是否开启
     */
    int getNoticeVinrateOpen();

    /**
     * 设置通知震动是否开启
     */
    void setNoticeVinrateOpen(int noticeVinrateOpen);


    /**
     * Array form of the tag save. Because an overload taking a List also exists, a bare null
     * argument is ambiguous and needs a cast.
     */
    void saveDynamicCommonTags(String[] list);

    /**
     * List form of the same save; the read side, getDynamicCommonTags, offers only an array.
     */
    void saveDynamicCommonTags(List<String> list);

    /**
     * Returns an array; whether it is empty or null before anything was saved is left to the
     * implementation.
     */
    String[] getDynamicCommonTags();


}
