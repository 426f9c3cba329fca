/*
 * Click handler that VirusDetectedDialog sets on its uninstall button; each click runs the given
 * Action, which must not be null.
 */
package com.zendalor.dialog;

import android.view.View;

import com.zendalor.utils.Action;

class DialogButtonClickListener implements View.OnClickListener
{
    final VirusDetectedDialog owner;

    final Action callback;

    DialogButtonClickListener(VirusDetectedDialog owner, Action callback)
    {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        callback.call();
    }
}
