/*
 * Shows one switch that turns the manual-match tutorial on or off, and writes the switch state
 * back to shared preferences on every change. onCreate sets up the window and action bar and binds
 * the views. It then reads the stored flag and calls setChecked before it attaches the listener,
 * so loading the value neither saves it again nor sends an event. A tap on the whole row goes
 * through the same listener as a tap on the switch.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * The user guide settings: whether the manual-match tutorial is shown. The choice is kept on the
 * device, in the "Tutorial" preferences under "manualMatch" (shown unless turned off).
 */
public class SettingsTutorialActivity extends AppCompatActivity {
    private final String TAG = SettingsTutorialActivity.class.getSimpleName();

    @BindView(R.id.ll_manual_match)
    LinearLayout ll_manual_match;
    @BindView(R.id.manualMatch_switch)
    SwitchCompat manualMatch_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_settings_tutorial);

        Window window = getWindow();
        // Below API 19 neither flag exists. From 21 on, the window draws the system bar background
        // itself, which lets the status bar take colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("User Guide");
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout. The bound fields stay null until this call.
        ButterKnife.bind(this);

        final SharedPreferences tutorialPref = getSharedPreferences("Tutorial", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install counts the tutorial as on until the user
        // switches it off.
        manualMatch_switch.setChecked(tutorialPref.getBoolean("manualMatch", true));
        manualMatch_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppController.getInstance().trackEvent("Manual Match Tutorial Switch", getResources().getString(R.string.BUTTON), TAG);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in the app see the new value straight away.
                tutorialPref.edit().putBoolean("manualMatch", isChecked).apply();
            }
        });

        // The whole row toggles the switch.
        ll_manual_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle() flips the checked state and fires the checked-change listener, so a row
                // tap is tracked and saved exactly like a direct switch tap.
                manualMatch_switch.toggle();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow only finishes this screen. The method returns false for every item,
            // home included.
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen is counted again.
        AppController.getInstance().trackScreenView(TAG);
    }
}
