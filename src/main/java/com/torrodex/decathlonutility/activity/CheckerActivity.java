/*
 * Shows a looping loader for a fixed delay, then decides whether the device can use Bluetooth LE
 * and hands the answer to the result screen. onCreate posts a delayed task to detectBLE. With no
 * adapter it reports false at once. With Bluetooth off it asks the user to turn it on and resumes
 * in onActivityResult. Otherwise it goes straight to checkBLE. Every path ends in
 * launchResultActivity, which also passes whether Bluetooth was off at the start and closes this
 * screen.
 */
package com.torrodex.decathlonutility.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrodex.decathlonutility.R;
import com.torrodex.decathlonutility.utils.Constants;
import com.torrodex.decathlonutility.utils.Typefaces;

public class CheckerActivity extends AppCompatActivity {

    /**
     * Only used to recognise the answer to the enable request in onActivityResult.
     */
    private final static int REQUEST_ENABLE_BT = 1;
    private static String TAG = CheckerActivity.class.getCanonicalName();

    /**
     * Set only when the adapter was found off, so the result screen knows Bluetooth was off before
     * the check.
     */
    boolean mBLEDisable = false;

    Activity mActivity;
    Context mContext;

    BluetoothAdapter mBluetoothAdapter;

    Handler mHandler;
    Runnable mRunnable;

    @Bind(R.id.loaderAnimationView)
    ImageView loaderAnimationView;
    @Bind(R.id.checkingTextView)
    TextView checkingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checker);

        mActivity = this;
        mContext = this;

        ButterKnife.bind(this);

        Typeface typeFace = Typefaces.get(this, "fonts/Roboto-Regular.ttf");
        if (typeFace != null) {
            checkingTextView.setTypeface(typeFace);
        }

        // Init animation loading
        AnimationDrawable rocketAnimation = (AnimationDrawable) loaderAnimationView.getBackground();
        rocketAnimation.start();

        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                detectBLE();
            }
        };

        // The check runs only after the delay in Constants.WAIT_TIME_CHECKING, on the handler
        // created here for the thread running onCreate.
        mHandler.postDelayed(mRunnable, Constants.WAIT_TIME_CHECKING);
    }

    @Override
    protected void onDestroy() {
        // A screen closed or recreated during the wait must not open the result screen.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    private void launchResultActivity(Boolean status) {
        Intent intent = new Intent(mActivity, ResultActivity.class);
        intent.putExtra(ResultActivity.EXTRA_BLUETOOTH_STATUS, status);
        intent.putExtra(ResultActivity.EXTRA_BLUETOOTH_DISABLE, mBLEDisable);
        startActivity(intent);
        // finish removes this screen, so going back from the result screen does not return here.
        finish();
    }

    private void detectBLE() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Device doesn't support Bluetooth
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Device does not support Bluetooth.");
            launchResultActivity(false);
        } else if (!mBluetoothAdapter.isEnabled()) {
            // Device does support Bluetooth but is Disable
            mBLEDisable = true;
            Log.i(TAG, "Bluetooth is disable.");
            // The system shows the enable prompt, and its answer arrives in onActivityResult under
            // REQUEST_ENABLE_BT.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

        } else {
            // Device does support Bluetooth and is Enable
            Log.i(TAG, "Bluetooth is enabled.");
            checkBLE();
        }
    }

    private void checkBLE() {
        // Reached only with an enabled adapter, so the answer depends solely on whether the system
        // declares the BLE feature.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.i(TAG, "Bluetooth LE is unvailable.");
            launchResultActivity(false);
        } else {
            Log.i(TAG, "Bluetooth LE is available.");
            launchResultActivity(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode" + requestCode + ", resultCode=" + resultCode);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // RESULT_OK means the user accepted turning Bluetooth on, and any other answer
                // reports the device as unsupported; other request codes match no case and are
                // ignored.
                if (resultCode == Activity.RESULT_OK) {
                    checkBLE();
                } else {
                    Log.i(TAG, "Bluetooth is DISABLE");
                    launchResultActivity(false);
                }
                break;
        }
    }
}
