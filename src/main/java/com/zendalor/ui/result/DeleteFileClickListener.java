package com.zendalor.ui.result;

import android.view.View;

import com.zendalor.App;
import com.zendalor.persistence.VirusItem;

import java.io.File;
import java.io.IOException;

/**
 * Deletes the infected file, then, once it is gone, removes its record and card.
 */
class DeleteFileClickListener implements View.OnClickListener {
    final CardsBuilderRunnable outer;
    final VirusItem card;

    DeleteFileClickListener(CardsBuilderRunnable outer, VirusItem card) {
        this.outer = outer;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        File file = new File(card.getFilePath());
        file.delete();
        // Fall back to the canonical path, then to the app's private files, if the file is still there.
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Context.deleteFile only covers the app's private files directory and uses just the
            // file name, so it is used only for a file in that directory.
            if (file.exists() && App.getComponent().getContext().getFilesDir().equals(file.getParentFile())) {
                App.getComponent().getContext().deleteFile(file.getName());
            }
        }
        // A file that is still there keeps its record and card.
        if (!file.exists()) {
            App.getExecutors().background().execute(new UninstallDoneRunnable(this, view));
        }
    }
}
