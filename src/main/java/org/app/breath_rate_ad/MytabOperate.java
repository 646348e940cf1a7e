/*
 * Writes rows to the mytab table through the SQLiteDatabase handed to the constructor, passing
 * every value as a bound argument rather than splicing it into the SQL. Each of insert, update and
 * delete closes that database right after running its statement.
 */
package org.app.breath_rate_ad;

import android.database.sqlite.SQLiteDatabase;

public class MytabOperate {
	private SQLiteDatabase db = null;
	private final static String TABLENAME="mytab";
	public MytabOperate(SQLiteDatabase db) {
		this.db=db;
	}
	public void insert(String name, String times, String even, String date){ 
        // The id column is not listed, so the statement never supplies it.
        String sql = "INSERT INTO "+TABLENAME +
        		" (name,times,even,date)" + 
        		"VALUES(?,?,?,?)"; 
        Object[] bindArgs = {name,times,even,date};  
        db.execSQL(sql, bindArgs); 
        db.close();
    } 
	public void update(int id,String name,String times,String even,String date){
        String sql = "UPDATE "+TABLENAME+
        		" SET name=?,times=?,even=?,date=? " +
        		"WHERE id=?"; 
        // The argument order must match the placeholders: the four SET values first, then id for
        // the WHERE clause.
        Object[] bindArgs = {name,times,even,date,id};
        db.execSQL(sql, bindArgs); 
        db.close();
     }
    public void delete(int id){
        String sql = "DELETE FROM "+TABLENAME +
        		" WHERE id=?"; 
        Object[] bindArgs = {id};
        db.execSQL(sql, bindArgs);
        db.close();
     }
}
