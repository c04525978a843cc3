/*
 * Keeps search history in a local SQLite table named records, each row tagged with a worker number
 * and a record type. The helper creates the table the first time the database file opens, then
 * offers insert, delete, existence check, time-filtered query and clear calls, all with bound ?
 * arguments. Write calls store the writable handle in the db field, which closeSearchDB later
 * closes, while the read calls use a local handle and leave the field unchanged.
 */
package com.bellator.psc.util.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchSQLiteOpenHelper extends SQLiteOpenHelper {

	/**
	 * Set only by addRecord, deleteRecord and clearRecord, and null until one of them runs, in
	 * which case closeSearchDB does nothing.
	 */
	private SQLiteDatabase db;
	private static String name="search.db"; //数据库名称  
	private static Integer version=1; //数据库版本号

	public SearchSQLiteOpenHelper(Context context) {
		// A null cursor factory gives the default Cursor class, and the version number decides
		// whether onUpgrade runs on open.
		super(context, name, null, version);
	}


	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// The schema has no unique constraint, so the same name, worker and type can be stored
		// twice unless callers check hasRecord before addRecord.
		database.execSQL("create table records(" +
				"_id integer primary key autoincrement," +
				"record_name text," +
				"record_type text," +
				"worker_num text," +
				"record_time DATETIME" +
				")");
	}


	/**
	 * 添加搜索记录
	 * @param recordName
	 * @param recordType
	 * @param recordTime
	 * @param workerNum
	 */
	public void addRecord(String recordName,String recordType,String recordTime,String workerNum){
		db = this.getWritableDatabase();
		db.execSQL("insert into records(record_name,record_type,record_time,worker_num) values(?,?,?,?)",new String[]{recordName,recordType,recordTime,workerNum});
	}
	
	/**
	 * 删除搜索记录
	 * @param recordId
	 */
	public void deleteRecord(String recordId){
		db = this.getWritableDatabase();
		db.execSQL("delete from records where _id=?",new String[]{recordId});
	}
	
	public Cursor queryData(String record_time,String worker_num,String record_type){
		SQLiteDatabase db = getReadableDatabase();
		// Returns only rows whose record_time is greater than the argument, newest first, and the
		// caller owns the open Cursor and must close it.
		return db.rawQuery("select * from records where record_time>? and worker_num=? and record_type=? order by record_time desc ", new String[]{record_time,worker_num,record_type});
	}
	
	/**
	 * 根据名字、工号和类型判断数据库中是否已有此搜索信息
	 * @param recordName
	 * @param workerNum
	 * @param recordType
	 * @return
	 */
	public boolean hasRecord(String recordName,String workerNum,String recordType){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor=db.rawQuery("select _id from records where record_name =? and worker_num=? and record_type=?", new String[]{recordName,workerNum,recordType});
		try {
			// moveToNext is true only if at least one row matched, and the finally block closes
			// the cursor even if that call throws.
			return cursor.moveToNext();
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * 清除指定工号和类型的搜索记录
	 */
	public void clearRecord(String worker_num,String record_type){
		db = this.getWritableDatabase();
		db.execSQL("delete from records where worker_num=? and record_type=?",new String[]{worker_num,record_type});
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeSearchDB(){
		// Guards the case where only read methods have run and db was never assigned.
		if(null != db){
			db.close();
		}
	}
}
