package com.dalrinex.base.profile.stores

import com.dalrinex.base.attend.objects.OrganizationMember
import com.dalrinex.base.profile.objects.ProfileInvolvement
import com.dalrinex.base.profile.objects.ProfileInvolvementPrivacyItem

object ProfileStore {
    val involvementItemList = ArrayList<ProfileInvolvement>()
    val involvementPrivacyItemList = ArrayList<ProfileInvolvementPrivacyItem>()
    val involvementDirectoryFiltered = ArrayList<OrganizationMember>()

    fun isInvolvementPersonDefaultSettingOverriden(): Boolean {
        return isOverridden("PersonDefault")
    }

    fun isInvolvementPrivacySettingOverriden(): Boolean {
        return isOverridden("PersonInvolvementPrivacySetting")
    }

    // Replaces the contents; the list itself stays the same object (copied first, so passing it is safe)
    fun updateInvolvementDirectoryFiltered(list: ArrayList<OrganizationMember>) {
        val copy = ArrayList(list)
        involvementDirectoryFiltered.clear()
        involvementDirectoryFiltered.addAll(copy)
    }

    // True when any item of the page has its override flag set
    private fun isOverridden(pageType: String): Boolean {
        return involvementPrivacyItemList.any { it.privacyPageType == pageType && it.isPersonInvolvementOverridden == true }
    }
}
