/*
 * Extends SQLiteOpenHelper so that the framework builds the app's schema the first time the
 * database file is opened. onCreate runs the CREATE statement held by each schematics class, one
 * after another, against the new database. The constructors only forward their arguments to the
 * superclass, and the version passed in decides when onUpgrade is called.
 */
package io.caldalin.lifehacks.utils;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.caldalin.lifehacks.schematics.AnimalSchematics;
import io.caldalin.lifehacks.schematics.BrainySchematics;
import io.caldalin.lifehacks.schematics.CelebritySchematics;
import io.caldalin.lifehacks.schematics.FavouritesSchematics;
import io.caldalin.lifehacks.schematics.FoodDrinksSchematics;
import io.caldalin.lifehacks.schematics.HF_FactsSchematics;
import io.caldalin.lifehacks.schematics.HistorySchematics;
import io.caldalin.lifehacks.schematics.HumanBodySchematics;
import io.caldalin.lifehacks.schematics.InventionSchematics;
import io.caldalin.lifehacks.schematics.JokesSchematics;
import io.caldalin.lifehacks.schematics.LASchematics;
import io.caldalin.lifehacks.schematics.LifeTipsSchematics;
import io.caldalin.lifehacks.schematics.MoneySaverSchematics;
import io.caldalin.lifehacks.schematics.PartySchematics;
import io.caldalin.lifehacks.schematics.RelationshipSchematics;
import io.caldalin.lifehacks.schematics.ScienceSchematics;
import io.caldalin.lifehacks.schematics.SolutionsSchematics;
import io.caldalin.lifehacks.schematics.SportsSchematics;
import io.caldalin.lifehacks.schematics.TechnologySchematics;
import io.caldalin.lifehacks.schematics.UsersSchematics;

/**
 * Handles database creation
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Forwards to SQLiteOpenHelper; the file is opened or created only on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    
    /**
     * Same as above, plus a DatabaseErrorHandler that the framework calls when it finds a corrupt
     * database file.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                    DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }
    
    /**
     * Called by SQLiteOpenHelper only when the database file does not exist yet, inside a
     * transaction, so if any statement throws, the whole schema is rolled back and creation is
     * tried again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
      /*Creating all tables in the local SQLite database*/
        db.execSQL(UsersSchematics.createTableQuery);
        // onCreate never runs again for an existing file, so a table added to this list reaches
        // existing installs only through onUpgrade after a version change.
        db.execSQL(BrainySchematics.createTableQuery);
        db.execSQL(HF_FactsSchematics.createTableQuery);
        db.execSQL(SolutionsSchematics.createTableQuery);
        db.execSQL(FoodDrinksSchematics.createTableQuery);
        db.execSQL(TechnologySchematics.createTableQuery);
        db.execSQL(LifeTipsSchematics.createTableQuery);
        db.execSQL(JokesSchematics.createTableQuery);
        db.execSQL(RelationshipSchematics.createTableQuery);
        db.execSQL(MoneySaverSchematics.createTableQuery);
        db.execSQL(FavouritesSchematics.createTableQuery);
        db.execSQL(PartySchematics.createTableQuery);
        db.execSQL(HistorySchematics.createTableQuery);
        db.execSQL(LASchematics.createTableQuery);
        db.execSQL(InventionSchematics.createTableQuery);
        db.execSQL(CelebritySchematics.createTableQuery);
        db.execSQL(HumanBodySchematics.createTableQuery);
        db.execSQL(SportsSchematics.createTableQuery);
        db.execSQL(ScienceSchematics.createTableQuery);
        db.execSQL(AnimalSchematics.createTableQuery);

    }


    /**
     * SQLiteOpenHelper calls this when the version given to the constructor is higher than the
     * stored one; the body makes no schema change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
