/*
 * Converts rows of the brainy facts table to BrainyDB objects and back so that BaseDAO can do the
 * querying. BaseDAO hands each cursor row to cursorToEntity and turns entities into column values
 * with setContentValues on insert and update. It builds its "id = ?" filter from getTypeIdKey and
 * getId for single-row get, delete and update. The two typed getters just cast what BaseDAO
 * returns.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.BrainyDaoImpl;
import io.caldalin.lifehacks.model.BrainyDB;
import io.caldalin.lifehacks.schematics.BrainySchematics;

import java.util.ArrayList;
import java.util.List;

public class BrainyDao extends BaseDAO implements BrainyDaoImpl {

    /**
     * The given table name becomes BaseDAO.TABLE_NAME for every query; DAOFactory supplies
     * BrainySchematics.table_title so the columns named below exist in it.
     */
    public BrainyDao(SQLiteDatabase database, String tableName){
        super(database, tableName);

    }

    /**
     * Works on the current row only; BaseDAO's loops move the cursor, and this method must not. A
     * null cursor yields null.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        if (cursor != null) {
            BrainyDB entity = new BrainyDB();
                Log.d("medicineCursor",""+cursor);

            // Columns absent from the result (getColumnIndex returns -1) are skipped, leaving that
            // field at its default.
            if (cursor.getColumnIndex(BrainySchematics.fact_id_key) != -1) {
                entity.fact_id = CommonUtils.getIntColumn(cursor, BrainySchematics.fact_id_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.user_id_key) != -1) {
                entity.user_id = CommonUtils.getIntColumn(cursor, BrainySchematics.user_id_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.id_key) != -1) {
                entity.id = CommonUtils.getIntColumn(cursor, BrainySchematics.id_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.fact_title_key) != -1) {
                entity.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.fact_title_key));
            }
            if (cursor.getColumnIndex(BrainySchematics.fact_title_key) != -1) {
                entity.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.fact_des_key));
            }
            if (cursor.getColumnIndex(BrainySchematics.category_id_key) != -1) {
                entity.category_id = CommonUtils.getIntColumn(cursor, BrainySchematics.category_id_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.fact_size_key) != -1) {
                entity.fact_size = CommonUtils.getIntColumn(cursor, BrainySchematics.fact_size_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.isLiked_key) != -1) {
                entity.isLiked = CommonUtils.getIntColumn(cursor, BrainySchematics.isLiked_key);
            }
            if (cursor.getColumnIndex(BrainySchematics.color_key) != -1) {
                entity.color = cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.color_key));
            }

            return entity;
        }
        return null;
    }

    /**
     * Null fields are left out of the values, so an update rewrites only the columns the entity
     * actually holds. The id column is not written, so the row identity stays fixed across
     * updates.
     */
    @Override
    public ContentValues setContentValues(Object entity) {
        ContentValues values = new ContentValues();
        BrainyDB brainyDB = (BrainyDB) entity;

        if (brainyDB.fact_id!=null)
            values.put(BrainySchematics.fact_id_key,brainyDB.fact_id);
        if (brainyDB.user_id!=null)
            values.put(BrainySchematics.user_id_key,brainyDB.user_id);
        if (brainyDB.fact_des!=null)
            values.put(BrainySchematics.fact_des_key,brainyDB.fact_des);
        if (brainyDB.fact_title!=null)
            values.put(BrainySchematics.fact_title_key,brainyDB.fact_title);
        if (brainyDB.category_id!=null)
            values.put(BrainySchematics.category_id_key,brainyDB.category_id);
        if (brainyDB.fact_size!=null)
            values.put(BrainySchematics.fact_size_key,brainyDB.fact_size);
        if (brainyDB.isLiked!=null)
            values.put(BrainySchematics.isLiked_key,brainyDB.isLiked);
        if (brainyDB.color!=null)
            values.put(BrainySchematics.color_key,brainyDB.color);


        return values;
    }

    /**
     * This value is bound into "id = ?" for delete and update, so it must hold the row's stored
     * id; any other type of entity makes the cast fail.
     */
    @Override
    public int getId(Object entity) {
        return ((BrainyDB)entity).id;
    }

    @Override
    public String getTypeIdKey() {
        return BrainySchematics.id_key;
    }

    /**
     * Copies and casts every entity from getAll in cursor order; no rows gives an empty list.
     */
    @Override
    public List<BrainyDB> getAllFromDB() {
        List<Object> getAllList = getAll();

        List<BrainyDB> list = new ArrayList<>();

        for(int i=0; i<getAllList.size(); i++){
            list.add((BrainyDB) getAllList.get(i));
        }

        return list;
    }

    /**
     * Null when no row matches, since BaseDAO.get checks the cursor count before reading.
     */
    @Override
    public BrainyDB getFromDB(String id) {
        return (BrainyDB) get(id);
    }
}
