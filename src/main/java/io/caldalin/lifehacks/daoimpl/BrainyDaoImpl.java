/*
 * Declares reading every BrainyDB row, or one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.BrainyDB;

import java.util.List;

public interface BrainyDaoImpl {
    List<BrainyDB> getAllFromDB();

    BrainyDB getFromDB(String tablePrimaryKey);
}
