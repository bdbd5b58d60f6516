/*
 * Declares reading every InventionDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.InventionDB;

import java.util.List;

public interface InventionDaoImpl {
    List<InventionDB> getAllFromDB();

    InventionDB getFromDB(String tablePrimaryKey);
}
