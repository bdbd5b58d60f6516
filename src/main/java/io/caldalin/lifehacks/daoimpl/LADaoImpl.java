/*
 * Declares reading every LoveAndAttractionDB row, or a single one by its primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.LoveAndAttractionDB;

import java.util.List;

public interface LADaoImpl {
   List<LoveAndAttractionDB> getAllFromDB();

   LoveAndAttractionDB getFromDB(String tablePrimaryKey);
}
