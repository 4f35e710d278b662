/*
 * Drives the involvement screens under Robolectric: the options dialog that opens a directory, the
 * snackbars for no options and for server errors, and the two-page privacy dialog. Before each
 * test, start loads three attendees into AttendRollStore and creates a MainActivity. The tests
 * check what is shown through TestData.rowTexts and through the first matching view that a
 * depth-first search finds.
 */
package com.dalrinex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrinex.base.attend.objects.OrganizationMember;
import com.dalrinex.base.attend.stores.AttendRollStore;
import com.dalrinex.base.profile.ProfileInvolvementDirectoryFragment;
import com.dalrinex.base.profile.objects.ProfileInvolvement;
import com.dalrinex.base.profile.objects.ProfileInvolvementPrivacyItem;
import com.dalrinex.base.profile.queue.QueueItemProfileInvolvementDirectory;
import com.dalrinex.base.profile.stores.ProfileStore;
import com.dalrinex.base.profile.util.InvolvementUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvolvementScreensTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Attendees are set before setupActivity, so the roll already holds them when the activity
        // starts.
        AttendRollStore.INSTANCE.getRollList().setAttendees(TestData.fromJson("[{name:'Joanna Smith'},{name:'Bob Ray'},{name:'Annette Cole'}]", OrganizationMember[].class));
        activity = Robolectric.setupActivity(MainActivity.class);
        TestData.idle();
    }

    /**
     * Uses the window's decor view, so texts outside the top fragment's view, such as snackbars,
     * are searched too.
     */
    private List<String> shownTexts() {
        return TestData.rowTexts(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order, returning the view itself first when it matches; null when
     * nothing in the tree matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void directoryOptionOpensTheFilterableDirectory() {
        // With directory true the dialog lists Directory; the next test covers false.
        ProfileInvolvement choir = TestData.fromJson("[{id:12,enrolledDate:'May 1, 2024',name:'Choir',involvementOptions:{directory:true}}]", ProfileInvolvement[].class).get(0);
        new InvolvementUtil().getInvolvementOptionsDialog(activity, activity, null, choir);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View options = dialog.getWindow().getDecorView();
        List<String> texts = TestData.rowTexts(options);
        // Blank row texts are dropped before comparing, so only the labels take part.
        texts.removeIf(String::isEmpty);
        assertEquals(Arrays.asList("Involvement Options", "Directory", "Cancel"), texts);
        ListView list = first(options, ListView.class);
        // Clicks position 0, the Directory row, which must close the dialog and push the directory
        // fragment titled "Choir".
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestData.idle();
        assertFalse(dialog.isShowing());

        assertEquals(ProfileInvolvementDirectoryFragment.class, activity.getTopFragment().getClass());
        View screen = activity.getTopFragment().getView();
        assertEquals("Choir", activity.getSupportActionBar().getTitle());
        // Rows on screen are the enrolled date, the Privacy button, the empty search field, and
        // then all three attendees in roll order.
        assertEquals(Arrays.asList("May 1, 2024", "Privacy", "", "Joanna Smith", "Bob Ray", "Annette Cole"), TestData.rowTexts(screen));
        // Mixed case and spaces: the expected result needs the query trimmed to "ann" and matched
        // without case, which keeps "Joanna Smith" and "Annette Cole" but not "Bob Ray".
        first(screen, EditText.class).setText("  ANN ");
        // Indices 3 and 4 are the list after the three fixed rows; the size of 5 shows that only
        // two names remain.
        assertEquals(Arrays.asList("Joanna Smith", "Annette Cole"), TestData.rowTexts(screen).subList(3, 5));
        assertEquals(5, TestData.rowTexts(screen).size());
    }

    @Test
    public void withoutTheDirectoryOptionOrOnServerErrorASnackbarSays() {
        ProfileInvolvement plain = TestData.fromJson("[{id:13,name:'Ushers',involvementOptions:{directory:false}}]", ProfileInvolvement[].class).get(0);
        // The top fragment's view at the start of the test is where both snackbars must appear.
        View screen = activity.getTopFragment().getView();
        new InvolvementUtil().getInvolvementOptionsDialog(activity, activity, screen, plain);
        TestData.idle();
        assertTrue(shownTexts().contains(activity.getString(R.string.profile_involvement_privacy_no_options_avail)));
        new InvolvementUtil().getServerErrorMessage(screen);
        TestData.idle();
        assertTrue(shownTexts().contains(activity.getString(R.string.general_server_error)));
    }

    @Test
    public void privacyDialogTabsOverrideRowAndSettingSwitches() {
        // Three items: two on the personal page, both overridden, and one on the involvement page,
        // not overridden; settingId 1 appears on both pages.
        ProfileStore.INSTANCE.getInvolvementPrivacyItemList().clear();
        ProfileStore.INSTANCE.getInvolvementPrivacyItemList().addAll(TestData.fromJson("["
                + "{settingId:1,settingName:'Show phone',privacyPageType:'PersonDefault',settingValue:true,isPersonInvolvementOverridden:true},"
                + "{settingId:2,settingName:'Show email',privacyPageType:'PersonDefault',settingValue:false,isPersonInvolvementOverridden:true},"
                + "{settingId:1,settingName:'Show phone here',privacyPageType:'PersonInvolvementPrivacySetting',settingValue:false,isPersonInvolvementOverridden:false}]",
                ProfileInvolvementPrivacyItem[].class));
        // The store's own list, so the later asserts see the changes the dialog makes.
        List<ProfileInvolvementPrivacyItem> items = ProfileStore.INSTANCE.getInvolvementPrivacyItemList();
        // Opens the directory through the queue instead of through the options dialog.
        activity.processActionQueue(new QueueItemProfileInvolvementDirectory(12, "May 1, 2024", "Choir"));
        TestData.idle();
        // The first Button on the screen is the Privacy button.
        first(activity.getTopFragment().getView(), android.widget.Button.class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView overrideText = dialog.findViewById(R.id.tvInvolvementPrivacyOverride);
        Switch overrideSwitch = dialog.findViewById(R.id.swInvolvementPrivacyOverride);
        View list = dialog.findViewById(R.id.privacyoptions);

        // The personal page comes first; its items carry the override flag, so the switch starts
        // on and both personal rows show.
        assertEquals(activity.getString(R.string.profile_involvement_person_set_my_global), overrideText.getText().toString());
        assertTrue(overrideSwitch.isChecked());
        assertEquals(Arrays.asList("Show phone", "Show email"), TestData.rowTexts(list));

        // On the involvement page the only item is not overridden, so the switch is off and the
        // list is hidden.
        dialog.findViewById(R.id.PrivacyButtonOrg).performClick();
        assertEquals(activity.getString(R.string.profile_involvement_person_settings_override), overrideText.getText().toString());
        assertFalse(overrideSwitch.isChecked());
        assertEquals(View.GONE, list.getVisibility());

        // Tapping the override row sets the involvement item's flag, turns the switch on and shows
        // that page's single row.
        dialog.findViewById(R.id.rlInvolvementPrivacyOverrideLayout).performClick();
        assertTrue(overrideSwitch.isChecked());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Boolean.TRUE, items.get(2).isPersonInvolvementOverridden());
        assertEquals(Arrays.asList("Show phone here"), TestData.rowTexts(list));

        ((ViewGroup) list).getChildAt(0).performClick();
        // Both items have settingId 1; item 2 becomes true while item 0 stays true as loaded, so
        // the toggle matched the page type as well as the id.
        assertEquals(Boolean.TRUE, items.get(2).getSettingValue());
        assertEquals(Boolean.TRUE, items.get(0).getSettingValue());

        // Back on the personal page, the override row clears item 0's flag and hides the list,
        // while the involvement item's flag stays set.
        dialog.findViewById(R.id.PrivacyButtonPersonal).performClick();
        dialog.findViewById(R.id.rlInvolvementPrivacyOverrideLayout).performClick();
        assertFalse(overrideSwitch.isChecked());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(Boolean.FALSE, items.get(0).isPersonInvolvementOverridden());
        assertEquals(Boolean.TRUE, items.get(2).isPersonInvolvementOverridden());
    }
}
