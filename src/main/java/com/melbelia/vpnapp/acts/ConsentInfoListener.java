/*
 * Receives the result of a consent information update and passes it to MainActivity. A failure
 * goes to its error display together with the FormError, and a success goes on to show the consent
 * form.
 */
package com.melbelia.vpnapp.acts;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final MainActivity activity;

    public ConsentInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Failed to update consent information
        MainActivity.showConsentError(activity, formError);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Consent information updated.
        MainActivity.showConsentForm(activity);
    }
}
