/*
 * Declares reading every CelebrityDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.CelebrityDB;

import java.util.List;

public interface CelebrityDaoImpl {
    List<CelebrityDB> getAllFromDB();

    CelebrityDB getFromDB(String tablePrimaryKey);
}
