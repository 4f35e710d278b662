package com.dalrinex.base.core.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrinex.base.R
import com.dalrinex.base.core.queue.base.BaseQueueItem

/**
 * Hosts the app's screens as fragments in one container (R.id.container), each on the back stack
 * under its class's simple name.
 */
open class BaseActivity : AppCompatActivity() {

    val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    fun setTitleAndHome(title: String, home: Boolean) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(home)
    }

    /**
     * Shows the fragment the item names with its bundle, or each fragment of a list with the
     * bundle at the same position (none where the list of bundles is shorter).
     */
    fun processActionQueue(item: BaseQueueItem) {
        val action = item.getAction(this)
        if (action is Fragment) {
            showFragment(action, item.getBundle())
        } else if (action is List<*>) {
            val bundles = item.getBundles()
            action.forEachIndexed { index, fragment -> showFragment(fragment as Fragment, bundles.getOrNull(index)) }
        }
    }

    private fun showFragment(fragment: Fragment, bundle: Bundle?) {
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragment.javaClass.simpleName)
                .commit()
    }

    fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    // Goes back to the entry of that name, which stays shown
    fun popToFragment(name: String) {
        supportFragmentManager.popBackStack(name, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
