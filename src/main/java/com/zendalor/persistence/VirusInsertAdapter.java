/*
 * Binds a VirusItem to an INSERT OR REPLACE on the virus table. It places pkg, ignore1,
 * is_installed, virus_name and is_file in slots 1 to 5, and writes the booleans as 1 or 0.
 */
package com.zendalor.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class VirusInsertAdapter extends EntityInsertionAdapter<VirusItem> {

	final VirusDaoImpl dao;

	VirusInsertAdapter(VirusDaoImpl daoImpl, RoomDatabase db) {
		super(db);
		this.dao = daoImpl;
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, VirusItem value) {
		// A null package binds NULL, which the NOT NULL pkg column rejects when the insert runs.
		if (value.packageName == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, value.packageName);
		}
		stmt.bindLong(2, value.ignored ? 1 : 0);
		stmt.bindLong(3, value.installed ? 1 : 0);
		if (value.virusName == null) {
			stmt.bindNull(4);
		} else {
			stmt.bindString(4, value.virusName);
		}
		stmt.bindLong(5, value.file ? 1 : 0);
	}

	@Override
	public String createQuery() {
		return "INSERT OR REPLACE INTO `virus`(`pkg`,`ignore1`,`is_installed`,`virus_name`,`is_file`) VALUES (?,?,?,?,?)";
	}
}
