/*
 * Holds one meeting's id, 0 by default, and its list of attendees.
 */
package com.dalrinex.base.attend.objects

class AttendRoll {
    var meetingID = 0
    var attendees = ArrayList<OrganizationMember>()
}
