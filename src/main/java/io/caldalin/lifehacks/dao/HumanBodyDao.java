/*
 * Maps rows of one SQLite table to HumanBodyDB objects and back, extending BaseDAO and casting the
 * untyped values that its inherited getAll and get produce. cursorToEntity reads the cursor's
 * current row into an entity, and setContentValues turns an entity into column values. getId and
 * getTypeIdKey both refer to the id column. The constructor forwards the database and table name
 * to the base class, and each column name comes from HumanBodySchematics.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.HumanBodyDaoImpl;
import io.caldalin.lifehacks.model.HumanBodyDB;
import io.caldalin.lifehacks.schematics.HumanBodySchematics;

import java.util.ArrayList;
import java.util.List;

public class HumanBodyDao extends BaseDAO implements HumanBodyDaoImpl {

    public HumanBodyDao(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /**
     * Reads the row the cursor currently points at and leaves its position alone, so the cursor
     * must already be on a row. A null cursor yields null. Any column not in the cursor (index -1)
     * is skipped, and that field keeps a new HumanBodyDB's initial value; a cursor over only id
     * and fact_des fills those two alone.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        HumanBodyDB data = null;
        if (cursor != null) {
            data = new HumanBodyDB();
            Log.d("medicineCursor", cursor + "");

            if (cursor.getColumnIndex(HumanBodySchematics.fact_id_key) != -1)
                data.fact_id = CommonUtils.getIntColumn(cursor, HumanBodySchematics.fact_id_key);
            if (cursor.getColumnIndex(HumanBodySchematics.user_id_key) != -1)
                data.user_id = CommonUtils.getIntColumn(cursor, HumanBodySchematics.user_id_key);
            if (cursor.getColumnIndex(HumanBodySchematics.id_key) != -1)
                data.id = CommonUtils.getIntColumn(cursor, HumanBodySchematics.id_key);
            if (cursor.getColumnIndex(HumanBodySchematics.fact_title_key) != -1)
                data.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_title_key));
            if (cursor.getColumnIndex(HumanBodySchematics.fact_des_key) != -1)
                data.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_des_key));
            if (cursor.getColumnIndex(HumanBodySchematics.category_id_key) != -1)
                data.category_id = CommonUtils.getIntColumn(cursor, HumanBodySchematics.category_id_key);
            if (cursor.getColumnIndex(HumanBodySchematics.fact_size_key) != -1)
                data.fact_size = CommonUtils.getIntColumn(cursor, HumanBodySchematics.fact_size_key);
            if (cursor.getColumnIndex(HumanBodySchematics.isLiked_key) != -1)
                data.isLiked = CommonUtils.getIntColumn(cursor, HumanBodySchematics.isLiked_key);
            if (cursor.getColumnIndex(HumanBodySchematics.color_key) != -1)
                data.color = cursor.getString(cursor.getColumnIndexOrThrow(HumanBodySchematics.color_key));


        }
        return data;
    }

    /**
     * Each element of the inherited untyped list is cast into the typed result; an element of
     * another type throws ClassCastException, and an empty result gives an empty list.
     */
    @Override
    public List<HumanBodyDB> getAllFromDB() {
        List data = getAll();
        List<HumanBodyDB> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            list.add((HumanBodyDB) data.get(i));
        }
        return list;
    }

    @Override
    public HumanBodyDB getFromDB(String id) {
        return (HumanBodyDB) get(id);
    }

    @Override
    public int getId(Object object) {
        return ((HumanBodyDB) object).id;
    }

    /**
     * Writes only the fields that are non-null, so a null field is left out instead of becoming
     * NULL, and id is never included. Setting only color "red" and fact_id 4 gives two entries; in
     * an update, columns left out keep their stored values.
     */
    @Override
    public ContentValues setContentValues(Object object) {
        ContentValues values = new ContentValues();

        HumanBodyDB item = (HumanBodyDB) object;

        if (item.fact_id != null)
            values.put(HumanBodySchematics.fact_id_key, item.fact_id);
        if (item.user_id  != null)
            values.put(HumanBodySchematics.user_id_key, item.user_id);
        if (item.fact_des  != null)
            values.put(HumanBodySchematics.fact_des_key, item.fact_des);
        if (item.fact_title  != null)
            values.put(HumanBodySchematics.fact_title_key, item.fact_title);
        if (item.category_id  != null)
            values.put(HumanBodySchematics.category_id_key, item.category_id);
        if (item.fact_size  != null)
            values.put(HumanBodySchematics.fact_size_key, item.fact_size);
        if (item.isLiked  != null)
            values.put(HumanBodySchematics.isLiked_key, item.isLiked);
        if (item.color  != null)
            values.put(HumanBodySchematics.color_key, item.color);


        return values;
    }

    /**
     * Names the id column, which getId reads and setContentValues never puts.
     */
    @Override
    public String getTypeIdKey() {
        return HumanBodySchematics.id_key;
    }
}
