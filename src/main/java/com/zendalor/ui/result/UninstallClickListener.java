/*
 * Logs an uninstall event and opens the system uninstall screen for the card's package.
 */
package com.zendalor.ui.result;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendalor.App;
import com.zendalor.persistence.VirusItem;

class UninstallClickListener implements View.OnClickListener {
    final CardsBuilderRunnable outer;
    final VirusItem card;

    UninstallClickListener(CardsBuilderRunnable outer, VirusItem card) {
        this.outer = outer;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        App.getComponent().getTracker().logEvent("on_m_uninstall_from_result");
        String packageName = card.packageName;
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: URI tells ACTION_DELETE which app to remove; this listener does not remove
        // the card or the record itself.
        intent.setData(Uri.parse("package:" + packageName));
        outer.activity.startActivity(intent);
    }
}
