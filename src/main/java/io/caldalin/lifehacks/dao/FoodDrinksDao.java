/*
 * Maps rows of one SQLite table to FoodDrinksDB objects and back, extending BaseDAO and casting
 * the untyped results of its inherited getAll and get. cursorToEntity builds an entity from the
 * cursor's current row, and setContentValues builds column values from an entity. getId and
 * getTypeIdKey both refer to the id column. The constructor hands the database and table name
 * straight to the base class, and all column names come from FoodDrinksSchematics.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.FoodDrinksDaoImpl;
import io.caldalin.lifehacks.model.FoodDrinksDB;
import io.caldalin.lifehacks.schematics.FoodDrinksSchematics;

import java.util.ArrayList;
import java.util.List;

public class FoodDrinksDao extends BaseDAO implements FoodDrinksDaoImpl {

    public FoodDrinksDao(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /**
     * Works on whatever row the cursor is on without moving it, so it must be positioned
     * beforehand. A null cursor returns null. A column absent from the cursor (index -1) is
     * skipped, and its field stays as a new FoodDrinksDB leaves it; a projection of only id and
     * color sets only those two fields.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        FoodDrinksDB data = null;
        if (cursor != null) {
            data = new FoodDrinksDB();
            Log.d("medicineCursor", cursor + "");

            if (cursor.getColumnIndex(FoodDrinksSchematics.fact_id_key) != -1)
                data.fact_id = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.fact_id_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.user_id_key) != -1)
                data.user_id = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.user_id_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.id_key) != -1)
                data.id = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.id_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.fact_title_key) != -1)
                data.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.fact_title_key));
            if (cursor.getColumnIndex(FoodDrinksSchematics.fact_des_key) != -1)
                data.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.fact_des_key));
            if (cursor.getColumnIndex(FoodDrinksSchematics.category_id_key) != -1)
                data.category_id = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.category_id_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.fact_size_key) != -1)
                data.fact_size = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.fact_size_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.isLiked_key) != -1)
                data.isLiked = CommonUtils.getIntColumn(cursor, FoodDrinksSchematics.isLiked_key);
            if (cursor.getColumnIndex(FoodDrinksSchematics.color_key) != -1)
                data.color = cursor.getString(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.color_key));


        }
        return data;
    }

    /**
     * Builds a typed list by casting each element that getAll returns; an element of any other
     * type throws ClassCastException, and no rows give an empty list.
     */
    @Override
    public List<FoodDrinksDB> getAllFromDB() {
        List data = getAll();
        List<FoodDrinksDB> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            list.add((FoodDrinksDB) data.get(i));
        }
        return list;
    }

    @Override
    public FoodDrinksDB getFromDB(String id) {
        return (FoodDrinksDB) get(id);
    }

    @Override
    public int getId(Object object) {
        return ((FoodDrinksDB) object).id;
    }

    /**
     * Only non-null fields are put, so a null field is omitted rather than stored as NULL, and id
     * is never put. An item with just isLiked 1 and category_id 3 set yields two entries; if used
     * for an update, the omitted columns keep their current values.
     */
    @Override
    public ContentValues setContentValues(Object object) {
        ContentValues values = new ContentValues();

        FoodDrinksDB item = (FoodDrinksDB) object;

        if (item.fact_id != null)
            values.put(FoodDrinksSchematics.fact_id_key, item.fact_id);
        if (item.user_id  != null)
            values.put(FoodDrinksSchematics.user_id_key, item.user_id);
        if (item.fact_des  != null)
            values.put(FoodDrinksSchematics.fact_des_key, item.fact_des);
        if (item.fact_title  != null)
            values.put(FoodDrinksSchematics.fact_title_key, item.fact_title);
        if (item.category_id  != null)
            values.put(FoodDrinksSchematics.category_id_key, item.category_id);
        if (item.fact_size  != null)
            values.put(FoodDrinksSchematics.fact_size_key, item.fact_size);
        if (item.isLiked  != null)
            values.put(FoodDrinksSchematics.isLiked_key, item.isLiked);
        if (item.color  != null)
            values.put(FoodDrinksSchematics.color_key, item.color);


        return values;
    }

    /**
     * Returns the id column, the one getId reads and setContentValues leaves out.
     */
    @Override
    public String getTypeIdKey() {
        return FoodDrinksSchematics.id_key;
    }
}
