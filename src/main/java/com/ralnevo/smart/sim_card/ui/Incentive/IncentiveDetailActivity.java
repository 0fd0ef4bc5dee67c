/*
 * Hosts the incentive statement detail screen. On a fresh start it inflates the shared base layout
 * and adds one IncentiveStatementDetailFragment to its container, and that fragment reads the date
 * range passed under KEY_START_DATE and KEY_END_DATE. On recreation the fragment manager restores
 * the existing fragment, so none is added here.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class IncentiveDetailActivity extends BaseAppCompatActivity {
	public static String KEY_START_DATE = "KEY_START_DATE";
	public static String KEY_END_DATE = "KEY_END_DATE";

	private IncentiveStatementDetailFragment mFragment1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		if (savedInstanceState == null) {
			mFragment1 = new IncentiveStatementDetailFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment1).commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button closes the screen, and the event is still passed to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
