/*
 * Sets up the login screen: reads whether it was opened again from an expired token, sets the
 * language buttons from the saved flag and shows the phone step. The two steps take turns in the
 * single container through openLogin and openConfirmPIN, and the activity passes language changes
 * and key releases on to whichever of the two is shown.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.databinding.ActivityLoginBinding;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;

/**
 * Hosts the phone entry and the PIN confirmation steps of the login, and the EN/KM switch.
 */
public class LoginActivity extends BaseAppCompatActivity {

    /**
     * True when the login was opened again from an expired token: the screen then only returns a
     * result to the caller instead of opening the main screen.
     */
    public static boolean is_login_again = false;
    /**
     * Stamps written by LoginFragment around the permission request.
     */
    public long time1, time2;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.app_name));
        try {
            // getExtras gives null when the intent carries no extras, and the resulting exception
            // leaves the flag false; a missing key also reads as false.
            is_login_again = getIntent().getExtras().getBoolean(MainActivity.KEY_LOGIN_AGAIN);
        } catch (Exception e) {
            is_login_again = false;
        }

        boolean isEn = SharedPrefUtils.getBoolean(this, Constants.KEY_SETTING_LANGUAGE);
        // Both buttons are set before the listener is attached, so restoring the saved choice does
        // not call changeLanguage.
        binding.rbEn.setChecked(isEn);
        binding.rbKm.setChecked(!isEn);
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeLanguage(checkedId == R.id.rbEn);
            }
        });
        // After recreation the fragment manager restores the step that was shown, so the phone
        // step is added only on a fresh start.
        if (savedInstanceState == null)
            openLogin();
    }

    private void changeLanguage(boolean isEn) {
        SharedPrefUtils.setBoolean(this, Constants.KEY_SETTING_LANGUAGE, isEn);
        MyApplication.setIsEnLanguage(isEn);
        MyApplication.setIsEnLanguageTmp(isEn);
        UIUtils.changeLenguage(isEn ? Constants.EN : Constants.KM, this);
        // The shown step redraws its texts in the new language.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof LoginFragment)
            ((LoginFragment) fragment).refreshView();
        else if (fragment instanceof LoginConfirmPINFragment)
            ((LoginConfirmPINFragment) fragment).refreshView();
    }

    public void openLogin() {
        // Neither step goes on the back stack, so back from the PIN step does not return to the
        // phone step.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
    }

    public void openConfirmPIN() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginConfirmPINFragment()).commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the two login steps receive the key; the super call runs in every case, so the key
        // is still handled normally.
        if (fragment instanceof LoginFragment)
            ((LoginFragment) fragment).myOnKeyUp(keyCode);
        else if (fragment instanceof LoginConfirmPINFragment)
            ((LoginConfirmPINFragment) fragment).myOnKeyUp(keyCode);
        return super.onKeyUp(keyCode, event);
    }
}
