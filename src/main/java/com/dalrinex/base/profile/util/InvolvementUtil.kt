/*
 * Helper methods for the profile involvement screens: they change the selection and privacy flags
 * kept in ProfileStore lists, build two dialogs, and filter the attendee roll. The class holds no
 * state of its own beyond two type constants, so every change lands in the shared stores and is
 * seen by whatever else reads them. The privacy dialog binds a caller-supplied adapter, and its
 * tab buttons and override row both read and write the override flags through the update methods
 * below. The options dialog either queues a directory action on the activity or shows a snackbar
 * when no options exist.
 */
package com.dalrinex.base.profile.util

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrinex.base.R
import com.dalrinex.base.attend.objects.OrganizationMember
import com.dalrinex.base.attend.stores.AttendRollStore
import com.dalrinex.base.core.Common
import com.dalrinex.base.core.activity.BaseActivity
import com.dalrinex.base.core.decorations.StickyHeaderDecoration
import com.dalrinex.base.core.helpers.SnackBarHelper
import com.dalrinex.base.profile.ProfileInvolvementDirectoryFragment
import com.dalrinex.base.profile.adapters.ProfileInvolvementPrivacyAdapter
import com.dalrinex.base.profile.objects.ProfileInvolvement
import com.dalrinex.base.profile.queue.QueueItemProfileInvolvementDirectory
import com.dalrinex.base.profile.stores.ProfileStore
import java.util.ArrayList
import java.util.Locale

class InvolvementUtil {

    /**
     * Compared against each privacy item's privacyPageType to split the list into a
     * personal-default group and a per-involvement group.
     */
    val TYPE_PERSON_DEFAULT = "PersonDefault"
    val TYPE_INVOLVEMENT = "PersonInvolvementPrivacySetting"
    /**
     * Every item with a matching id is updated, so duplicate ids all change; an unknown id leaves
     * the list untouched.
     */
    fun updateSelected(id: Int, selected: Boolean) {
        for (item in ProfileStore.involvementItemList) {
            if (id == item.id) {
                item.selected = selected
            }
        }
    }

    fun resetSelected() {
        for (item in ProfileStore.involvementItemList) {
            item.selected = false
        }
    }

    /**
     * Both the setting id and the page type must match, since the same setting id can appear in
     * both privacy groups; only the matching group's value flips.
     */
    fun updatePrivacySelectedOptionToggle(setId: Int, privacyType: String) {
        for (item in ProfileStore.involvementPrivacyItemList) {
            if (setId == item.settingId && privacyType == item.privacyPageType) {
                // A matching item with a null settingValue throws here.
                val value = item.settingValue!!
                if (value) {
                    item.settingValue = false
                } else {
                    item.settingValue = true
                }
            }
        }
    }

    /**
     * Changes only items of the per-involvement type; personal-default items keep their override
     * flag.
     */
    fun updateInvolvementPrivacySettingOverridden(overrideValue: Boolean) {
        for (item in ProfileStore.involvementPrivacyItemList) {
            if (TYPE_INVOLVEMENT == item.privacyPageType) {
                item.setIsPersonInvolvementOverridden(overrideValue)
            }
        }
    }

    /**
     * Mirror of the method above for the personal-default group only.
     */
    fun updateInvolvementPersonDefaultSettingOverridden(overrideValue: Boolean) {
        for (item in ProfileStore.involvementPrivacyItemList) {
            if (TYPE_PERSON_DEFAULT == item.privacyPageType) {
                item.setIsPersonInvolvementOverridden(overrideValue)
            }
        }
    }

    /**
     * Clears the value of every privacy item in both groups, unlike the per-group override
     * setters.
     */
    fun resetPrivacySelected() {
        for (item in ProfileStore.involvementPrivacyItemList) {
            item.settingValue = false
        }
    }

