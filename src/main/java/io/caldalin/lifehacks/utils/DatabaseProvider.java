package io.caldalin.lifehacks.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Handles the Database creation usually created by DBHelper
 */
public class DatabaseProvider {
    public static final String DATABASE_NAME = "Ab_database.db";
    public static final String TAG = "AbDatabase";
    /**
     * The first getDatabase call with this version creates the file and runs DbHelper.onCreate.
     */
    public static final int DATABASE_VERSION = 1;
    public Context mContext;
    public DbHelper mDbHelper;
    // creates the DbHelper used to open the database.
    public DatabaseProvider(Context context) {
        this.mContext = context;


        mDbHelper = new DbHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }
    // Closes the database created by DBHelper object.
    public void closeDatabase() {
        mDbHelper.close();
    }
    // returns an instance of SQLite database.
    public SQLiteDatabase getDatabase() {
        return mDbHelper.getWritableDatabase();
    }

}
