/*
 * Presenter for the main screen, holding the virus store and settings passed to its constructor.
 * checkFirstLaunch and onToolClicked answer the view at once. loadStatus and refreshCounts hand
 * LoadStatusTask and UpdateStatusTask to executors; those tasks read preferences and resultStore
 * directly and call back only while a view is attached. scanStorage walks external storage on the
 * calling thread and adds to fileCount.
 */
package com.zendalor.ui.main;

import android.os.Environment;

import com.zendalor.App;
import com.zendalor.persistence.VirusDao;
import com.zendalor.prefs.SettingsPreferences;

import java.io.File;

import app.mvp.Presenter;

public class MainPresenter extends Presenter<MainView> {

    private static File externalStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath().toString());
    private int fileCount ;

    VirusDao resultStore;
    SettingsPreferences preferences;

    private Runnable statusTask = new UpdateStatusTask(this);

    public MainPresenter(final VirusDao resultStore, final SettingsPreferences preferences) {

        this.resultStore = resultStore;
        this.preferences = preferences;
        // fileCount is zeroed only here, so each scanStorage call adds to the previous total.
        fileCount = 0;
    }

    public void onToolClicked(int index) {

        if (isViewAttached()) {
            getView().onToolSelected(index);
        }
    }

    public void checkFirstLaunch() {

        boolean isAccepted = preferences.isTermsAccepted();

        if (isViewAttached()) {
            getView().onStartupChecked(isAccepted);
        }
    }

        // Recursively counts every entry below the given directory
        private void countFiles(File file){

            // listFiles returns null for a path that is not a readable directory, and such a path
            // adds nothing.
            File[] files= file.listFiles();
            if( files != null){

                for (int i=0; i< files.length; i++){
                    // Files and directories both count, and so do entries at every depth. For
                    // example, a folder holding 2 files and a subfolder with 3 files adds 2 + 1 +
                    // 3 = 6.
                    fileCount++;
                    File myFile=files[i];
                    if (myFile.isDirectory()){
                        countFiles(myFile);
                    }


                }
            }
            if(externalStorage.equals(file)){

            }
        }

    /**
     * The view receives loadInterstitial later, from the background thread.
     */
    public void loadStatus() {
        App.getExecutors().background().execute(new LoadStatusTask(this));
    }

    public void scanStorage() {

            countFiles(externalStorage);
    }

    public long getLastBoostTime(){
        return  preferences.getLastBoostTime();


    }

    public void incrementUseCount() {

        preferences.incrementUseCount();
    }

    public void refreshCounts() {

        // The same UpdateStatusTask instance is reused for each refresh.
        App.getExecutors().getWorkerExecutor().execute(statusTask);
    }
}
