package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is base class for all implementations, there are default functions for all
 * CRUD operations
 * It is extended by all specific implementations, and this simplifies whole design.
 *
 * Those implementations are using this Base CRUD, they are only responsible
 * for mapping entities to and from the right TABLE.
 */

public abstract class BaseDAO {


    /**
     * Every query, insert, update and delete in this class runs against this table.
     */
    public String TABLE_NAME;
    /**
     * This class never opens or closes the database. It only runs statements on it.
     */
    public SQLiteDatabase mDatabase;



    // On creation of each DAO we must specify TABLE_NAME and pass the database to the DAO
    public BaseDAO(SQLiteDatabase database, String tName){
        TABLE_NAME = tName;
        mDatabase = database;
    }


    public void addList(List<Object> entityList) {
    }


    // This method must be implemented to each implementation
    public abstract Object cursorToEntity(Cursor cursor);



    // insert a new entity in database
    public long add(Object entity) {
        // The subclass decides which columns are written. insert returns the new row id, or -1 if
        // the insert fails.
        ContentValues values = setContentValues(entity);
        Log.d("DBadd",values.toString());

        return mDatabase.insert(TABLE_NAME, null, values);
        }

    public abstract ContentValues setContentValues(Object entity);



    /**
     * Reads every row with no ORDER BY, so the list order is whatever SQLite returns. An empty
     * table gives an empty list.
     */
    public List<Object> getAll() {
        List<Object> entities = new ArrayList<>();
        Cursor cursor = mDatabase.query(
                TABLE_NAME, //Table to query
                null,    //columns to return
                null,     //columns for the WHERE clause
                null,  //values for the WHERE clause
                null,      //columns for the GROUP BY clause
                null,     //columns for the HAVING clause
                null); //sort order
        if (cursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                entities.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return entities;
    }



    /**
     * fav_key is pasted into the SQL text, so it must be a column name. isFav is bound to the
     * single placeholder, so it must hold exactly one value.
     */
    public List<Object> getFilteredList(String fav_key, String[] isFav) {
        List<Object> entities = new ArrayList<>();
        Cursor cursor = mDatabase.query(
                TABLE_NAME, //Table to query
                null,    //columns to return
                CommonUtils.concatStrings(fav_key, " = ? "),     //columns for the WHERE clause
                isFav,  //values for the WHERE clause
                null,      //columns for the GROUP BY clause
                null,     //columns for the HAVING clause
                null); //sort order
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                entities.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return entities;
    }


    /**
     * The rows where every column named in isFav holds the value fav_key; the column names are
     * pasted into the SQL text and fav_key is bound to each placeholder.
     */
    public List<Object> getFilteredListFav(String fav_key, String[] isFav) {
        String filter = CommonUtils.appendTwo(new StringBuilder(), isFav[0]," = ? ");
            for (int i = 1; i < isFav.length; i++) {
                filter = CommonUtils.appendTwo(CommonUtils.concatBuilder(filter, " AND "), isFav[i]," = ? ");
            }
        String[] values = new String[isFav.length];
        Arrays.fill(values, fav_key);

        List<Object> entities = new ArrayList<>();
        Cursor cursor = mDatabase.query(
                TABLE_NAME, //Table to query
                null,    //columns to return
                filter,     //columns for the WHERE clause
                values,  //values for the WHERE clause
                null,      //columns for the GROUP BY clause
                null,     //columns for the HAVING clause
                null); //sort order
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                entities.add(cursorToEntity(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return entities;
    }



    // del an entity from database
    public void delete(Object entity) {
        // Deletes every row whose id column matches. If none matches, nothing happens and no error
        // is raised.
        String deleteQuery = getTypeIdKey() + " = ?";
        mDatabase.delete(TABLE_NAME,deleteQuery,new String[]{""+getId(entity)});
    }

    //delete all from table
    public void deleteAll() {
        // A null WHERE clause removes every row in the table.
        mDatabase.delete(TABLE_NAME,null,null);
    }

    //returns Object from table with specific ID that ID is given in string form
    public Object get(String id) {
        // select * from Table_name where id = example id
        String whereClause = getTypeIdKey() + " = ?";
        Cursor cursor = mDatabase.query(
                TABLE_NAME, //Table to query
                null,    //columns to return
                whereClause,     //columns for the WHERE clause
                new String[]{id},  //values for the WHERE clause
                null,      //columns for the GROUP BY clause
                null,     //columns for the HAVING clause
                null); //sort order
        // With no matching row the method returns null. If several rows match, only the first is
        // mapped.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Object entity = cursorToEntity(cursor);
            cursor.close();
            return entity;
        } else {
            return null;
        }
    }

    //returns Entity id, abstract method since different tables have different key for id
    public abstract int getId(Object entity);

    /*
    *
    * returns String type, that is == with proper String id type key, abstract method since
    * different tables have different key for id e.g user
    * */
    public abstract String getTypeIdKey();


    // update an entity in database with specific ID
    public void update(Object entity) {

        // Writes only the columns that setContentValues puts, which means only the non-null
        // fields. If no row has this id, nothing is changed and no error is raised.
        String whereClause = getTypeIdKey() + "= ?";
        ContentValues values = setContentValues(entity);
        mDatabase.update(TABLE_NAME,values,whereClause,new String[]{getId(entity) + ""});
        Log.d("updateValues",TABLE_NAME +"_"+values.toString());
    }

}
