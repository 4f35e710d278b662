/*
 * Screen for entering a new person, either on their own or into an existing family whose id and
 * head name arrive as fragment arguments. onResume shows a wait message and loads the spinner
 * lists in the background, and a successful load refreshes the adapters. The add-person menu
 * action copies the form into a PostAddPerson and runs it, and a successful add pops back to the
 * attendance record screen. A failure of either loader hides the wait, shows an error dialog and a
 * warning snackbar. The birthday is kept in a calendar field and is sent only after a date has
 * been picked.
 */
package com.dalrinex.base.people;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrinex.base.R;
import com.dalrinex.base.attend.AttendanceRecordFragment;
import com.dalrinex.base.attend.stores.AttendRollStore;
import com.dalrinex.base.core.BundleKey;
import com.dalrinex.base.core.Common;
import com.dalrinex.base.core.adapters.CountriesSpinnerAdapter;
import com.dalrinex.base.core.adapters.MaritalSpinnerAdapter;
import com.dalrinex.base.core.adapters.StatesSpinnerAdapter;
import com.dalrinex.base.core.adapters.TitlesSpinnerAdapter;
import com.dalrinex.base.core.fragment.base.BaseFragment;
import com.dalrinex.base.core.helpers.AnalyticsHelper;
import com.dalrinex.base.core.helpers.DateTimeHelper;
import com.dalrinex.base.core.helpers.SnackBarHelper;
import com.dalrinex.base.core.loaders.LoaderListener;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.objects.post.PostAddPerson;
import com.dalrinex.base.core.stores.SystemStore;
import com.dalrinex.base.people.runnables.PersonCreateListsRunnable;
import com.dalrinex.base.people.runnables.PersonNewRunnable;
import com.dalrinex.base.profile.util.ProfileUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PersonNewFragment extends BaseFragment implements LoaderListener, View.OnClickListener, DialogInterface.OnClickListener, DatePickerDialog.OnDateSetListener {
    private LinearLayout llRoot;
    private ScrollView svAddPersonHolder;
    private EditText etFirstName;
    private EditText etGoesBy;
    private EditText etLastName;
    private EditText etMobilePhone;
    private EditText etEMail;
    private TextView tvBirthday;
    private EditText etHomePhone;
    private EditText etAddress;
    private EditText etAddress2;
    private EditText etCity;
    private EditText etZip;
    private Spinner spGender;
    private Spinner spMarital;
    private Spinner spStates;
    private Spinner spCountries;
    /**
     * scrollToMissing scrolls to this view, focuses it if it is an EditText, then clears it so
     * each marked view is handled once.
     */
    private View missingView; //holder for last missing field;
    private final MaritalSpinnerAdapter maritalAdapter = new MaritalSpinnerAdapter();
    private final StatesSpinnerAdapter statesAdapter = new StatesSpinnerAdapter();
    private final CountriesSpinnerAdapter countriesAdapter = new CountriesSpinnerAdapter();
    private final TitlesSpinnerAdapter titlesAdapter = new TitlesSpinnerAdapter();
    /**
     * Starts at the current date, which is where the picker opens until a date is chosen. It is
     * sent only when birthdaySet is true.
     */
    private final GregorianCalendar birthday = new GregorianCalendar();
    /**
     * 0 means a person with their own address; a positive id adds the person to that family, and
     * doAddPerson then skips the address fields.
     */
    private int addToFamilyID = 0;
    private String familyHeadName = "";
    private boolean birthdaySet = false;
    private boolean suggestFields = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the add-person action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_person_add, container, false);
        llRoot = v.findViewById(R.id.llRoot);
        svAddPersonHolder = v.findViewById(R.id.svAddPersonHolder);
        etFirstName = v.findViewById(R.id.etFirstName);
        etGoesBy = v.findViewById(R.id.etGoesBy);
        etLastName = v.findViewById(R.id.etLastName);
        etMobilePhone = v.findViewById(R.id.etMobilePhone);
        etEMail = v.findViewById(R.id.etEMail);
        etHomePhone = v.findViewById(R.id.etHomePhone);
        etAddress = v.findViewById(R.id.etAddress);
        etAddress2 = v.findViewById(R.id.etAddress2);
        etCity = v.findViewById(R.id.etCity);
        etZip = v.findViewById(R.id.etZip);
        tvBirthday = v.findViewById(R.id.tvBirthday);
        tvBirthday.setOnClickListener(this);
        spGender = v.findViewById(R.id.sGender);
        spMarital = v.findViewById(R.id.sMarital);
        spStates = v.findViewById(R.id.sStates);
        spCountries = v.findViewById(R.id.sCountries);
        // The adapters are attached now but filled later; onLoaderSuccess calls
        // notifyDataSetChanged once the lists have loaded.
        spMarital.setAdapter(maritalAdapter);
        spStates.setAdapter(statesAdapter);
        spCountries.setAdapter(countriesAdapter);

        //get passed extras;
        Bundle extras = getArguments();
        if(extras != null){
            if(extras.containsKey(BundleKey.FAMILY_ID)){
                addToFamilyID = extras.getInt(BundleKey.FAMILY_ID);
            }
            if(extras.containsKey(BundleKey.FAMILY_NAME)){
                familyHeadName = extras.getString(BundleKey.FAMILY_NAME);
            }
        }
        // The family banner shows only when both a positive id and a non-empty head name arrived.
        // An id without a name still adds the person to the family but shows no banner.
        if(addToFamilyID > 0 && familyHeadName != null && familyHeadName.length() > 0){
            LinearLayout llAddToFamilyNameHolder = v.findViewById(R.id.llAddToFamilyNameHolder);
            TextView tvAddToFamilyName = v.findViewById(R.id.tvAddToFamilyName);
            llAddToFamilyNameHolder.setVisibility(View.VISIBLE);
            tvAddToFamilyName.setText(getResources().getString(R.string.adding_to_family_of_format, familyHeadName));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreenView("People: New Person");
        getBaseActivity().setTitleAndHome("New Person", true);

        // This runs on every resume, so coming back to the screen reloads the lists; the results
        // arrive in onLoaderSuccess or onLoaderFailed.
        waitShow("Fetching lists...");
        new PersonCreateListsRunnable().execute(this);
    }

    private void doAddPerson()
    {
        PostAddPerson pap = new PostAddPerson();
        pap.familyID = addToFamilyID;
        pap.firstName =  etFirstName.getEditableText().toString();
        pap.goesBy =  etGoesBy.getEditableText().toString();
        pap.lastName =  etLastName.getEditableText().toString();
        pap.cellPhone = etMobilePhone.getEditableText().toString();
        pap.eMail = etEMail.getEditableText().toString();
        // The spinner item ids are cast to int, so these ids come straight from each adapter's
        // getItemId.
        pap.genderID = (int)spGender.getSelectedItemId();
        pap.maritalStatusID = (int)spMarital.getSelectedItemId();
        // Without a picked date the birthday stays unset rather than sending the calendar's
        // default of the current date.
        if(birthdaySet){
            pap.birthday = birthday.getTime();
        }
        // When adding to a family, none of the home phone or address fields are read.
        if(addToFamilyID == 0){
            pap.homePhone = etHomePhone.getEditableText().toString();
            pap.address = etAddress.getEditableText().toString();
            pap.address2 = etAddress2.getEditableText().toString();
            pap.city = etCity.getEditableText().toString();
            // The spinner position indexes the SystemStore lists directly, so adapter order must
            // match list order. State sends its code and country sends its description.
            pap.state = SystemStore.stateList.get(spStates.getSelectedItemPosition()).code;
            pap.zipcode = etZip.getEditableText().toString();
            pap.country = SystemStore.countryList.get(spCountries.getSelectedItemPosition()).description;
        }
        // Sends the meeting that the roll store currently holds as the visit meeting.
        pap.visitMeeting = AttendRollStore.INSTANCE.getRollList().getMeetingID();

        //ready... add person;
        waitShow("Adding new person...");
        new PersonNewRunnable(pap).execute(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        scrollToMissing();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvBirthday){
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
            // Clear resets the flag and the text so no birthday is sent. It leaves the calendar as
            // it was, so the picker reopens at the last chosen date.
            dpd.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", (dialog, which) -> {
                birthdaySet = false;
                tvBirthday.setText("");
            });
            dpd.setCanceledOnTouchOutside(false);
            dpd.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_person, menu);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is 0-based, matching Calendar.MONTH, so March arrives as 2 and is stored as 2.
        birthday.set(Calendar.YEAR, year);
        birthday.set(Calendar.MONTH, month);
        birthday.set(Calendar.DAY_OF_MONTH, day);
        tvBirthday.setText(getResources().getString(R.string.birthday_date_format, DateTimeHelper.INSTANCE.getLongDate(birthday.getTime())));
        tvBirthday.setTextColor(Common.colorBlack);
        birthdaySet = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_add_person){
            doAddPerson();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void scrollToMissing(){
        if(missingView != null){
            svAddPersonHolder.smoothScrollTo(0, missingView.getTop());
            if(missingView instanceof EditText) {
                missingView.requestFocus();
            }
        }
        // Cleared even when already null, so a later dialog click does nothing until another field
        // is marked.
        missingView = null;
    }

    @Override
    public void onLoaderSuccess(LoaderRunnable runnable) {
        // The wait is hidden first for both loaders, since each one is started after a waitShow
        // call.
        waitHide();
        if(runnable instanceof PersonCreateListsRunnable){
            maritalAdapter.notifyDataSetChanged();
            statesAdapter.notifyDataSetChanged();
            countriesAdapter.notifyDataSetChanged();
        }
        if(runnable instanceof PersonNewRunnable){
            // Pops the back stack to the attendance record screen, found by its class simple name.
            getBaseActivity().popToFragment(AttendanceRecordFragment.class.getSimpleName());
        }
    }

    @Override
    public void onLoaderFailed(LoaderRunnable runnable) {
        waitHide();
        // The error dialog is shown for any failure, before the loader-specific warning.
        new ProfileUtil().getProfileErrorDialog(getContext());
        if(runnable instanceof PersonCreateListsRunnable){
            SnackBarHelper.showWarning(llRoot, "List loading: FAILED!", false);
        }
        if(runnable instanceof PersonNewRunnable){
            SnackBarHelper.showWarning(llRoot, "New Person: FAILED!", false);
        }
    }
}
