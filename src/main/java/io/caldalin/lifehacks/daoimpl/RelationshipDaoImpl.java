/*
 * Declares reading every RelationshipDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.RelationshipDB;

import java.util.List;

public interface RelationshipDaoImpl {
   List<RelationshipDB> getAllFromDB();

   RelationshipDB getFromDB(String tablePrimaryKey);
}
