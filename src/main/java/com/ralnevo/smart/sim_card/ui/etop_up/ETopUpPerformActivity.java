package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.ui.LoginFragment;

/**
 * Hosts the e-top-up sale (EtopUpPerformFragment with its PIN-base and PIN-less tabs, then a success
 * page) in R.id.container. The fragments read KEY_EV_NUMBER1/2, KEY_PHONE and ARG_TAB from this
 * activity's intent. Once a sale has succeeded, leaving returns RESULT_OK to the caller.
 */
public class ETopUpPerformActivity extends BaseAppCompatActivity {

    private int default_tab = 1;
    private String prefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // Comma-separated list read by isSmartNumber; the built-in list when none is stored.
                prefix = new UserDAO().getOptionByName(db, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, EtopUpPerformFragment.newInstance(), EtopUpPerformFragment.TAG).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings dialog is started on this activity; its answer goes to the page
        // the user is on.
        if (requestCode == EtopUpPerformPINLessFragment.REQUEST_CHECK_SETTINGS_GPS) {
            for (Fragment host : getSupportFragmentManager().getFragments()) {
                for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                    if ((fragment instanceof EtopUpPerformPINLessFragment || fragment instanceof EtopUpPerformPINBaseFragment)
                            && fragment.getUserVisibleHint()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public int getDefault_tab() {
        return default_tab;
    }

    public void setDefault_tab(int default_tab) {
        this.default_tab = default_tab;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Rebuilds the action bar items after the container's fragment changed.
     */
    public void setMenuUpdate() {
        invalidateOptionsMenu();
    }

    /**
     * A sale that went through makes the caller (EtopUpMenuFragment) close as well.
     */
    public void setSuccess(boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED);
    }
}
