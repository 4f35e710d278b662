/*
 * Holds one involvement's directory flag, which is null until set.
 */
package com.dalrinex.base.profile.objects

class InvolvementOptions {
    var directory: Boolean? = null
}
