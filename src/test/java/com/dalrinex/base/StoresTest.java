/*
 * Fills the app's static stores from JSON through TestData.fromJson, then checks hits, misses,
 * out-of-range indexes and expiry. Expiry goes through window, which rewrites a store's private
 * static stamp by reflection and compares the store's own expired check with a cut-off computed
 * here. The stores are static and shared by all tests, so several tests begin with a reset such as
 * dgReset, EventStore.clearAll or HeroStore.expireAll.
 */
package com.dalrinex.base;

import static com.dalrinex.base.TestData.fromJson;
import static com.dalrinex.base.dgroups.stores.DGStore.*;
import static com.dalrinex.base.dgroups.stores.DGStore.Area.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.dalrinex.base.core.objects.MaritalStatus;
import com.dalrinex.base.core.stores.*;
import com.dalrinex.base.dgroups.objects.*;
import com.dalrinex.base.dgroups.stores.DGStore;
import com.dalrinex.base.events.objects.*;
import com.dalrinex.base.events.stores.EventStore;
import com.dalrinex.base.hero.objects.Action;
import com.dalrinex.base.hero.stores.HeroStore;
import com.dalrinex.base.locations.objects.Location;
import com.dalrinex.base.locations.objects.LocationEntry;
import com.dalrinex.base.locations.stores.LocationsStore;
import com.dalrinex.base.maps.objects.*;
import com.dalrinex.base.maps.stores.MapStore;
import com.dalrinex.base.messages.objects.MessageItem;
import com.dalrinex.base.messages.stores.MessageStore;
import com.dalrinex.base.tasks.objects.Task;
import com.dalrinex.base.tasks.stores.TaskStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The stores' expiry, lookups and fallbacks. Each test leaves what it touches empty and expired. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * MIN is 60000 and DAY is 1440 * 60000 = 86,400,000, in the unit of the stores' stamps; the
     * limits below are multiples, such as 7 * DAY for SystemStore and 15 * MIN for MessageStore.
     */
    static final long MIN = 60000, DAY = 1440 * MIN;
    private static final Gson GSON = new Gson();

    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Right after an update: fresh until the limit, expired after it and at the initial 0 stamp, which is left. */
    static void window(Class<?> store, String stamp, BooleanSupplier expired, long limit) throws Exception {
        Field f = field(store, stamp);
        long updated = f.getLong(null);
        // For limit DAY and stamp U the cut-off is U - DAY: U and U - DAY + MIN must read fresh, U
        // - DAY - MIN and 0 must read expired, and no value sits exactly on the cut-off.
        for (long t : new long[] {updated, updated - limit + MIN, updated - limit - MIN, 0}) {
            f.setLong(null, t);
            assertEquals(t < updated - limit, expired.getAsBoolean());
        }
    }

    @Test
    public void imageCacheIsRebuiltFromFilesWhenMainActivityStarts() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        for (String name : new String[] {"abc.1.png", "skip.png", "x.y.z.png"}) new File(dir, name).createNewFile();
        // The file exists yet is not found before MainActivity starts, so lookups read the store's
        // cache rather than the folder.
        assertNull(ImageCacheStore.findCacheFile("abc"));
        Robolectric.setupActivity(MainActivity.class);
        // Only abc.1.png is found, under its first part; skip.png with one dot and x.y.z.png with
        // more parts are not found under skip or x.
        assertEquals(asList(new File(dir, "abc.1.png"), null, null), asList(ImageCacheStore.findCacheFile("abc"), ImageCacheStore.findCacheFile("skip"), ImageCacheStore.findCacheFile("x")));
        ((Map<?, ?>) field(ImageCacheStore.class, "cachedFiles").get(null)).clear();
    }

    @Test
    public void systemStoreFallsBackToBlanksAndExpiresAfterAWeek() throws Exception {
        SystemStore.updateMaritalStatuses(fromJson("[{id:5,description:'Single'},{id:2,description:'Married'}]", MaritalStatus[].class));
        // Genders and envelope options need no update, and unknown ids 3 and 9 give empty text,
        // not null; marital statuses print as their description, and id 1, absent from the list,
        // prints empty.
        assertEquals("[Female, , None, , Single, ]", asList(SystemStore.getGender(2), SystemStore.getGender(3), SystemStore.getEnvelopeOption(3),
                SystemStore.getEnvelopeOption(9), SystemStore.getMaritalStatus(5), SystemStore.getMaritalStatus(1)).toString());
        window(SystemStore.class, "updated", SystemStore::expired, 7 * DAY);
        ArrayList none = new ArrayList<>();
        // All five updates reset the one shared updated stamp, so any of them makes the whole
        // store fresh for another week.
        for (Runnable update : new Runnable[] {() -> SystemStore.updateCampuses(none), () -> SystemStore.updateCountries(none),
                () -> SystemStore.updateMaritalStatuses(none), () -> SystemStore.updateStates(none), () -> SystemStore.updateTitles(none)}) {
            update.run();
            window(SystemStore.class, "updated", SystemStore::expired, 7 * DAY);
        }
        // The empty update replaced the marital statuses, so id 5 now gives a blank instead of
        // Single.
        assertEquals("", SystemStore.getMaritalStatus(5).description);
    }

    /**
     * One character per Area in declared order, x for expired and - for fresh; the expected
     * strings show eight areas.
     */
    private static String dgExpired() {
        String s = "";
        for (DGStore.Area area : DGStore.Area.values()) s += expired(area) ? "x" : "-";
        return s;
    }

    /**
     * expire(ALL) comes last so that any stamps set by the clear and update calls above are
     * undone.
     */
    private static void dgReset() {
        setStatusBundle(new StatusBundle());
        for (DGStore.Area area : DGStore.Area.values()) clear(area);
        updateWaitingList(new ArrayList<>());
        expire(ALL);
    }

    @Test
    public void dgStoreStampsEachAreaApartAndFallsBackToEmpties() throws Exception {
        dgReset();
        // A second updateGroups adds to the first, giving three groups (4, 6, 8), while a second
        // updateWaitingList replaces its list, giving one person.
        updateGroups(fromJson("[{id:4},{id:6}]", Group[].class));
        updateGroups(fromJson("[{id:8}]", Group[].class));
        updateCourses(fromJson("[{title:'A'},{title:'B'}]", Course[].class));
        assertEquals("x--xxxxx", dgExpired());
        expire(GROUPS);
        updatePerson(new Person());
        updateWaitingList(fromJson("[{id:1},{id:2}]", Person[].class));
        updateWaitingList(fromJson("[{id:3}]", Person[].class));
        updateResources(new ArrayList<>());
        // Absentees are the personIDs with absent true, in order (7, 9); getAttendanceCount counts
        // all three while count(MEETING_ATTENDANCE) is expected to stay 0.
        updateAttendance(fromJson("[{personID:7,absent:true},{personID:8},{personID:9,absent:true}]", GroupMember[].class));
        assertEquals("xx--x--x", dgExpired());
        assertEquals(asList(3, 2, 1, 0, 3, 6), asList(count(GROUPS), count(GROUP_COURSES), count(WAITING_LIST),
                count(MEETING_ATTENDANCE), getAttendanceCount(), getGroupForID(6).getId()));
        // An unknown id and an index past the three groups give the very same object, not null.
        assertSame(getGroupForID(5), getGroupAtIndex(3));
        assertEquals(asList("Pick", "A", "B"), asList(getCoursesTitles("Pick")));
        assertEquals(asList(7, 9), getAttendanceAbsentees());
        setStatusBundle(new StatusBundle());
        assertSame(getTypeAtIndex(0), getTypeAtIndex(1));
        dgReset();
        assertEquals("xxxxxxxx", dgExpired());
    }

    @Test
    public void eventStoreKeepsOneListPerCalendar() {
        EventStore.clearAll();
        // A list fetched before c has one is not kept by the store: updating it leaves c empty.
        EventStore.getEventList("c").updateEvents(fromJson("[{}]", Event[].class));
        assertEquals(0, EventStore.getEventList("c").count());
        // Later updates reuse c's list and replace its contents, so two events and then one leave
        // the same list holding just the object passed in.
        EventStore.updateEvents("c", fromJson("[{},{}]", Event[].class));
        EventList list = EventStore.getEventList("c");
        ArrayList<Event> third = fromJson("[{}]", Event[].class);
        EventStore.updateEvents("c", third);
        assertSame(list, EventStore.getEventList("c"));
        assertEquals(1, list.count());
        assertSame(third.get(0), list.getEvent(0));
        // clear empties c's list in place, so this reference sees 0; clearAll drops it, and the
        // next lookup gives a new list.
        EventStore.clear("c");
        assertEquals(0, list.count());
        EventStore.clearAll();
        assertNotSame(list, EventStore.getEventList("c"));
    }

    @Test
    public void heroStoreFindsFirstActionAndExpiresActionsAndImagesApart() throws Exception {
        HeroStore.expireAll();
        // Both actions have type 2, so actionForType gives the first, a.
        HeroStore.updateActions(fromJson("[{hash:'a',type:2},{hash:'b',type:2}]", Action[].class));
        assertEquals("b a b", HeroStore.actionForHash("b").getHash() + " " + HeroStore.actionForType(2).getHash() + " " + HeroStore.actionAtIndex(1).getHash());
        // Misses by hash, type or index past the end give an Action equal in JSON to a new
        // Action(), not null.
        for (Action none : new Action[] {HeroStore.actionForHash("z"), HeroStore.actionForType(9), HeroStore.actionAtIndex(2)}) {
            assertEquals(GSON.toJson(new Action()), GSON.toJson(none));
        }
        assertTrue(HeroStore.imagesExpired());
        HeroStore.updateHomeImages(new ArrayList<>());
        // Home and media images share the one lastImageUpdate stamp, so either update refreshes
        // both.
        window(HeroStore.class, "lastImageUpdate", HeroStore::imagesExpired, DAY);
        HeroStore.updateMediaImages(new ArrayList<>());
        window(HeroStore.class, "lastImageUpdate", HeroStore::imagesExpired, DAY);
        HeroStore.updateHomeImages(new ArrayList<>());
        HeroStore.expireAll();
        assertTrue(HeroStore.actionsExpired() && HeroStore.imagesExpired());
        HeroStore.updateActions(new ArrayList<>());
        window(HeroStore.class, "lastActionUpdate", HeroStore::actionsExpired, DAY);
    }

    @Test
    public void locationsStoreLooksUpByIdAndFallsBackToEmpties() throws Exception {
        LocationsStore.updateLocations(fromJson("[{id:4,systemID:40,entries:[{}]},{id:5,systemID:50}]", Location[].class));
        // Id lookups ignore systemID, so 40 gives index -1 and findLocationForID(50) a location
        // with id 0; findLocationForSystemID(50) finds location 5, index 2 gives an id-0 location,
        // and location 5 has no entries.
        assertEquals(asList(1, -1, 5, 0, 5, 0, 0), asList(LocationsStore.findLocationIndexForID(5), LocationsStore.findLocationIndexForID(40),
                LocationsStore.findLocationForID(5).getID(), LocationsStore.findLocationForID(50).getID(), LocationsStore.findLocationForSystemID(50).getID(), LocationsStore.getLocation(2).getID(), LocationsStore.getEntryCount(1)));
        LocationEntry entry = LocationsStore.getLocation(0).getEntry(0);
        assertSame(entry, LocationsStore.getEntry(0, 0));
        for (int[] at : new int[][] {{0, 1}, {0, -1}, {2, 0}}) assertNotSame(entry, LocationsStore.getEntry(at[0], at[1]));
        LocationsStore.updateLocations(new ArrayList<>());
        window(LocationsStore.class, "lastUpdate", LocationsStore::expired, DAY);
    }

    private static String room(String name) {
        GLVector v = MapStore.getRoomLocation(name);
        return v == null ? null : v.x + " " + v.y + " " + v.z;
    }

    @Test
    public void mapStoreFindsFirstRoomByNameInAnyCase() throws Exception {
        MapStore.clear();
        MapStore.setBuildings(fromJson("[{floors:[{rooms:[{room:'Hall',x:1,y:2}]},{rooms:[{room:'LAB 1',x:3,y:4}]}]}]", Building[].class));
        MapStore.setBuildings(fromJson("[{floors:[{rooms:[{room:'hall',x:9,y:9},{room:'Gym',x:5,y:6}]}]}]", Building[].class));
        // Names match in any case and the first match wins, so HALL gives (1, 2), not (9, 9); z is
        // 1 on a building's first floor and 2 on its second, as LAB 1 shows.
        assertEquals(asList("3.0 4.0 2.0", "1.0 2.0 1.0", "5.0 6.0 1.0", null), asList(room("Lab 1"), room("HALL"), room("gym"), room("Pool")));
        // Building index 2 is out of range: the building and its floors come back null, but the
        // counts give 0 and the room list is empty.
        assertEquals(asList(2, 3, null, null, 0, 0), asList(MapStore.getBuildingCount(), MapStore.getAllFloors().size(), MapStore.getBuilding(2),
                MapStore.getFloors(2), MapStore.getFloorCount(2), MapStore.getRoomList(2).size()));
        MapStore.setLastUpdate();
        MapStore.clear();
        assertEquals(0, MapStore.getBuildingCount());
        window(MapStore.class, "lastUpdate", MapStore::expired, DAY);
    }

    @Test
    public void messageStoreExpiresAfterFifteenMinutesOrOnExpire() throws Exception {
        ArrayList<MessageItem> messages = fromJson("[{}]", MessageItem[].class);
        MessageStore.updateMessages(messages);
        // expire marks the messages expired without removing them, so the count stays 1.
        MessageStore.expire();
        assertEquals("true 1", MessageStore.expired() + " " + MessageStore.getCount());
        assertSame(messages.get(0), MessageStore.getMessage(0));
        assertNotSame(messages.get(0), MessageStore.getMessage(1));
        MessageStore.updateMessages(new ArrayList<>());
        window(MessageStore.class, "lastUpdate", MessageStore::expired, 15 * MIN);
    }

    /**
     * The loop stops at the first null, so getTaskForTypeAtIndex must give null past the end of a
     * type's list.
     */
    private static String tasksByList() {
        String s = "";
        for (int type = 0; type < 5; type++) {
            s += TaskStore.count(type) + ":";
            for (int i = 0; TaskStore.getTaskForTypeAtIndex(type, i) != null; i++) s += TaskStore.getTaskForTypeAtIndex(type, i).id;
            s += " ";
        }
        return s;
    }

    @Test
    public void taskStoreListsTasksByTypeAndClearOrInvalidateExpires() throws Exception {
        LinkedHashMap<Integer, Task> tasks = new LinkedHashMap<>();
        for (Task task : fromJson("[{id:1,type:1},{id:2,type:0},{id:3,type:1},{id:4,type:7},{id:5,type:2},{id:6,type:3}]", Task[].class)) tasks.put(task.id, task);
        TaskStore.updateTasks(tasks);
        // Type 0 holds task 2, type 1 tasks 1 and 3, types 2 and 3 tasks 5 and 6, type 4 none;
        // task 4, of type 7, is in no list but is found by id, and unknown id 9 gives id 0.
        assertEquals("1:2 2:13 1:5 1:6 0: 7 0", tasksByList() + TaskStore.getTaskForID(4).type + " " + TaskStore.getTaskForID(9).id);
        window(TaskStore.class, "lastUpdate", TaskStore::expired, 60 * MIN);
        TaskStore.updateTasks(tasks);
        TaskStore.invalidate();
        assertTrue(TaskStore.expired());
        TaskStore.updateTasks(tasks);
        // clear both expires the store and empties every type list, so id 1 then gives a task with
        // id 0.
        TaskStore.clear();
        assertEquals("true 0: 0: 0: 0: 0: 0", TaskStore.expired() + " " + tasksByList() + TaskStore.getTaskForID(1).id);
    }
}
