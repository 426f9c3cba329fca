/*
 * Supplies the reusable statement that deletes every virus row flagged as a file (is_file = 1),
 * leaving app rows untouched.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteFilesQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    DeleteFilesQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM virus WHERE is_file = 1";
    }
}
