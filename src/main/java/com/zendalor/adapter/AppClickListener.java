/*
 * Reports a clicked row's name to the adapter's removal listener.
 */
package com.zendalor.adapter;

import android.view.View;

import com.zendalor.model.Nameable;

class AppClickListener implements View.OnClickListener {

    final PackageListAdapter adapter;
    final Nameable app;

    AppClickListener(PackageListAdapter adapter, Nameable app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's listener at click time, so a click does nothing while none is set.
        if (adapter.listener != null) adapter.listener.onRemoveRequested(app.getName());
    }
}
