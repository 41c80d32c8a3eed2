/*
 * Robolectric tests that launch the checker activity and assert which screen it opens after the
 * loader delay, and with which extras, for each Bluetooth state. setBluetooth configures the
 * shadow adapter and the LE system feature, and it must run before startAndWait because the check
 * only happens once the main looper has been advanced by WAIT_TIME_CHECKING. assertResult then
 * takes the single intent the checker started and expects the checker to be finishing.
 */
package com.torrodex.decathlonutility.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.torrodex.decathlonutility.utils.Constants;
import com.torrodex.decathlonutility.utils.Typefaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckerActivityTest {

    /** Starts the launcher activity as Android does, from the manifest's launch intent. */
    private CheckerActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent also verifies that the manifest declares this activity
        // as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(CheckerActivity.class, launch).setup().get();
    }

    private CheckerActivity startAndWait() {
        CheckerActivity activity = start();
        // Advancing the paused main looper by exactly the wait time runs the delayed check;
        // without it nothing is started, as the first test confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Constants.WAIT_TIME_CHECKING, TimeUnit.MILLISECONDS);
        return activity;
    }

    private void setBluetooth(boolean enabled, boolean le) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, le);
    }

    private void assertResult(CheckerActivity activity, boolean status, boolean disable) {
        // Reading the next started intent removes it from the queue, so a second read returns null
        // unless another activity was started.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails. For
        // example, with status true and no extra, the read returns false and the assertion fails.
        assertEquals(status, result.getBooleanExtra(ResultActivity.EXTRA_BLUETOOTH_STATUS, !status));
        assertEquals(disable, result.getBooleanExtra(ResultActivity.EXTRA_BLUETOOTH_DISABLE, !disable));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchShowsRunningLoaderAndAppFont() {
        CheckerActivity activity = start();
        assertTrue(((AnimationDrawable) activity.loaderAnimationView.getBackground()).isRunning());
        assertNotNull(activity.checkingTextView.getTypeface());
        // assertSame requires the very instance from the Typefaces cache, so the view must have
        // been given this asset path through that cache.
        assertSame(Typefaces.get(activity, "fonts/Roboto-Regular.ttf"), activity.checkingTextView.getTypeface());
        // Nothing is checked before the wait is over.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bluetoothOnWithLeIsSupported() {
        setBluetooth(true, true);
        assertResult(startAndWait(), true, false);
    }

    @Test
    public void bluetoothOnWithoutLeIsUnsupported() {
        setBluetooth(true, false);
        assertResult(startAndWait(), false, false);
    }

    @Test
    public void noAdapterIsUnsupported() {
        // With Bluetooth marked unsupported, no default adapter is available, and the result must
        // still be the unsupported screen without the disable flag.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertResult(startAndWait(), false, false);
    }

    @Test
    public void bluetoothOffAcceptedLeadsToLeCheck() {
        setBluetooth(false, true);
        CheckerActivity activity = startAndWait();
        // When Bluetooth is off, the checker first asks the user to enable it through a
        // started-for-result ACTION_REQUEST_ENABLE intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // Feeding RESULT_OK back simulates the user accepting. The disable flag is expected to be
        // true because Bluetooth was off before the check.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertResult(activity, true, true);
    }

    @Test
    public void bluetoothOffRefusedIsUnsupported() {
        setBluetooth(false, true);
        CheckerActivity activity = startAndWait();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A refusal still records that Bluetooth was off, but it yields the unsupported screen.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertResult(activity, false, true);
    }

    @Test
    public void recreatedDuringWaitOpensResultOnce() {
        setBluetooth(true, true);
        ActivityController<CheckerActivity> controller = Robolectric.buildActivity(CheckerActivity.class).setup();
        // Recreating the activity before the delay elapses destroys the first instance while its
        // delayed check is still pending.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Constants.WAIT_TIME_CHECKING, TimeUnit.MILLISECONDS);
        assertResult(controller.get(), true, false);
        // A second started intent would mean both the destroyed and the recreated instance ran the
        // check.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
