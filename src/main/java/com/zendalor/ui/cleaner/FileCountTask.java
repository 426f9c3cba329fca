/*
 * Counts storage files through StorageScanTask and stores the total in presenter.fileCount, which
 * ReportTask reports as files checked.
 */
package com.zendalor.ui.cleaner;

import com.zendalor.utils.StorageScanTask;

class FileCountTask extends StorageScanTask {
    final CleanerPresenter presenter;

    FileCountTask(CleanerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onPostExecute(Integer num) {
        this.presenter.fileCount = num;
    }
}
