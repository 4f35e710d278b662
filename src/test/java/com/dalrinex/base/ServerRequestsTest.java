/*
 * Runs PIN setting, new-person entry, sermon notes and the privacy save end to end against a
 * StubServer. Before each test, Request.server is pointed at that server. Screens are opened by
 * queueing fragments on a started MainActivity and filled through their views. The requests the
 * stub recorded are then read back and compared. Replies arrive from background work, so every
 * check that depends on one goes through await, which retries until the condition holds or 30
 * seconds pass.
 */
package com.dalrinex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dalrinex.base.attend.AttendanceRecordFragment;
import com.dalrinex.base.attend.stores.AttendRollStore;
import com.dalrinex.base.core.ErrorCode;
import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.activity.BaseActivity;
import com.dalrinex.base.core.loaders.LoaderAction;
import com.dalrinex.base.core.loaders.LoaderListener;
import com.dalrinex.base.core.loaders.LoaderRunnable;
import com.dalrinex.base.core.queue.base.BaseQueueItem;
import com.dalrinex.base.core.stores.SystemStore;
import com.dalrinex.base.login.runnables.AuthorizationSetPINRunnable;
import com.dalrinex.base.login.store.AuthorizationStore;
import com.dalrinex.base.people.PersonNewFragment;
import com.dalrinex.base.profile.ProfileInvolvementDirectoryFragment;
import com.dalrinex.base.profile.adapters.ProfileInvolvementPrivacyAdapter;
import com.dalrinex.base.profile.objects.ProfileInvolvementPrivacyItem;
import com.dalrinex.base.profile.queue.QueueItemProfileInvolvementDirectory;
import com.dalrinex.base.profile.stores.ProfileStore;
import com.dalrinex.base.profile.util.InvolvementUtil;
import com.dalrinex.base.sermon.SermonFreeFormNotesFragment;
import com.dalrinex.base.sermon.store.SermonStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Setting a PIN, adding a person, sermon notes and the privacy save, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    /**
     * The hash the server must receive for the PIN that setPin sends, and the value the store must
     * keep afterwards.
     */
    private static final String PIN_1234_SHA256 = "03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4";

    private StubServer stub;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so the URL is read back from the stub.
        stub = StubServer.start(0, Paths.get("stubs/data"));
        Request.server = stub.url();
        // The stores are static, so values left by an earlier test are cleared before the activity
        // starts.
        AuthorizationStore.userStatePIN = "";
        AuthorizationStore.setUser(null);
        SermonStore.setFreeFormNotes(null);
        SermonStore.setDetails(null);
        ProfileStore.INSTANCE.getInvolvementPrivacyItemList().clear();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void setPinSendsTheHashAndStoresItWithTheUser() throws Exception {
        // User 2 is one the stub knows, so the success slot is filled.
        LoaderRunnable[] result = setPin(2);
        assertNotNull(result[1]);
        assertEquals(PIN_1234_SHA256, stub.pinHash(2));
        assertEquals(PIN_1234_SHA256, AuthorizationStore.userStatePIN);
        assertEquals("Tomas Brenner", AuthorizationStore.getUser().getName());
    }

    @Test
    public void setPinForAnUnknownUserFailsWithTheServersError() throws Exception {
        LoaderRunnable[] result = setPin(99);
        assertNull(result[1]);
        // The failed action carries the HTTP status, and nothing is stored on failure.
        assertEquals(404, errorOf(result[0]));
        assertEquals("", AuthorizationStore.userStatePIN);
        assertNull(AuthorizationStore.getUser());
    }

    @Test
    public void setPinWithAReplyThatIsNotJsonFailsWithNoData() throws Exception {
        // A JDK HttpServer on a free loopback port answers every path with a 200 plain-text body,
        // so the request itself succeeds but the reply cannot be read as JSON.
        HttpServer text = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        text.createContext("/", ex -> {
            byte[] body = "OK".getBytes();
            ex.getResponseHeaders().set("Content-Type", "text/plain");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        text.start();
        try {
            Request.server = "http://127.0.0.1:" + text.getAddress().getPort() + "/";
            LoaderRunnable[] result = setPin(1);
            assertNull(result[1]);
            // A 200 reply that is not JSON counts as NO_DATA, not as an HTTP error.
            assertEquals(ErrorCode.NO_DATA.code, errorOf(result[0]));
            assertNull(AuthorizationStore.getUser());
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the port
            // bound.
            text.stop(0);
        }
    }

    @Test
    public void newPersonLoadsTheListsPostsEveryFieldAndGoesBackToTheRoll() throws Exception {
        // The meeting id set on the roll is the one the posted person carries as visitMeeting.
        AttendRollStore.INSTANCE.getRollList().setMeetingID(77);
        // The attendance screen is opened first, and a successful post returns to it.
        show(new AttendanceRecordFragment(), new Bundle());
        View v = show(new PersonNewFragment(), new Bundle()).getView();
        // The wait dialog stays up while the choice lists load, so the spinners are counted only
        // after it closes.
        awaitWaitDialogGone();
        assertEquals(Arrays.asList(4, 4, 3, 4), Arrays.asList(spinner(v, R.id.sMarital).getCount(),
                spinner(v, R.id.sStates).getCount(), spinner(v, R.id.sCountries).getCount(), SystemStore.titlesList.size()));
        assertEquals(View.GONE, v.findViewById(R.id.llAddToFamilyNameHolder).getVisibility());
        int[] fields = {R.id.etFirstName, R.id.etGoesBy, R.id.etLastName, R.id.etMobilePhone, R.id.etEMail,
                R.id.etHomePhone, R.id.etAddress, R.id.etAddress2, R.id.etCity, R.id.etZip};
        String[] values = {"Mira", "Mi", "Okafor", "555-1", "m@x.org", "555-2", "1 Elm St", "Apt 2", "Salem", "97301"};
        for (int i = 0; i < fields.length; i++) ((TextView) v.findViewById(fields[i])).setText(values[i]);
        // Spinner positions are turned into ids and names on the way out. Gender 2 is sent as 2,
        // marital position 2 is sent as 20, and state and country position 1 are sent as their
        // names.
        spinner(v, R.id.sGender).setSelection(2);
        spinner(v, R.id.sMarital).setSelection(2);
        spinner(v, R.id.sStates).setSelection(1);
        spinner(v, R.id.sCountries).setSelection(1);
        addPerson();
        await(() -> activity.getTopFragment() instanceof AttendanceRecordFragment);
        // Every field filled in above appears under its server key, next to the meeting id.
        assertEquals(JsonParser.parseString("{familyID:0,firstName:'Mira',goesBy:'Mi',lastName:'Okafor',cellPhone:'555-1',"
                + "eMail:'m@x.org',genderID:2,maritalStatusID:20,homePhone:'555-2',address:'1 Elm St',address2:'Apt 2',"
                + "city:'Salem',state:'OR',zipcode:'97301',country:'Canada',visitMeeting:77,id:1001}"), stub.people().get(0));
    }

    @Test
    public void newPersonForAFamilyShowsTheBannerAndSendsNoAddress() throws Exception {
        Bundle args = new Bundle();
        args.putInt("FamilyID", 5);
        args.putString("FamilyName", "Ada Lindqvist");
        // A FamilyID in the arguments shows the banner with the family name and changes what is
        // sent.
        View v = show(new PersonNewFragment(), args).getView();
        awaitWaitDialogGone();
        assertEquals(View.VISIBLE, v.findViewById(R.id.llAddToFamilyNameHolder).getVisibility());
        assertEquals("Adding to the family of Ada Lindqvist", ((TextView) v.findViewById(R.id.tvAddToFamilyName)).getText().toString());
        ((TextView) v.findViewById(R.id.etFirstName)).setText("Eli");
        ((TextView) v.findViewById(R.id.etLastName)).setText("Lindqvist");
        ((TextView) v.findViewById(R.id.etCity)).setText("Salem");
        addPerson();
        await(() -> !stub.people().isEmpty());
        JsonObject person = stub.people().get(0);
        assertEquals(5, person.get("familyID").getAsInt());
        for (String key : new String[]{"homePhone", "address", "address2", "city", "state", "zipcode", "country"}) {
            // For a family member, no address or home phone keys are posted, not even the city
            // typed above.
            assertFalse(key, person.has(key));
        }
    }

    @Test
    public void newPersonListLoadFailureShowsTheErrorDialogAndWarning() throws Exception {
        // With the stub stopped before the screen opens, the list load fails. The screen then
        // shows the profile error dialog and a failure line in the window.
        stub.stop();
        show(new PersonNewFragment(), new Bundle());
        String error = activity.getString(R.string.profile_error);
        await(() -> latestDialog().isShowing() && error.equals(dialogText(android.R.id.message))
                && TestData.rowTexts(activity.getWindow().getDecorView()).contains("List loading: FAILED!"));
    }

    @Test
    public void newPersonBirthdayPickerClearAndFailedPost() throws Exception {
        View v = show(new PersonNewFragment(), new Bundle()).getView();
        awaitWaitDialogGone();
        v.findViewById(R.id.tvBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument counts from 0, so 4 is shown as May and posted as month 05.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestData.idle();
        assertEquals("Birthday: May 17, 1990", text(v, R.id.tvBirthday));
        ((TextView) v.findViewById(R.id.etFirstName)).setText("Eli");
        ((TextView) v.findViewById(R.id.etLastName)).setText("Lindqvist");
        addPerson();
        await(() -> !stub.people().isEmpty());
        // The first ten characters hold the date part of the posted value.
        assertEquals("1990-05-17", stub.people().get(0).get("birthday").getAsString().substring(0, 10));

        // Reopening the picker and pressing its neutral button clears the date and leaves the
        // field empty.
        v.findViewById(R.id.tvBirthday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_NEUTRAL).performClick();
        TestData.idle();
        assertEquals("", text(v, R.id.tvBirthday));
        // Stopping the stub makes this second post fail, which shows a failure line and the
        // profile error dialog.
        stub.stop();
        addPerson();
        await(() -> TestData.rowTexts(activity.getWindow().getDecorView()).contains("New Person: FAILED!"));
        assertEquals(activity.getString(R.string.profile_error), dialogText(android.R.id.message));
    }

    @Test
    public void sermonNotesLoadSaveShareAskOnBackAndDelete() throws Exception {
        Bundle args = new Bundle();
        args.putInt("SermonNoteID", 101);
        View v = show(new SermonFreeFormNotesFragment(), args).getView();
        TextView notes = v.findViewById(R.id.etSermonEntriesEnterText);
        // The title arrives with the loaded note, so the other fields are checked once it shows.
        await(() -> "Seeds and Soil".equals(text(v, R.id.tvSermonTitle)));
        assertEquals("Ada Lindqvist", text(v, R.id.tvSermonPreacherName));
        assertEquals("Dec 07, 2026\n10:30 AM", text(v, R.id.tvSermonDate));
        notes.setText("Grace");
        v.findViewById(R.id.ivSermonSubmitImage).performClick();
        // Submit sends the text to the stub, which keeps it under note 101.
        await(() -> "Grace".equals(stub.notes(101)));

        activity.getTopFragment().onOptionsItemSelected(new RoboMenuItem(R.id.sermonFreeFormNotesShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text puts title, preacher and date on one line each, with the date's two
        // lines joined by a space, then a blank line and the notes.
        assertEquals("Seeds and Soil\nAda Lindqvist\nDec 07, 2026 10:30 AM\n\nGrace", ((Intent) chooser
                .getParcelableExtra(Intent.EXTRA_INTENT)).getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        notes.setText("Grace and peace");
        // Back with unsaved changes asks before leaving; the positive button saves the new text
        // and then leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestData.idle();
        assertEquals("Don't save", latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Grace and peace".equals(stub.notes(101)) && !(activity.getTopFragment() instanceof SermonFreeFormNotesFragment));

        // Opening the same note again reloads the saved text from the stub.
        View again = show(new SermonFreeFormNotesFragment(), args).getView();
        await(() -> "Grace and peace".equals(text(again, R.id.etSermonEntriesEnterText)));
        activity.getTopFragment().onOptionsItemSelected(new RoboMenuItem(R.id.sermonFreeFormNotesDelete));
        TestData.idle();
        // Confirming the delete removes the note on the stub and clears the text box.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> stub.notes(101) == null && text(again, R.id.etSermonEntriesEnterText).isEmpty());
    }

    @Test
    public void privacySaveSendsTheSettingsOfBothPages() throws Exception {
        // Two settings belong to the PersonDefault page and one to the
        // PersonInvolvementPrivacySetting page, so the save must gather both pages.
        String items = "[{settingId:1,settingName:'Phone',privacyPageType:'PersonDefault',settingValue:true,isPersonInvolvementOverridden:true},"
                + "{settingId:3,settingName:'Address',privacyPageType:'PersonDefault',settingValue:false,isPersonInvolvementOverridden:true},"
                + "{settingId:2,settingName:'Email',privacyPageType:'PersonInvolvementPrivacySetting',settingValue:false,isPersonInvolvementOverridden:true}]";
        ProfileStore.INSTANCE.getInvolvementPrivacyItemList().addAll(TestData.fromJson(items, ProfileInvolvementPrivacyItem[].class));
        activity.processActionQueue(new QueueItemProfileInvolvementDirectory(7, "2026-01-01", "Choir"));
        TestData.idle();
        ProfileInvolvementDirectoryFragment fragment = (ProfileInvolvementDirectoryFragment) activity.getTopFragment();
        // Builds and shows the privacy dialog for involvement 7 from the items already in the
        // store.
        new InvolvementUtil().getInvolvementPrivacyOptionsDialog(fragment, activity, new ProfileInvolvementPrivacyAdapter());
        View list = latestDialog().findViewById(R.id.privacyoptions);
        TestData.idle();
        // The tab with fewer rows leaves a row in the recycled pool, which closing the dialog releases
        latestDialog().findViewById(R.id.PrivacyButtonOrg).performClick();
        // The Org tab lists only the row from the involvement page.
        assertEquals(Arrays.asList("Email"), TestData.rowTexts(list));
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> stub.privacy(7) != null);
        // The saved body must equal the three items as given, with both pages and every field in
        // the order listed.
        assertEquals(JsonParser.parseString(items), stub.privacy(7));
    }

    // Runs set PIN "1234" for the user; returns {the runnable, the runnable again if it succeeded, else null}.
    private LoaderRunnable[] setPin(int userID) throws Exception {
        // Slot 0 is set on either outcome and is what await waits for. Slot 1 is set only on
        // success, so null there means failure.
        LoaderRunnable[] result = new LoaderRunnable[2];
        new AuthorizationSetPINRunnable("1234", userID).execute(new LoaderListener() {
            public void onLoaderSuccess(LoaderRunnable r) { result[0] = r; result[1] = r; }
            public void onLoaderFailed(LoaderRunnable r) { result[0] = r; }
        });
        await(() -> result[0] != null);
        return result;
    }

    // The error of the runnable's (only) action; the runnable keeps its actions after it ran.
    @SuppressWarnings("unchecked")
    private static int errorOf(LoaderRunnable runnable) throws Exception {
        Field actions = LoaderRunnable.class.getDeclaredField("actions");
        actions.setAccessible(true);
        return ((List<LoaderAction>) actions.get(runnable)).get(0).getError();
    }

    private <F extends Fragment> F show(F fragment, Bundle args) {
        // The anonymous item hands over the fragment itself as its action and the given arguments
        // as its bundle, so any fragment opens the way the app queues screens.
        activity.processActionQueue(new BaseQueueItem() {
            @Override public Object getAction(BaseActivity a) { return fragment; }
            @Override public Bundle getBundle() { return args; }
        });
        TestData.idle();
        // The same instance is returned, so callers can reach its view after the queue has run.
        return fragment;
    }

    private void addPerson() {
        // The add action stands in the action bar, not in the overflow
        TestData.rowTexts(activity.getWindow().getDecorView());
        activity.findViewById(R.id.action_add_person).performClick();
    }

    private void awaitWaitDialogGone() throws Exception {
        // This expects the latest dialog to be the one the screen shows while its lists load.
        await(() -> !latestDialog().isShowing());
    }

    private static AlertDialog latestDialog() {
        // The cast needs the latest dialog to be an androidx AlertDialog and fails after a
        // DatePickerDialog, so the picker steps read the dialog directly.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText(int id) {
        TextView view = latestDialog().findViewById(id);
        // Gives null when the dialog has no view with that id, so callers comparing with equals
        // get false rather than an exception.
        return view == null ? null : view.getText().toString();
    }

    private static Spinner spinner(View root, int id) {
        return root.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 milliseconds for up to 30 seconds and idles before each check, so posted
        // callbacks run; a condition that already holds returns on the first pass.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            TestData.idle();
            if (condition.getAsBoolean()) return;
        }
        // Reached only when the deadline passes and the condition is still false.
        fail("timed out");
    }
}
