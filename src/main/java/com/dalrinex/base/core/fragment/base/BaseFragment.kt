/*
 * Base for the app's screen fragments: it reaches the hosting BaseActivity, keeps at most one
 * blocking wait dialog, and hides the soft keyboard.
 */
package com.dalrinex.base.core.fragment.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalrinex.base.core.activity.BaseActivity

open class BaseFragment : Fragment() {
    private var waitDialog: AlertDialog? = null

    /**
     * Null while detached; a host that is not a BaseActivity makes the cast throw.
     */
    val baseActivity: BaseActivity?
        get() = activity as BaseActivity?

    // Shows a dialog with the text that the user can't dismiss until waitHide()
    fun waitShow(text: String) {
        // Any earlier dialog is dismissed first, so none is left showing untracked.
        waitHide()
        waitDialog = AlertDialog.Builder(requireContext()).setMessage(text).setCancelable(false).show()
    }

    fun waitHide() {
        waitDialog?.dismiss()
        waitDialog = null
    }

    fun keyboardHide(view: View?) {
        // With no context, as when detached, nothing is hidden.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
