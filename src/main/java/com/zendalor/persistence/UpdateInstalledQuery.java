/*
 * Supplies the reusable statement that sets is_installed to the bound value on every non-file row
 * at once.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateInstalledQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    UpdateInstalledQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE virus SET is_installed = ? WHERE is_file = 0";
    }
}
