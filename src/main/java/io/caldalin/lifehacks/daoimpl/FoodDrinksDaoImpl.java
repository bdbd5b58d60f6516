/*
 * Declares reading every FoodDrinksDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.FoodDrinksDB;

import java.util.List;

public interface FoodDrinksDaoImpl {
    List<FoodDrinksDB> getAllFromDB();

    FoodDrinksDB getFromDB(String tablePrimaryKey);
}
