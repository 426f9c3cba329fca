/*
 * Supplies the reusable statement that sets ignore1 for one pkg; argument 1 is the 0/1 flag and
 * argument 2 is the package name.
 */
package com.zendalor.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateIgnoredQuery extends SharedSQLiteStatement {

    final VirusDaoImpl dao;

    UpdateIgnoredQuery(VirusDaoImpl daoImpl, RoomDatabase db) {
        super(db);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE virus SET ignore1 = ? WHERE pkg = ?";
    }
}
