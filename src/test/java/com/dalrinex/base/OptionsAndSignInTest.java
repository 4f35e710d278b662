/*
 * Checks the option and quick sign-in stores and their row adapters. Data is fed to the static
 * stores, and each adapter is shown in a RecyclerView inside a started MainActivity. Taps are then
 * traced through the row background and the listener callbacks this class implements, which both
 * append to clicks. reset runs after every test and empties both stores and the option store's
 * update time, so no static state reaches the next test.
 */
package com.dalrinex.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.*;

import androidx.recyclerview.widget.*;

import com.dalrinex.base.core.Common;
import com.dalrinex.base.core.helpers.GsonHelper;
import com.dalrinex.base.options.adapters.OptionsTextAdapter;
import com.dalrinex.base.options.objects.*;
import com.dalrinex.base.options.stores.OptionsStore;
import com.dalrinex.base.welcome.adapters.QuickSignInUsersAdapter;
import com.dalrinex.base.welcome.objects.QuickSignInUser;
import com.dalrinex.base.welcome.stores.QuickSignInStore;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** Option lists and quick sign-in users, shown in a RecyclerView of a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OptionsAndSignInTest implements OptionsTextAdapter.Listener, QuickSignInUsersAdapter.Listener {
    /**
     * Filled by both listener methods; JUnit makes a new instance for each test, so it starts
     * empty every time.
     */
    private final List<Integer> clicks = new ArrayList<>();

    public void onOptionClick(int position) { clicks.add(position); }

    public void onUserClick(int index) { clicks.add(index); }

    @After
    public void reset() throws Exception {
        OptionsStore.updateLists(new HashMap<>());
        // Reflection reaches the private field, and the null target works because the field is
        // static.
        StoresTest.field(OptionsStore.class, "lastUpdate").setLong(null, 0);
        QuickSignInStore.updateUsers(new ArrayList<>());
    }

    private static HashMap<Integer, OptionList> lists(String json) {
        // The TypeToken keeps the Integer key and OptionList value types, which a plain class
        // literal would lose to erasure.
        return GsonHelper.create().fromJson(json, new TypeToken<HashMap<Integer, OptionList>>() {}.getType());
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter, String... rows) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // -1 for both sizes is MATCH_PARENT, so the list fills the content area and lays out its
        // rows.
        activity.addContentView(list, new ViewGroup.LayoutParams(-1, -1));
        assertEquals(asList(rows), TestData.rowTexts(list));
        return list;
    }

    /** Highlight on down, none on cancel and up; the tap clicks the row. */
    private static void tap(View row) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
            // The cast requires the row background to be a ColorDrawable. Each event is checked
            // right after dispatch, so down must set the highlight and cancel or up must reset the
            // color to 0.
            assertEquals(action == MotionEvent.ACTION_DOWN ? Common.colorHighlight : 0, ((ColorDrawable) row.getBackground()).getColor());
        }
        TestData.idle();
    }

    @Test
    public void optionRowsShowTitlesAndATapReportsTheRow() {
        OptionsStore.updateLists(lists("{7:{items:[{title:'Give'},{title:'Serve'}]}}"));
        RecyclerView list = show(new OptionsTextAdapter(7, this), "Give", "Serve");
        tap(list.getChildAt(1));
        assertEquals(asList(1), clicks);
    }

    @Test
    public void storeReplacesListsFallsBackToEmptyAndExpiresAfter15Minutes() throws Exception {
        OptionsStore.updateLists(lists("{7:{items:[{title:'Give'}]}}"));
        OptionsStore.updateLists(lists("{8:{}}"));
        // After the second update, list 7 is gone, and any unknown id returns the very same empty
        // fallback object.
        assertSame(OptionsStore.getList(9), OptionsStore.getList(7));
        assertEquals(0, OptionsStore.getList(7).count());
        // A list that exists but has no items still returns an item for index 0, and its title is
        // null.
        assertNull(OptionsStore.getList(8).getItem(0).getTitle());
        StoresTest.window(OptionsStore.class, "lastUpdate", OptionsStore::expired, 15 * StoresTest.MIN);
    }

    @Test
    public void flagsAreOnOnlyForOneAndActionCarriesEveryField() {
        List<OptionItem> it = TestData.fromJson("[{origin:'o',title:'Give',type:2,option:3,item:4,data:'d',direct:1,payments:1,onepage:1},{direct:2,payments:2,onepage:2}]", OptionItem[].class);
        Gson gson = GsonHelper.create();
        for (OptionItem item : it) {
            JsonObject action = gson.toJsonTree(item.getAction()).getAsJsonObject();
            // The action serializes to the item's own fields plus a hash, which must be an empty
            // string here; with the hash removed the two trees must be equal.
            assertEquals("", action.remove("hash").getAsString());
            assertEquals(gson.toJsonTree(item), action);
            boolean on = item == it.get(0);
            // Each flag is on only for the value 1, so the second item's 2 turns all three off.
            assertEquals(asList(on, on, on), asList(item.isDirect(), item.hasPayments(), item.useOnepage()));
        }
    }

    @Test
    public void quickSignInRowsShowUsersAndATapReportsTheRow() {
        ArrayList<QuickSignInUser> users = TestData.fromJson("[{name:'Ann'},{name:'Bo'}]", QuickSignInUser[].class);
        QuickSignInStore.updateUsers(users);
        // Clearing the caller's list after the update still leaves both rows shown, so the store
        // does not keep that list object.
        users.clear();
        RecyclerView list = show(new QuickSignInUsersAdapter(this), "Ann", "Bo");
        tap(list.getChildAt(0));
        assertEquals(asList(0), clicks);
        // An index past the end gives a user with an empty name, not null or an exception.
        assertEquals("", QuickSignInStore.getUserAtIndex(2).getName());
    }
}
