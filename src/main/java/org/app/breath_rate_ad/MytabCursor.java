package org.app.breath_rate_ad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MytabCursor {
	private SQLiteDatabase db = null;
	private final static String TABLENAME="mytab";
	public MytabCursor(SQLiteDatabase db) {
		this.db=db;
	}
	public String[][] find(){
		// Rows are stored column-major, data[column][row], in SELECT order (name, times, even,
		// date, id).
		String data[][] = new String[5][30];
		for(int k = 0;k<30;k++) {
			// Unfilled rows keep the name "user" and null elsewhere.
			data[0][k] = "user";
		}
        String sql = "SELECT name, times, even, date, id FROM "+TABLENAME;  
        Cursor cursor = db.rawQuery(sql, null);
        int j=0;
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	for(int i=0; i<5;i++) {
        		data[i][j]= cursor.getString(i);
        	}
        	j++;
        	cursor.moveToNext();
        }
        // Closes the database passed in, so one call per instance.
        db.close();
        return data;
	}
}
