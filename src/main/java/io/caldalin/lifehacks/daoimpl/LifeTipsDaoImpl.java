/*
 * Declares reading every LifeTipsDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.LifeTipsDB;

import java.util.List;

public interface LifeTipsDaoImpl {
   List<LifeTipsDB> getAllFromDB();

   LifeTipsDB getFromDB(String tablePrimaryKey);
}
