/*
 * Supplies the reusable statement that empties the virus table; it has no arguments to bind.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    DeleteAllQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM virus";
    }
}
