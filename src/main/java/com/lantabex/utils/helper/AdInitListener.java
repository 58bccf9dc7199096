/*
 * Gives Mobile Ads initialization a completion listener that ignores the returned status, so
 * nothing follows initialization.
 */
package com.lantabex.utils.helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
