/*
 * Translates between rows whose columns are named in LASchematics and LoveAndAttractionDB objects,
 * extending BaseDAO. A row flows in through cursorToEntity, and an entity flows out through
 * setContentValues as column/value pairs without its id. getAllFromDB and getFromDB narrow the
 * Objects from the inherited getAll and get to LoveAndAttractionDB. getTypeIdKey names the id
 * column, and getId reads the id from an entity.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.LADaoImpl;
import io.caldalin.lifehacks.model.LoveAndAttractionDB;
import io.caldalin.lifehacks.schematics.LASchematics;

import java.util.ArrayList;
import java.util.List;

public class LADao extends BaseDAO implements LADaoImpl {

    /**
     * Passes both arguments to BaseDAO unchanged; nothing is stored in this class.
     */
    public LADao(SQLiteDatabase sqLiteDatabase, String tableName) {
        super(sqLiteDatabase, tableName);
    }

    /**
     * Fills a new LoveAndAttractionDB from whichever row the cursor currently points at; it does
     * no cursor movement, and a null cursor gives null.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {

        if (cursor != null) {
            LoveAndAttractionDB entity = new LoveAndAttractionDB();
            Log.d("medicineCursor", cursor + "");


            // Only columns present in the query result are read; getColumnIndex gives -1 for an
            // absent one, so that field is simply not set.
            if (cursor.getColumnIndex(LASchematics.fact_id_key) != -1)
                entity.fact_id = CommonUtils.getIntColumn(cursor, LASchematics.fact_id_key);

            if (cursor.getColumnIndex(LASchematics.user_id_key) != -1)
                entity.user_id = CommonUtils.getIntColumn(cursor, LASchematics.user_id_key);

            if (cursor.getColumnIndex(LASchematics.id_key) != -1)
                entity.id = CommonUtils.getIntColumn(cursor, LASchematics.id_key);

            // After the presence check, getColumnIndexOrThrow cannot fail.
            if (cursor.getColumnIndex(LASchematics.fact_title_key) != -1)
                entity.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(LASchematics.fact_title_key));

            if (cursor.getColumnIndex(LASchematics.fact_des_key) != -1)
                entity.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(LASchematics.fact_des_key));

            if (cursor.getColumnIndex(LASchematics.category_id_key) != -1)
                entity.category_id = CommonUtils.getIntColumn(cursor, LASchematics.category_id_key);
            if (cursor.getColumnIndex(LASchematics.fact_size_key) != -1)
                entity.fact_size = CommonUtils.getIntColumn(cursor, LASchematics.fact_size_key);

            if (cursor.getColumnIndex(LASchematics.isLiked_key) != -1)
                entity.isLiked = CommonUtils.getIntColumn(cursor, LASchematics.isLiked_key);

            if (cursor.getColumnIndex(LASchematics.color_key) != -1)
                entity.color = cursor.getString(cursor.getColumnIndexOrThrow(LASchematics.color_key));


            return entity;
        } else {
            return null;
        }
    }

    /**
     * Casts each element of getAll in order; an empty result yields an empty list, and a
     * non-LoveAndAttractionDB element throws ClassCastException.
     */
    @Override
    public List<LoveAndAttractionDB> getAllFromDB() {
        List<Object> objectList = getAll();

        List<LoveAndAttractionDB> tListDB = new ArrayList<>();
        for (int i = 0; i < objectList.size(); i++) {

            tListDB.add((LoveAndAttractionDB) objectList.get(i));

        }

        return tListDB;
    }

    /**
     * Returns null when the inherited get does; a result of another class throws
     * ClassCastException.
     */
    @Override
    public LoveAndAttractionDB getFromDB(String id) {
        return (LoveAndAttractionDB) get(id);
    }


    @Override
    public String getTypeIdKey() {
        // Matches the column cursorToEntity uses for entity.id.
        return LASchematics.id_key;
    }

    /**
     * Accepts only LoveAndAttractionDB; other objects throw ClassCastException.
     */
    @Override
    public int getId(Object o) {
        return ((LoveAndAttractionDB) o).id;
    }

    /**
     * Omits the id column; every other mapped field is written only when non-null.
     */
    @Override
    public ContentValues setContentValues(Object o) {
        ContentValues tValues = new ContentValues();
        LoveAndAttractionDB tDB = (LoveAndAttractionDB) o;

        Integer fact_id = tDB.fact_id;
        if (fact_id != null) {
            tValues.put(LASchematics.fact_id_key, fact_id);
        }
        Integer user_id = tDB.user_id;
        if (user_id != null) {
            tValues.put(LASchematics.user_id_key, user_id);
        }
        String fact_des = tDB.fact_des;
        if (fact_des != null) {
            tValues.put(LASchematics.fact_des_key, fact_des);
        }
        String fact_title = tDB.fact_title;
        if (fact_title != null) {
            tValues.put(LASchematics.fact_title_key, fact_title);
        }
        Integer category_id = tDB.category_id;
        if (category_id != null) {
            tValues.put(LASchematics.category_id_key, category_id);
        }
        Integer fact_size = tDB.fact_size;
        if (fact_size != null) {
            tValues.put(LASchematics.fact_size_key, fact_size);
        }
        Integer isLiked = tDB.isLiked;
        if (isLiked != null) {
            tValues.put(LASchematics.isLiked_key, isLiked);
        }
        String color = tDB.color;
        // Skipping null fields means an entity with only isLiked and color set gives exactly two
        // entries.
        if (color != null) {
            tValues.put(LASchematics.color_key, color);
        }
        return tValues;
    }
}
