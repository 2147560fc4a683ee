/*
 * Handles the install status broadcast: when the installer needs the user's consent it starts the
 * confirmation activity carried in the intent, otherwise it only logs the status code and message.
 */
package com.midelor.no;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

/**
 * Receives the result of the install session that NativeUpdaterPlugin commits.
 */
public final class UpdateInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // A receiver's context is not an activity, so the confirmation must be started in a
            // new task.
            confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(confirmation);
            return;
        }
        Log.i(Logger.Companion.buildTag("NativeUpdater"), "install status " + status + ": "
            + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
    }
}
