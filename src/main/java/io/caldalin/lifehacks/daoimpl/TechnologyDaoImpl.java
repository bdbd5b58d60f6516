/*
 * Declares reading every TechnologyDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.TechnologyDB;

import java.util.List;

public interface TechnologyDaoImpl {
    List<TechnologyDB> getAllFromDB();

    TechnologyDB getFromDB(String tablePrimaryKey);
}
