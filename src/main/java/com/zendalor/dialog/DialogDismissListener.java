/*
 * Dismiss listener that VirusDetectedDialog.show attaches to each dialog it creates; it forwards
 * the dismissal to the caller's DismissCallback and ignores a null callback.
 */
package com.zendalor.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
    final VirusDetectedDialog owner;

    final VirusDetectedDialog.DismissCallback listener;

    DialogDismissListener(VirusDetectedDialog owner, VirusDetectedDialog.DismissCallback listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (listener != null)
        {
            listener.onDismiss();
        }
    }
}
