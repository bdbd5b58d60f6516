/*
 * Declares reading every SolutionsDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.SolutionsDB;

import java.util.List;

public interface SolutionsDaoImpl {
   List<SolutionsDB> getAllFromDB();

   SolutionsDB getFromDB(String tablePrimaryKey);
}
