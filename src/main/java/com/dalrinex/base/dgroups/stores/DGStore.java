package com.dalrinex.base.dgroups.stores;

import android.util.SparseArray;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.dgroups.objects.Course;
import com.dalrinex.base.dgroups.objects.Group;
import com.dalrinex.base.dgroups.objects.GroupMember;
import com.dalrinex.base.dgroups.objects.GroupType;
import com.dalrinex.base.dgroups.objects.Meeting;
import com.dalrinex.base.dgroups.objects.Person;
import com.dalrinex.base.dgroups.objects.Resource;
import com.dalrinex.base.dgroups.objects.StatusBundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide store for group data. Each Area has its own update time in lastUpdates, indexed by
 * ordinal.
 */
public class DGStore {

    // The times that different areas have been updated.
    private final static long[] lastUpdates = new long[Area.values().length];

    // Empty objects to return when no object is found.
    private final static Group emptyGroup = new Group();
    private final static GroupMember emptyGroupMember = new GroupMember();
    private final static Meeting emptyMeeting = new Meeting();
    private final static GroupType emptyType = new GroupType();
    private final static Course emptyCourse = new Course();
    private final static Person emptyPerson = new Person();

    // Store for all group information.
    private final static ArrayList<Group> groups = new ArrayList<>();

    // The courses users would like to run.
    private final static ArrayList<Course> courses = new ArrayList<>();

    // Contain people that are waiting for the user to start a group.
    private final static ArrayList<Person> waitingList = new ArrayList<>();

    // A group's resources for a particular course.
    private final static ArrayList<Resource> resourceList = new ArrayList<>();

    // A group's list of members
    private final static ArrayList<GroupMember> attendanceList = new ArrayList<>();

    private static Person activePerson = emptyPerson;
    /**
     * Keyed by note ID. No clear() case empties it.
     */
    private static SparseArray<String> notes = new SparseArray<>();
    private static StatusBundle statusBundle = new StatusBundle();

    /**
     * Removes all info from the given area.
     *
     * @param area The area to clear.
     */
    static public void clear(Area area) {
        // Only these four areas are emptied. PERSON, STATUS, WAITING_LIST and ALL do nothing.
        // Timestamps are left alone, so a cleared area can still report itself fresh.
        switch (area) {
            case GROUPS:
                groups.clear();
                break;
            case GROUP_COURSES:
                courses.clear();
                break;
            case RESOURCES:
                resourceList.clear();
                break;
            case MEETING_ATTENDANCE:
                attendanceList.clear();
                break;
        }
    }

    /**
     * Counts the items in an area.
     *
     * @param area The area to be counted.
     * @return The number of objects in the selected area.
     */
    static public int count(Area area) {
        // MEETING_ATTENDANCE falls to 0 here. Use getAttendanceCount() for it.
        switch (area) {
            case GROUPS:
                return groups.size();
            case GROUP_COURSES:
                return courses.size();
            case RESOURCES:
                return resourceList.size();
            case WAITING_LIST:
                return waitingList.size();
            default:
                return 0;
        }
    }

    static public void expire(Area area) {
        if (area == Area.ALL) {
            // Zero timestamps make the next expired() call return true, since the difference
            // becomes the whole clock value.
            Arrays.fill(lastUpdates, 0);
        } else {
            lastUpdates[area.ordinal()] = 0;
        }
    }

    /**
     * Checks whether an area's data is stale.
     *
     * @param area The area to check.
     * @return TRUE if the area was last updated a day or more ago.
     */
    static public boolean expired(Area area) {
        // Every area uses the same one-day limit. The ALL slot is only ever set to 0, so
        // expired(ALL) is always true.
        long diff = System.currentTimeMillis() - lastUpdates[area.ordinal()];
        return diff >= CacheTime.DGROUPS_SESSION;
    }

    /**
     * Getters
     */
    static public Person getActivePerson() {
        return activePerson;
    }

    /**
     * Person IDs of absent members, in list order. The result is empty when attendance has not
     * been loaded.
     */
    static public ArrayList<Integer> getAttendanceAbsentees() {
        ArrayList<Integer> absentees = new ArrayList<>();
        for (GroupMember m : attendanceList) {
            if (m.isAbsent()) absentees.add(m.getPersonID());
        }
        return absentees;
    }

    static public GroupMember getAttendanceAtIndex(int index) {
        if (attendanceList.size() > index) {
            return attendanceList.get(index);
        } else {
            return emptyGroupMember;
        }
    }

    static public int getAttendanceCount() {
        return attendanceList.size();
    }

    /**
     * Gets the course at the specified index.
     *
     * @param index The index of the desired course.
     * @return The course if it exists, otherwise an empty type.
     */
    static public Course getCourseAtIndex(int index) {
        if (courses.size() > index) {
            return courses.get(index);
        } else {
            return emptyCourse;
        }
    }

