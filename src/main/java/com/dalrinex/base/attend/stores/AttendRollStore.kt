package com.dalrinex.base.attend.stores

import com.dalrinex.base.attend.objects.AttendRoll

object AttendRollStore {
    // The roll of the meeting being taken
    var rollList = AttendRoll()
}
