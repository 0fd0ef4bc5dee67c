/*
 * Lets the user pay a pending invoice by tapping one of four payment rows, confirming in a dialog
 * and sending the payment request. A row tap stores the matching PAYMENT_METHODS entry in
 * payment_method, highlights the row and enables the submit button. onClickSubmit then routes on
 * that value: cash and the wallet-plus-PIN path each post a JSON request and report through the
 * host activity's dialogSuccessRequest. The two online methods first fetch a payment URL and open
 * WebViewPaymentActivity for a result; onActivityResult then queries the payment status, and for
 * PAYMENT_METHODS[1] that check repeats every five seconds while the server answers 3610. The
 * flags isPaused, isDestroyed and payment_success are shared by the lifecycle methods, the network
 * callbacks and the polling runnable.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import static com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchasePINBase1Fragment.KEY_PAYMENT_METHODS;
import static com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchasePINBase1Fragment.PAYMENT_METHODS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.WebViewPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.WebViewPaymentFragmentDeprecated;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.Validator4PINCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by PendingInvoiceDetailActivity, because onActivityCreated casts getActivity() to
 * that type and any other host throws ClassCastException there.
 */
public class PendingInvoicePaymentMethodFragmentDeprecated extends BaseFragment  {

    /**
     * Host activity, set in onActivityCreated; response callbacks call its dialogSuccessRequest to
     * show the final outcome of a payment.
     */
    PendingInvoiceDetailActivity activity;

    @BindView(R.id.btnSubmit)          Button    btnSubmit;

    /**
     * Holds only the PIN validator added in initialView; it is checked only on the
     * PAYMENT_METHODS[3] path, after the wallet number has passed its own check.
     */
    private Form form = new Form();

    @BindView(R.id.tvSubTotal)          TextView    tvSubTotal;
    @BindView(R.id.tvDiscount)          TextView    tvDiscount;
    @BindView(R.id.tvGrandTotal)        TextView    tvGrandTotal;

    @BindView(R.id.rg)                  RadioGroup  rg;
    @BindView(R.id.rbCash)              RadioButton rbCash;
    @BindView(R.id.rbSmartLuy)          RadioButton rbSmartLuy;

    @BindView(R.id.layoutCash)          LinearLayout layoutCash;
    @BindView(R.id.layoutABA)           LinearLayout layoutABA;
    @BindView(R.id.layoutPipay)         LinearLayout layoutPipay;
    @BindView(R.id.layoutSmartLuy)      LinearLayout layoutSmartLuy;
    @BindView(R.id.img_cash_checked)    ImageView    img_cash_checked;
    @BindView(R.id.img_aba_checked)     ImageView    img_aba_checked;
    @BindView(R.id.img_pipay_checked)   ImageView    img_pipay_checked;
    @BindView(R.id.img_smartluy_checked)ImageView    img_smartluy_checked;

    /**
     * Starts at -1 before any row is tapped; each row listener overwrites it with one
     * PAYMENT_METHODS entry. checkInvoicePaymentStatus also reads it to decide whether to poll, so
     * it must still hold the chosen method when the payment activity returns.
     */
    private int payment_method = -1;
    /**
     * Set in onClickSubmit only for the two online methods, then passed to the confirm dialog
     * title and on to the payment activity as its title extra.
     */
    String payment_title="";
    @BindView(R.id.layoutSmartLuyNum)   LinearLayout layoutSmartLuyNum;
    @BindView(R.id.editSmartLuyWallet)  EditText     editSmartLuyWallet;
    @BindView(R.id.editPinCode)         EditText     editPinCode;

    /**
     * Kept so that repeated taps with no method chosen cancel the previous toast before showing a
     * new one, instead of stacking toasts.
     */
    Toast toast;

    /**
     * Filled in initialView from the stored option "smart_prefixes", or from
     * LoginFragment.smart_prefix when that option is null or blank; validatorSmartLuyForm passes
     * it to the wallet number check.
     */
    String smartPrefix;

    /**
     * Request code used by openPayment for startActivityForResult; onActivityResult ignores
     * results that carry any other code.
     */
    final int REQUEST_PAYMENT = 30;

