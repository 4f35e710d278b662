/*
 * Hashes a PIN with SHA-256, sends the hex digest with the user ID as an AUTHORIZE_SET_PIN
 * request, and on a successful JSON reply stores that hash and the returned user in
 * AuthorizationStore. The hash field is set in onBeginProcess and read again in onActionComplete,
 * so it carries state between the two steps. Any exception while building the request makes
 * onBeginProcess return false.
 */
package com.dalrinex.base.login.runnables

import com.dalrinex.base.core.ErrorCode
import com.dalrinex.base.core.Request
import com.dalrinex.base.core.helpers.GsonHelper
import com.dalrinex.base.core.helpers.HexHelper
import com.dalrinex.base.core.loaders.LoaderAction
import com.dalrinex.base.core.loaders.LoaderRunnable
import com.dalrinex.base.core.message.MobileMessage
import com.dalrinex.base.core.objects.User
import com.dalrinex.base.login.store.AuthorizationStore
import java.security.MessageDigest

class AuthorizationSetPINRunnable(private val pin: String, private val userID: Int) : LoaderRunnable() {
    private var hash: String = ""

    override fun onBeginProcess(): Boolean {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray encodes with UTF-8, so the digest is over the PIN's UTF-8
            // bytes.
            digest.update(pin.toByteArray())

            hash = HexHelper.bytesToHex(digest.digest())

            val action = LoaderAction(Request.AUTHORIZE_SET_PIN)
            action.addFormValue("data", MobileMessage.create(userID, hash))
            addAction(action)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun onActionComplete(loaderAction: LoaderAction): Boolean {
        if (loaderAction.hasNoError() && loaderAction.isContentJSON) {
            val mobileMessage = MobileMessage.createFromContent(loaderAction.contentString)
            // The transfer can succeed while the server reports a failure inside the message; that
            // error is copied onto the action.
            if (mobileMessage.hasError()) {
                loaderAction.setError(mobileMessage.error)
                return false
            }
            else {
                val gson = GsonHelper.create()

                val user = gson.fromJson(mobileMessage.data, User::class.java)

                // Only the hash is kept, never the raw PIN.
                AuthorizationStore.userStatePIN = hash
                AuthorizationStore.setUser(user)

                return true
            }
        }
        else {
            // A failed action and a non-JSON reply are both reported as NO_DATA.
            loaderAction.setError(ErrorCode.NO_DATA.code)
            return false
        }
    }

    override fun onEndProcess() {

    }
}
