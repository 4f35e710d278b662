/*
 * Shows and edits a single free-form sermon note, filling the header and text box from SermonStore
 * and asking before leaving with unsaved edits. onCreate reads the note ID from the arguments, and
 * onCreateView binds the views and raises the keyboard. Each onResume starts a FreeFormRunnable
 * for that ID with this fragment as its LoaderListener, refreshes the display and re-registers the
 * back handler. Once loading reports back, a text watcher is attached that sets
 * noteHasBeenChanged, which the back handler reads alongside the stored notes. The options menu
 * offers delete, behind a confirmation dialog, and sharing the note as plain text.
 */
package com.dalrinex.base.sermon

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import com.dalrinex.base.R
import com.dalrinex.base.core.BundleKey
import com.dalrinex.base.core.fragment.base.BaseFragment
import com.dalrinex.base.core.helpers.AnalyticsHelper
import com.dalrinex.base.core.loaders.LoaderListener
import com.dalrinex.base.core.loaders.LoaderRunnable
import com.dalrinex.base.sermon.adapters.SermonEntriesAdapter
import com.dalrinex.base.sermon.runnables.FreeFormRunnable
import com.dalrinex.base.sermon.store.SermonStore

class SermonFreeFormNotesFragment : BaseFragment(), LoaderListener {

