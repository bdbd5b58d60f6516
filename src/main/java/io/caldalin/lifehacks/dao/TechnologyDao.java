/*
 * Maps rows of a technology-facts table to TechnologyDB objects and back, filling in the hooks
 * that the BaseDAO superclass declares. cursorToEntity copies whichever known columns the current
 * cursor row has into a new TechnologyDB. setContentValues turns its non-null fields into
 * ContentValues for writing. getId and getTypeIdKey name the primary key, while getAllFromDB and
 * getFromDB call the inherited getAll and get and cast their Object results to TechnologyDB.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.TechnologyDaoImpl;
import io.caldalin.lifehacks.model.TechnologyDB;
import io.caldalin.lifehacks.schematics.TechnologySchematics;

import java.util.ArrayList;
import java.util.List;

public class TechnologyDao extends BaseDAO implements TechnologyDaoImpl {

    /**
     * The database handle and table name go straight to BaseDAO, and this class keeps no state of
     * its own.
     */
    public TechnologyDao(SQLiteDatabase pDatabase, String table_name) {
        super(pDatabase, table_name);
    }

    @Override
    public Object cursorToEntity(Cursor pCursor) {
        // A null cursor gives null; otherwise a new entity comes back, and any column the cursor
        // lacks leaves its field at the default.
        TechnologyDB table_tran = null;
        if (pCursor != null) {
            table_tran = new TechnologyDB();
            Log.d("medicineCursor",""+pCursor);

            // getColumnIndex returns -1 for a column not in the result set, so each check lets a
            // query with a narrow projection map without error, and the getColumnIndexOrThrow
            // calls that follow cannot throw.
            if (pCursor.getColumnIndex(TechnologySchematics.fact_id_key) != -1)
                table_tran.fact_id = CommonUtils.getIntColumn(pCursor, TechnologySchematics.fact_id_key);
            if (pCursor.getColumnIndex(TechnologySchematics.user_id_key) != -1)
                table_tran.user_id = CommonUtils.getIntColumn(pCursor, TechnologySchematics.user_id_key);
            if (pCursor.getColumnIndex(TechnologySchematics.id_key) != -1)
                table_tran.id = CommonUtils.getIntColumn(pCursor, TechnologySchematics.id_key);
            if (pCursor.getColumnIndex(TechnologySchematics.fact_title_key) != -1)
                table_tran.fact_title = pCursor.getString(pCursor.getColumnIndexOrThrow(TechnologySchematics.fact_title_key));
            if (pCursor.getColumnIndex(TechnologySchematics.fact_des_key) != -1)
                table_tran.fact_des = pCursor.getString(pCursor.getColumnIndexOrThrow(TechnologySchematics.fact_des_key));
            if (pCursor.getColumnIndex(TechnologySchematics.category_id_key) != -1)
                table_tran.category_id = CommonUtils.getIntColumn(pCursor, TechnologySchematics.category_id_key);
            if (pCursor.getColumnIndex(TechnologySchematics.fact_size_key) != -1)
                table_tran.fact_size = CommonUtils.getIntColumn(pCursor, TechnologySchematics.fact_size_key);
            if (pCursor.getColumnIndex(TechnologySchematics.isLiked_key) != -1)
                table_tran.isLiked = CommonUtils.getIntColumn(pCursor, TechnologySchematics.isLiked_key);
            if (pCursor.getColumnIndex(TechnologySchematics.color_key) != -1)
                table_tran.color = pCursor.getString(pCursor.getColumnIndexOrThrow(TechnologySchematics.color_key));

        }
        return table_tran;
    }

    @Override
    public int getId(Object pEntity) {
        // The cast means any argument other than a TechnologyDB throws ClassCastException.
        return ((TechnologyDB) pEntity).id;
    }

    @Override
    public String getTypeIdKey() {
        return TechnologySchematics.id_key;
    }

    @Override
    public ContentValues setContentValues(Object pObject) {

        ContentValues values = new ContentValues();
        TechnologyDB pratient = (TechnologyDB) pObject;


        // A null field is skipped rather than stored as SQL NULL, so the values hold only the set
        // fields; a TechnologyDB with just fact_title and color set gives exactly those two
        // entries. The id field is never put, so the key column is not written from here.
        if (pratient.fact_id != null)
            values.put(TechnologySchematics.fact_id_key, pratient.fact_id);


        if (pratient.user_id != null) {
            values.put(TechnologySchematics.user_id_key, pratient.user_id);
        }

        if (pratient.fact_des != null) {
            values.put(TechnologySchematics.fact_des_key, pratient.fact_des);
        }

        if (pratient.fact_title != null) {
            values.put(TechnologySchematics.fact_title_key, pratient.fact_title);
        }

        if (pratient.category_id != null) {
            values.put(TechnologySchematics.category_id_key, pratient.category_id);
        }


        if (pratient.fact_size != null) {
            values.put(TechnologySchematics.fact_size_key, pratient.fact_size);
        }

        if (pratient.isLiked != null) {
            values.put(TechnologySchematics.isLiked_key, pratient.isLiked);
        }

        if (pratient.color != null) {
            values.put(TechnologySchematics.color_key, pratient.color);
        }

        return values;
    }
    @Override
    public List<TechnologyDB> getAllFromDB() {
        List<Object> list = getAll();
        List<TechnologyDB>listA = new ArrayList<>();

        // Each element is cast on its own, so one that is not a TechnologyDB throws
        // ClassCastException; an empty result gives an empty list, not null.
        for(int i = 0; i < list.size(); i++) {
            listA.add((TechnologyDB) list.get(i));
        }
        return listA;
    }
    @Override
    public    TechnologyDB getFromDB(String id) {
        // Whatever get returns is cast as it is, so a null result comes back as null.
        return (TechnologyDB) get(id);
    }

}
