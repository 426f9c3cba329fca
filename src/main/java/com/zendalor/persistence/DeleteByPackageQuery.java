/*
 * Supplies the reusable statement that deletes the virus row whose pkg equals the single bound
 * argument; deleteVirus binds it and releases it.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByPackageQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    DeleteByPackageQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM virus WHERE pkg = ?";
    }
}
