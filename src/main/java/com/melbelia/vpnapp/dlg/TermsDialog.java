package com.melbelia.vpnapp.dlg;

import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.retf.ApiConfig;

/**
 * Shows the terms page of the backend. Accepting records it and returns RESULT_OK.
 */
public class TermsDialog extends PrivacyDialog {

    public TermsDialog() {
        title = R.string.terms_title;
        page = ApiConfig.ApiEndpoint.terms;
        acceptedKey = AppKeys.needShowTerms;
    }
}
