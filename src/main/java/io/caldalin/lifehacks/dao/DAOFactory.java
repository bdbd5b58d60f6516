/*
 * Creates a new DAO on each call for one content, favourites or users table. Every method takes
 * the application context, casts it to GlobalVariable and asks its DB provider for the database.
 * It pairs that database with the table_title of the matching schematics class so the DAO's column
 * keys fit its table. Nothing is cached, and each DAO holds only a table name and a database
 * handle, so callers build one wherever they need it.
 */
package io.caldalin.lifehacks.dao;

import android.content.Context;

import io.caldalin.lifehacks.GlobalVariable;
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
 * Has static methods only and keeps no state, so the database lookup is repeated in each call.
 */
public class DAOFactory {

    /**
     * Calling getApplicationContext lets any Activity or Service context be passed in. The cast
     * throws ClassCastException when the app's Application object is not a GlobalVariable, so that
     * class must be the registered application.
     */
    public static AnimalsDao getAnimalDao(Context context) {
        return new AnimalsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), AnimalSchematics.table_title);
    }

	public static BrainyDao getBrainyDao(Context context) {
        return new BrainyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), BrainySchematics.table_title);
    }

	public static CelebrityDao getCelebrityDao(Context context) {
        return new CelebrityDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), CelebritySchematics.table_title);
    }
	
    /**
     * This method returns an HF_FactsDao bound to the table named in HF_FactsSchematics.
     */
    public static HF_FactsDao getFavFactsDao(Context context) {
        return new HF_FactsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HF_FactsSchematics.table_title);
    }

    /**
     * Favourites go through their own DAO and table, built the same way as the fact categories.
     */
    public static FavouritesDao getFavouritesDao(Context context) {
        return new FavouritesDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), FavouritesSchematics.table_title);
    }

	public static FoodDrinksDao getFoodDrinksDao(Context context) {
        return new FoodDrinksDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), FoodDrinksSchematics.table_title);
    }

	public static HistoryDao getHistoryDao(Context context) {
        return new HistoryDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HistorySchematics.table_title);
    }

	public static HumanBodyDao getHumanBodyDao(Context context) {
        return new HumanBodyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), HumanBodySchematics.table_title);
    }

	public static InventionDao getInventionDao(Context context) {
        return new InventionDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), InventionSchematics.table_title);
    }

	public static JokesDao getJokesDao(Context context) {
        return new JokesDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), JokesSchematics.table_title);
    }
	
	public static LADao getLADao(Context context) {
        return new LADao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), LASchematics.table_title);
    }

	public static LifeTipsDao getLifeTipsDao(Context context) {
        return new LifeTipsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), LifeTipsSchematics.table_title);
    }

	public static MoneySaverDao getMoneySaverDao(Context context) {
        return new MoneySaverDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), MoneySaverSchematics.table_title);
    }

	public static PartyDao getPartyDao(Context context) {
        return new PartyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), PartySchematics.table_title);
    }

   public static RelationshipDao getRelationshipDao(Context context) {
        return new RelationshipDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), RelationshipSchematics.table_title);
    }

	public static ScienceDao getScienceDao(Context context) {
        return new ScienceDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), ScienceSchematics.table_title);
    }

	public static SolutionsDao getSolutionsDao(Context context) {
        return new SolutionsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), SolutionsSchematics.table_title);
    }

	public static SportsDao getSportsDao(Context context) {
        return new SportsDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), SportsSchematics.table_title);
    }

	public static TechnologyDao getTechnologyDao(Context context) {
        return new TechnologyDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), TechnologySchematics.table_title);
    }

    /**
     * Every call returns a separate UserDao object over whatever database the provider returns at
     * that moment; two calls never share an instance.
     */
    public static UserDao getUserDao(Context context) {
        return new UserDao(((GlobalVariable)context.getApplicationContext()).getDBProvider().getDatabase(), UsersSchematics.table_title);
    }

}
