/*
 * Robolectric tests of the result screen, which it builds from the status and disable extras. The
 * status extra picks a blue or red set of colour, icon, text and trash image. Pressing trash
 * restores Bluetooth to its earlier state and shows a rating dialog. Each way out of that dialog,
 * whether returning from the store or declining, ends in an uninstall request for this package.
 * The helpers start the screen directly with the extras that the checker writes, press trash with
 * Bluetooth on, and check that the dialog is gone and a delete intent was started.
 */
package com.torrodex.decathlonutility.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.torrodex.decathlonutility.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Starts the result screen with the extras that CheckerActivity writes. */
    private ResultActivity start(boolean status, boolean disable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.EXTRA_BLUETOOTH_STATUS, status)
                .putExtra(ResultActivity.EXTRA_BLUETOOTH_DISABLE, disable);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * The screen is always started with disable false here. One colour resource is expected to
     * drive both the background and the uninstall title text.
     */
    private void assertScreen(boolean status, int color, int icon, int title, int description, int trash) {
        ResultActivity activity = start(status, false);
        int expected = activity.getResources().getColor(color);
        assertEquals(expected, ((ColorDrawable) activity.backgroundLayoutView.getBackground()).getColor());
        assertEquals(expected, activity.TitleUninstallView.getCurrentTextColor());
        // getCreatedFromResId shows which drawable resource was set on the image, since the
        // drawables themselves cannot be compared.
        assertEquals(icon, shadowOf(activity.imageBluetoothStatusView.getDrawable()).getCreatedFromResId());
        assertEquals(trash, shadowOf(activity.trashButtonView.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(title), activity.titleBluetoothStatusView.getText().toString());
        assertEquals(activity.getString(description), activity.descriptionBluetoothStatusView.getText().toString());
    }

    /** Presses the trash button with Bluetooth on and gives the rating dialog it shows. */
    private Dialog trash(ResultActivity activity) {
        // Turning Bluetooth on before the click makes the effect of the disable flag visible: with
        // disable true it must end up off, and with false it must stay on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity.trashButtonView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertUninstallStarted(ResultActivity activity, Dialog dialog) {
        assertFalse(dialog.isShowing());
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall targets this app itself through a package: URI on ACTION_DELETE.
        assertEquals(Uri.parse("package:" + activity.getPackageName()), uninstall.getData());
    }

    @Test
    public void supportedScreenIsBlue() {
        assertScreen(true, R.color.background_blue, R.drawable.icon_okcompatible,
                R.string.title_supported_bluetooth, R.string.description_supported_bluetooth, R.drawable.trash_blue);
    }

    @Test
    public void unsupportedScreenIsRed() {
        assertScreen(false, R.color.background_red, R.drawable.icon_notcompatible,
                R.string.title_unsupported_bluetooth, R.string.description_unsupported_bluetooth, R.drawable.trash_red);
    }

    @Test
    public void trashSwitchesBluetoothOffWhenItWasOffAndShowsRating() {
        trash(start(true, true));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void trashKeepsBluetoothOnWhenItWasOn() {
        trash(start(true, false));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void rateOpensStoreAndReturnUninstalls() {
        ResultActivity activity = start(true, false);
        Dialog dialog = trash(activity);
        dialog.findViewById(R.id.buttonRateApp).performClick();
        // The store is opened for a result under REQUEST_CODE_RATE_APP, and the dialog stays
        // showing until that result comes back.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ResultActivity.REQUEST_CODE_RATE_APP, store.requestCode);
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.intent.getData());
        assertTrue(dialog.isShowing());
        // Even a cancelled result from the store closes the dialog and starts the uninstall.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertUninstallStarted(activity, dialog);
    }

    @Test
    public void returnFromStoreToRecreatedScreenUninstalls() {
        ResultActivity activity = start(true, false);
        trash(activity).findViewById(R.id.buttonRateApp).performClick();
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        // Android hands the result to a new instance when it recreated the screen meanwhile.
        ResultActivity recreated = start(true, false);
        shadowOf(recreated).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_DELETE, shadowOf(recreated).getNextStartedActivity().getAction());
    }

    @Test
    public void starsOpenWebStoreWhenNoAppTakesMarket() {
        ResultActivity activity = start(false, false);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web),
                ShadowResolveInfo.newResolveInfo("Browser", "browser", "Browser"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog dialog = trash(activity);
        // Tapping the stars image is expected to open the store just as the rate button does,
        // under the same request code.
        dialog.findViewById(R.id.imageStarsRating).performClick();
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ResultActivity.REQUEST_CODE_RATE_APP, store.requestCode);
        assertEquals(web, store.intent.getData());
    }

    @Test
    public void noThanksClosesDialogAndUninstalls() {
        ResultActivity activity = start(false, false);
        Dialog dialog = trash(activity);
        // Declining skips the store entirely and goes straight to closing the dialog and
        // uninstalling.
        dialog.findViewById(R.id.actionNoThankView).performClick();
        assertUninstallStarted(activity, dialog);
    }
}