    /**
     * Reset on every activity result and set to true only when the payment activity returns
     * RESULT_OK; while it is true, any status response shows the success dialog.
     */
    boolean payment_success     = false;
    /**
     * Toggled by onPause and onResume; the status callback and the delayed poll skip their work
     * while it is true, which ends the polling loop.
     */
    boolean isPaused            = false;
    /**
     * Set in onDestroy; the POST callbacks return early and the delayed poll does nothing once it
     * is true, so late responses do not touch the views of a destroyed fragment.
     */
    boolean isDestroyed         = false;

    /**
     * Stores the invoice as a Serializable under "SALE_ID"; onActivityCreated reads it back from
     * the arguments with the same key, so the two keys must stay equal.
     */
    public static PendingInvoicePaymentMethodFragmentDeprecated newInstance(Invoice invoice) {
        PendingInvoicePaymentMethodFragmentDeprecated f = new PendingInvoicePaymentMethodFragmentDeprecated();
        Bundle args = new Bundle();
        args.putSerializable("SALE_ID", invoice);
        f.setArguments(args);
        return f;
    }

    /**
     * Only inflates the layout; listeners, validators and totals are set up later in
     * onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pending_invoice_payment_method_deprecated, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The invoice comes from the fragment arguments, not from savedInstanceState, so it is
        // available again after the fragment is recreated.
        activity = (PendingInvoiceDetailActivity) getActivity();
        invoice = (Invoice) getArguments().getSerializable("SALE_ID");

        // initialView wires the listeners and disables submit before setContentView fills in the
        // invoice totals.
        initialView();

        setContentView(invoice);
    }

    /**
     * Invoice being paid; its sale id is sent with every payment request and status check, and its
     * totals are shown on screen and in each confirm dialog.
     */
    Invoice invoice;

    @Override
    public void onDestroy() {
        super.onDestroy();

        isDestroyed = true;
    }

