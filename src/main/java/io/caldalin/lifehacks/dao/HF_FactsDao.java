/*
 * Maps rows of one SQLite table to HF_FactDB objects and back, extending BaseDAO and casting what
 * its inherited getAll and get return. cursorToEntity reads the cursor's current row into an
 * entity, and setContentValues converts an entity into column values. getId and getTypeIdKey both
 * refer to the id column. The constructor passes the database and table name through to the base
 * class, and all column names are taken from HF_FactsSchematics.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.HF_FactsDaoImpl;
import io.caldalin.lifehacks.model.HF_FactDB;
import io.caldalin.lifehacks.schematics.HF_FactsSchematics;

import java.util.ArrayList;
import java.util.List;

public class HF_FactsDao extends BaseDAO implements HF_FactsDaoImpl {

    public HF_FactsDao(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /**
     * Reads the cursor's current row in place, so the caller must move the cursor to a row first.
     * A null cursor gives null. Columns the cursor does not contain (index -1) are skipped, and
     * those fields keep their initial value; a cursor over fact_id and fact_des alone sets only
     * those two.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        HF_FactDB data = null;
        if (cursor != null) {
            data = new HF_FactDB();
            Log.d("medicineCursor", cursor + "");

            if (cursor.getColumnIndex(HF_FactsSchematics.fact_id_key) != -1)
                data.fact_id = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.fact_id_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.user_id_key) != -1)
                data.user_id = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.user_id_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.id_key) != -1)
                data.id = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.id_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.fact_title_key) != -1)
                data.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_title_key));
            if (cursor.getColumnIndex(HF_FactsSchematics.fact_des_key) != -1)
                data.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_des_key));
            if (cursor.getColumnIndex(HF_FactsSchematics.category_id_key) != -1)
                data.category_id = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.category_id_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.fact_size_key) != -1)
                data.fact_size = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.fact_size_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.isLiked_key) != -1)
                data.isLiked = CommonUtils.getIntColumn(cursor, HF_FactsSchematics.isLiked_key);
            if (cursor.getColumnIndex(HF_FactsSchematics.color_key) != -1)
                data.color = cursor.getString(cursor.getColumnIndexOrThrow(HF_FactsSchematics.color_key));


        }
        return data;
    }

    /**
     * Casts each element from the inherited getAll into a typed list; a non-HF_FactDB element
     * throws ClassCastException, and an empty table gives an empty list.
     */
    @Override
    public List<HF_FactDB> getAllFromDB() {
        List data = getAll();
        List<HF_FactDB> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            list.add((HF_FactDB) data.get(i));
        }
        return list;
    }

    @Override
    public HF_FactDB getFromDB(String id) {
        return (HF_FactDB) get(id);
    }

    @Override
    public int getId(Object object) {
        return ((HF_FactDB) object).id;
    }

    /**
     * Null fields are skipped instead of being written as NULL, and id is never put. With only
     * fact_title "X" and fact_size 2 set, the values hold two entries; in an update, any column
     * left out keeps its stored value.
     */
    @Override
    public ContentValues setContentValues(Object object) {
        ContentValues values = new ContentValues();

        HF_FactDB item = (HF_FactDB) object;

        if (item.fact_id != null)
            values.put(HF_FactsSchematics.fact_id_key, item.fact_id);
        if (item.user_id  != null)
            values.put(HF_FactsSchematics.user_id_key, item.user_id);
        if (item.fact_des  != null)
            values.put(HF_FactsSchematics.fact_des_key, item.fact_des);
        if (item.fact_title  != null)
            values.put(HF_FactsSchematics.fact_title_key, item.fact_title);
        if (item.category_id  != null)
            values.put(HF_FactsSchematics.category_id_key, item.category_id);
        if (item.fact_size  != null)
            values.put(HF_FactsSchematics.fact_size_key, item.fact_size);
        if (item.isLiked  != null)
            values.put(HF_FactsSchematics.isLiked_key, item.isLiked);
        if (item.color  != null)
            values.put(HF_FactsSchematics.color_key, item.color);


        return values;
    }

    /**
     * Gives the id column that getId reads and setContentValues never writes.
     */
    @Override
    public String getTypeIdKey() {
        return HF_FactsSchematics.id_key;
    }
}
