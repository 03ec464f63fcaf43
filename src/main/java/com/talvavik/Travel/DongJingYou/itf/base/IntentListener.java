/*
 * Declares the navigation a screen offers: fragment changes, opening other screens with an
 * optional Bundle, result round-trips, and hand-offs for web, call, install, photo and gallery.
 * Callers depend only on this interface, and what each method does is left to the implementing
 * class.
 */
package com.talvavik.Travel.DongJingYou.itf.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Navigation of a screen: fragments, other screens, results and system apps.
 */
public interface IntentListener {

    void addFragment(Fragment newFragment);

    void replaceFragment(Fragment newFragment);

    /**
     * The overloads differ only in whether the change goes onto the back stack and, in the
     * three-argument form, which container id receives the fragment.
     */
    void replaceFragment(Fragment newFragment, boolean isAddToBackStack);

    void replaceFragment(int contentID, Fragment newFragment, boolean isAddToBackStack);

    void goToCropImage(String from, Uri to, int returnCode);

    void goToView(String imgPath);

    void goToView(String picture, Class<?> cls);

    void goToOthers(Class<?> cls);

    void goToOthersF(Class<?> cls);

    void goToOthers(Class<?> cls, Bundle bundle);

    void goToOthersF(Class<?> cls, Bundle bundle);

    void goToOthersForResult(Class<?> cls, Bundle bundle, int returnCode);

    void backForResult(Class<?> cls, Bundle bundle, int returnCode);

    void upToHome(Class<?> cls, Bundle bundle);

    void upToHome(Class<?> cls);

    void homeAction();

    void goToWeb(String webUrl);

    void goToCall(String telePhoneNum);

    void installApp(File file);

    void goToPhoto(File tempFile);

    void goToGallery();
}
