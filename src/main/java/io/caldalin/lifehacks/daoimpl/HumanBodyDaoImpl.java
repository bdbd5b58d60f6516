/*
 * Declares reading every HumanBodyDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.HumanBodyDB;

import java.util.List;

public interface HumanBodyDaoImpl {
   List<HumanBodyDB> getAllFromDB();

   HumanBodyDB getFromDB(String tablePrimaryKey);
}
