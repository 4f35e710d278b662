/*
 * Builds, in code, a vertical screen for one involvement: an enrolled-date line, a button that
 * opens the privacy options dialog, a search field and a list of attendee names. The involvement
 * id and the title come from the arguments, and the title goes to the activity's bar. Each edit of
 * the search field runs InvolvementUtil's attendee filter. The list is then rebuilt from the names
 * in ProfileStore.involvementDirectoryFiltered.
 */
package com.dalrinex.base.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.dalrinex.base.R
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.fragment.base.BaseFragment
import com.dalrinex.base.profile.adapters.ProfileInvolvementPrivacyAdapter
import com.dalrinex.base.profile.stores.ProfileStore
import com.dalrinex.base.profile.util.InvolvementUtil

/**
 * The directory of one involvement: the roll's attendees, narrowed by the typed text, and the
 * privacy options of the involvement.
 */
class ProfileInvolvementDirectoryFragment : BaseFragment() {
    /**
     * Read by PrivacyOptionsSaveListener when it saves privacy settings; 0 when the arguments hold
     * no id.
     */
    var involvementID = 0
    /**
     * Assigned in onCreateView before filter first runs; reading it earlier throws, as with any
     * lateinit property.
     */
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        involvementID = arguments?.getInt(BundleKey.ORGANIZATION_ID) ?: 0
        baseActivity?.setTitleAndHome(arguments?.getString(BundleKey.TITLE) ?: "", true)

        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val enrolled = TextView(context)
        // A missing argument gives null, which leaves the line empty.
        enrolled.text = arguments?.getString(ENROLLED_DATE)
        root.addView(enrolled)

        val privacy = Button(context)
        privacy.setText(R.string.profile_involvement_privacy)
        // Each click makes a new InvolvementUtil and a new privacy adapter.
        privacy.setOnClickListener { InvolvementUtil().getInvolvementPrivacyOptionsDialog(this, context, ProfileInvolvementPrivacyAdapter()) }
        root.addView(privacy)

        val search = EditText(context)
        search.setHint(R.string.search)
        root.addView(search)

        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ArrayList<String>())
        val list = ListView(context)
        list.adapter = adapter
        root.addView(list)

        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including setText from code, so the list always follows
                // the field's whole text.
                filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Fills the list once with an empty query before any typing.
        filter("")
        return root
    }

    private fun filter(text: String) {
        InvolvementUtil().filterAttendees(text)
        // The adapter is cleared and refilled, so the list shows exactly the store's current
        // contents in the store's order.
        adapter.clear()
        adapter.addAll(ProfileStore.involvementDirectoryFiltered.map { it.name })
    }

    companion object {
        /**
         * Key for the enrolled-date string; QueueItemProfileInvolvementDirectory writes it and
         * onCreateView reads it.
         */
        const val ENROLLED_DATE = "EnrolledDate"
    }
}