    /**
     * adapter.personal picks the starting tab; the same adapter instance is later flipped by the
     * tab buttons, so the caller's adapter is left on whichever tab was last chosen.
     */
    fun getInvolvementPrivacyOptionsDialog(fragment: ProfileInvolvementDirectoryFragment, context: Context?, adapter: ProfileInvolvementPrivacyAdapter) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_profile_involvement_privacy_options, null)

        val personalBtn = view.findViewById<Button>(R.id.PrivacyButtonPersonal)
        val orgBtn = view.findViewById<Button>(R.id.PrivacyButtonOrg)
        val overrideLayout = view.findViewById<RelativeLayout>(R.id.rlInvolvementPrivacyOverrideLayout)
        val swPrivacyOverride = view.findViewById<Switch>(R.id.swInvolvementPrivacyOverride)
        val privacyOverrideTV = view.findViewById<TextView>(R.id.tvInvolvementPrivacyOverride)
        val recyclerView = view.findViewById<RecyclerView>(R.id.privacyoptions)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        val stickyHeaderDecoration = StickyHeaderDecoration()
        recyclerView.addItemDecoration(stickyHeaderDecoration)

        // This initial setup repeats the tab click handlers so the first view matches what a tab
        // tap would produce.
        if (adapter.personal) {
            personalBtn.setBackgroundResource(R.drawable.button_blue_border)
            orgBtn.setBackgroundResource(R.drawable.button_blank)
            // The switch and list visibility come from the stored override flag of the
            // personal-default group.
            updatePrivacyOverrideOptions(swPrivacyOverride, recyclerView, ProfileStore.isInvolvementPersonDefaultSettingOverriden())
            privacyOverrideTV.text = context?.getText(R.string.profile_involvement_person_set_my_global)
        } else {
            personalBtn.setBackgroundResource(R.drawable.button_blank)
            orgBtn.setBackgroundResource(R.drawable.button_blue_border)
            updatePrivacyOverrideOptions(swPrivacyOverride, recyclerView, ProfileStore.isInvolvementPrivacySettingOverriden())
            privacyOverrideTV.text = context?.getText(R.string.profile_involvement_person_settings_override)
        }

        // Context must be non-null here, or this throws.
        val builder = AlertDialog.Builder(context!!)
        builder.setView(view)

        builder.setPositiveButton(R.string.save, PrivacyOptionsSaveListener(view, fragment))
        builder.setNegativeButton(R.string.cancel, PrivacyOptionsCancelListener())
        // The click listeners below are attached after show(), which works because they are set on
        // views inside the already-inflated layout.
        builder.show()

        // Switching tabs sets adapter.personal and refreshes the list so it shows the other group,
        // then reloads that group's stored override flag into the switch.
        personalBtn.setOnClickListener {
            Log.d("IU", "Personal is clicked!")
            adapter.personal = true
            adapter.notifyDataSetChanged()
            personalBtn.setBackgroundResource(R.drawable.button_blue_border)
            orgBtn.setBackgroundResource(R.drawable.button_blank)
            updatePrivacyOverrideOptions(swPrivacyOverride, recyclerView, ProfileStore.isInvolvementPersonDefaultSettingOverriden())
            privacyOverrideTV.text = context?.getText(R.string.profile_involvement_person_set_my_global)
        }

        orgBtn.setOnClickListener {
            adapter.personal = false
            adapter.notifyDataSetChanged()
            personalBtn.setBackgroundResource(R.drawable.button_blank)
            orgBtn.setBackgroundResource(R.drawable.button_blue_border)
            updatePrivacyOverrideOptions(swPrivacyOverride, recyclerView, ProfileStore.isInvolvementPrivacySettingOverriden())
            privacyOverrideTV.text = context?.getText(R.string.profile_involvement_person_settings_override)
        }

        // Flips the override switch, shows or hides the options list and stores the flag for the active tab
        overrideLayout.setOnClickListener {
            // The row tap, not the switch itself, drives the change: for example, on the
            // organization tab with the switch on, a tap unchecks it, hides the list and sets
            // every per-involvement item's override to false.
            if (swPrivacyOverride.isChecked) {
                swPrivacyOverride.isChecked = false
                recyclerView.visibility = View.GONE
                if (adapter.personal) {
                    updateInvolvementPersonDefaultSettingOverridden(false)
                } else {
                    updateInvolvementPrivacySettingOverridden(false)
                }
            } else {
                swPrivacyOverride.isChecked = true
                recyclerView.visibility = View.VISIBLE
                if (adapter.personal) {
                    updateInvolvementPersonDefaultSettingOverridden(true)
                } else {
                    updateInvolvementPrivacySettingOverridden(true)
                }
            }
        }
    }

    /**
     * Keeps the switch and the list in step: true gives checked and visible, false gives unchecked
     * and gone.
     */
    private fun updatePrivacyOverrideOptions(swPrivacyOverride: Switch, recyclerView: RecyclerView, valueToggle: Boolean) {
        if (valueToggle) {
            swPrivacyOverride.isChecked = true
            recyclerView.visibility = View.VISIBLE
        } else {
            swPrivacyOverride.isChecked = false
            recyclerView.visibility = View.GONE
        }

    }

    /**
     * Shows the general server error string as a red snackbar with a cancel icon on mainView.
     */
    fun getServerErrorMessage(mainView: View?) {
        val serverMsg = mainView?.context?.getString(R.string.general_server_error)
        SnackBarHelper.showNotificationWithColorAndDrawable(mainView, "$serverMsg", false, Common.colorRed, R.drawable.ic_outline_cancel_stop_x_white_24)
    }

    /**
     * The dialog only opens when involvementOptions exists and its directory flag is true;
     * otherwise a "no options" snackbar is shown instead.
     */
    fun getInvolvementOptionsDialog(baseActivity: BaseActivity?, context: Context?, mainView: View?, profileInvolvement: ProfileInvolvement) {
        // With involvementOptions present, a null directory flag throws.
        if (profileInvolvement.involvementOptions != null && profileInvolvement.involvementOptions!!.directory!!) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_involvement_options, null)

            val directoryStr = context!!.getString(R.string.profile_involvement_privacy_directory)
            val cancelStr = context.getString(R.string.cancel)

            val llOptions = view.findViewById<LinearLayout>(R.id.llOptions)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

            val listView = ListView(context)
            // Two entries are added, so list position 0 is the directory action and position 1 is
            // cancel, matching the branches in the click listener.
            val strArray = ArrayList<String>(3)
            strArray.add(directoryStr)
            strArray.add(cancelStr)

            listView.adapter = ArrayAdapter(context, R.layout.view_profile_involvement_options_item, strArray)
            listView.divider = null
            llOptions.addView(listView)

            tvTitle.text = context.getString(R.string.profile_involvement_options)

            val dialog = AlertDialog.Builder(context).create()
            dialog.setView(view)

            // Position 0 queues a directory item built from the involvement's id, enrolled date
            // and name, but only when an activity was passed; with a null activity the tap just
            // closes the dialog.
            listView.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        if (baseActivity != null) {
                            baseActivity.processActionQueue(QueueItemProfileInvolvementDirectory(profileInvolvement.id, profileInvolvement.enrolledDate, profileInvolvement.name))
                        }
                    }
                    1 -> {
                        dialog.dismiss()
                    }
                }
                // Every tap closes the dialog whichever entry was chosen.
                dialog.dismiss()
            }
            dialog.setOnCancelListener(InvolvementOptionsCancelListener())
            dialog.show()
        } else {
            val message = context!!.getString(R.string.profile_involvement_privacy_no_options_avail)
            SnackBarHelper.showNotification(mainView, message, true)
        }
    }

    /**
     * Case-insensitive substring match in the default locale with surrounding spaces trimmed: "
     * Ann " becomes "ann" and matches "Joanna". A blank filter matches every attendee, because
     * every string contains the empty string.
     */
    fun filterAttendees(filterText: String) {
        val filteredList = ArrayList<OrganizationMember>()
        var searchString = filterText.toLowerCase(Locale.getDefault())
        searchString = searchString.trim()

        for (person in AttendRollStore.rollList.attendees) {
            val personName = person.name.toLowerCase(Locale.getDefault())
            if (personName.contains(searchString)) {
                filteredList.add(person)
            }
        }

        // Matches keep the roll's order and replace the store's filtered directory list in one
        // call.
        ProfileStore.updateInvolvementDirectoryFiltered(filteredList)
    }

}
