package com.dalrinex.base.profile.objects

class ProfileInvolvement {
    var id = 0
    var enrolledDate: String? = null
    var name: String? = null
    // Set in the app only, not by the server
    var selected = false
    var involvementOptions: InvolvementOptions? = null
}
