/*
 * Provides the concrete Room database for the virus table. It builds the SQLite open helper with
 * VirusDbCallback as the schema delegate, tracks changes to the virus table, and creates the DAO
 * on first use. When the file opens, VirusDbCallback calls back into attachDatabase, and it reads
 * callbacks() to forward create and open events.
 */
package com.zendalor.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class RoomDb_Impl extends RoomDb {

    private volatile VirusDao virusDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Declares schema version 1. The first string must equal the identity_hash that
        // createAllTables writes into room_master_table, so the two must change together.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new VirusDbCallback(this, 1), "cfdf8117235d2645582f174ad88f5d0b", "2f2a6912970a462bac5dc3db47fa1045");
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _config = _builder.build();
        return config.sqliteOpenHelperFactory.create(_config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "virus");
    }

    @Override
    public VirusDao getVirusDao() {
        // The volatile field lets the fast path skip the lock. The second check under the lock
        // stops two racing threads from each building a DAO.
        if (this.virusDao != null) {
            return this.virusDao;
        } else {
            synchronized (this) {
                if(this.virusDao == null) {
                    this.virusDao = new VirusDaoImpl(this);
                }
                return this.virusDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects the main thread, because the delete, checkpoint and VACUUM all block on disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `virus`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even on failure, so the write-ahead log is folded
            // into the main file. VACUUM only runs when no outer transaction is open, since SQLite
            // refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The open callbacks, for VirusDbCallback.
     */
    List<Callback> callbacks() {
        return mCallbacks;
    }

    /**
     * Keeps the opened database and starts the invalidation tracker on it, for VirusDbCallback.
     */
    void attachDatabase(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
    }
}
