package com.dalrinex.base.messages

import com.dalrinex.base.messages.objects.CloudMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

// Receives the app's push messages and posts them as notifications
class CloudMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(rm: RemoteMessage) {
        val message = CloudMessage(rm)
        message.generateLink()
        message.createNotification(this)
    }
}
