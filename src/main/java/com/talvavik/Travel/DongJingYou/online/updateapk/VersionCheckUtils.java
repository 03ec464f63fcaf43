/*
 * Asks the server for the current app version and hands the answer to the welcome screen.
 * checkVersion posts the stored login token to the version-check endpoint. HttpUtils parses the
 * reply into VersionBean, and on success the result goes to activity.onGetVersion. VersionBean
 * adds a data object to the BaseResult fields, holding a version string, two app URLs and a
 * description.
 */
package com.talvavik.Travel.DongJingYou.online.updateapk;

import com.talvavik.Travel.DongJingYou.app.WelcomeActivity;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.net.HttpUtils;
import com.talvavik.Travel.DongJingYou.utils.slutils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckUtils {
    public static void checkVersion(final WelcomeActivity activity) {
        int appVersionCode = AppUtils.getAppVersionCode(activity);
        String appVersionName = AppUtils.getAppVersionName(activity);
        // The request body holds only the token, so the server's answer can depend on the
        // logged-in user but not on the installed version.
        Map hasTokenMap = getHasTokenMap();
        HttpUtils.postNp(activity, HttpConstant.BASE_URL + HttpConstant.VERSION_CHECK, hasTokenMap, VersionBean.class, new HttpUtils.MyCallBack<VersionBean>() {
            @Override
            public void onSuccess(VersionBean baseResult) {
                String status = baseResult.getStatus();
                    // The result is passed on whatever its status; the activity decides how to
                    // react.
                    activity.onGetVersion(baseResult);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
    private static Map getHasTokenMap() {
        Map paramsMap = new HashMap();
        // The token comes from shared preferences; the map carries just this one entry.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        paramsMap.put("token", token);
        return paramsMap;
    }

    public static class VersionBean extends BaseResult {

        /**
         * Holds the version details; it stays null unless the parsed reply supplies it.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String version;
            private String old_app_url;
            private String new_app_url;
            private String description;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getOld_app_url() {
                return old_app_url;
            }

            public void setOld_app_url(String old_app_url) {
                this.old_app_url = old_app_url;
            }

            public String getNew_app_url() {
                return new_app_url;
            }

            public void setNew_app_url(String new_app_url) {
                this.new_app_url = new_app_url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
