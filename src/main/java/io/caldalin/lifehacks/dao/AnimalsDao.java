/*
 * Maps rows of the animals table to AnimalsDB objects and back for BaseDAO, which runs every
 * query. BaseDAO calls cursorToEntity for each row it reads and setContentValues before each
 * insert or update. It also pairs getTypeIdKey with getId to build the "id = ?" filter used by
 * get, delete and update. getAllFromDB and getFromDB only cast BaseDAO's untyped results to
 * AnimalsDB.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.AnimalDaoImpl;
import io.caldalin.lifehacks.model.AnimalsDB;
import io.caldalin.lifehacks.schematics.AnimalSchematics;

import java.util.ArrayList;
import java.util.List;

public class AnimalsDao extends BaseDAO implements AnimalDaoImpl {

    /**
     * BaseDAO stores the table name and uses it in every query, and DAOFactory passes
     * AnimalSchematics.table_title so that the column keys read here match the table.
     */
    public AnimalsDao(SQLiteDatabase database, String tableName){
        super(database, tableName);

    }

    /**
     * Reads only the row the caller has already positioned the cursor on and never moves it, so
     * BaseDAO's row loops stay in step; it returns null only when the cursor itself is null.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        if (cursor != null) {
            AnimalsDB entity = new AnimalsDB();
                Log.d("medicineCursor",""+cursor);

            // A field is filled only when the query returned its column, since getColumnIndex
            // gives -1 for an absent one, so a narrower projection leaves fields at their defaults
            // instead of throwing.
            if (cursor.getColumnIndex(AnimalSchematics.fact_id_key) != -1) {
                entity.fact_id = CommonUtils.getIntColumn(cursor, AnimalSchematics.fact_id_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.user_id_key) != -1) {
                entity.user_id = CommonUtils.getIntColumn(cursor, AnimalSchematics.user_id_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.id_key) != -1) {
                entity.id = CommonUtils.getIntColumn(cursor, AnimalSchematics.id_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.fact_title_key) != -1) {
                entity.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_title_key));
            }
            if (cursor.getColumnIndex(AnimalSchematics.fact_title_key) != -1) {
                entity.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_des_key));
            }
            if (cursor.getColumnIndex(AnimalSchematics.category_id_key) != -1) {
                entity.category_id = CommonUtils.getIntColumn(cursor, AnimalSchematics.category_id_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.fact_size_key) != -1) {
                entity.fact_size = CommonUtils.getIntColumn(cursor, AnimalSchematics.fact_size_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.isLiked_key) != -1) {
                entity.isLiked = CommonUtils.getIntColumn(cursor, AnimalSchematics.isLiked_key);
            }
            if (cursor.getColumnIndex(AnimalSchematics.color_key) != -1) {
                entity.color = cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.color_key));
            }

            return entity;
        }
        return null;
    }

    /**
     * Only non-null fields are put, so an update leaves the other stored columns as they are and
     * an insert lets the table fill them. The id is never put, so update cannot change it.
     */
    @Override
    public ContentValues setContentValues(Object entity) {
        ContentValues values = new ContentValues();
        AnimalsDB animalsDB = (AnimalsDB) entity;

        if (animalsDB.fact_id!=null)
            values.put(AnimalSchematics.fact_id_key,animalsDB.fact_id);
        if (animalsDB.user_id!=null)
            values.put(AnimalSchematics.user_id_key,animalsDB.user_id);
        if (animalsDB.fact_des!=null)
            values.put(AnimalSchematics.fact_des_key,animalsDB.fact_des);
        if (animalsDB.fact_title!=null)
            values.put(AnimalSchematics.fact_title_key,animalsDB.fact_title);
        if (animalsDB.category_id!=null)
            values.put(AnimalSchematics.category_id_key,animalsDB.category_id);
        if (animalsDB.fact_size!=null)
            values.put(AnimalSchematics.fact_size_key,animalsDB.fact_size);
        if (animalsDB.isLiked!=null)
            values.put(AnimalSchematics.isLiked_key,animalsDB.isLiked);
        if (animalsDB.color!=null)
            values.put(AnimalSchematics.color_key,animalsDB.color);


        return values;
    }

    /**
     * Supplies the value bound to the id placeholder in BaseDAO's delete and update; any entity
     * that is not an AnimalsDB makes the cast throw.
     */
    @Override
    public int getId(Object entity) {
        return ((AnimalsDB)entity).id;
    }

    @Override
    public String getTypeIdKey() {
        return AnimalSchematics.id_key;
    }

    /**
     * Casts each row from getAll into a typed list, keeping cursor order, and an empty table gives
     * an empty list.
     */
    @Override
    public List<AnimalsDB> getAllFromDB() {
        List<Object> getAllList = getAll();

        List<AnimalsDB> list = new ArrayList<>();

        for(int i=0; i<getAllList.size(); i++){
            list.add((AnimalsDB) getAllList.get(i));
        }

        return list;
    }

    /**
     * Gives null when no row has this id, because BaseDAO.get returns null for an empty cursor;
     * the id is bound as an argument rather than pasted into the SQL.
     */
    @Override
    public AnimalsDB getFromDB(String id) {
        return (AnimalsDB) get(id);
    }
}
