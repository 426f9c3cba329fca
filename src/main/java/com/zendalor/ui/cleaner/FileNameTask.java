/*
 * Sets the path label on the UI thread; showFileName posts it with a path already shortened by
 * shortenPath.
 */
package com.zendalor.ui.cleaner;

class FileNameTask  implements Runnable{
    final CleanerActivity activity;
    final String name;
    FileNameTask(CleanerActivity activity,String name){
        this.activity = activity;
        this.name = name;
    }
    @Override
    public void run() {
        activity.fileNameText.setText(name);
    }
}
