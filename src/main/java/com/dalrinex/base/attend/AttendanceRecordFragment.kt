/*
 * Lists the attendee names of AttendRollStore's current roll in a plain ListView, one simple text
 * row per attendee.
 */
package com.dalrinex.base.attend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dalrinex.base.attend.stores.AttendRollStore
import com.dalrinex.base.core.fragment.base.BaseFragment

// The attendance roll: the names of its attendees
class AttendanceRecordFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // map builds a new list when the view is created, so later changes to the roll show only
        // once the view is created again.
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, AttendRollStore.rollList.attendees.map { it.name })
        return list
    }
}
