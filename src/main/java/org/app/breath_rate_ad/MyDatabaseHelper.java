/*
 * Opens the app's SQLite file and, only when the file is first made, creates its one table: an
 * integer id key with text columns for name, times, even and date. Other code gets readable or
 * writable databases from an instance of it.
 */
package org.app.breath_rate_ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {
	private final static String DATABASENAME="breath_rate.db";
	/**
	 * SQLiteOpenHelper runs onCreate only for a file that does not exist yet, so an edited CREATE
	 * statement never reaches a file already made at this version.
	 */
	private final static int DATABASEVERSION=1;
	private final static String TABLENAME="mytab";
	public MyDatabaseHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is assigned by the table; MytabOperate updates and deletes by it.
		String sql = "CREATE TABLE "+TABLENAME+
				" (id INTEGER PRIMARY KEY, name TEXT, times TEXT, even TEXT, date TEXT)";
		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
