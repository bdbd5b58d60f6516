/*
 * Declares reading every SportsDB row, or one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.SportsDB;

import java.util.List;

public interface SportsDaoImpl {
    List<SportsDB> getAllFromDB();

    SportsDB getFromDB(String tablePrimaryKey);
}
