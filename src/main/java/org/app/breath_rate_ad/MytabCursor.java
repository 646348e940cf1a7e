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
        String sql = "SELECT name, times, even, date, id FROM "+TABLENAME;  
        Cursor cursor = db.rawQuery(sql, null);
		// Rows are stored column-major, data[column][row], in SELECT order (name, times, even,
		// date, id), with one unfilled row after the last record.
		String data[][] = new String[5][cursor.getCount()+1];
		for(int k = 0;k<data[0].length;k++) {
			// Unfilled rows keep the name "user" and null elsewhere.
			data[0][k] = "user";
		}
        int j=0;
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	for(int i=0; i<5;i++) {
        		data[i][j]= cursor.getString(i);
        	}
        	j++;
        	cursor.moveToNext();
        }
        cursor.close();
        // Closes the database passed in, so one call per instance.
        db.close();
        return data;
	}
}
