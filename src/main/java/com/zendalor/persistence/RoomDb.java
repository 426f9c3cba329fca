/*
 * Declares the Room database and hands out one shared instance. The instance is built lazily on
 * first request from the application context, so a caller's activity is not retained.
 */
package com.zendalor.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RoomDb extends RoomDatabase {

    private static volatile RoomDb instance;

    public abstract VirusDao getVirusDao();

    public static synchronized RoomDb getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, "RoomDatabase.db").build();
                }
            }
        }
        return instance;
    }

}