    /**
     * Gets the array of titles for popup lists.
     *
     * @return Array of titles.
     */
    static public String[] getCoursesTitles(String firstEntry) {
        // One slot longer than the course list, with firstEntry at position 0. With 2 courses the
        // array has length 3, and course i is at i + 1, so a picked position p maps to
        // getCourseAtIndex(p - 1).
        String[] coursesEntries = new String[courses.size() + 1];
        coursesEntries[0] = firstEntry;
        for (int i = 0; i < courses.size(); i++) {
            coursesEntries[i + 1] = courses.get(i).getTitle();
        }
        return coursesEntries;
    }

    /**
     * Gets the group at the specified index.
     *
     * @return The group if it exists, otherwise an empty group.
     */
    static public Group getGroupAtIndex(int index) {
        if (groups.size() > index) {
            return groups.get(index);
        } else {
            return emptyGroup;
        }
    }

    /**
     * Gets a specific group for the provided group ID.
     *
     * @param groupId Gets a group for the provided group ID.
     * @return Group if it exists, otherwise an empty group.
     */
    static public Group getGroupForID(int groupId) {
        for (Group g : groups) {
            if (g.getId() == groupId) return g;
        }
        return emptyGroup;
    }

    /**
     * Gets the notes for a specific note ID.
     *
     * @param noteID The note ID to return.
     * @return The note for the specified ID.
     */
    static public String getNotes(int noteID) {
        // SparseArray.get returns null for an unknown ID, and hasNotes relies on that.
        return notes.get(noteID);
    }

    /**
     * Gets a resource for the specified index.
     *
     * @param index The index for the resource list.
     * @return The selected resource.
     */
    static public Resource getResourceAtIndex(int index) {
        // Unlike the other getters, there is no fallback here. The index must be below
        // count(RESOURCES) or get() throws IndexOutOfBoundsException.
        return resourceList.get(index);
    }

    /**
     * Gets all status information currently stored.
     *
     * @return the current status bundle.
     */
    static public StatusBundle getStatusBundle() {
        return statusBundle;
    }

    /**
     * Replaces the exiting status bundle information.
     *
     * @param statusBundle The new status bundle.
     */
    static public void setStatusBundle(StatusBundle statusBundle) {
        // Replaces the reference only. getTypeAtIndex reads group types from this bundle, and the
        // STATUS timestamp is not touched.
        DGStore.statusBundle = statusBundle;
    }

    /**
     * Gets a group type for the specified index.
     *
     * @param index The index for the group type list.
     * @return The selected group type, otherwise an empty type.
     */
    static public GroupType getTypeAtIndex(int index) {
        if (statusBundle.getGroupTypeList().size() > index) {
            return statusBundle.getGroupTypeList().get(index);
        } else {
            return emptyType;
        }
    }

    /**
     * Gets a person waiting to be checked in to a group.
     *
     * @param index The index of the person.
     * @return The person from the waitingList.
     */
    static public Person getWaitingAtIndex(int index) {
        if (waitingList.size() > index) {
            return waitingList.get(index);
        } else {
            return emptyPerson;
        }
    }

    static public boolean hasNotes(int i) {
        return notes.get(i) != null;

    }

    /**
     * Sets the notes for a specific note ID.
     *
     * @param noteID The note ID.
     * @param note   The note to store.
     */
    static public void setNotes(int noteID, String note) {
        notes.put(noteID, note);
    }

    /**
     * Replaces the list but records no timestamp for MEETING_ATTENDANCE.
     */
    static public void updateAttendance(ArrayList<GroupMember> members) {
        attendanceList.clear();
        attendanceList.addAll(members);
    }

    /**
     * Appends to the existing list. Call clear(GROUP_COURSES) first to avoid keeping old and new
     * entries together. The same applies to groups and resources.
     */
    static public void updateCourses(ArrayList<Course> courseList) {
        lastUpdates[Area.GROUP_COURSES.ordinal()] = System.currentTimeMillis();
        courses.addAll(courseList);
    }

    /**
     * Adds groups to the store and marks the groups area as updated.
     *
     * @param groupList An array list of groups.
     */
    static public void updateGroups(ArrayList<Group> groupList) {
        lastUpdates[Area.GROUPS.ordinal()] = System.currentTimeMillis();
        groups.addAll(groupList);
    }

    static public void updatePerson(Person activePerson) {
        lastUpdates[Area.PERSON.ordinal()] = System.currentTimeMillis();
        DGStore.activePerson = activePerson;
    }

    static public void updateResources(ArrayList<Resource> resourceList) {
        lastUpdates[Area.RESOURCES.ordinal()] = System.currentTimeMillis();
        DGStore.resourceList.addAll(resourceList);
    }

    /**
     * Updates the waiting list
     *
     * @param waitingList A list of people interested in a group.
     */
    static public void updateWaitingList(ArrayList<Person> waitingList) {
        // Unlike courses, groups and resources, the waiting list is replaced rather than appended
        // to.
        lastUpdates[Area.WAITING_LIST.ordinal()] = System.currentTimeMillis();
        DGStore.waitingList.clear();
        DGStore.waitingList.addAll(waitingList);
    }

    public enum Area {
        ALL, GROUPS, GROUP_COURSES, PERSON, STATUS, WAITING_LIST, RESOURCES, MEETING_ATTENDANCE
    }
}
