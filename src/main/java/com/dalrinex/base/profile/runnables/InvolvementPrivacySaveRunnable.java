/*
 * Passes the privacy-save request, the involvement id and the given list to PostRunnable
 * unchanged, and adds no handling of its own.
 */
package com.dalrinex.base.profile.runnables;

import com.dalrinex.base.core.Request;
import com.dalrinex.base.core.loaders.PostRunnable;

import java.util.List;

/**
 * Sends an involvement's privacy settings to the server.
 */
public class InvolvementPrivacySaveRunnable extends PostRunnable {
    public InvolvementPrivacySaveRunnable(int involvementID, List<?> items) {
        super(Request.PROFILE_INVOLVEMENT_PRIVACY_SAVE, involvementID, items);
    }
}
