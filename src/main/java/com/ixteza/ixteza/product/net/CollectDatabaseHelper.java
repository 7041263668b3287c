/*
 * Creates and versions the SQLite file product.db, which holds one table, collectpro, of saved
 * items. SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored
 * version is lower than databaseVersion.
 */
package com.ixteza.ixteza.product.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 使用SqliteHelper 这是个帮助类，Android提供了一个名为android.database.sqlite.SQLiteOpenHelper的helper类，它能简化数据库管理
public class CollectDatabaseHelper extends SQLiteOpenHelper
{
	public static final String tableName="collectpro";
    /**
     * Raising this number makes onUpgrade run on existing installs, and that step discards every
     * stored row.
     */
    private static final int databaseVersion =3;
    private static final String databaseName="product.db";
    /**
     * mid is the autoincrement key, so the same id value can be stored in more than one row; id is
     * limited to nine characters.
     */
    private String createTableSql="CREATE TABLE ["+tableName+"] ([mid] INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,[id] Varchar(9) NOT NULL, [title] varchar(100) NULL,[subtitle] varchar(100) NULL,[img] varchar(100) NULL,[type] INT NULL)";

	public CollectDatabaseHelper (Context context)
	{
		super (context,databaseName, null, databaseVersion);
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL (createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The table is dropped and rebuilt empty, not migrated, so saved items do not survive a
		// version change.
		db.execSQL ("DROP TABLE IF EXISTS "+tableName);
		onCreate (db);
	}
}
