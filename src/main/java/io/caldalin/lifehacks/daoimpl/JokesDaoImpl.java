/*
 * Declares reading every JokesDB row, or one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.JokesDB;

import java.util.List;

public interface JokesDaoImpl {
    List<JokesDB> getAllFromDB();

    JokesDB getFromDB(String tablePrimaryKey);
}
