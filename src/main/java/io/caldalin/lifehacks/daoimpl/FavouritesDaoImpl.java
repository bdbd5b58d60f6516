/*
 * Declares reading every FavouritesDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.FavouritesDB;

import java.util.List;

public interface FavouritesDaoImpl {
    List<FavouritesDB> getAllFromDB();

    FavouritesDB getFromDB(String tablePrimaryKey);
}
