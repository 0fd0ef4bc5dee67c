/*
 * Shows a form prefilled from the host activity's subscriber so a rejected registration can be
 * corrected and sent again. onActivityCreated loads countries from the local database, sets up
 * validators and fills the views. Dialogs for ID type, nationality and birth date write into this
 * fragment's fields and into the host activity's type, uri_tmp1 and uri_tmp2, and photos of the ID
 * front and back go through a capture, then crop, round trip in onActivityResult. Submit validates
 * the form, rebuilds mActivity.subscriber, checks photos and changes against subscriber_old, asks
 * for confirmation, checks the ID number on the server and resubmits in ReSubmitSubscriberTask,
 * which runs the returned queries locally and finishes the activity with RESULT_OK.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.IDType;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorIDNumber;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorName;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by EditRejectedSubscriberActivity, because onActivityCreated casts the host to
 * it. It also implements OnDateSetListener so that onDateSet receives the picks from the picker
 * opened by click_btnDOB.
 */
public class EditRejectedSubscriberFragment extends NewRecordBaseFragment implements
    DatePickerDialog.OnDateSetListener {
  private EditRejectedSubscriberActivity mActivity;
  /**
   * Serves as the index of the first entry of countries and, in validateForm, as the nationality
   * id that counts as not chosen.
   */
  private final int COUNTRY_0 = 0;

  @BindView(R.id.scrollView) ScrollView scrollView;
  @BindView(R.id.tvPhone) TextView tvPhone;
  @BindView(R.id.tvSerialNumber) TextView tvSerialNumber;
  @BindView(R.id.btnIDType) Button btnIDType;
  @BindView(R.id.editIDNumber) EditText editIDNumber;
  @BindView(R.id.tvIDNumber) TextView tvIDNumber;
  @BindView(R.id.btnNationality) Button btnNationality;
  @BindView(R.id.img_error_nationality) ImageView img_error_nationality;
  @BindView(R.id.spinnerNationality) Spinner spinnerNationality;
  /**
   * Id of the chosen country. It starts at COUNTRY_0, so validateForm flags nationality until a
   * country with another id is set.
   */
  public int nationality = COUNTRY_0;
  private CountrySpinnerAdapter countrySpinnerAdapter;
  /**
   * Name shown on btnNationality and copied into the rebuilt subscriber by getCustomerForm.
   */
  public String nationality_title;

  @BindView(R.id.editFirstName) EditText editFirstName;
  @BindView(R.id.editLastName) EditText editLastName;
  @BindView(R.id.img_id_front) ImageView img_id_front;
  @BindView(R.id.img_id_back) ImageView img_id_back;
  @BindView(R.id.tv_id_front) TextView tv_id_front;
  @BindView(R.id.tv_id_back) TextView tv_id_back;
  @BindView(R.id.btnDOB) Button btnDOB;
  @BindView(R.id.img_error_dob) ImageView img_error_dob;
  /**
   * Birth date in yyyyMMdd form. It stays null until setContentView or onDateSet fills it, and
   * validateForm rejects the form while it is null.
   */
  public String dob;
  @BindView(R.id.rgGender) RadioGroup rgGender;
  @BindView(R.id.rdMale) RadioButton rdMale;
  @BindView(R.id.rdFemale) RadioButton rdFemale;
  @BindView(R.id.btnSubmit) Button btnSubmit;
  /**
   * Date the birth date picker opens on. initialView sets it to today, and setContentView and
   * onDateSet move it.
   */
  private Calendar dobCalendar;
  /**
   * The picker's earliest year is the current year minus AGE_MAX, so with current year Y the range
   * is Y-120 to Y.
   */
  public static final int AGE_MAX = 120;
  /**
   * When dobCalendar is not before the current year, the picker opens this many years earlier:
   * from Y it opens at Y-20.
   */
  public static final int AGE_POPULAR = 20;
  /**
   * onDateSet applies a pick only while this is false; click_btnDOB resets it before each picker.
   */
  private boolean dob_cancel = false;

  /**
   * Filled from CountryDAO with COUNTRY_POPULAR passed in. Entry COUNTRY_0 becomes the forced
   * nationality for ID types other than TYPES[3].
   */
  private ArrayList<Country> countries = new ArrayList<Country>();
  private CountryAdapter countryAdapter;
  /**
   * Rows shown in the nationality dialog. Click positions index this list, not countries.
   */
  private ArrayList<Country> countries_filter = new ArrayList<Country>();

  /**
   * Position of the picked row in countries_filter, or COUNTRY_0 when the nationality is forced.
   * CountrySpinnerAdapter compares it with row positions to set the radio icon.
   */
  private int selectedCountry = 0;
  private final String COUNTRY_POPULAR = "Cambodia";

  private ArrayList<IDType> idTypes = new ArrayList<IDType>();
  private IdTypeAdapter idTypeAdapter;

  /**
   * initialView adds the name validators once; validateForm swaps the ID number validator on every
   * submit.
   */
  private Form form = new Form();
  /**
   * Kept so that validateForm can remove the previous ID number validator before adding a new one.
   * Otherwise each submit would stack another one onto form.
   */
  private Validate validateIDNumber;

  /**
   * Capture file names. takePicture and getCaptureImageOutputUri get the same name, so the crop
   * step reads the file the camera wrote.
   */
  private String FILE_NAME_FRONT = "tmp1.jpg";
  private String FILE_NAME_BACK = "tmp2.jpg";

  public EditRejectedSubscriberFragment() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_subscriber_form, container, false);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Throws ClassCastException if any other activity hosts this fragment.
    mActivity = (EditRejectedSubscriberActivity) getActivity();
    // Loads the list the ID type dialog shows and indexes by click position.
    idTypes = IDType.getIDTypes(getContext());

    // read countries from database
    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
      @Override
      public void run(SQLiteDatabase database) {
        CountryDAO countryDAO = new CountryDAO();
        countries = countryDAO.getCountries(database, COUNTRY_POPULAR);
      }
    });

    // Must run before setContentView, which calls dobCalendar.setTime on the calendar created here
    // and relies on the validators and image sizes set up here.
    initialView();
    // Fills the views from the activity's subscriber; a null subscriber leaves the form empty.
    setContentView(mActivity.subscriber);
    mActivity.logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_edit_resubmit));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Request codes come in pairs: 2 and 5 are camera captures for front and back, 3 and 6 are the
   * crops that follow them. Results other than RESULT_OK are ignored, so any earlier photo stays.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      String path;
      switch (requestCode) {
        case 2:
          // If the camera also returns a Uri, the file at its resolved path is deleted. The photo
          // to crop is read from the FILE_NAME_FRONT output uri, and the crop result comes back as
          // code 3.
          if (data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
              Subscriber.deletedFiles(getRealPathFromURI(imageUri));
            }
          }
          cropperImageMaster(getCaptureImageOutputUri(getContext(), FILE_NAME_FRONT), FILE_NAME_FRONT, 3);
          break;
        case 3:
          mFileTemp = null;
          // This branch reads extras from data without a null check, so it expects the cropper to
          // return them.
          data.getExtras().getString(CropperImageActivity.KEY_FILE_NAME);
          path = data.getExtras().getString(CropperImageActivity.KEY_PATH_FILE);

          PhotoRotationUtils.getBitmapByPathFile(path);
          // uri_tmp1 marks a new front photo. getCustomerForm, isChange and checkValidatePhoto
          // read it later.
          mActivity.uri_tmp1 = Uri.parse(path);

          if (mActivity.uri_tmp1 != null) {
            img_id_front.setVisibility(View.VISIBLE);
            // Clears the current picture before the loader draws the newly cropped file.
            img_id_front.setImageURI(null);
            ImageLoaderHelper.diaplayImage(path, img_id_front, 0, 0);
          } else
            img_id_front.setVisibility(View.GONE);
          break;

        case 5:
          // Mirrors code 2 for the back side: the crop of FILE_NAME_BACK comes back as code 6.
          if (data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
              Subscriber.deletedFiles(getRealPathFromURI(imageUri));
            }
          }
          cropperImageMaster(getCaptureImageOutputUri(getContext(), FILE_NAME_BACK), FILE_NAME_BACK, 6);
          break;
        case 6:
          mFileTemp = null;
          data.getExtras().getString(CropperImageActivity.KEY_FILE_NAME);
          path = data.getExtras().getString(CropperImageActivity.KEY_PATH_FILE);

          PhotoRotationUtils.getBitmapByPathFile(path);
          // uri_tmp2 marks a new back photo and is read the same way as uri_tmp1.
          mActivity.uri_tmp2 = Uri.parse(path);

          if (mActivity.uri_tmp2 != null) {
            img_id_back.setVisibility(View.VISIBLE);
            img_id_back.setImageURI(null);
            ImageLoaderHelper.diaplayImage(path, img_id_back, 0, 0);
          } else
            img_id_back.setVisibility(View.GONE);
          break;
      }
    }
  }

  @OnClick(R.id.btnIDType)
  public void click_btnIDType(View view) {
    dialogChooseIdType(getContext());
  }

  /**
   * Reuses the nationality dialog layout with its search box hidden. A pick sets mActivity.type,
   * which validateForm uses to choose the ID number validator, and relabels the button, the ID
   * number label and the hint.
   */
  private void dialogChooseIdType(final Context context) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_dialog_nationality);
    EditText edittext = (EditText) dialog.findViewById(R.id.editText);
    edittext.setVisibility(View.GONE);

    ListView lvNationality = (ListView) dialog.findViewById(R.id.lvNationality);
    // Built fresh on each open, so the radio icons reflect the current mActivity.type.
    idTypeAdapter = new IdTypeAdapter(getActivity(), idTypes);
    lvNationality.setAdapter(idTypeAdapter);
    lvNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // idTypes is never filtered here, so the click position indexes it directly.
        IDType idType = idTypes.get(position);

        mActivity.type = idType.getId_type();

        btnIDType.setText(idType.getId_type_name());
        tvIDNumber.setText(String.format(getResources().getString(R.string.new_record_form_id_number), idType.getId_type_name()));
        editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), idType.getId_type_name()));

        // Only TYPES[3] lets the user pick a nationality. Every other type resets it to entry
        // COUNTRY_0 of countries and hides the nationality error icon.
        if (mActivity.type == Subscriber.TYPES[3]) {
          btnNationality.setClickable(true);
        } else {
          btnNationality.setClickable(false);
          selectedCountry = COUNTRY_0;
          Country country = countries.get(selectedCountry);
          nationality = country.getId();
          nationality_title = country.getName();
          btnNationality.setText(nationality_title);
          img_error_nationality.setVisibility(View.GONE);
        }
      }
    });

    dialog.show();
  }


  @OnClick(R.id.btnNationality)
  public void click_btnNationality(View view) {
    dialogChooseNationality(getContext(), "");
  }

  /**
   * Lists countries matching keyword, with a search box that refilters as the user types. A click
   * stores the country's id and name and hides the nationality error icon.
   */
  private void dialogChooseNationality(final Context context, final String keyword) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_dialog_nationality);
    EditText edittext = (EditText) dialog.findViewById(R.id.editText);
    edittext.setHint(getString(R.string.new_record_form_nationality_hint));

    // click_btnNationality passes "", which getFilterCountry treats as no filter, so the dialog
    // opens with every country.
    countries_filter = getFilterCountry(countries, keyword);

    ListView lvNationality = (ListView) dialog.findViewById(R.id.lvNationality);
    countryAdapter = new CountryAdapter(getActivity(), countries_filter);
    lvNationality.setAdapter(countryAdapter);
    lvNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // This is the position in the current filtered list. After typing, the same position can
        // name a different entry of countries.
        selectedCountry = position;
        Country country = countries_filter.get(position);
        nationality = country.getId();
        nationality_title = country.getName();
        btnNationality.setText(nationality_title);
        img_error_nationality.setVisibility(View.GONE);
      }
    });

    edittext.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit rebuilds the filtered list. setParam swaps it into the adapter, and
        // notifyDataSetChanged redraws the rows.
        countries_filter = getFilterCountry(countries, s.toString());
        countryAdapter.setParam(countries_filter);
        countryAdapter.notifyDataSetChanged();
      }
    });
    dialog.show();
  }

  /**
   * Case-insensitive substring match on the trimmed key. For example, " cam " keeps any country
   * whose lowercased name contains "cam". Countries with a null name are skipped. A null or blank
   * key returns the passed list itself rather than a new list.
   */
  private ArrayList<Country> getFilterCountry(ArrayList<Country> list, String key) {
    ArrayList<Country> listFinal = new ArrayList<Country>();
    if (key != null && key.trim().length() != 0) {
      for (Country country : list) {
        if (country.getName() != null && country.getName().toLowerCase().contains(key.trim().toLowerCase())) {
          listFinal.add(country);
        }
      }
      return listFinal;
    } else
      return list;
  }

  @OnClick(R.id.btnDOB)
  public void click_btnDOB(View view) {
    // With current year Y the picker allows Y-120 through Y.
    Calendar calendar = Calendar.getInstance();
    int yearEnd = calendar.get(Calendar.YEAR);
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - AGE_MAX);
    int yearStart = calendar.get(Calendar.YEAR); // years ago

    dob_cancel = false;
    datePickerDialog(getContext(), this, dobCalendar, yearEnd, yearStart);
  }

  @OnClick(R.id.btnSubmit)
  public void click_btnSubmit(View view) {
    if (validateForm()) {
      mActivity.subscriber = getCustomerForm(mActivity.subscriber);
      if (checkValidatePhoto(mActivity.subscriber)) {
        if (isChange(mActivity.subscriber, mActivity.subscriber_old)) {
          DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
              UserDAO userDAO = new UserDAO();

              // get warning message from database to show with check change register subscriber
              String _msg = userDAO.getOptionByName(database, "warning_msg_" + (SharedPrefUtils.getBoolean(getActivity(), Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM));
              String msg = "";
              if (_msg == null || _msg.trim().length() == 0) {
                msg = getString(R.string.subscriber_submit_warning);
              } else {
                msg = _msg;
              }
              dialogConfirmSubmission(mActivity, msg);
            }
          });
          mActivity.logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_edit_resubmit_click_submit));
        } else {
          // Cancels the previous toast so that messages replace each other instead of queueing.
          if (toast != null) {
            toast.cancel();
          }
          toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_no_change), Toast.LENGTH_LONG);
          toast.show();
        }
      }
    } else {
      if (toast != null) {
        toast.cancel();
      }
      toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
      toast.show();
    }
  }

  @OnClick(R.id.img_id_front)
  public void click_img_id_front(View view) {
    // Starts the front capture as request 2; onActivityResult chains it to crop request 3.
    takePicture(FILE_NAME_FRONT, 2);
  }

  @OnClick(R.id.img_id_back)
  public void click_img_id_back(View view) {
    // Starts the back capture as request 5; onActivityResult chains it to crop request 6.
    takePicture(FILE_NAME_BACK, 5);
  }

  /**
   * Each side passes if a cropped file exists on disk or the subscriber already has an image path;
   * since && binds tighter than ||, the test is (uri set and file exists) or image present. The
   * front is checked first, so with both missing only the front message shows, worded with the ID
   * type's title.
   */
  private boolean checkValidatePhoto(Subscriber subscriber) {
    if (mActivity.uri_tmp1 != null && new File(mActivity.uri_tmp1.getPath()).exists() == true || subscriber.getImage_front() != null) {
      if (mActivity.uri_tmp2 != null && new File(mActivity.uri_tmp2.getPath()).exists() == true || subscriber.getImage_back() != null) {
        return true;
      } else {
        if (toast != null) {
          toast.cancel();
        }
        String title = getTitleByIDType(BaseFragment.getIdentityType(subscriber.getId_type()), getActivity());
        toast = KitKatToast.makeText(mActivity, String.format(getString(R.string.new_record_msg_take_photo_back), title), Toast.LENGTH_LONG);
        toast.show();
        return false;
      }
    } else {
      if (toast != null) {
        toast.cancel();
      }
      String title = getTitleByIDType(BaseFragment.getIdentityType(subscriber.getId_type()), getActivity());
      toast = KitKatToast.makeText(mActivity, String.format(getString(R.string.new_record_msg_take_photo_front), title), Toast.LENGTH_LONG);
      toast.show();
      return false;
    }
  }

  /**
   * Returns at the first difference. Names, ID number, gender and birthday compare ignoring case,
   * so "Anna" against "ANNA" counts as unchanged; ID type and nationality compare by value. Any
   * new photo in uri_tmp1 or uri_tmp2 counts as a change even if the stored path matches.
   */
  private boolean isChange(Subscriber subscriber, Subscriber subscriber_old) {
    if (!subscriber.getFirst_name().equalsIgnoreCase(subscriber_old.getFirst_name())) return true;
    if (!subscriber.getLast_name().equalsIgnoreCase(subscriber_old.getLast_name())) return true;
    if (subscriber.getId_type() != subscriber_old.getId_type()) return true;
    if (!subscriber.getId_number().equalsIgnoreCase(subscriber_old.getId_number())) return true;
    if (subscriber.getNationality() != subscriber_old.getNationality()) return true;
    if (!subscriber.getGender().equalsIgnoreCase(subscriber_old.getGender())) return true;
    if (!subscriber.getBirthday().equalsIgnoreCase(subscriber_old.getBirthday())) return true;
    if (mActivity.uri_tmp1 != null || !subscriber.getImage_front().equalsIgnoreCase(subscriber_old.getImage_front()))
      return true;
    if (mActivity.uri_tmp2 != null || !subscriber.getImage_back().equalsIgnoreCase(subscriber_old.getImage_back()))
      return true;
    return false;
  }

  /**
   * check validate id number on server, then resubmit on success
   */
  private void checkIdNumber(final Context context, String id_number) {
    MProgressDialog.startProgresDialog(context, "", false);
    MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
    MProgressDialog.showProgresDialog();

    try {
      String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);

      JSONObject body = new JSONObject();
      body.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
      body.put(APIConstants.API_KEY_ID_NUMBER, id_number);

      NewRecordAPI newRecordAPI = new NewRecordAPI(context);
      newRecordAPI.mRrequestJSONObjectHeader(APIConstants.getApiCheckIdNumber(context), body, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
          MProgressDialog.dismissProgresDialog();
          try {
            MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
            if (mResponse.getCode() == 200) {
              new ReSubmitSubscriberTask().execute(mActivity.subscriber);
            } else if (mResponse.getCode() == 401) {
              MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
            } else {
              dialogError(getActivity(), null, mResponse.getName(), false);
            }
          } catch (Exception e) {
            if (toast != null) {
              toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
          }
        }
      });
    } catch (JSONException e) {
      MProgressDialog.dismissProgresDialog();
      if (toast != null) {
        toast.cancel();
      }
      toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Get subscriber information before resubmittion
   */
  public Subscriber getCustomerForm(Subscriber subscriber) {
    Subscriber subscriber_new = new Subscriber();

    subscriber_new.setId(subscriber.getId());
    subscriber_new.setSim_type(mActivity.sim_type);
    subscriber_new.setSerial_number(mActivity.serial_number);
    subscriber_new.setSubscriber_token(mActivity.subscriber_token);
    subscriber_new.setUser_id(subscriber.getUser_id());
    subscriber_new.setStatus(subscriber.getStatus());
    subscriber_new.setPhone(subscriber.getPhone());

    subscriber_new.setId_type(mActivity.type);
    subscriber_new.setCreated(subscriber.getCreated());
    subscriber_new.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

    subscriber_new.setFirst_name(editFirstName.getText().toString());
    subscriber_new.setLast_name(editLastName.getText().toString());
    subscriber_new.setId_number(editIDNumber.getText().toString());
    subscriber_new.setNationality(nationality);
    subscriber_new.setNationality_title(nationality_title);
    // Male checked gives GENDERS[0]; anything else, including neither being checked, gives
    // GENDERS[1].
    subscriber_new.setGender((rdMale.isChecked() ? Subscriber.GENDERS[0] : Subscriber.GENDERS[1]));
    // Converts the button's dd_MM_yyyy text back to yyyyMMdd. An empty button leaves the birthday
    // unset.
    if (btnDOB.getText().toString() != null && btnDOB.getText().toString().trim().length() > 0) {
      subscriber_new.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, btnDOB.getText().toString()));
    }

    // A new crop is saved through getPhoto under the ID folder with a prefix per side; without
    // one, the existing full path of the current subscriber's image is kept.
    if (mActivity.uri_tmp1 != null) {
      String path = getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, subscriber_new);
      subscriber_new.setImage_front(path);
    } else
      subscriber_new.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));

    if (mActivity.uri_tmp2 != null) {
      String path = getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, subscriber_new);
      subscriber_new.setImage_back(path);
    } else
      subscriber_new.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));

    subscriber_new.setIs_sent(false);

    return subscriber_new;
  }

  private void initialView() {
    // set option transform allcap
    btnNationality.setTransformationMethod(null);
    btnDOB.setTransformationMethod(null);
    btnSubmit.setTransformationMethod(null);

    // Defaults to today; setContentView moves it to the stored birthday if there is one.
    dobCalendar = Calendar.getInstance();

    // Sizes both photo views to the ID card proportions before any image is loaded.
    setWidthHeight(img_id_front);
    setWidthHeight(img_id_back);

    // validate form
    Validate validateFirstName = new Validate(editFirstName);
    validateFirstName.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
    form.addValidates(validateFirstName);

    Validate validateLastName = new Validate(editLastName);
    validateLastName.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
    form.addValidates(validateLastName);
  }

  /**
   * Hides both error icons first so only current problems show. The ID number validator is swapped
   * for the current type: TYPES[0] uses ValidatorIDNumber and other types use NotEmptyValidator.
   * After the form passes, nationality is checked before dob, and only the first failure is
   * flagged and scrolled to. A failed form still flags nationality or dob, without scrolling.
   */
  private boolean validateForm() {
    UIUtils.dismissKeyboard(editFirstName);
    img_error_nationality.setVisibility(View.GONE);
    img_error_dob.setVisibility(View.GONE);

    if (validateIDNumber != null)
      form.removeValidates(validateIDNumber);

    // edittext validating
    if (mActivity.type == Subscriber.TYPES[0]) {
      validateIDNumber = new Validate(editIDNumber);
      validateIDNumber.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
      form.addValidates(validateIDNumber);

    } else {
      validateIDNumber = new Validate(editIDNumber);
      validateIDNumber.addValidator(new NotEmptyValidator(getContext(), R.string.validator_error_empty));
      form.addValidates(validateIDNumber);
    }

    if (form.validate()) {
      if (nationality == COUNTRY_0) {
        img_error_nationality.setVisibility(View.VISIBLE);
        scrollToView(spinnerNationality);
        return false;
      } else if (dob == null) {
        img_error_dob.setVisibility(View.VISIBLE);
        scrollToView(btnDOB);
        return false;
      } else {
        return true;
      }
    } else {
      if (nationality == COUNTRY_0) {
        img_error_nationality.setVisibility(View.VISIBLE);
      } else if (dob == null) {
        img_error_dob.setVisibility(View.VISIBLE);
      }
      return false;
    }
  }

  /**
   * Clears focus from the three text fields, then posts the focus request and scroll to the main
   * loop, so they run after the current pass of the main loop.
   */
  private final void scrollToView(final View v) {
    editFirstName.clearFocus();
    editLastName.clearFocus();
    editIDNumber.clearFocus();
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        v.requestFocus();
        scrollView.scrollTo(0, v.getBottom());
      }
    });
  }

  /**
   * A TYPES[3] subscriber keeps its own nationality and leaves the button clickable. Other types
   * lock the button to countries entry COUNTRY_0. Photo views prefer a pending crop URI and load
   * the stored image only when the activity is in edit mode.
   */
  private void setContentView(Subscriber subscriber) {
    if (subscriber == null)
      return;

    tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_form_phone), subscriber.getPhone())));

    // The serial number line is shown only when the activity has a non-blank serial number.
    if (mActivity.serial_number != null && mActivity.serial_number.trim().length() > 0) {
      tvSerialNumber.setVisibility(View.VISIBLE);
      tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getString(R.string.swap_form_serial_number), mActivity.serial_number)));
    } else {
      tvSerialNumber.setVisibility(View.GONE);
    }

    if (subscriber.getFirst_name() != null) {
      editFirstName.setText("");
      editFirstName.append(subscriber.getFirst_name());
    }
    if (subscriber.getLast_name() != null) {
      editLastName.setText("");
      editLastName.append(subscriber.getLast_name());
    }

    String id_type_name = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());
    btnIDType.setText(id_type_name);
    tvIDNumber.setText(String.format(getResources().getString(R.string.new_record_form_id_number), id_type_name));
    editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), id_type_name));
    if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
      editIDNumber.setText("");
      editIDNumber.append(subscriber.getId_number());
    }

    if (subscriber.getId_type() == Subscriber.TYPES[3]) {
      btnNationality.setClickable(true);

      nationality = subscriber.getNationality();
      nationality_title = subscriber.getNationality_title();
    } else {
      btnNationality.setClickable(false);
      selectedCountry = COUNTRY_0;
      Country country = countries.get(selectedCountry);
      nationality = country.getId();
      nationality_title = country.getName();
    }
    btnNationality.setText(nationality_title);

    if (subscriber.getBirthday() != null) {
      dob = subscriber.getBirthday();
      // The stored yyyyMMdd birthday also seeds dobCalendar, so the picker opens on it.
      dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));

      String dobReplace = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
      btnDOB.setText(dobReplace);
    }

    tv_id_front.setText(String.format(getResources().getString(R.string.new_record_form_id_front), id_type_name));
    if (mActivity.uri_tmp1 != null)
      img_id_front.setImageURI(mActivity.uri_tmp1);
    else if (mActivity.isEdit) {
      ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(getActivity()), img_id_front, ImageLoaderHelper.getOptionDefault());
    }

    tv_id_back.setText(String.format(getResources().getString(R.string.new_record_form_id_back), id_type_name));
    if (mActivity.uri_tmp2 != null)
      img_id_back.setImageURI(mActivity.uri_tmp2);
    else if (mActivity.isEdit) {
      ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageBackFullPath(getActivity()), img_id_back, ImageLoaderHelper.getOptionDefault());
    }

    // Null or GENDERS[0] checks male; any other value checks female.
    if (subscriber.getGender() != null && !subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
      rdFemale.setChecked(true);
    } else {
      rdMale.setChecked(true);
    }
  }

  /**
   * Progress submit to server
   */
  class ReSubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
    Subscriber _subscriber = new Subscriber();
    /**
     * Captured when the task is created and used for the dialogs and toasts in the callbacks.
     */
    Context mContext = getContext();

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      MProgressDialog.startProgresDialog(mContext, "", false);
      MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
      MProgressDialog.showProgresDialog();
    }

    @Override
    protected String doInBackground(Subscriber... params) {
      String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
      // Only the first argument is sent; execute is called with mActivity.subscriber.
      _subscriber = params[0];

      NewRecordAPI newRecordAPI = new NewRecordAPI(mContext, 400000);
      return newRecordAPI.submitResubmitSellSimKitSubscriberToServer(token, _subscriber);
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      MProgressDialog.dismissProgresDialog();

      try {
        if (result != null) {
          MResponse mResponse = new Gson().fromJson(result, MResponse.class);
          if (mResponse.getCode() == 200) {
            // submit success
            // delete photo in temp
            _subscriber.deletedFiles(mContext);

            // The success toast and setResult are reached only when the reply carries a non-null
            // queries array.
            String[] queries =  mResponse.getResult().getQueries();
            if (queries !=null) {
              new DatabaseUtils.ExecQueriesTask() {
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                  KitKatToast.makeText(mContext, getString(R.string.new_record_form_re_submit_success), Toast.LENGTH_LONG).show();
                  setResult();
                }
              }.execute(queries);
            }

          } else if (mResponse.getCode() == 401) {
            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
          } else {
            dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), _subscriber.getPhone()), mResponse.getName(), false);
          }
        } else {
          KitKatToast.makeText(mContext, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
      } catch (Exception e) {
        KitKatToast.makeText(mContext, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * MIN_YEAR and MAX_YEAR are static, so they must be set before the dialog is built, and they
   * stay set for later pickers. The default year is c's year, moved back AGE_POPULAR years when it
   * is not before the current year. For example, today's date in year Y opens at Y-20, while a
   * stored birthday keeps its year.
   */
  public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSet, Calendar c, int yearEnd, int yearStart) {
    int yearDefaultPicker = c.get(Calendar.YEAR);
    int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
    if (yearDefaultPicker >= yearCurrent)
      yearDefaultPicker = yearDefaultPicker - AGE_POPULAR;
    int mhDefaultPicker = c.get(Calendar.MONTH);
    int dateDefaultPicker = c.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog.MIN_YEAR = yearStart;
    DatePickerDialog.MAX_YEAR = yearEnd;
    DatePickerDialog dialog = new DatePickerDialog(context, onDateSet, yearDefaultPicker, mhDefaultPicker, dateDefaultPicker);
    dialog.show();
  }

  /**
   * Width comes from getWidthImage with twice the sum of the medium, large and extra-large
   * paddings. Height comes from getHeightImage with the ID card width and height constants, and
   * both are stored in the inherited width_image and height_image before being applied to the
   * view.
   */
  public void setWidthHeight(ImageView imageView) {
    int paddingMedium = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
    int paddingLarge = getContext().getResources().getDimensionPixelSize(R.dimen.padding_large);
    int paddingXLarge = getContext().getResources().getDimensionPixelSize(R.dimen.padding_xlarge);
    int padding = (paddingMedium + paddingLarge + paddingXLarge) * 2;
    width_image = getWidthImage(getActivity(), padding, 1, 1);
    height_image = getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);
    imageView.getLayoutParams().height = height_image;
    imageView.getLayoutParams().width = width_image;
    imageView.requestLayout();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    if (!dob_cancel) {
      dobCalendar.set(Calendar.YEAR, year);
      dobCalendar.set(Calendar.MONTH, month);
      dobCalendar.set(Calendar.DAY_OF_MONTH, day);
      dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

      String dobReplace = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
      btnDOB.setText(dobReplace);

      img_error_dob.setVisibility(View.GONE);
    }
  }

  /**
   * Shows msg in the second text line with the first hidden. Yes sends only when online, by
   * calling checkIdNumber with the ID number of the rebuilt mActivity.subscriber; offline it shows
   * a toast and sends nothing. The second button, with id btnEdit, just closes the dialog.
   */
  private void dialogConfirmSubmission(final Context context, String msg) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_dialog_confirm);

    TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
    tvMsg.setVisibility(View.GONE);
    TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
    tvMsg2.setText(msg);

    Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
    btnOk.setTransformationMethod(null);
    btnOk.setText(getString(R.string.new_record_cancel_yes));
    btnOk.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (UIUtils.isOnline(mActivity)) {
          // check id number
          checkIdNumber(mActivity, mActivity.subscriber.getId_number());
        } else {
          if (toast != null) {
            toast.cancel();
          }
          toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
          toast.show();
        }
      }
    });
    Button btnCancel = (Button) dialog.findViewById(R.id.btnEdit);
    btnCancel.setTransformationMethod(null);
    btnCancel.setText(getString(R.string.new_record_cancel_no));
    btnCancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * set OK result and finish the host activity
   */
  private void setResult() {
    Intent mIntent = new Intent();
    getActivity().setResult(Activity.RESULT_OK, mIntent);
    getActivity().finish();
  }

  /**
   * Rows reuse convertView, with the ViewHolder kept in the view's tag, and getItemId returns 0
   * for every row. The radio icon is on for the type equal to mActivity.type. setParam swaps the
   * list without redrawing, so callers must call notifyDataSetChanged after it.
   */
  class IdTypeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IDType> items;

    public IdTypeAdapter(Context context, ArrayList<IDType> items) {
      this.context = context;
      this.items = items;
    }

    public void setParam(ArrayList<IDType> items) {
      this.items = items;
    }

    @Override
    public int getCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewHolder holder;
      if (view == null) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
        holder = new ViewHolder(view);
        holder.rb.setVisibility(View.VISIBLE);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      holder.tvTitle.setText(items.get(position).getId_type_name());
      holder.rb.setImageResource(items.get(position).getId_type() != mActivity.type ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light);

      return view;
    }

    class ViewHolder {
      private final Unbinder unbinder;

      @BindView(R.id.tvTitle) TextView tvTitle;
      @BindView(R.id.rb) ImageView rb;

      public ViewHolder(View view) {
        // ButterKnife fills tvTitle and rb from the row view through the matching ViewBinding
        // class.
        unbinder = ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * Same row pattern as IdTypeAdapter, over countries. The radio icon is on for the country whose
   * id equals nationality, so the mark follows the stored id rather than a list position.
   */
  class CountryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Country> items;

    public CountryAdapter(Context context, ArrayList<Country> items) {
      this.context = context;
      this.items = items;
    }

    public void setParam(ArrayList<Country> items) {
      this.items = items;
    }

    @Override
    public int getCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewHolder holder;
      if (view == null) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
        holder = new ViewHolder(view);
        holder.rb.setVisibility(View.VISIBLE);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      holder.tvTitle.setText(items.get(position).getName());
      holder.rb.setImageResource(items.get(position).getId() != nationality ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light);

      return view;
    }

    class ViewHolder {
      private final Unbinder unbinder;

      @BindView(R.id.tvTitle) TextView tvTitle;
      @BindView(R.id.rb) ImageView rb;

      public ViewHolder(View view) {
        unbinder = ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * ArrayAdapter for a nationality spinner that treats position 0 as a placeholder: its name is
   * shown as a hint with empty text. In the drop-down, the radio icon of the placeholder is
   * hidden, and the icon is on where the position equals selectedCountry.
   */
  class CountrySpinnerAdapter extends ArrayAdapter<Country> {
    private Context context;

    private LayoutInflater inflater;

    public CountrySpinnerAdapter(final Context context) {
      // Chains to the list constructor with an empty list, so rows are added later.
      this(context, new ArrayList<Country>());

      this.context = context;
      inflater = LayoutInflater.from(getContext());
    }

    public CountrySpinnerAdapter(final Context context, final Country... items) {
      super(context, 0, items);

      this.context = context;
      inflater = LayoutInflater.from(getContext());
    }

    public CountrySpinnerAdapter(final Context context, final List<Country> items) {
      super(context, 0, items);

      this.context = context;
      inflater = LayoutInflater.from(getContext());
    }

    @Override
    public void addAll(Country... items) {
      if (items != null) {
        clear();
        for (Country item : items)
          add(item);
      }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewHolder holder;
      if (view == null) {
        view = inflater.inflate(R.layout.layout_spinner_item, null);
        // set padding for view bellow spinner
        final int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_medium);
        view.setPadding(padding, padding, padding, padding);

        holder = new ViewHolder(view);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      // Setting the text to "" lets the placeholder name show as a hint. The else branch restores
      // the radio on reused rows that were the placeholder before.
      if (position == 0) {
        holder.tvTitle.setHint(getItem(position).getName());
        holder.tvTitle.setText("");
        holder.rb.setVisibility(View.GONE);
      } else {
        holder.rb.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(getItem(position).getName());
      }
      holder.rb.setImageResource(position == selectedCountry ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
      return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      ViewHolder holder;
      if (view == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_spinner_item, null);
        holder = new ViewHolder(view);
        holder.rb.setVisibility(View.GONE);
        view.setTag(holder);
        holder.tvTitle.setPadding(0, 0, 0, 0);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      if (position == 0) {
        holder.tvTitle.setHint(getItem(position).getName());
        holder.tvTitle.setText("");
      } else {
        holder.tvTitle.setText(getItem(position).getName());
      }
      return view;
    }

    class ViewHolder {
      private final Unbinder unbinder;

      @BindView(R.id.tvTitle) TextView tvTitle;
      @BindView(R.id.rb) ImageView rb;

      public ViewHolder(View view) {
        unbinder = ButterKnife.bind(this, view);
      }
    }
  }
}
