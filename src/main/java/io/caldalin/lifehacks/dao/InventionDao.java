/*
 * Maps rows whose columns are named in InventionSchematics to InventionDB objects and back, on top
 * of BaseDAO. The inherited getAll and get hand back plain Objects, which getAllFromDB and
 * getFromDB cast to InventionDB. cursorToEntity reads one row into an entity, and setContentValues
 * turns an entity into column/value pairs. getTypeIdKey and getId give the id column and an
 * entity's id separately from those pairs.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.InventionDaoImpl;
import io.caldalin.lifehacks.model.InventionDB;
import io.caldalin.lifehacks.schematics.InventionSchematics;

import java.util.ArrayList;
import java.util.List;

public class InventionDao extends BaseDAO implements InventionDaoImpl {

    /**
     * Both arguments go straight to BaseDAO; this class keeps no fields of its own.
     */
    public InventionDao(SQLiteDatabase sqLiteDatabase, String tableName) {
        super(sqLiteDatabase, tableName);
    }

    /**
     * Reads the row the cursor is on now and never moves it, so the caller must position the
     * cursor first; a null cursor yields null.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {

        if (cursor != null) {
            InventionDB entity = new InventionDB();
            Log.d("medicineCursor", cursor + "");


            // Each column is copied only when the query's projection includes it, since
            // getColumnIndex returns -1 otherwise; a query selecting only id and fact_title leaves
            // every other field at its initial value.
            if (cursor.getColumnIndex(InventionSchematics.fact_id_key) != -1)
                entity.fact_id = CommonUtils.getIntColumn(cursor, InventionSchematics.fact_id_key);

            if (cursor.getColumnIndex(InventionSchematics.user_id_key) != -1)
                entity.user_id = CommonUtils.getIntColumn(cursor, InventionSchematics.user_id_key);

            if (cursor.getColumnIndex(InventionSchematics.id_key) != -1)
                entity.id = CommonUtils.getIntColumn(cursor, InventionSchematics.id_key);

            if (cursor.getColumnIndex(InventionSchematics.fact_title_key) != -1)
                entity.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(InventionSchematics.fact_title_key));

            if (cursor.getColumnIndex(InventionSchematics.fact_des_key) != -1)
                entity.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(InventionSchematics.fact_des_key));

            if (cursor.getColumnIndex(InventionSchematics.category_id_key) != -1)
                entity.category_id = CommonUtils.getIntColumn(cursor, InventionSchematics.category_id_key);
            if (cursor.getColumnIndex(InventionSchematics.fact_size_key) != -1)
                entity.fact_size = CommonUtils.getIntColumn(cursor, InventionSchematics.fact_size_key);

            if (cursor.getColumnIndex(InventionSchematics.isLiked_key) != -1)
                entity.isLiked = CommonUtils.getIntColumn(cursor, InventionSchematics.isLiked_key);

            if (cursor.getColumnIndex(InventionSchematics.color_key) != -1)
                entity.color = cursor.getString(cursor.getColumnIndexOrThrow(InventionSchematics.color_key));


            return entity;
        } else {
            return null;
        }
    }

    /**
     * Keeps getAll's order; an empty result gives an empty list, a null element stays null, and an
     * element of any other class throws ClassCastException.
     */
    @Override
    public List<InventionDB> getAllFromDB() {
        List<Object> objectList = getAll();

        List<InventionDB> tListDB = new ArrayList<>();
        for (int i = 0; i < objectList.size(); i++) {

            tListDB.add((InventionDB) objectList.get(i));

        }

        return tListDB;
    }

    @Override
    public InventionDB getFromDB(String id) {
        return (InventionDB) get(id);
    }


    @Override
    public String getTypeIdKey() {
        return InventionSchematics.id_key;
    }

    /**
     * Throws ClassCastException for anything that is not an InventionDB.
     */
    @Override
    public int getId(Object o) {
        return ((InventionDB) o).id;
    }

    /**
     * No id entry is written; the id travels apart through getTypeIdKey and getId.
     */
    @Override
    public ContentValues setContentValues(Object o) {
        ContentValues tValues = new ContentValues();
        InventionDB tDB = (InventionDB) o;

        Integer fact_id = tDB.fact_id;
        // A null field is left out rather than stored as NULL, so an entity with only fact_title
        // and color set yields two entries.
        if (fact_id != null) {
            tValues.put(InventionSchematics.fact_id_key, fact_id);
        }
        Integer user_id = tDB.user_id;
        if (user_id != null) {
            tValues.put(InventionSchematics.user_id_key, user_id);
        }
        String fact_des = tDB.fact_des;
        if (fact_des != null) {
            tValues.put(InventionSchematics.fact_des_key, fact_des);
        }
        String fact_title = tDB.fact_title;
        if (fact_title != null) {
            tValues.put(InventionSchematics.fact_title_key, fact_title);
        }
        Integer category_id = tDB.category_id;
        if (category_id != null) {
            tValues.put(InventionSchematics.category_id_key, category_id);
        }
        Integer fact_size = tDB.fact_size;
        if (fact_size != null) {
            tValues.put(InventionSchematics.fact_size_key, fact_size);
        }
        Integer isLiked = tDB.isLiked;
        if (isLiked != null) {
            tValues.put(InventionSchematics.isLiked_key, isLiked);
        }
        String color = tDB.color;
        if (color != null) {
            tValues.put(InventionSchematics.color_key, color);
        }
        return tValues;
    }
}
