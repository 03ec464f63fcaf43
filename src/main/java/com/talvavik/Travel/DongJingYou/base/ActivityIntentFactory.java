/*
 * Wraps one FragmentActivity and turns IntentListener calls into intents and fragment transactions
 * on it. Every screen start builds its intent in intent(), which is the one place extras are
 * attached. The F variants, backForResult and upToHome also finish the wrapped activity after
 * starting or returning. Fragment swaps go to R.id.contentFl unless a container id is given.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.itf.base.IntentListener;

import java.io.File;

/**
 * Navigation of one screen. A bundle always travels under BaseActivity.PARAM_INTENT.
 */
public class ActivityIntentFactory implements IntentListener {
    /** Request code of the camera and gallery pickers; their result comes back to the screen. */
    private static final int REQUEST_PHOTO = 3003;
    /**
     * All screens are started from this activity, and results of the for-result calls come back to
     * it.
     */
    private final FragmentActivity act;

    public ActivityIntentFactory(FragmentActivity act) {
        this.act = act;
    }

    /**
     * A null bundle adds no extra at all, so the receiver finds no PARAM_INTENT entry rather than
     * an empty bundle.
     */
    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(act, cls);
        if (bundle != null) {
            intent.putExtra(BaseActivity.PARAM_INTENT, bundle);
        }
        return intent;
    }

    @Override
    public void addFragment(Fragment newFragment) {
        // add places the fragment on top of whatever contentFl holds and is never put on the back
        // stack.
        act.getSupportFragmentManager().beginTransaction().add(R.id.contentFl, newFragment).commit();
    }

    @Override
    public void replaceFragment(Fragment newFragment) {
        replaceFragment(R.id.contentFl, newFragment, false);
    }

    @Override
    public void replaceFragment(Fragment newFragment, boolean isAddToBackStack) {
        replaceFragment(R.id.contentFl, newFragment, isAddToBackStack);
    }

    @Override
    public void replaceFragment(int contentID, Fragment newFragment, boolean isAddToBackStack) {
        // replace removes the fragments in the container first; with isAddToBackStack the back key
        // restores them, otherwise they are gone. The two shorter overloads use contentFl, and the
        // one-argument form skips the back stack.
        FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction().replace(contentID, newFragment);
        if (isAddToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void goToCropImage(String from, Uri to, int returnCode) {
        // Requests the crop action with a 1:1 aspect ratio; return-data false means the cropped
        // image is written to the to Uri instead of coming back in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(Uri.fromFile(new File(from)), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("return-data", false).putExtra(MediaStore.EXTRA_OUTPUT, to);
        act.startActivityForResult(intent, returnCode);
    }

    @Override
    public void goToView(String imgPath) {
        act.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(imgPath)), "image/*"));
    }

    @Override
    public void goToView(String picture, Class<?> cls) {
        Bundle bundle = new Bundle();
        // The picture path travels under the key picture inside the bundle that goToOthers nests
        // under PARAM_INTENT.
        bundle.putString("picture", picture);
        goToOthers(cls, bundle);
    }

    @Override
    public void goToOthers(Class<?> cls) {
        goToOthers(cls, null);
    }

    @Override
    public void goToOthersF(Class<?> cls) {
        goToOthersF(cls, null);
    }

    @Override
    public void goToOthers(Class<?> cls, Bundle bundle) {
        act.startActivity(intent(cls, bundle));
    }

    @Override
    public void goToOthersF(Class<?> cls, Bundle bundle) {
        // The new screen is started first and this activity is then finished, so back does not
        // return here.
        goToOthers(cls, bundle);
        act.finish();
    }

    @Override
    public void goToOthersForResult(Class<?> cls, Bundle bundle, int returnCode) {
        act.startActivityForResult(intent(cls, bundle), returnCode);
    }

    @Override
    public void backForResult(Class<?> cls, Bundle bundle, int returnCode) {
        // The result intent carries cls as its component and the bundle under PARAM_INTENT; the
        // caller receives it in onActivityResult with returnCode as the result code.
        act.setResult(returnCode, intent(cls, bundle));
        act.finish();
    }

    @Override
    public void upToHome(Class<?> cls, Bundle bundle) {
        // CLEAR_TOP with SINGLE_TOP brings an existing cls instance in the task forward, finishing
        // the screens above it and handing it this intent, instead of creating another copy.
        act.startActivity(intent(cls, bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        act.finish();
    }

    @Override
    public void upToHome(Class<?> cls) {
        upToHome(cls, null);
    }

    @Override
    public void homeAction() {
        // Shows the launcher home screen while this activity stays as it is; nothing is finished.
        act.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void goToWeb(String webUrl) {
        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }

    @Override
    public void goToCall(String telePhoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telePhoneNum)));
    }

    @Override
    public void installApp(File file) {
        // NEW_TASK starts the package installer in its own task.
        act.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void goToPhoto(File tempFile) {
        // The camera writes the full image to tempFile, so the caller reads that file when the
        // result arrives.
        act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)), REQUEST_PHOTO);
    }

    @Override
    public void goToGallery() {
        // Uses the same REQUEST_PHOTO code as the camera, so the result handler gets one code for
        // both sources.
        act.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*"), REQUEST_PHOTO);
    }
}
