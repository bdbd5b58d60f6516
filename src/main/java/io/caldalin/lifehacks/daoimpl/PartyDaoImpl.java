/*
 * Declares reading every PartyDB row, or one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.PartyDB;

import java.util.List;

public interface PartyDaoImpl {
    List<PartyDB> getAllFromDB();

    PartyDB getFromDB(String tablePrimaryKey);
}
