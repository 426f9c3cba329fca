/*
 * Runs each virus-table operation against the Room database. Reads go through a pooled
 * RoomSQLiteQuery and a cursor that is mapped column by column into VirusItem objects. Writes use
 * a prepared shared statement or the insert adapter inside a transaction. Every method first
 * asserts it is not inside a suspending transaction, and each acquired statement or cursor is
 * released in a finally block, so pooled objects return even when a query throws. The statement
 * helpers are built once in the constructor and reused across calls.
 */
package com.zendalor.persistence;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class VirusDaoImpl extends VirusDao {

	private final RoomDatabase database;
	/**
	 * Binds a VirusItem to an INSERT OR REPLACE statement, so inserting a pkg that already exists
	 * overwrites that row.
	 */
	private final androidx.room.EntityInsertionAdapter<VirusItem> insertAdapter;
	private final SharedSQLiteStatement deleteAllQuery;
	private final SharedSQLiteStatement deleteByPackageQuery;
	private final SharedSQLiteStatement updateIgnoredQuery;
	private final SharedSQLiteStatement updateInstalledQuery;
	private final SharedSQLiteStatement deleteFilesQuery;
	private final SharedSQLiteStatement deleteUninstalledQuery;

	/**
	 * Each helper shares this database; all of them are created once here and reused by every
	 * later call.
	 */
	public VirusDaoImpl(RoomDatabase db) {
		this.database = db;
		this.insertAdapter = new VirusInsertAdapter(this, db);
		this.deleteAllQuery = new DeleteAllQuery(this, db);
		this.deleteByPackageQuery = new DeleteByPackageQuery(this, db);
		this.updateIgnoredQuery = new UpdateIgnoredQuery(this, db);
		this.updateInstalledQuery = new UpdateInstalledQuery(this, db);
		this.deleteFilesQuery = new DeleteFilesQuery(this, db);
		this.deleteUninstalledQuery = new DeleteUninstalledQuery(this, db);
	}

	@Override
	public List<VirusItem> getIgnoredViruses() {
		String _sql = "SELECT * FROM virus WHERE ignore1 = 1";
		// Takes zero bind arguments because the filter is a literal; the query object comes from a
		// pool and must be released afterwards.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.database.assertNotSuspendingTransaction();
		Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
		try {
			// Columns are located by name, so a table that lacks any of them throws instead of
			// reading the wrong column.
			int _indexPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
			int _indexIgnored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ignore1");
			int _indexInstalled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_installed");
			int _indexVirusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "virus_name");
			int _indexFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_file");
			// Sized to the row count; an empty result yields an empty list, not null.
			List<VirusItem> _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				String _tmpPackageName = _cursor.getString(_indexPackageName);
				// SQLite stores these flags as integers, so any non-zero value reads as true.
				boolean _tmpIgnored = _cursor.getInt(_indexIgnored) != 0;
				boolean _tmpInstalled = _cursor.getInt(_indexInstalled) != 0;
				String _tmpVirusName = _cursor.getString(_indexVirusName);
				boolean _tmpFile = _cursor.getInt(_indexFile) != 0;
				_result.add(new VirusItem(_tmpPackageName, _tmpVirusName, _tmpIgnored, _tmpInstalled, _tmpFile));
			}
			return _result;
		} finally {
			// Runs on both success and exception, so neither the cursor nor the pooled query
			// leaks.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void insertVirus(VirusItem virus) {
		this.database.assertNotSuspendingTransaction();
		// The insert commits only if setTransactionSuccessful runs before endTransaction; if
		// insert throws, the row is rolled back.
		this.database.beginTransaction();
		try {
			this.insertAdapter.insert(virus);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public void deleteVirus(String packageName) {
		this.database.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = this.deleteByPackageQuery.acquire();
		// In SQL, pkg = NULL matches nothing, so a null package deletes no row.
		if (packageName == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, packageName);
		}
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			// The statement returns for reuse only after the transaction has ended, whether or not
			// the delete succeeded.
			this.deleteByPackageQuery.release(_stmt);
		}
	}

	@Override
	public void setIgnored(boolean shouldIgnore, String packageName) {
		this.database.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = this.updateIgnoredQuery.acquire();
		// true binds 1 and false binds 0, matching how the readers turn non-zero back into true.
		_stmt.bindLong(1, shouldIgnore ? 1 : 0);
		// A null package binds NULL, which matches no row, so nothing is updated.
		if (packageName == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindString(2, packageName);
		}
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.updateIgnoredQuery.release(_stmt);
		}
	}

	@Override
	public VirusItem getVirusByPackage(String packageName) {
		String _sql = "SELECT * FROM virus WHERE pkg = ?";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (packageName == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, packageName);
		}
		this.database.assertNotSuspendingTransaction();
		Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
		try {
			int _indexPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
			int _indexIgnored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ignore1");
			int _indexInstalled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_installed");
			int _indexVirusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "virus_name");
			int _indexFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_file");
			// pkg is the primary key, so at most one row matches. No match returns null, which
			// isIgnored treats as not ignored.
			if (_cursor.moveToFirst()) {
				String _tmpPackageName = _cursor.getString(_indexPackageName);
				boolean _tmpIgnored = _cursor.getInt(_indexIgnored) != 0;
				boolean _tmpInstalled = _cursor.getInt(_indexInstalled) != 0;
				String _tmpVirusName = _cursor.getString(_indexVirusName);
				boolean _tmpFile = _cursor.getInt(_indexFile) != 0;
				VirusItem _result = new VirusItem(_tmpPackageName, _tmpVirusName, _tmpIgnored, _tmpInstalled, _tmpFile);
				return _result;
			}
			return null;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<VirusItem> getNonIgnoredViruses() {
		// Uses the same mapping as getIgnoredViruses with the opposite filter. Rows written
		// through this DAO hold ignore1 as 0 or 1, so the two lists together cover them all.
		String _sql = "SELECT * FROM virus WHERE ignore1 = 0";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		this.database.assertNotSuspendingTransaction();
		Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
		try {
			int _indexPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
			int _indexIgnored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ignore1");
			int _indexInstalled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_installed");
			int _indexVirusName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "virus_name");
			int _indexFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_file");
			List<VirusItem> _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				String _tmpPackageName = _cursor.getString(_indexPackageName);
				boolean _tmpIgnored = _cursor.getInt(_indexIgnored) != 0;
				boolean _tmpInstalled = _cursor.getInt(_indexInstalled) != 0;
				String _tmpVirusName = _cursor.getString(_indexVirusName);
				boolean _tmpFile = _cursor.getInt(_indexFile) != 0;
				_result.add(new VirusItem(_tmpPackageName, _tmpVirusName, _tmpIgnored, _tmpInstalled, _tmpFile));
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
