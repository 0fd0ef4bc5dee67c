/*
 * Hosts a two-step top-up flow in one container. onCreate shows the entry fragment, and that
 * fragment calls openStep2ConfirmSuccess after the user confirms, which swaps in the success
 * screen. Neither transaction is added to the back stack, so Back leaves the activity instead of
 * returning to step 1.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class TopUpSmartLuyActivity extends BaseAppCompatActivity {
	
	private TopUpSmartLuyFragment mFragment1;
    private TopUpSmartLuyConfirmSuccessFragment mFragment2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.container, which both step methods replace.
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.etop_up_smart_luy)) ;
        // Runs on every create, including after recreation, so any restored fragment is replaced
        // by a new step 1.
        openStep1SmartLuy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the whole flow; the event is still passed on to super.
            case android.R.id.home :
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    

    public void openStep1SmartLuy() {
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        // The new fragment slides in from the right while the old one leaves to the left; the
        // animations apply only to this commit.
        ft.replace(R.id.container, mFragment1 = new TopUpSmartLuyFragment()).commit();
    }

    public void openStep2ConfirmSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        ft.replace(R.id.container, mFragment2 = new TopUpSmartLuyConfirmSuccessFragment()).commit();
    }
    
}
