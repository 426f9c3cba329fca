/*
 * Supplies the reusable statement that deletes every virus row whose is_installed column is 0,
 * with no arguments to bind.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteUninstalledQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    DeleteUninstalledQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM virus WHERE is_installed = 0";
    }
}
