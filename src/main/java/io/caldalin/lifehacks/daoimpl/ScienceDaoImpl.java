/*
 * Declares reading every ScienceDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.ScienceDB;

import java.util.List;

public interface ScienceDaoImpl {
    List<ScienceDB> getAllFromDB();

    ScienceDB getFromDB(String tablePrimaryKey);
}
