/*
 * Hosts the e-payment method list for a single product type. startEPaymentActivity launches it for
 * a result from a fragment, with the type passed as an extra. onCreate reads the type and puts an
 * EPaymentListPaymentFragment for it into the container, and onSaveInstanceState keeps the type so
 * that a recreated activity shows the same list.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class EPaymentActivity extends BaseAppCompatActivity {
    /**
     * Request code used by startEPaymentActivity; the calling fragment matches it when it receives
     * the result.
     */
    public static final int REQUEST_CHOOSE_EPAYMENT = 200;
    private static final String ARG_PRODUCT_TYPE = "ARG_PRODUCT_TYPE";
    /**
     * Fixed product-type codes; getPRODUCT_TYPES returns this same array rather than a copy.
     */
    private static final String[] PRODUCT_TYPES = new String[]{"51", "52", "22", "61"};
    public static String[] getPRODUCT_TYPES() {
        return PRODUCT_TYPES;
    }
    private String product_type;

    public static void startEPaymentActivity(Fragment fragment, String product_type) {
        Intent intent = new Intent(fragment.getContext(), EPaymentActivity.class);
        intent.putExtra(ARG_PRODUCT_TYPE, product_type);
        fragment.startActivityForResult(intent, REQUEST_CHOOSE_EPAYMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        // On first launch the type comes from the launching intent; after recreation it comes from
        // the state saved in onSaveInstanceState.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        product_type = bundle.getString(ARG_PRODUCT_TYPE);
        // This runs on every onCreate, including recreation, so a new list fragment replaces
        // whatever the container held.
        openEPaymentListPayment(product_type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PRODUCT_TYPE, product_type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button behaves like Back and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void openEPaymentListPayment(String product_type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The enter and exit animations apply to the fragment replacement committed below.
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        ft.replace(R.id.container, EPaymentListPaymentFragment.newInstance(product_type)).commit();
    }
}
