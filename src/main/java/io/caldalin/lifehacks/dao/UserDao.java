/*
 * Maps rows of a users table to UserModel objects and back on top of BaseDAO, and adds lookups of
 * a single user by email, by the fbid column or by the googleid column. cursorToEntity reads the
 * current cursor row into a new UserModel, checking that each column is present first, and
 * setContentValues builds ContentValues from the non-null fields. Each lookup builds a "column =
 * ?" selection, runs it against the inherited mDatabase and TABLE_NAME with all columns, and maps
 * only the first matching row. getUserFromDB and getAllUserListFromDB cast the results of the
 * inherited get and getAll.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.caldalin.lifehacks.daoimpl.UserDaoImpl;
import io.caldalin.lifehacks.model.UserModel;
import io.caldalin.lifehacks.schematics.UsersSchematics;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends BaseDAO implements UserDaoImpl{
    /**
     * The handle and table name are passed up, and the mDatabase and TABLE_NAME used by the
     * lookups below come from BaseDAO.
     */
    public UserDao(SQLiteDatabase pDatabase, String table_name) {
        super(pDatabase, table_name);
    }

    @Override
    public UserModel cursorToEntity(Cursor pCursor) {

        // A null cursor gives null, and a column not in the result set leaves that field at its
        // default. The caller must already have moved the cursor onto a row, as the lookups below
        // do with moveToFirst.
        UserModel user_table = null;
        if (pCursor != null) {
            user_table = new UserModel();
            // Each getColumnIndex check guards the getColumnIndexOrThrow that follows it, so a
            // query that selects only some columns is read without throwing.
            if (pCursor.getColumnIndex(UsersSchematics.id_key)!= -1)
                user_table.id = CommonUtils.getIntColumn(pCursor, UsersSchematics.id_key);
            if (pCursor.getColumnIndex(UsersSchematics.userId_key)!= -1)
                user_table.userId = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.userId_key));
            if (pCursor.getColumnIndex(UsersSchematics.name_key)!= -1)
                user_table.name = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.name_key));
            if (pCursor.getColumnIndex(UsersSchematics.email_key)!= -1)
                user_table.email = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.email_key));
            if (pCursor.getColumnIndex(UsersSchematics.phone_key)!= -1)
                user_table.phone = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.phone_key));
            if (pCursor.getColumnIndex(UsersSchematics.dob_key)!= -1)
                user_table.dob = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.dob_key));
            if (pCursor.getColumnIndex(UsersSchematics.address_key)!= -1)
                user_table.address = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.address_key));
            if (pCursor.getColumnIndex(UsersSchematics.photo_key)!= -1)
                user_table.photo = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.photo_key));
            if (pCursor.getColumnIndex(UsersSchematics.gender_key)!= -1)
                user_table.gender = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.gender_key));
            if (pCursor.getColumnIndex(UsersSchematics.password_key)!= -1)
                user_table.password = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.password_key));
            if (pCursor.getColumnIndex(UsersSchematics.fbid_key)!= -1)
                user_table.fbid = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.fbid_key));
            if (pCursor.getColumnIndex(UsersSchematics.googleid_key)!= -1)
                user_table.googleid = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.googleid_key));

            // Column keys and field names differ for lastsynced and for image, which is read from
            // image_table_key, so a rename must change both sides.
            if (pCursor.getColumnIndex(UsersSchematics.last_synced_key)!= -1)
                user_table.lastsynced = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.last_synced_key));

            if (pCursor.getColumnIndex(UsersSchematics.forget_pass_code_key)!= -1)
                user_table.forget_pass_code= pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.forget_pass_code_key));

            if (pCursor.getColumnIndex(UsersSchematics.created_key)!= -1)
                user_table.created = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.created_key));

            if (pCursor.getColumnIndex(UsersSchematics.modified_key)!= -1)
                user_table.modified = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.modified_key));

            if (pCursor.getColumnIndex(UsersSchematics.image_table_key)!= -1)
                user_table.image = pCursor.getString(pCursor.getColumnIndexOrThrow(UsersSchematics.image_table_key));

        }
        return user_table;
    }

    @Override
    public int getId(Object pEntity) {
        // id is a reference type here, since it is checked for null in setContentValues, so a
        // UserModel with a null id throws NullPointerException when it is unboxed to int.
        return ((UserModel) pEntity).id;
    }

    @Override
    public String getTypeIdKey() {
        return UsersSchematics.id_key;
    }

    @Override
    public ContentValues setContentValues(Object pObject) {

        UserModel table_user = (UserModel) pObject;
        ContentValues values = new ContentValues();

        // Only non-null fields become entries. Unlike TechnologyDao, the id is included when set,
        // so writing these values also writes the primary-key column.
        if (table_user.userId != null)
            values.put(UsersSchematics.userId_key, table_user.userId);
        if (table_user.id != null)
            values.put(UsersSchematics.id_key, table_user.id);
        if (table_user.name != null)
            values.put(UsersSchematics.name_key, table_user.name);
        if (table_user.phone != null)
            values.put(UsersSchematics.phone_key, table_user.phone);
        if (table_user.email != null)
            values.put(UsersSchematics.email_key, table_user.email);
        if (table_user.dob != null)
            values.put(UsersSchematics.dob_key, table_user.dob);
        if (table_user.address != null)
            values.put(UsersSchematics.address_key, table_user.address);
        if (table_user.photo != null)
            values.put(UsersSchematics.photo_key, table_user.photo);
        if (table_user.gender != null)
            values.put(UsersSchematics.gender_key, table_user.gender);
        if (table_user.password != null)
            values.put(UsersSchematics.password_key, table_user.password);
        if (table_user.fbid != null)
            values.put(UsersSchematics.fbid_key, table_user.fbid);
        if (table_user.googleid != null)
            values.put(UsersSchematics.googleid_key, table_user.googleid);

        if (table_user.lastsynced != null)
            values.put(UsersSchematics.last_synced_key, table_user.lastsynced);

        if (table_user.forget_pass_code != null)
            values.put(UsersSchematics.forget_pass_code_key, table_user.forget_pass_code);

        if (table_user.created != null)
            values.put(UsersSchematics.created_key, table_user.created);

        if (table_user.modified != null)
            values.put(UsersSchematics.modified_key, table_user.modified);

        if (table_user.image != null)
            values.put(UsersSchematics.image_table_key, table_user.image);


        return values;
    }
    @Override
    public UserModel getUserFromDB(String id) {
        // The result of the inherited get is cast, and a null from get passes through as null.
        return (UserModel) get(id);
    }
    @Override
    public UserModel getFromEmail(String chatId) {

        // Builds the selection "<email column> = ?" and passes the email as a bound argument, so
        // its text is never spliced into the SQL.
        String query = CommonUtils.appendTwo(new StringBuilder(), UsersSchematics.email_key, " = ?");
        String[] queryParameter = {chatId};
        // A null column list selects every column, and null groupBy, having and orderBy leave row
        // order to SQLite, so with several matches it is not fixed which row becomes the result.
        Cursor cursor = mDatabase.query(TABLE_NAME, null, query, queryParameter, null, null, null);
        UserModel user = null;
        // the cursor starts before the first row
        if (cursor != null && cursor.moveToFirst()) {
            // moveToFirst returns false on an empty result, so no match leaves user null.
            user = cursorToEntity(cursor);
        }
        // The cursor is closed only after cursorToEntity has copied the row's values, because
        // reading a closed cursor fails.
        if (cursor != null) {
            cursor.close();
        }
        return user;

    }



    @Override
    public UserModel getFromFB(String chatId) {

        // Same lookup as getFromEmail against the fbid column, except that the mapped row is
        // returned straight from inside the if, and null comes back when nothing matches.
        String query = CommonUtils.appendTwo(new StringBuilder(), UsersSchematics.fbid_key, " = ?");
        String[] queryParameter = {chatId};
        Cursor cursor = mDatabase.query(TABLE_NAME, null, query, queryParameter, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            return cursorToEntity(cursor);
        }
        return null;

    }

            @Override
            public UserModel getFromGoogle(String chatId) {

                // Matches on the googleid column with the id bound as the single argument, and an
                // empty result or a null cursor returns null.
                String query = CommonUtils.appendTwo(new StringBuilder(), UsersSchematics.googleid_key, " = ?");
                String[] queryParameter = {chatId};
                Cursor cursor = mDatabase.query(TABLE_NAME, null, query, queryParameter, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursorToEntity(cursor);
                }
                return null;

            }
        @Override
        public List<UserModel> getAllUserListFromDB() {
        List<Object> list = getAll();
        List<UserModel> listA = new ArrayList<>();

        // Each Object is copied into a typed list, and any element that is not a UserModel throws
        // ClassCastException; an empty result yields an empty list.
        for(int i = 0; i < list.size(); i++) {
            listA.add((UserModel) list.get(i));
    }
        return listA;
}

}
