/*
 * Declares reading every AnimalsDB row, or one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.AnimalsDB;

import java.util.List;

public interface AnimalDaoImpl {
   List<AnimalsDB> getAllFromDB();

   AnimalsDB getFromDB(String tablePrimaryKey);
}
