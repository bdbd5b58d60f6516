/*
 * Translates between rows of the celebrity facts table and CelebrityDB objects on behalf of
 * BaseDAO. BaseDAO owns the database handle and table name and runs each query. It calls
 * cursorToEntity per result row, setContentValues to build insert and update values, and
 * getTypeIdKey with getId to target one row by id. getAllFromDB and getFromDB expose BaseDAO's
 * Object results as CelebrityDB.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.CelebrityDaoImpl;
import io.caldalin.lifehacks.model.CelebrityDB;
import io.caldalin.lifehacks.schematics.CelebritySchematics;

import java.util.ArrayList;
import java.util.List;

public class CelebrityDao extends BaseDAO implements CelebrityDaoImpl {

    /**
     * Passes the database and table name to BaseDAO, which keeps them for all CRUD calls;
     * DAOFactory uses CelebritySchematics.table_title here.
     */
    public CelebrityDao(SQLiteDatabase database, String tableName){
        super(database, tableName);

    }

    /**
     * Builds one entity from whatever row the cursor points at, without advancing it, because
     * BaseDAO's loop does the moving. Returns null if handed a null cursor.
     */
    @Override
    public Object cursorToEntity(Cursor cursor) {
        if (cursor != null) {
            CelebrityDB entity = new CelebrityDB();
                Log.d("medicineCursor",""+cursor);

            // Every field is guarded by its own column check, so a query that returns only some
            // columns fills only those fields and skips the rest instead of throwing.
            if (cursor.getColumnIndex(CelebritySchematics.fact_id_key) != -1) {
                entity.fact_id = CommonUtils.getIntColumn(cursor, CelebritySchematics.fact_id_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.user_id_key) != -1) {
                entity.user_id = CommonUtils.getIntColumn(cursor, CelebritySchematics.user_id_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.id_key) != -1) {
                entity.id = CommonUtils.getIntColumn(cursor, CelebritySchematics.id_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.fact_title_key) != -1) {
                entity.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_title_key));
            }
            if (cursor.getColumnIndex(CelebritySchematics.fact_des_key) != -1) {
                entity.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_des_key));
            }
            if (cursor.getColumnIndex(CelebritySchematics.category_id_key) != -1) {
                entity.category_id = CommonUtils.getIntColumn(cursor, CelebritySchematics.category_id_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.fact_size_key) != -1) {
                entity.fact_size = CommonUtils.getIntColumn(cursor, CelebritySchematics.fact_size_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.isLiked_key) != -1) {
                entity.isLiked = CommonUtils.getIntColumn(cursor, CelebritySchematics.isLiked_key);
            }
            if (cursor.getColumnIndex(CelebritySchematics.color_key) != -1) {
                entity.color = cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.color_key));
            }

            return entity;
        }
        return null;
    }

    /**
     * Writes a column only when its field is non-null. An update therefore keeps the stored values
     * of null fields, and an insert leaves them to the table's defaults. The id is never included,
     * so it cannot be overwritten.
     */
    @Override
    public ContentValues setContentValues(Object entity) {
        ContentValues values = new ContentValues();
        CelebrityDB celebrityDB = (CelebrityDB) entity;

        if (celebrityDB.fact_id!=null)
            values.put(CelebritySchematics.fact_id_key,celebrityDB.fact_id);
        if (celebrityDB.user_id!=null)
            values.put(CelebritySchematics.user_id_key,celebrityDB.user_id);
        if (celebrityDB.fact_des!=null)
            values.put(CelebritySchematics.fact_des_key,celebrityDB.fact_des);
        if (celebrityDB.fact_title!=null)
            values.put(CelebritySchematics.fact_title_key,celebrityDB.fact_title);
        if (celebrityDB.category_id!=null)
            values.put(CelebritySchematics.category_id_key,celebrityDB.category_id);
        if (celebrityDB.fact_size!=null)
            values.put(CelebritySchematics.fact_size_key,celebrityDB.fact_size);
        if (celebrityDB.isLiked!=null)
            values.put(CelebritySchematics.isLiked_key,celebrityDB.isLiked);
        if (celebrityDB.color!=null)
            values.put(CelebritySchematics.color_key,celebrityDB.color);


        return values;
    }

    /**
     * Read by BaseDAO.delete and update as the argument matched against getTypeIdKey's column; the
     * entity has to be a CelebrityDB.
     */
    @Override
    public int getId(Object entity) {
        return ((CelebrityDB)entity).id;
    }

    @Override
    public String getTypeIdKey() {
        return CelebritySchematics.id_key;
    }

    /**
     * Turns the untyped list from getAll into CelebrityDB items one by one, in the order the
     * cursor gave them.
     */
    @Override
    public List<CelebrityDB> getAllFromDB() {
        List<Object> getAllList = getAll();

        List<CelebrityDB> list = new ArrayList<>();

        for(int i=0; i<getAllList.size(); i++){
            list.add((CelebrityDB) getAllList.get(i));
        }

        return list;
    }

    /**
     * The id string is bound to the placeholder in BaseDAO.get; no matching row returns null.
     */
    @Override
    public CelebrityDB getFromDB(String id) {
        return (CelebrityDB) get(id);
    }
}
