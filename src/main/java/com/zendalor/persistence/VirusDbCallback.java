/*
 * Supplies the schema steps RoomOpenHelper runs for database version 1: creating or dropping the
 * virus table, recording the identity string in room_master_table, and checking after a migration
 * that the virus table still has its five expected columns. On open, it first hands the database
 * to RoomDb_Impl, which starts change tracking, then forwards create and open events to each
 * registered callback in list order.
 */
package com.zendalor.persistence;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class VirusDbCallback extends RoomOpenHelper.Delegate {

    final RoomDb_Impl db;

    VirusDbCallback(RoomDb_Impl impl, int dbVersion) {
        super(dbVersion);
        this.db = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // pkg is the primary key, so storing the same package again conflicts, and the insert
        // adapter's OR REPLACE turns that conflict into an overwrite. Only virus_name may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `virus` (`pkg` TEXT NOT NULL, `ignore1` INTEGER NOT NULL, `is_installed` INTEGER NOT NULL, `virus_name` TEXT, `is_file` INTEGER NOT NULL, PRIMARY KEY(`pkg`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single master row stores the same identity string that RoomDb_Impl passes to
        // RoomOpenHelper; the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfdf8117235d2645582f174ad88f5d0b')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `virus`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        if (this.db.callbacks() != null) {
            int _size = this.db.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.db.callbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Attaches first, so the registered callbacks see a database that is already tracked.
        this.db.attachDatabase(_db);
        if (this.db.callbacks() != null) {
            int _size = this.db.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.db.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(5);
        // The last argument is the primary-key position: 1 marks pkg as the key column, and 0
        // marks every other column as non-key.
        columns.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1));
        columns.put("ignore1", new TableInfo.Column("ignore1", "INTEGER", true, 0));
        columns.put("is_installed", new TableInfo.Column("is_installed", "INTEGER", true, 0));
        columns.put("virus_name", new TableInfo.Column("virus_name", "TEXT", false, 0));
        columns.put("is_file", new TableInfo.Column("is_file", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
        TableInfo _infoVirus = new TableInfo("virus", columns, foreignKeys, indices);
        TableInfo _existingVirus = TableInfo.read(_db, "virus");
        // Any difference in column names, types, nullability or key position fails the open, with
        // both layouts in the message.
        if (!_infoVirus.equals(_existingVirus)) {
            throw new IllegalStateException("Migration didn't properly handle virus(com.zendalor.persistence.VirusItem).\n Expected:\n" + _infoVirus + "\n Found:\n" + _existingVirus);
        }
    }
}
