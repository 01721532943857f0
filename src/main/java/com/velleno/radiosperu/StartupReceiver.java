package com.velleno.radiosperu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity for the notification's action. It takes no part in playback:
 * MainActivity's own receiver handles the notification's buttons.
 */
public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
