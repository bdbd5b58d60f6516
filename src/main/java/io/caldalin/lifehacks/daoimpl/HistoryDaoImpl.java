/*
 * Declares reading every HistoryDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.HistoryDB;

import java.util.List;

public interface HistoryDaoImpl {
    List<HistoryDB> getAllFromDB();

    HistoryDB getFromDB(String tablePrimaryKey);
}
