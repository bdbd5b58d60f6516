/*
 * Declares reading every MoneySaverDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.MoneySaverDB;

import java.util.List;

public interface MoneySaverDaoImpl {
    List<MoneySaverDB> getAllFromDB();

    MoneySaverDB getFromDB(String tablePrimaryKey);
}
