/*
 * Recomputes its rows from ProfileStore.involvementPrivacyItemList on every count and bind, so a
 * change to personal or to the store shows after the next notify call. Each row is a Switch bound
 * to one item.
 */
package com.dalrinex.base.profile.adapters

import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.dalrinex.base.profile.stores.ProfileStore
import com.dalrinex.base.profile.util.InvolvementUtil

/**
 * Rows of the privacy items of one page: the personal defaults when personal is true, else the
 * involvement's own settings. A row's switch flips its setting.
 */
class ProfileInvolvementPrivacyAdapter : RecyclerView.Adapter<ProfileInvolvementPrivacyAdapter.ViewHolder>() {
    var personal = true

    private fun items() = ProfileStore.involvementPrivacyItemList.filter {
        it.privacyPageType == if (personal) InvolvementUtil().TYPE_PERSON_DEFAULT else InvolvementUtil().TYPE_INVOLVEMENT
    }

    override fun getItemCount(): Int = items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(Switch(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items()[position]
        holder.view.text = item.settingName
        // A null settingValue shows as off.
        holder.view.isChecked = item.settingValue == true
        holder.view.setOnClickListener {
            InvolvementUtil().updatePrivacySelectedOptionToggle(item.settingId, item.privacyPageType!!)
            // Reads the item again after the toggle, so the switch shows the stored value rather
            // than just the tap.
            holder.view.isChecked = item.settingValue == true
        }
    }

    class ViewHolder(val view: Switch) : RecyclerView.ViewHolder(view)
}