    /**
     * Handles the return from WebViewPaymentActivity. The local payment_method shadows the field
     * and holds the success URL extra, which stays null unless the result is RESULT_OK. A status
     * check runs in both cases, and payment_success decides how its response is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DebugUtil.logInfo(new Exception(),"test onActivityResult resultCode="+resultCode+"\t requestCode="+requestCode);

        payment_success = false;

        if(requestCode == REQUEST_PAYMENT){

            String payment_method=null;

            if (resultCode == Activity.RESULT_OK) {
                payment_success=true;
                Bundle bundle = data.getExtras();
                payment_method = bundle.getString(WebViewPaymentFragmentDeprecated.KEY_URL_SUCCESS);
            }

            // Shows a progress dialog that the status callback dismisses when the response
            // arrives.
            MProgressDialog.createProgressDialog(getContext());
            checkInvoicePaymentStatus(getContext(), invoice.getSale_id(), payment_method);

        }
    }

    /**
     * Wires the radio buttons and the four payment rows, disables submit until a row is chosen,
     * attaches the PIN validator and loads the number prefix used to check wallet numbers.
     */
    private void initialView(){
        // The radio listeners act only when a button becomes checked (b is true); unchecking the
        // other button in the group leaves the views as they are.
        rbCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    layoutSmartLuy.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            }
        });

        rbSmartLuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    layoutSmartLuy.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each row listener stores its PAYMENT_METHODS entry (index 0 to 3) and passes its own
        // layout and check icon to setUpdateView, which moves the highlight to that row.
        layoutCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = PAYMENT_METHODS[0];
                setUpdateView(payment_method, getContext(), layoutCash,img_cash_checked);
            }
        });

        layoutABA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = PAYMENT_METHODS[1];
                setUpdateView(payment_method, getContext(), layoutABA,img_aba_checked);
            }
        });

        layoutPipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payment_method = PAYMENT_METHODS[2];
                setUpdateView(payment_method, getContext(), layoutPipay,img_pipay_checked);
            }
        });

        // The fourth row starts hidden and is shown only when rbSmartLuy is checked, so
        // PAYMENT_METHODS[3] can only be chosen after that radio button is selected.
        layoutSmartLuy.setVisibility(View.GONE);
        layoutSmartLuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payment_method = PAYMENT_METHODS[3];
                setUpdateView(payment_method, getContext(), layoutSmartLuy,img_smartluy_checked);

            }
        });

        // Submit stays disabled until setUpdateView runs for the first row tap; with no row
        // chosen, a tap on submit cannot reach the toast branch in onClickSubmit.
        setEnableBtn(getContext(), btnSubmit, false);

        // Attaches the 4-digit PIN check to editPinCode; form.validate() in validatorSmartLuyForm
        // runs it and shows incentive_error_pin_code4 when it fails.
        Validate validate = new Validate(editPinCode);
        validate.addValidator(new Validator4PINCode(getContext(), R.string.incentive_error_pin_code4));
        form.addValidates(validate);

        // Reads the prefix option through the shared database manager. A null value, or one that
        // trims to length 0 such as "  ", falls back to LoginFragment.smart_prefix.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                UserDAO dao = new UserDAO();
                smartPrefix = dao.getOptionByName(db, "smart_prefixes");
                if(smartPrefix==null || smartPrefix.trim().length()==0){
                    smartPrefix = LoginFragment.smart_prefix;
                }
            }
        });
    }

    /**
     * Fills the three total lines. Each value is joined with the dollar suffix string, put into
     * its string resource pattern with String.format and rendered as HTML. For a grand total of
     * 12.5, the text "12.5" followed by the suffix takes the place of the pattern's placeholder.
     */
    private void setContentView(Invoice invoice) {

        tvSubTotal.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_subtotal),
                                invoice.getSub_total()+getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvDiscount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_discount),
                                invoice.getDiscount_total()+getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvGrandTotal.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_grand_total),
                                invoice.getGrand_total()+getString(R.string.etop_up_statement_dollar)
                        )
                )
        );
    }

    /**
     * Remember the currently highlighted row and its icon so the next selection can restore them;
     * both stay null until the first row is tapped.
     */
    LinearLayout        layoutChecked;
    ImageView           imgChecked;

    /**
     * Keeps exactly one row highlighted. It resets the previous row's background and icon, marks
     * the new one, and shows the wallet number section only when the chosen value equals
     * PAYMENT_METHODS[3]. It then enables submit. The parameter payment_method shadows the field,
     * which the caller has already updated.
     */
    private void setUpdateView(int payment_method, Context context, LinearLayout linearLayout, ImageView imageView) {

        if(layoutChecked!=null) {
            layoutChecked.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
            imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
        }
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));

        layoutChecked = linearLayout;
        imgChecked = imageView;

        if(payment_method==PAYMENT_METHODS[3]){
            layoutSmartLuyNum.setVisibility(View.VISIBLE);
        }else{
            layoutSmartLuyNum.setVisibility(View.GONE);
        }

        setEnableBtn(getContext(), btnSubmit, true);
    }

    /**
     * Switches the background drawable together with the enabled state, so a disabled button also
     * looks disabled.
     */
    private void setEnableBtn(Context context, Button button, boolean enable){
        button.setEnabled(enable);
        button.setBackground(ContextCompat.getDrawable(context, enable ? R.drawable.selector_btn : R.drawable.bg_btn_disable));

    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
    }

    /**
     * Saves the invoice under the same "SALE_ID" key used in the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("SALE_ID", invoice);
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;
    }

    /**
     * Routes on the stored method. Index 0 goes to the cash dialog, indexes 1 and 2 go to the
     * online dialog with the matching KEY_PAYMENT_METHODS string that is sent to the server, and
     * index 3 validates the wallet number and PIN first. Any other value shows the "choose a
     * method" toast.
     */
    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(){

        if (payment_method == PAYMENT_METHODS[0]) {

            dialogConfirmCash(getActivity(), invoice);

        }else if(payment_method == PAYMENT_METHODS[1]){

            payment_title=getString(R.string.payment_method_aba);
            dialogConfirmOnlinePayment(getActivity(), invoice, payment_title, KEY_PAYMENT_METHODS[1]);

        }else if(payment_method == PAYMENT_METHODS[2]){

            payment_title=getString(R.string.payment_method_pipay);
            dialogConfirmOnlinePayment(getActivity(), invoice, payment_title, KEY_PAYMENT_METHODS[2]);

        }else if(payment_method == PAYMENT_METHODS[3]){

            validatorSmartLuyForm();

        }else{

            if (toast != null) {
                toast.cancel();
            }

            toast = KitKatToast.makeText(getContext(), getString(R.string.payment_method_choose_empty), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Non-cancelable confirm dialog built on the top-up confirm layout; it can only be closed
     * through OK or Cancel. OK reads the session token from shared preferences at click time and
     * posts the cash payment.
     */
    private void dialogConfirmCash(Activity activity, Invoice invoice){
        final Dialog       dialog;
        Button btnOK,btnCancel;
        TextView tvTitle,tvAmount, tvDiscount, tvTotalPayment;

        // setCancelable(false) and setCanceledOnTouchOutside(false) block both the back key and
        // outside touches, so the user has to choose OK or Cancel.
        dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(
                getString(
                        R.string.invoice_cash_confirm_title
                )
        );

        tvAmount = dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_subtotal),
                                invoice.getSub_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvDiscount = dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_discount),
                                invoice.getDiscount_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_grand_total),
                                invoice.getGrand_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);

                getConfirmSaleByCash(invoice.getSale_id(), token);

            }
        });


        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a progress dialog, posts the token and sale id to the cash-accept endpoint, and
     * handles the JSON reply. Code 200 opens the host's success dialog with the server's name
     * text; any other code shows that text in a toast. A parse failure or a missing field gives a
     * network error toast.
     */
    private void getConfirmSaleByCash(final String sale_id, final String token) {

        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();

            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            params.put(APIConstants.KEY_SALE_ID, sale_id);

            UserAPI apiService = new UserAPI(getContext());
            apiService.mRrequestJSONObjectHeader(APIConstants.getApiAcceptSaleRecordByCash(getContext()), params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // After onDestroy the callback returns before dismissing progress or
                            // touching views, because the fragment no longer has a usable context.
                            if(!isDestroyed){
                                MProgressDialog.dismissProgresDialog();
                            }else{
                                return;
                            }

                            try {

                                Gson gson = new Gson();

                                InvoiceResponse responseDTO = gson.fromJson(response.toString(), InvoiceResponse.class);

                                if (responseDTO.getCode() == 200) {
                                    activity.dialogSuccessRequest(activity, getString(R.string.invoice_history_accepted), responseDTO.getName());
                                } else {
                                    KitKatToast.makeText(getContext(), responseDTO.getName(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same dialog as the cash one, but the title is built from payment_title. OK passes both the
     * title and the server method key on to getConfirmSaleByOnlinePayment.
     */
    private void dialogConfirmOnlinePayment(Activity activity, Invoice invoice, final String payment_title, final String payment_method) {
        final Dialog       dialog;
        Button btnOK,btnCancel;
        TextView tvTitle,tvAmount, tvDiscount, tvTotalPayment;

        dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(
                String.format(
                        getString(R.string.invoice_confirm_online_payment_title),
                        payment_title
                )
        );

        tvAmount = dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_subtotal),
                                invoice.getSub_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvDiscount = dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_discount),
                                invoice.getDiscount_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_grand_total),
                                invoice.getGrand_total()+activity.getString(R.string.etop_up_statement_dollar)
                        )
                )
        );

        btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);

                getConfirmSaleByOnlinePayment(invoice.getSale_id(), token, payment_title, payment_method);

            }
        });


        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the token, sale id and method key to the online-accept endpoint. On code 200 it reads
     * payment_url from the result: a non-null URL opens the payment screen, and a null one shows a
     * generic error dialog. A null result object throws inside the try and ends in the network
     * error toast.
     */
    private void getConfirmSaleByOnlinePayment(final String sale_id, final String token, final String payment_title, final String payment_method) {
        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();

            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            params.put(APIConstants.KEY_SALE_ID, sale_id);
            params.put(APIConstants.KEY_PAYMENT_METHOD, payment_method);

            UserAPI apiService = new UserAPI(getContext());
            apiService.mRrequestJSONObjectHeader(APIConstants.getAPI_AcceptSaleRecordOnline(getContext()), params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(!isDestroyed){
                                MProgressDialog.dismissProgresDialog();
                            }else{
                                return;
                            }

                            try {

                                Gson gson = new Gson();
                                ResponseEtopUpPurchase responseDTO = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);
                                if (responseDTO.getCode() == 200) {

                                    final String payment_url = responseDTO.getResult().getPayment_url();

                                    if(payment_url!=null) {
                                        openPayment(payment_title, payment_method, payment_url);
                                    }else{
                                        dialogError(getContext(), null, getString(R.string.something_went_wrong), false);
                                    }

                                } else {
                                    KitKatToast.makeText(getContext(), responseDTO.getName(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes the title, URL and method key as extras and starts the payment activity for
     * REQUEST_PAYMENT; its result comes back through onActivityResult.
     */
    void openPayment(String payment_title, String payment_method, String payment_url){

        Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD_TITLE, payment_title);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_URL, payment_url);
        intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD, payment_method);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    /**
     * Builds the status URL by formatting the endpoint template with the encoded token, a fresh
     * millisecond timestamp, the encrypted timestamp, the sale id and the success URL. It then
     * replaces spaces with %20. Each poll creates a new timestamp, so every call signs a new URL.
     * The request is a gzip GET with a 35000 ms timeout value.
     */
    private void checkInvoicePaymentStatus(final Context context, final String sale_id, final String url_success) {

        final String timestamp = System.currentTimeMillis() + "";
        final String url = String.format(
                APIConstants.getAPI_getCheckInvoicePaymentStatus(context),
                CheckLogText.encodeText(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), timestamp), timestamp, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD),
                sale_id, url_success
        ).replace(" ", "%20");

        GetUpdateAPI apiService = new GetUpdateAPI(context, 35000);
        apiService.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The progress dialog is dismissed before parsing. A malformed response still
                    // clears it; the exception then shows a network error toast.
                    MProgressDialog.dismissProgresDialog();

                    Gson gson  = new Gson() ;
                    ResponseEtopUpPurchase responseDTO = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);

                    // After a RESULT_OK return, the success dialog is shown whatever code the
                    // server sent. After any other return, the code is read only while the
                    // fragment is resumed and the chosen method is PAYMENT_METHODS[1]; every other
                    // case stops here without showing anything.
                    if(payment_success){

                        activity.dialogSuccessRequest(getActivity(), getString(R.string.invoice_history_accepted), responseDTO.getName());

                    }else {

                        if (!isPaused && payment_method==PAYMENT_METHODS[1]) {

                            // Code 200 while waiting means the payment finished without a success
                            // redirect, so the same success dialog is shown.
                            if (responseDTO.getCode() == 200) {

                                activity.dialogSuccessRequest(getActivity(), getString(R.string.invoice_history_accepted), responseDTO.getName());

                            } else if (responseDTO.getCode() == 3610) {

                                // payment still pending, poll again
                                reCallCheckInvoicePaymentStatus(context, sale_id, url_success);

                            }
                        }
                    }

                } catch (Exception e) {
                    KitKatToast.makeText(context, context.getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Schedules one more status check 5000 ms later. The flags are read again when the runnable
     * fires, so a pause or destroy in that window stops the loop. For example, two 3610 replies in
     * a row lead to checks at about 5 s and 10 s, and polling continues only while the replies
     * stay 3610. onResume clears isPaused but does not schedule a new check itself.
     */
    private void  reCallCheckInvoicePaymentStatus(final Context context, final String sale_id, final String url_success){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugUtil.logInfo(new Exception(),"test reCallCheckPaymentStatus isDestroyed="+isDestroyed+"\t isPaused="+isPaused);
                if(!isDestroyed && !isPaused) {
                    checkInvoicePaymentStatus(context, sale_id, url_success);
                }

            }
        }, 5000L);
    }

    /**
     * The wallet number is checked against smartPrefix first. If it fails, the number field gets
     * focus and the PIN validator is not run. The confirm dialog opens only when both checks pass.
     */
    private void validatorSmartLuyForm(){

        boolean isValid = LoginFragment.isSmartNumber(getContext(), editSmartLuyWallet, smartPrefix);

        if(isValid){
            isValid = form.validate();

            if (isValid) {

                dialogConfirmSmartLuy(getActivity(), invoice);

            }

        }else{
            editSmartLuyWallet.requestFocus();
        }

    }

    /**
     * Confirm dialog for PAYMENT_METHODS[3]. Unlike the cash and online dialogs, the amounts go
     * into the patterns exactly as the invoice getters return them, with no dollar suffix joined
     * here.
     */
    private void dialogConfirmSmartLuy(Activity activity, Invoice invoice){
        final Dialog       dialog;
        Button btnOK,btnCancel;
        TextView tvTitle,tvAmount, tvDiscount, tvTotalPayment;

        dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_top_up);

        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(
                getString(
                        R.string.invoice_smartluy_confirm_title
                )
        );

        tvAmount = dialog.findViewById(R.id.tvAmount);
        tvAmount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_subtotal),
                                invoice.getSub_total()
                        )
                )
        );

        tvDiscount = dialog.findViewById(R.id.tvDiscount);
        tvDiscount.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_discount),
                                invoice.getDiscount_total()
                        )
                )
        );

        tvTotalPayment = dialog.findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(
                fromHtml(
                        String.format(
                                getString(R.string.invoice_accept_confirm_grand_total),
                                invoice.getGrand_total()
                        )
                )
        );

        btnOK = dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);

                // The number and PIN are read from the fields when OK is pressed, so edits made
                // after validation and before OK are the values that get sent.
                getConfirmSaleBySmartLuy(invoice.getSale_id(), editSmartLuyWallet.getText().toString(), editPinCode.getText().toString(), token);

            }
        });


        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Posts the token, sale id, wallet number and PIN to the wallet-accept endpoint. On code 200
     * the host dialog gets the server's name text as its first string and invoice_accepted_success
     * as its second, the opposite order from the cash path. Other codes show the server text in a
     * toast.
     */
    private void getConfirmSaleBySmartLuy(final String sale_id, final String smartluy_number, final String pin_code, final String token) {

        try {
            MProgressDialog.startProgresDialog(getContext(), getString(R.string.invoice_submitting), false);
            MProgressDialog.showProgresDialog();

            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            params.put(APIConstants.KEY_SALE_ID, sale_id);
            params.put(APIConstants.KEY_SMARTLUY_NUMBER, smartluy_number);
            params.put(APIConstants.API_KEY_INCENTIVE_PIN, pin_code);

            UserAPI apiService = new UserAPI(getContext());
            apiService.mRrequestJSONObjectHeader(APIConstants.getApiAcceptSaleRecordBySmartluy(getContext()), params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(!isDestroyed){
                                MProgressDialog.dismissProgresDialog();
                            }else{
                                return;
                            }

                            try {

                                Gson gson = new Gson();

                                InvoiceResponse responseDTO = gson.fromJson(response.toString(), InvoiceResponse.class);

                                if (responseDTO.getCode() == 200) {
                                    activity.dialogSuccessRequest(activity, responseDTO.getName(), getString(R.string.invoice_accepted_success));
                                } else {
                                    KitKatToast.makeText(getContext(), responseDTO.getName(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (JSONException e) {
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the wallet number linked to the token through a signed gzip GET and puts it in
     * editSmartLuyWallet. Codes 401, 301 and 404 each open their own dialog, and other codes show
     * the server text in an error dialog. A parse failure shows both an error dialog and a toast.
     */
    private void getSmartLuyNumber(final Context context, final String token) {
        MProgressDialog.createProgressDialog(context);

        // The timestamp is sent in plain form and is also used to derive the encoded token and the
        // encrypted value, so all three must come from the same timestamp.
        final String timestamp = System.currentTimeMillis() + "";
        final String url = String.format(
                APIConstants.getAPI_getSmartLuyNumber(context),
                android.lib_google.CheckLogText.encodeText(token, timestamp), timestamp, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD)
        );

        GetUpdateAPI apiService  = new GetUpdateAPI(context, 35000);
        apiService.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(!isDestroyed){
                    MProgressDialog.dismissProgresDialog();
                }else{
                    return;
                }

                try {
                    Gson gson = new Gson();

                    ResponseEtopUpPurchase responseDTO = gson.fromJson(response.toString(), ResponseEtopUpPurchase.class);

                    // An empty or null number from a 200 reply leaves whatever the user has
                    // already typed in the field.
                    if (responseDTO.getCode() == 200) {

                        String smartluyNumber = responseDTO.getResult().getSl_number();


                        if (!StringUtils.isEmpty(smartluyNumber)) {
                            // Clearing the field and then appending leaves the cursor after the
                            // inserted number, so the user can keep typing at the end.
                            editSmartLuyWallet.setText("");
                            editSmartLuyWallet.append(smartluyNumber);
                        }
                    } else if (responseDTO.getCode() == 401) {

                        // Code 401 goes to the shared token-expiry dialog in MainActivity with the
                        // server's message.
                        MainActivity.dialogErrorTokenExpire(getActivity(), responseDTO.getName());

                    } else if (responseDTO.getCode() == 301) {

                        dialogOldVersion(getActivity(), responseDTO.getName());

                    } else if (responseDTO.getCode() == 404) {

                        dialogError(getContext(), null, responseDTO.getName(), false);

                    } else {

                        dialogError(getContext(), null, responseDTO.getName(), false);

                    }

                } catch (Exception e) {

                    dialogError(getContext(), null, getString(R.string.nextwork_error), false);

                    KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
