/*
 * Maps rows of one SQLite table to FavouritesDB objects and back, on top of BaseDAO, whose
 * inherited getAll and get return untyped results that this class casts. cursorToEntity turns the
 * cursor's current row into an entity, and setContentValues turns an entity into column values.
 * getId and getTypeIdKey both refer to the id column. The database and table name given to the
 * constructor go straight to the base class, and every column name comes from
 * FavouritesSchematics.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.FavouritesDaoImpl;
import io.caldalin.lifehacks.model.FavouritesDB;
import io.caldalin.lifehacks.schematics.FavouritesSchematics;

import java.util.ArrayList;
import java.util.List;

public class FavouritesDao extends BaseDAO implements FavouritesDaoImpl {

    public FavouritesDao(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /**
     * Reads the row the cursor is already on and never moves it, so the caller must position it
     * first. A null cursor yields null. Any column the cursor lacks (index -1) is skipped, and
     * that field keeps the value a new FavouritesDB starts with; a cursor over only id and
     * fact_title fills just those two fields.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        FavouritesDB data = null;
        if (cursor != null) {
            data = new FavouritesDB();
            Log.d("medicineCursor", cursor + "");

            if (cursor.getColumnIndex(FavouritesSchematics.fact_id_key) != -1)
                data.fact_id = CommonUtils.getIntColumn(cursor, FavouritesSchematics.fact_id_key);
            if (cursor.getColumnIndex(FavouritesSchematics.user_id_key) != -1)
                data.user_id = CommonUtils.getIntColumn(cursor, FavouritesSchematics.user_id_key);
            if (cursor.getColumnIndex(FavouritesSchematics.id_key) != -1)
                data.id = CommonUtils.getIntColumn(cursor, FavouritesSchematics.id_key);
            if (cursor.getColumnIndex(FavouritesSchematics.fact_title_key) != -1)
                data.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(FavouritesSchematics.fact_title_key));
            if (cursor.getColumnIndex(FavouritesSchematics.fact_des_key) != -1)
                data.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(FavouritesSchematics.fact_des_key));
            if (cursor.getColumnIndex(FavouritesSchematics.category_id_key) != -1)
                data.category_id = CommonUtils.getIntColumn(cursor, FavouritesSchematics.category_id_key);
            if (cursor.getColumnIndex(FavouritesSchematics.fact_size_key) != -1)
                data.fact_size = CommonUtils.getIntColumn(cursor, FavouritesSchematics.fact_size_key);
            if (cursor.getColumnIndex(FavouritesSchematics.isLiked_key) != -1)
                data.isLiked = CommonUtils.getIntColumn(cursor, FavouritesSchematics.isLiked_key);
            if (cursor.getColumnIndex(FavouritesSchematics.color_key) != -1)
                data.color = cursor.getString(cursor.getColumnIndexOrThrow(FavouritesSchematics.color_key));


        }
        return data;
    }

    /**
     * Casts each element of the inherited untyped list into a typed copy; an element of another
     * type throws ClassCastException, and an empty result gives an empty list.
     */
    @Override
    public List<FavouritesDB> getAllFromDB() {
        List data = getAll();
        List<FavouritesDB> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            list.add((FavouritesDB) data.get(i));
        }
        return list;
    }

    @Override
    public FavouritesDB getFromDB(String id) {
        return (FavouritesDB) get(id);
    }

    @Override
    public int getId(Object object) {
        return ((FavouritesDB) object).id;
    }

    /**
     * Puts only non-null fields, so a null field is left out rather than written as SQL NULL, and
     * id is never put. For example, fact_id 5 and fact_title "Tip" with the rest null give two
     * entries; in an update, the columns left out keep their stored values.
     */
    @Override
    public ContentValues setContentValues(Object object) {
        ContentValues values = new ContentValues();

        FavouritesDB item = (FavouritesDB) object;

        if (item.fact_id != null)
            values.put(FavouritesSchematics.fact_id_key, item.fact_id);
        if (item.user_id  != null)
            values.put(FavouritesSchematics.user_id_key, item.user_id);
        if (item.fact_des  != null)
            values.put(FavouritesSchematics.fact_des_key, item.fact_des);
        if (item.fact_title  != null)
            values.put(FavouritesSchematics.fact_title_key, item.fact_title);
        if (item.category_id  != null)
            values.put(FavouritesSchematics.category_id_key, item.category_id);
        if (item.fact_size  != null)
            values.put(FavouritesSchematics.fact_size_key, item.fact_size);
        if (item.isLiked  != null)
            values.put(FavouritesSchematics.isLiked_key, item.isLiked);
        if (item.color  != null)
            values.put(FavouritesSchematics.color_key, item.color);


        return values;
    }

    /**
     * Names the id column, which getId reads and setContentValues never writes.
     */
    @Override
    public String getTypeIdKey() {
        return FavouritesSchematics.id_key;
    }
}
