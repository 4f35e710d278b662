/*
 * Holds one privacy setting of one page, with its on/off value and its override flag;
 * setIsPersonInvolvementOverridden sets that flag from a non-null Boolean.
 */
package com.dalrinex.base.profile.objects

class ProfileInvolvementPrivacyItem {
    var settingId = 0
    // The row's label
    var settingName: String? = null
    // "PersonDefault" or "PersonInvolvementPrivacySetting"
    var privacyPageType: String? = null
    var settingValue: Boolean? = null
    // JVM accessors isPersonInvolvementOverridden() / setPersonInvolvementOverridden(Boolean?)
    var isPersonInvolvementOverridden: Boolean? = null

    fun setIsPersonInvolvementOverridden(value: Boolean) {
        isPersonInvolvementOverridden = value
    }
}
