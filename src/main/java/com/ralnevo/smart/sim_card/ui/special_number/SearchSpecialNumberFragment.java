/*
 * Lets the user pick phone-number prefixes, a price category and an optional preferred digit
 * string, then searches for matching numbers and opens them in a result screen. On view creation
 * it wires listeners, then fetches the prefix and category lists; a successful load inserts an
 * "any" placeholder at index 0 of each list and fills both spinners, so spinner position equals
 * list index. Listeners keep prefixNumber, prefixes and category in fields that the search button
 * reads. Both requests share one signed URL scheme built from the stored token, the current time
 * and an encrypted pass.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.special_number.Category;
import com.ralnevo.smart.sim_card.model.response.special_number.PrefixNumber;
import com.ralnevo.smart.sim_card.model.response.special_number.ResponseSpecialNumber;
import com.ralnevo.smart.sim_card.model.response.special_number.SearchResult;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSpecialNumberFragment extends BaseFragment implements MultiSpinner.MultiSpinnerListener {

    /**
     * Inflated in onCreateView and reused by onViewCreated for view setup.
     */
    View rootView;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    //spinner prefix
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.spinner_select_prefix)
    Spinner spinner_select_prefix;
    PrefixSpinnerAdapter prefixSpinnerAdapter;
    PrefixNumber prefixNumber;
    ArrayList<PrefixNumber> prefixNumbers;
    MultiSpinner multiSpinner;
    /**
     * Rebuilt by setPrefixes from the multi-select callback; the single-select spinner listener
     * does not touch it.
     */
    ArrayList<PrefixNumber> selectedPrefix = new ArrayList<>();
    /**
     * Comma-joined prefix codes sent as the search's prefixes argument; empty means none chosen,
     * and the spinner listener overwrites it with a single prefix.
     */
    String prefixes = "";

    //prefered number edittext
    @BindView(R.id.editPreferred)
    EditText editPreferred;
    /**
     * The placeholder entries at index 0 of both lists carry this value as their prefix code or
     * category id.
     */
    final String ANY = "any";
    /**
     * Inclusive bounds on the trimmed length of the preferred number, checked in
     * checkValidPreferredNumber.
     */
    final int MIN_PREFERRED = 3;
    final int MAX_PREFERRED = 7;

    //category spinner
    @BindView(R.id.spinner_select_price_category)
    Spinner spinner_select_price_category;
    CategorySpinnerAdapter catSpinnerAdapter;
    ArrayList<Category> categories;
    /**
     * Null after the category spinner reports position 0; otherwise the chosen entry, whose ngbss
     * id becomes the search's category argument.
     */
    Category category;

    //search button
    @BindView(R.id.btnSearch)
    Button btnSearch;

    /**
     * Number list from the last successful search, also handed to the result screen.
     */
    ArrayList<SearchResult> list_numbers;

    public static SearchSpecialNumberFragment newInstance(int position){
        SearchSpecialNumberFragment fragment = new SearchSpecialNumberFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_special_number, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup must come first, because getListConfigurations hides the retry button and
        // setContentView fills the adapters that initialView creates.
        initialView(rootView);
        getListConfigurations(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult resultCode=" + resultCode +
                "\t requestCode=" + requestCode);
        // Only an OK result from the screen launched by openSearchResult closes the host activity;
        // any other result leaves the form open for another search.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER){
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemsSelected(boolean[] selected) {
        setPrefixes(selected);
    }

    /**
     * Rebuilds selectedPrefix and prefixes from scratch; index i of selected maps to prefixNumbers
     * index i, so selected must not be longer than that list. For example, with entries 1 and 3
     * ticked holding prefixes 091 and 094, prefixes becomes "091,094". Null input leaves both
     * empty.
     */
    private void setPrefixes(boolean[] selected) {
        selectedPrefix = new ArrayList<>();
        prefixes = "";
        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                DebugUtil.logInfo(new Exception(), "test setPrefixes selected[i]=" + selected[i]);
                if (selected[i] == true) {
                    PrefixNumber prefixNumber = prefixNumbers.get(i);
                    selectedPrefix.add(prefixNumber);
                    // The first ticked prefix starts the string and later ones are appended after
                    // a comma, so there is no leading separator.
                    if (prefixes == null || prefixes.trim().length() == 0) {
                        prefixes = prefixNumber.getPrefix();
                    } else {
                        prefixes = prefixes + "," + prefixNumber.getPrefix();
                    }
                }
            }
        }
    }

    /**
     * Collects the display description of each entry in order, not the prefix code; a null list
     * yields an empty list.
     */
    private List<String> getPrefix(ArrayList<PrefixNumber> prefixNumbers) {
        List<String> prefixes = new ArrayList<>();
        if (prefixNumbers != null) {
            for (PrefixNumber prefixNumber : prefixNumbers) {
                prefixes.add(prefixNumber.getDescription());
            }
        }
        return prefixes;
    }

    private void initialView(View rootView) {
        prefixSpinnerAdapter = new PrefixSpinnerAdapter(getContext());
        catSpinnerAdapter = new CategorySpinnerAdapter(getContext());
        // Position 0 is the placeholder, so it clears the prefix; any other position indexes
        // prefixNumbers directly, which holds because the adapter was filled from that same list.
        spinner_select_prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DebugUtil.logInfo(new Exception(), "test onItemSelected position=" + position);
                if (position == 0) {
                    prefixNumber = null;
                    prefixes = "";
                } else {
                    prefixNumber = prefixNumbers.get(position);
                    prefixes = prefixNumber.getPrefix();
                }
                prefixSpinnerAdapter.setPrefixNumber(prefixNumber);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_select_price_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same scheme as the prefix spinner: position 0 clears category, any other
                // position indexes categories.
                if (position == 0) {
                    category = null;
                } else {
                    category = categories.get(position);
                }
                catSpinnerAdapter.setSelectedCat(category);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        editPreferred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListConfigurations(getContext());
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String preferred = editPreferred.getText().toString();
                // Two checks must pass: checkFormSearch needs a chosen prefix, a chosen category
                // or a valid preferred number, and any non-blank preferred number must also be 3
                // to 7 trimmed characters. For example, a chosen prefix with preferred "12" passes
                // the first check and fails the second, so the error shows and no request is sent.
                if (!checkFormSearch(preferred, prefixNumber, category)
                        || (preferred.trim().length() > 0 && !checkValidPreferredNumber(preferred))) {
                    editPreferred.setError(getString(R.string.special_number_preferred_hint));
                    return;
                }
                // No category sends an empty id; until the spinner reports a selection, category
                // still holds the placeholder set in setContentView, so ANY is sent.
                String catId = "";
                if (category != null) {
                    catId = category.getNgbss_id();
                }
                // The text is read again untrimmed, so surrounding spaces reach the URL, where
                // they become %20.
                getSearchNumber(getContext(), prefixes,
                        catId, editPreferred.getText().toString());

            }
        });
    }

    /**
     * Must run only after prefixNumbers and categories are loaded, since both lists are changed in
     * place. Inserting the placeholder at index 0 shifts the server entries to positions 1 and up,
     * matching the spinner positions the listeners use, and the category field is preset to that
     * placeholder.
     */
    private void setContentView() {
        prefixNumbers.add(0,getInitialPrefix());
        prefixSpinnerAdapter.addAll(prefixNumbers);
        prefixSpinnerAdapter.setPrefixNumber(prefixNumber);
        spinner_select_prefix.setAdapter(prefixSpinnerAdapter);

        category = getInitialCategory();
        categories.add(0,category);
        catSpinnerAdapter.addAll(categories);
        catSpinnerAdapter.setSelectedCat(category);
        spinner_select_price_category.setAdapter(catSpinnerAdapter);
    }

    /**
     * Placeholder prefix with code ANY, id 0 and the "all" label, shown first in the prefix
     * spinner.
     */
    PrefixNumber getInitialPrefix(){
        PrefixNumber prefixNumber  = new PrefixNumber();
        prefixNumber.setDescription(getString(R.string.select_prefix_all));
        prefixNumber.setPrefix(ANY);
        prefixNumber.setPrefix_id(0);
        return prefixNumber;
    }

    /**
     * Placeholder category with id ANY and the same "all" label.
     */
    Category getInitialCategory(){
        Category category = new Category();
        category.setCategory(getString(R.string.select_prefix_all));
        category.setNgbss_id(ANY);
        return category;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches for a result with the request code that onActivityResult checks, so a successful
     * result screen can close this one too.
     */
    private void openSearchResult(ArrayList<SearchResult> list_numbers) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra(SearchResultFragment.KEY_SEARCH_RESULTS, list_numbers);
        startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }

    /**
     * Null fails; otherwise the trimmed length must lie in 3..7 inclusive. For example, " 1234 "
     * trims to 4 and passes, while "12345678" is 8 and fails.
     */
    private boolean checkValidPreferredNumber(String preferredNumber) {
        if (preferredNumber == null)
            return false;
        int length = preferredNumber.trim().length();
        if (length < MIN_PREFERRED || length > MAX_PREFERRED)
            return false;
        return true;
    }

        /**
         * Passes if any one criterion is set, so it does not require a valid preferred number when
         * a prefix or category is chosen.
         */
        private boolean checkFormSearch(String preferredNumber,
                                        PrefixNumber prefixNumber, Category category) {
            if (prefixNumber != null || category != null ||  checkValidPreferredNumber(preferredNumber))
                return true;
            return false;
        }

    /**
     * Changes enabled state and background together, choosing the normal selector when enabled and
     * the disabled drawable otherwise.
     */
    public static void setEnableBtn(Context context, View view, boolean enable) {
        view.setEnabled(enable);
        view.setBackground(enable ? ContextCompat.getDrawable(context,
                R.drawable.selector_btn) : ContextCompat.getDrawable(context,
                R.drawable.bg_btn_disable));
    }

    /**
     * Posts the token as JSON; on code 200 it reloads the configuration lists, which open their
     * own progress dialog. Codes 401 and 301 close the dialog and show the token-expired or
     * old-version dialog, any other code shows the server's message, and a response that cannot be
     * parsed shows a generic error.
     */
    private void checkPermissionSellSpecialNumber(Context context, String token) {
        MProgressDialog.createProgressDialog(context);
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            NewRecordAPI apiNewRecord = new NewRecordAPI(context);
            apiNewRecord.mRrequestJSONObjectHeader(APIConstants.getApiCheckReachLimitSellSimKit(context),
                    params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                DebugUtil.logInfo(new Exception(), "test response=" + response);

                                MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                                if (mResponse.getCode() == 200) {
                                    getListConfigurations(context);
                                } else if (mResponse.getCode() == 401) {
                                    // token expired
                                    MProgressDialog.dismissProgresDialog();
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    MProgressDialog.dismissProgresDialog();
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    MProgressDialog.dismissProgresDialog();
                                    dialogError(getActivity(), null, mResponse.getName(), true);
                                }
                            } catch (Exception e) {
                                MProgressDialog.dismissProgresDialog();
                                dialogError(getActivity(),null,getString(R.string.something_went_wrong), true);
                            }
                        }

                    });
        } catch (JSONException e) {
            // Reached when building the JSON parameters fails, before any request is sent.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
        }
    }

    /**
     * Hides retry while loading. One timestamp feeds the encoded token, the encrypted pass and the
     * URL itself, so all three agree; they fill the template in the order token text, time, pass.
     */
    private void getListConfigurations(Context context) {
        MProgressDialog.createProgressDialog(context);
        btnRetry.setVisibility(View.GONE);
        String currentTime = System.currentTimeMillis() + "";

        String text1 = CheckLogText.encodeText(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), currentTime);

        String pass = Encryptor.encryptMyPass(currentTime, KeyConstants.PASSWORD);
        // Only spaces are escaped as %20; other characters go into the URL exactly as formatted.
        String url = String.format(APIConstants.getAPI_GET_LIST_CONFIGURATIONS(context), text1, currentTime, pass)
                .replace(" ", "%20");

        DebugUtil.logInfo(new Exception(), "test getListConfigurations url=" + url);
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Dismissed first, so every branch below, including the catch, runs with the
                    // dialog closed.
                    MProgressDialog.dismissProgresDialog();
                    DebugUtil.logInfo(new Exception(), "test getListConfigurations s=" + s);

                    ResponseSpecialNumber responseSpecialNumber = new Gson().fromJson(s.toString(), ResponseSpecialNumber.class);
                    if (responseSpecialNumber.getCode() == 200) {

                        // Stores the server lists, shows the form, then fills the spinners through
                        // setContentView.
                        prefixNumbers = responseSpecialNumber.getResult().getList_prefixes();
                        categories =responseSpecialNumber.getResult().getList_categories();
                        setUpdateView(true);
                        setContentView();

                    } else if (responseSpecialNumber.getCode() == 401) {
                        // token expired
                        MainActivity.dialogErrorTokenExpire(getActivity(), responseSpecialNumber.getName());
                    } else if (responseSpecialNumber.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), responseSpecialNumber.getName());
                    } else if (responseSpecialNumber.getCode() == 404) {
                        // A 404 and any other unhandled code both hide the form, show retry and
                        // display the server's message.
                        setUpdateView(false);
                        dialogError(getContext(), null, responseSpecialNumber.getName(), false);
                    } else {
                        setUpdateView(false);
                        dialogError(getContext(), null, responseSpecialNumber.getName(), false);
                    }

                } catch (Exception e) {
                    // Any exception while handling the response, such as a body Gson cannot parse,
                    // shows a toast and offers retry.
                    KitKatToast.makeText(getContext(),getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                    setUpdateView(false);
                }
            }
        });
    }

    /**
     * The form layout and retry button always have opposite visibility: success shows only the
     * form, failure shows only retry.
     */
    private void setUpdateView(boolean isSuccess){
        if(isSuccess){
            layout.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same token, time and pass triple as getListConfigurations, followed by prefixes,
     * category id and preferred text in that order. For example, prefixes "091,094", category ""
     * and preferred "123" become the fourth to sixth format arguments. Unlike the configuration
     * load, this request never touches the retry button.
     */
    private void getSearchNumber(Context context, String prefixes, String category, String preferred) {
        MProgressDialog.createProgressDialog(context);
        String currentTime = System.currentTimeMillis() + "";
        String text1 = CheckLogText.encodeText(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), currentTime);

        String pass = Encryptor.encryptMyPass(currentTime, KeyConstants.PASSWORD);
        String url = String.format(APIConstants.getAPI_GET_SEARCH_NUMBER(context), text1, currentTime, pass, prefixes, category, preferred)
                .replace(" ", "%20");

        DebugUtil.logInfo(new Exception(), "test getSearchNumber url=" + url);
        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(context, 35000);
        getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    MProgressDialog.dismissProgresDialog();
                    DebugUtil.logInfo(new Exception(), "test getSearchNumber s=" + s);

                    ResponseSpecialNumber responseSpecialNumber = new Gson().fromJson(s.toString(), ResponseSpecialNumber.class);
                    if (responseSpecialNumber.getCode() == 200) {
                        // On 200 the number list goes straight to the result screen without any
                        // check on its size.
                        list_numbers = responseSpecialNumber.getResult().getList_numbers();

                        openSearchResult(list_numbers);
                    } else if (responseSpecialNumber.getCode() == 401) {
                        // token expired
                        MainActivity.dialogErrorTokenExpire(getActivity(), responseSpecialNumber.getName());
                    } else if (responseSpecialNumber.getCode() == 301) {
                        BaseFragment.dialogOldVersion(getActivity(), responseSpecialNumber.getName());
                    } else if (responseSpecialNumber.getCode() == 404) {
                        dialogError(getContext(), null, responseSpecialNumber.getName(), false);
                    } else {
                        dialogError(getContext(), null, responseSpecialNumber.getName(), false);
                    }

                } catch (Exception e) {
                    // On any exception while handling the response, a network error dialog is
                    // shown and the form stays usable for another search.
                    dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                    DebugUtil.logInfo(new Exception(), "test getSearchNumber Exception e=" + e.getMessage());
                }
            }
        });
    }
}
