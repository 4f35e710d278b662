/*
 * Defines string key constants, all public static final, at top level and in the nested DGroups,
 * WebView and CheckIn classes; the class has no state or methods, so other code reads the
 * constants directly. Each value is a compile-time constant, so Java copies it into every class
 * that uses it, and a changed value reaches those classes only once they are recompiled. Lookups
 * match the string value, not the constant name, so constants in different groups that share a
 * value name the same entry.
 */
package com.dalrinex.base.core;

public class BundleKey {
    public final static String DIRECT = "Direct";
    public final static String FROM_PROFILE = "FromProfile";
    public final static String FIRST_LOGIN = "FirstLogin";
    public final static String ONE_PAGE = "OnePage";

    public final static String TASK_ID = "TaskID";
    public final static String TASK_LIST_SKIP_REFRESH = "TaskListSkipRefresh";

    /**
     * TITLE has the value "Title", the same as WebView.TITLE, so either constant addresses the
     * same entry.
     */
    public final static String TITLE = "Title";
    public final static String USER_ID = "UserID";
    public final static String PIN = "PIN";
    public final static String ORGANIZATION_ID = "OrgID";
    public final static String ORGANIZATION_INDEX = "OrgIndex";
    public final static String EVENT_GROUP_ID = "EventGroupID";
    public final static String EVENT_LIST_KEY = "EventListKey";
    public final static String EVENT_ID = "EventID";
    public final static String ITEM = "Item";
    /**
     * FROM_SERVER and FROM_SETTINGS carry a "Bundle" prefix in their values, as do ATTEND_MODE and
     * ATTEND_FAMILY_MODE, so a key typed from the constant name alone would not match.
     */
    public final static String FROM_SERVER = "BundleFromServer";
    public final static String FROM_SETTINGS = "BundleFromSettings";
    public final static String DATA = "Data";
    public final static String OPTION = "Option";
    public final static String MEETING_DATETIME = "MeetingDateTime";
    public final static String MEETING_NAME = "MeetingName";
    /**
     * String keys match exactly, so "MeetingId" here and "DGroupsGroupMeetingID" in DGroups are
     * separate entries even though both constants are named MEETING_ID.
     */
    public final static String MEETING_ID = "MeetingId";
    /**
     * FAMILY_ID shares the value "FamilyID" with CheckIn.FAMILY_ID.
     */
    public final static String FAMILY_ID = "FamilyID";
    public final static String FAMILY_NAME = "FamilyName";
    public final static String LOCATION_INDEX = "LocationIndex";
    public final static String QUICK_SIGN_IN_CODE = "QuickSignInCode";
    public final static String REGISTRATION_TYPE_ID = "RegistrationTypeID";
    public final static String REGISTRATION_LIST_ID = "RegistrationListID";
    public final static String REGISTRATION_ITEM_ID = "RegistrationItemID";
    public final static String REGISTRATION_ID = "RegistrationID";
    public final static String PAYMENTS = "Payments";
    public final static String LOCATION_SELECT = "LocationSelect";
    /**
     * PERSON_ID shares the value "PersonID" with CheckIn.PEOPLE_ID, so the two constants are
     * interchangeable as keys.
     */
    public final static String PERSON_ID = "PersonID";
    public final static String PERSON_FAMILY_MEMBER_INDEX = "PersonFamilyMemberIndex";
    public final static String PERSON_EXTENDED = "PersonExtended";
    /**
     * The value here is "PersonShowBackToAttend", so code must use the constant rather than a
     * string built from its name.
     */
    public final static String PERSON_SHOW_BACK_TO_SEARCH = "PersonShowBackToAttend";
    public final static String PERSON_FROM_ATTEND = "PersonFromAttend";

    public final static String ATTEND_MODE = "BundleAttendMode";
    public final static String ATTEND_FAMILY_MODE = "BundleAttendFamilyMode";

    public final static String SENT_DATA = "SentData";
    public final static String SENT_TYPE = "SentType";

    public final static String SERMON_SERIESFRAGMENT = "SermonSeriesFragment";
    public final static String SERMON_FROMSERMONID = "FromSermonID";
    public final static String SERMON_GROUPID = "SermonGroupID";
    public final static String SERMON_NOTEID = "SermonNoteID";
    public final static String PROFILE_EMAIL_ADDRESS = "ProfileEmailAddress";
    public final static String MEDIA_FROM_NOTIFICATION = "MediaFromNotification";
    public final static String MEDIA_PLAYLIST_INDEX = "MediaPlaylistIndex";
    public final static String MEDIA_PLAYLIST_ID = "MediaPlaylistID";
    public final static String MEDIA_TRACK_INDEX = "MediaTrackIndex";
    public final static String MEDIA_TRACK_ID = "MediaTrackID";
    public final static String MEDIA_CLOSE_IF_NOT_PLAYING = "MediaCloseIfNotPlaying";

    public final static String PLAYER_FROM_NOTIFICATION = "PlayerFromNotification";
    public final static String DEEPLINK = "Deeplink";
    public final static String DIALOG_TITLE = "DialogTitle";
    public final static String DIALOG_MESSAGE = "DialogMessage";

    /**
     * Every DGroups value starts with "DGroups", which keeps these keys apart from top-level keys
     * with the same constant names, such as MEETING_ID.
     */
    public static class DGroups {
        // Integers
        public final static String GROUP_INDEX = "DGroupsGroupIndex";
        public final static String GROUP_ID = "DGroupsGroupID";
        public final static String GROUP_TYPE_INDEX = "DGroupsGroupTypeIndex";
        public final static String GROUP_COURSE_INDEX = "DGroupsGroupCourseIndex";
        public final static String ENTRY_INDEX = "DGroupsEntryIndex";
        public final static String ENTRY_ID = "DGroupsEntryID";
        public final static String SECTION_INDEX = "DGroupsSectionIndex";
        public final static String MEETING_ID = "DGroupsGroupMeetingID";
        public final static String MEETING_INDEX = "DGroupsMeetingIndex";
        // Booleans
        public final static String MEETING_COMPLETE = "DGroupsMeetingComplete";
    }

    /**
     * These values have no prefix, so they can equal top-level keys; TITLE already does.
     */
    public static class WebView {
        public final static String TITLE = "Title";
        public final static String CONTENT = "Content";
        public final static String IS_PDF = "IsPDF";
        public final static String URL = "URL";
    }

    /**
     * PEOPLE_ID and FAMILY_ID reuse the top-level "PersonID" and "FamilyID" values, while
     * PEOPLE_INDEX is "PersonIndex", which no other key here shares.
     */
    public static class CheckIn {
        public final static String CHECK_IN_TRIGGER_FAMILY = "CheckInTriggerFamily";
        public final static String FAMILY_SEARCH = "FamilySearch";
        public final static String PEOPLE_ID = "PersonID";
        public final static String FAMILY_ID = "FamilyID";
        public final static String PEOPLE_INDEX = "PersonIndex";
        public final static String CHECK_IN_NEW_FAMILY_MEMBER = "CheckInNewFamilyMember";
        public final static String CHECK_IN_JOIN_CLASS = "CheckInJoinClass";
    }

    /**
     * CHECKIN_FROM sits outside the CheckIn class, and its value "Checkin_From" matches no other
     * key.
     */
    public final static String CHECKIN_FROM = "Checkin_From";

}
