/*
 * Holds one registration entry as Gson maps it from JSON. Each key is accepted in either
 * capitalised or camel-case form through the alternate names. From its optional start and end
 * dates it derives a display label and whether registration is open right now. Both methods read
 * only the two dates and compare them against the current time at the moment of the call.
 */
package com.dalrinex.base.registrations.objects

import com.google.gson.annotations.SerializedName
import com.dalrinex.base.core.annotations.External
import com.dalrinex.base.core.helpers.DateTimeHelper
import java.util.Date

class Registration {
    @SerializedName(value = "OrgId", alternate = ["orgId"])
    @External
    var orgID: Int = 0
    @SerializedName(value = "RegEnd", alternate = ["regEnd"])
    @External
    var regEnd: Date? = null
    @SerializedName(value = "RegStart", alternate = ["regStart"])
    @External
    var regStart: Date? = null
    @SerializedName(value = "UseRegisterLink2", alternate = ["useRegisterLink2"])
    @External
    var useRegisterLink2 = false
    @SerializedName(value = "Name", alternate = ["name"])
    @External
    var name: String? = ""
    @SerializedName(value = "MoreInfo", alternate = ["moreInfo"])
    @External
    var moreInfo: String? = ""
    @SerializedName(value = "Category", alternate = ["category"])
    @External
    var category: String? = ""
    @SerializedName(value = "PublicSortOrder", alternate = ["publicSortOrder"])
    @External
    var publicSortOrder: String? = ""
    @SerializedName(value = "Description", alternate = ["description"])
    @External
    var description: String? = ""

    /**
     * Chooses one of four labels by which bounds are null; for example, a null start with a set
     * end gives "Registration: Until" followed by the short end date.
     */
    fun getTimeExplanation(): String {
        return if (regStart == null && regEnd == null) {
            "Registration: Now"
        } else if (regStart == null) {
            "Registration: Until ${DateTimeHelper.getShortDate(regEnd!!)}"
        } else if (regEnd == null) {
            "Registration: Starts ${DateTimeHelper.getShortDate(regStart!!)}"
        } else {
            "Registration: ${DateTimeHelper.getShortDate(regStart!!)} - ${DateTimeHelper.getShortDate(regEnd!!)}"
        }
    }

    // A missing bound leaves that side of the window open.
    fun canRegister(): Boolean {
        return if (regStart == null && regEnd == null) {
            // With neither bound set, registration is open at any time.
            true
        } else if (regStart == null || regEnd == null) {
            (regStart?.before(Date()) ?: true) && (regEnd?.after(Date()) ?: true)
        } else {
            // With both bounds set, it is open only strictly between them, so at the exact start
            // or end instant it counts as closed.
            regStart!!.before(Date()) && regEnd!!.after(Date())
        }
    }
}
