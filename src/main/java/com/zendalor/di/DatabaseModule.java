/*
 * Gets the VirusDao from the database object that RoomDb.getInstance returns for the given
 * Context.
 */
package com.zendalor.di;

import android.content.Context;

import com.zendalor.persistence.RoomDb;
import com.zendalor.persistence.VirusDao;

public class DatabaseModule {
    public DatabaseModule() {
    }

    public VirusDao provideDao(Context context) {
        return RoomDb.getInstance(context).getVirusDao();
    }
}