    /**
     * The editable note body; its text is compared on back, appended when sharing, and overwritten
     * from SermonStore by updateDisplay.
     */
    internal var sermonEntriesET: EditText? = null
    private var sermonSubmitIV: ImageView? = null
    private var sermonTitle: TextView? = null
    private var sermonPreacher: TextView? = null
    private var sermonDate: TextView? = null
    private var adapterEntries: SermonEntriesAdapter? = null
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Defaults to 0 when the fragment has no arguments or no note ID key.
     */
    internal var notesID = 0
    /**
     * Set only by the text watcher and read by the back handler; it stays true even if the text is
     * edited back to its stored value, which is why the handler still compares texts.
     */
    internal var noteHasBeenChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        AnalyticsHelper.logScreenView("Sermon Notes: My Notes")
        baseActivity?.setTitleAndHome(getString(R.string.sermonnotes_my_notes), true)
        notesID = if (arguments != null) arguments!!.getInt(BundleKey.SERMON_NOTEID, 0) else 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.fragment_sermon_freeformnotes, container, false)

        this.sermonTitle = v.findViewById<TextView>(R.id.tvSermonTitle)
        this.sermonPreacher = v.findViewById<TextView>(R.id.tvSermonPreacherName)
        this.sermonDate = v.findViewById<TextView>(R.id.tvSermonDate)
        this.sermonEntriesET = v.findViewById<EditText>(R.id.etSermonEntriesEnterText)
        this.sermonSubmitIV = v.findViewById<ImageView>(R.id.ivSermonSubmitImage)

        // Focuses the note field and shows the soft keyboard as soon as the view exists.
        updateKeyboard(true)

        return v
    }

    override fun onResume() {
        super.onResume()
        // Loads the note for notesID; the result arrives in onLoaderSuccess or onLoaderFailed
        // below.
        FreeFormRunnable(notesID).execute(this)
        sermonSubmitIV?.setOnClickListener(SubmitClickListener(this))

        // Fills the views from whatever SermonStore holds now, before the load finishes.
        updateDisplay()

        updateKeyboard(true)

        // Drops the callback from a previous resume so that only one back handler is registered at
        // a time.
        backCallback?.remove()
        var callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    // Without any edit, leaving needs no prompt.
                    if (noteHasBeenChanged){
                        // With stored notes, an edited text that matches them exactly, for example
                        // after typing and then deleting the same characters, still leaves without
                        // asking.
                        if(SermonStore.getFreeFormNotes() != null && SermonStore.getFreeFormNotes()!!.isNotEmpty()){
                            if(SermonStore.getFreeFormNotes()!!.equals(sermonEntriesET?.text.toString())){
                                baseActivity?.popFragment()
                            }else{
                                getSaveConfirmationDialog(getContext())
                            }
                        }else{
                            // With no stored notes, an empty box means there is nothing to save;
                            // any text triggers the save prompt.
                            if(sermonEntriesET?.text?.length!! < 1){
                                baseActivity?.popFragment()
                            }else{
                                getSaveConfirmationDialog(getContext())
                            }
                        }
                    }else{
                        baseActivity?.popFragment()
                    }
                }

            }
        // Registered against this fragment's lifecycle, so the dispatcher drops the callback when
        // the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback)
        backCallback = callback
    }

    override fun onDestroy() {
        super.onDestroy()
        updateKeyboard(false)
    }

    /**
     * Hides the keyboard whenever the fragment stops, and again in onDestroy, so it does not stay
     * open over the next screen.
     */
    override fun onStop() {
        super.onStop()
        updateKeyboard(false)
    }

    fun updateDisplay() {
        adapterEntries?.notifyDataSetChanged()

        if (this.sermonTitle != null) {
            this.sermonTitle!!.text = if (SermonStore.getDetails() != null) SermonStore.getDetails()!!.title else null
        }

        if (this.sermonPreacher != null) {
            this.sermonPreacher!!.text = if (SermonStore.getDetails() != null) SermonStore.getDetails()!!.speaker else null
        }

        if (this.sermonDate != null) {
            // Split the date and time onto two lines
            val t: String? = if (SermonStore.getDetails() != null) SermonStore.getDetails()!!.dateFormatted else null
            // Replaces only the character at index 12 with a newline; when there are no details, t
            // and s are null and the date view is cleared.
            val s = t?.replaceRange(12,13,"\n")
            this.sermonDate!!.text = s

        }

        if (this.sermonEntriesET != null) {
            // Overwrites any text in the box with the stored notes; the next step then moves the
            // cursor to the end.
            this.sermonEntriesET!!.setText(SermonStore.getFreeFormNotes())
        }

        if (this.sermonEntriesET != null) {
            sermonEntriesET?.setSelection(sermonEntriesET?.text!!.length)
        }

        baseActivity?.setTitleAndHome(getString(R.string.sermonnotes_my_notes), true)

    }

    private fun updateKeyboard(showKeyboard: Boolean) {
        if (showKeyboard) {
            if (sermonEntriesET != null) {
                sermonEntriesET?.isFocusableInTouchMode = true
            }
            if (sermonEntriesET != null){
                sermonEntriesET?.requestFocus()
            }
            // The input method is looked up through the fragment's context, so with no attached
            // context nothing is shown.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else {
            // Hiding goes through the base fragment's keyboardHide with this fragment's root view.
            keyboardHide(view)
        }
    }

    private fun startSermonFreeFormNotesEntryListener(){

        if(sermonEntriesET != null){
            // Any text change, typed or set in code, marks the note as changed through this
            // watcher.
            sermonEntriesET?.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // not being used at the moment
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not being used at the moment
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    noteHasBeenChanged = true
                }
            })
        }
    }

    override fun onLoaderSuccess(request: LoaderRunnable?) {
        // On the first load the display is refreshed before the watcher is attached, so filling
        // the box with the loaded notes does not itself mark the note changed.
        updateDisplay()
        startSermonFreeFormNotesEntryListener()
    }

    override fun onLoaderFailed(request: LoaderRunnable?) {
        // Even when loading fails, edits are still tracked so the back handler can prompt.
        startSermonFreeFormNotesEntryListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sermon_freeform_notes_topbar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.sermonFreeFormNotesDelete -> getDeleteConfirmationDialog(context)
            R.id.sermonFreeFormNotesShare -> {
                updateKeyboard(false)
                // Hides the keyboard first, then shares title, speaker and date on separate lines,
                // a blank line, and the current box text.
                ShareCompat.IntentBuilder.from(activity as Activity)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.sermonnotes_freeform_share_my_notes))
                        .setText("${SermonStore.getDetails()?.title}\n${SermonStore.getDetails()?.speaker}\n${SermonStore.getDetails()?.dateFormatted}\n\n${sermonEntriesET?.text}")
                        .startChooser()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the delete and share items as handled; any other item goes to the
        // superclass.
        return true
    }

    fun getDeleteConfirmationDialog(context: Context?) {

        // Needs a non-null context; the positive button deletes through a DeleteClickListener
        // bound to this fragment.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.sermonnotes_freeform_are_you_sure))

        builder.setPositiveButton(getString(R.string.sermonnotes_freeform_delete), DeleteClickListener(this))
        builder.setNegativeButton(R.string.sermonnotes_freeform_cancel, CancelClickListener)

        builder.show()
    }

    fun getSaveConfirmationDialog(context: Context?) {

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.sermonnotes_freeform_are_you_sure))

        builder.setPositiveButton(getString(R.string.sermonnotes_freeform_save), SaveClickListener(this))
        // Declining to save leaves the screen without saving and closes the dialog.
        builder.setNegativeButton(R.string.sermonnotes_freeform_dont_save) { dialog, _ ->
            baseActivity?.popFragment()
            dialog.cancel()
        }

        builder.show()
    }
}
