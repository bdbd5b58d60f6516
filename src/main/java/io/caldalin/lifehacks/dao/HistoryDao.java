/*
 * Maps rows of one SQLite table to HistoryDB objects and back, extending BaseDAO and casting the
 * untyped results of its inherited getAll and get. cursorToEntity fills an entity from the
 * cursor's current row, and setContentValues produces column values from an entity. getId and
 * getTypeIdKey both point at the id column. The database and table name go unchanged to the base
 * class, and all column names come from HistorySchematics.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.HistoryDaoImpl;
import io.caldalin.lifehacks.model.HistoryDB;
import io.caldalin.lifehacks.schematics.HistorySchematics;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao extends BaseDAO implements HistoryDaoImpl {

    public HistoryDao(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /**
     * Uses the cursor's current row without advancing it, so positioning is the caller's job. A
     * null cursor returns null. A column missing from the cursor (index -1) is skipped, and its
     * field is left as a new HistoryDB has it; selecting only id and user_id fills only those two.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        HistoryDB data = null;
        if (cursor != null) {
            data = new HistoryDB();
            Log.d("medicineCursor", cursor + "");

            if (cursor.getColumnIndex(HistorySchematics.fact_id_key) != -1)
                data.fact_id = CommonUtils.getIntColumn(cursor, HistorySchematics.fact_id_key);
            if (cursor.getColumnIndex(HistorySchematics.user_id_key) != -1)
                data.user_id = CommonUtils.getIntColumn(cursor, HistorySchematics.user_id_key);
            if (cursor.getColumnIndex(HistorySchematics.id_key) != -1)
                data.id = CommonUtils.getIntColumn(cursor, HistorySchematics.id_key);
            if (cursor.getColumnIndex(HistorySchematics.fact_title_key) != -1)
                data.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(HistorySchematics.fact_title_key));
            if (cursor.getColumnIndex(HistorySchematics.fact_des_key) != -1)
                data.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(HistorySchematics.fact_des_key));
            if (cursor.getColumnIndex(HistorySchematics.category_id_key) != -1)
                data.category_id = CommonUtils.getIntColumn(cursor, HistorySchematics.category_id_key);
            if (cursor.getColumnIndex(HistorySchematics.fact_size_key) != -1)
                data.fact_size = CommonUtils.getIntColumn(cursor, HistorySchematics.fact_size_key);
            if (cursor.getColumnIndex(HistorySchematics.isLiked_key) != -1)
                data.isLiked = CommonUtils.getIntColumn(cursor, HistorySchematics.isLiked_key);
            if (cursor.getColumnIndex(HistorySchematics.color_key) != -1)
                data.color = cursor.getString(cursor.getColumnIndexOrThrow(HistorySchematics.color_key));


        }
        return data;
    }

    /**
     * Copies getAll's untyped list into a typed one with a cast per element; a wrong element type
     * throws ClassCastException, and no rows yield an empty list.
     */
    @Override
    public List<HistoryDB> getAllFromDB() {
        List data = getAll();
        List<HistoryDB> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            list.add((HistoryDB) data.get(i));
        }
        return list;
    }

    @Override
    public HistoryDB getFromDB(String id) {
        return (HistoryDB) get(id);
    }

    @Override
    public int getId(Object object) {
        return ((HistoryDB) object).id;
    }

    /**
     * Omits every null field rather than writing NULL, and never puts id. For example, user_id 7
     * and fact_id 12 with the rest null produce two entries; when used for an update, the omitted
     * columns keep their stored values.
     */
    @Override
    public ContentValues setContentValues(Object object) {
        ContentValues values = new ContentValues();

        HistoryDB item = (HistoryDB) object;

        if (item.fact_id != null)
            values.put(HistorySchematics.fact_id_key, item.fact_id);
        if (item.user_id  != null)
            values.put(HistorySchematics.user_id_key, item.user_id);
        if (item.fact_des  != null)
            values.put(HistorySchematics.fact_des_key, item.fact_des);
        if (item.fact_title  != null)
            values.put(HistorySchematics.fact_title_key, item.fact_title);
        if (item.category_id  != null)
            values.put(HistorySchematics.category_id_key, item.category_id);
        if (item.fact_size  != null)
            values.put(HistorySchematics.fact_size_key, item.fact_size);
        if (item.isLiked  != null)
            values.put(HistorySchematics.isLiked_key, item.isLiked);
        if (item.color  != null)
            values.put(HistorySchematics.color_key, item.color);


        return values;
    }

    /**
     * The id column named here is read by getId and never written by setContentValues.
     */
    @Override
    public String getTypeIdKey() {
        return HistorySchematics.id_key;
    }
}
