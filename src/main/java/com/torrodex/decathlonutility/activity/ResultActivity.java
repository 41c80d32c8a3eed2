/*
 * Shows the outcome of the Bluetooth check, read from two boolean intent extras, as a blue
 * supported screen or a red unsupported one, then steers the user toward uninstalling the app.
 * Pressing the trash button first turns Bluetooth back off if it was off before the check, then
 * opens a rating dialog that back presses and outside taps cannot close. "No thanks" closes the
 * dialog and opens the system uninstall screen. Rating opens the store, and when its result
 * arrives, onActivityResult closes the dialog and opens the uninstall screen as well.
 */
package com.torrodex.decathlonutility.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrodex.decathlonutility.R;
import com.torrodex.decathlonutility.utils.Typefaces;

public class ResultActivity extends AppCompatActivity {

    /**
     * Keys shared with the checking screen, which writes both extras.
     */
    public static String EXTRA_BLUETOOTH_STATUS = "EXTRA_BLUETOOTH_STATUS";
    public static String EXTRA_BLUETOOTH_DISABLE = "EXTRA_BLUETOOTH_DISABLE";

    /**
     * Lets onActivityResult tell the return from the store apart from other results.
     */
    public static final int REQUEST_CODE_RATE_APP = 1332;

    boolean mBluetoothStatus;
    boolean mBLEDisable;

    Activity mActivity;
    Context mContext;

    @Bind(R.id.backgroundLayoutView)
    RelativeLayout backgroundLayoutView;
    @Bind(R.id.imageBluetoothStatusView)
    ImageView imageBluetoothStatusView;
    @Bind(R.id.titleBluetoothStatusView)
    TextView titleBluetoothStatusView;
    @Bind(R.id.descriptionBluetoothStatusView)
    TextView descriptionBluetoothStatusView;
    @Bind(R.id.TitleUninstallView)
    TextView TitleUninstallView;
    @Bind(R.id.trashButtonView)
    ImageView trashButtonView;

    /**
     * Stays null until the first showPopUpRating call, and each later call replaces it with a new
     * dialog.
     */
    private Dialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        mActivity = this;
        mContext = this;

        // Missing extras read as false, so starting this screen without them shows the unsupported
        // state.
        mBluetoothStatus = getIntent().getBooleanExtra(EXTRA_BLUETOOTH_STATUS, false);
        mBLEDisable = getIntent().getBooleanExtra(EXTRA_BLUETOOTH_DISABLE, false);

        ButterKnife.bind(this);

        Typeface typeFace = Typefaces.get(this, "fonts/Roboto-Regular.ttf");
        if (typeFace != null) {
            TitleUninstallView.setTypeface(typeFace);
            titleBluetoothStatusView.setTypeface(typeFace);
            descriptionBluetoothStatusView.setTypeface(typeFace);
        }

        // Both branches set the same six properties, only with blue or red resources, so any new
        // styled view needs a line in each.
        if (mBluetoothStatus) {
            backgroundLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.background_blue));
            imageBluetoothStatusView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_okcompatible));
            titleBluetoothStatusView.setText(mContext.getResources().getString(R.string.title_supported_bluetooth));
            descriptionBluetoothStatusView.setText(mContext.getResources().getString(R.string.description_supported_bluetooth));
            TitleUninstallView.setTextColor(mContext.getResources().getColor(R.color.background_blue));
            trashButtonView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trash_blue));
        } else {
            backgroundLayoutView.setBackgroundColor(mContext.getResources().getColor(R.color.background_red));
            imageBluetoothStatusView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_notcompatible));
            titleBluetoothStatusView.setText(mContext.getResources().getString(R.string.title_unsupported_bluetooth));
            descriptionBluetoothStatusView.setText(mContext.getResources().getString(R.string.description_unsupported_bluetooth));
            TitleUninstallView.setTextColor(mContext.getResources().getColor(R.color.background_red));
            trashButtonView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trash_red));
        }

        trashButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBLEDisable means Bluetooth was off when the check began, so it is switched off
                // again; the isEnabled test skips this when the user declined to turn it on.
                if (mBLEDisable) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.disable();
                    }
                }
                showPopUpRating();
            }
        });
    }

    public void showPopUpRating() {

        View dialoglayout = getLayoutInflater().inflate(R.layout.pop_up_dialog_rating, null);

        mDialog = new Dialog(this);

        // Requesting no title has to happen before setContentView fills the window.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the dialog layout's own shape is visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps leave it open and the user must pick one of the
        // actions below.
        mDialog.setCancelable(false);
        mDialog.setContentView(dialoglayout);
        mDialog.show();

        Button buttonRateApp = dialoglayout.findViewById(R.id.buttonRateApp);
        buttonRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the button and the stars image lead to the store, and the dialog stays open
                // until the store's result arrives.
                ResultActivity.this.goToPlayStore(ResultActivity.this);
            }
        });

        ImageView imageStarsRating = dialoglayout.findViewById(R.id.imageStarsRating);
        imageStarsRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultActivity.this.goToPlayStore(ResultActivity.this);
            }
        });

        TextView actionNoThankView = dialoglayout.findViewById(R.id.actionNoThankView);
        actionNoThankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining skips the store: the dialog is closed and the uninstall screen opens
                // at once.
                mDialog.cancel();
                ResultActivity.this.uninstallApp();
            }
        });
    }

    public void uninstallApp() {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The uninstall target is a fixed package name here, unlike goToPlayStore, which reads it
        // from the context.
        intent.setData(Uri.parse("package:com.torrodex.decathlonutility"));
        startActivity(intent);
    }

    public void goToPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store out of this task's history and let it open as its own
        // document and task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivityForResult(goToMarket, REQUEST_CODE_RATE_APP);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())), REQUEST_CODE_RATE_APP);
        }
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_RATE_APP:
                // A screen recreated while the store was open has no dialog to close.
                if (mDialog != null) {
                    mDialog.cancel();
                }
                // Any result from the store, whatever its code, ends in the uninstall screen.
                uninstallApp();
                break;
        }

        Log.d("onResult", "onActivityResult");
    }
}
