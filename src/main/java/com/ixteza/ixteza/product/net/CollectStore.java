/*
 * Saves collected products in the SQLite table collectpro, opened through CollectDatabaseHelper,
 * and reads them back as ProductInfo objects. Each method opens its own database handle and closes
 * it before returning, so a constructed store needs no further setup. insert consults exists
 * first, so an id and type pair is saved only once. deleteByMid removes rows by their mid key.
 */
package com.ixteza.ixteza.product.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixteza.ixteza.product.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectStore {

    CollectDatabaseHelper dbHelper = null;

    public CollectStore(Context context) {
        dbHelper = new CollectDatabaseHelper(context);
    }


    /**
     * Newest rows come first because rows are ordered by mid descending; any exception is
     * swallowed and the rows read so far, possibly none, are returned.
     */
    public List<ProductInfo> queryAll() {
        List<ProductInfo> res = new ArrayList<ProductInfo>();

        ProductInfo info = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select mid,id,title,subtitle,img,type from collectpro order by mid desc", null);
            while (cursor.moveToNext()) {
                info = new ProductInfo();

                // Each column lands in a differently named field: mid in name, id in cover, title
                // in desc, subtitle in url, img in price and type in count.
                info.name = cursor.getString(cursor.getColumnIndex("mid"));
                info.cover = cursor.getString(cursor.getColumnIndex("id"));
                info.desc = cursor.getString(cursor.getColumnIndex("title"));
                info.url = cursor.getString(cursor.getColumnIndex("subtitle"));
                info.price = cursor.getString(cursor.getColumnIndex("img"));
                info.count = cursor.getInt(cursor.getColumnIndex("type"));

                res.add(info);
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
        }
        return res;
    }

    /**
     * Returns 1 when at least one row has this id and type, and 0 otherwise, including when the
     * query throws.
     */
    public int exists(String id, int type) {
        int exists = 0;

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            Cursor c1 = db.rawQuery("select * from collectpro where id=? and type=? ", new String[]{id, String.valueOf(type)});
            if (c1.moveToNext()) {
                exists = 1;
            }
            c1.close();
            db.close();
        } catch (Exception e) {

        }

        return exists;
    }

    /**
     * Returns false without writing when the pair already exists; if the insert throws, the
     * transaction ends unmarked so nothing is committed, and the exception propagates after the
     * database closes.
     */
    public Boolean insert(String id, String title, String subtitle, String img, int type) {
        Boolean res = false;
        int count = exists(id, type);
        if (count < 1) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("insert into collectpro (id,title,subtitle,img,type) values (?,?,?,?,?)", new Object[]{id, title, subtitle, img, type});
                db.setTransactionSuccessful();
                res = true;
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
        return res;
    }

    /**
     * Reports true whenever the delete statement runs, even when no row had this mid.
     */
    public Boolean deleteByMid(String mid) {
        Boolean res = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("delete from collectpro where mid=?", new Object[]{mid});
            db.setTransactionSuccessful();
            res = true;
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
        queryAll();
        return res;
    }

    /**
     * Deletes every row of collectpro in one transaction and returns true once it has committed.
     */
    public Boolean clearAll() {
        Boolean res = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("collectpro", null, null);
            db.setTransactionSuccessful();
            res = true;
        } finally {
            db.endTransaction();
            if (db.isOpen()) {
                db.close();
            }
        }
        queryAll();

        return res;
    }
}
