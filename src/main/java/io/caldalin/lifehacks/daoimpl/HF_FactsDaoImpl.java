/*
 * Declares reading every HF_FactDB row, or a single one by primary-key string.
 */
package io.caldalin.lifehacks.daoimpl;

import io.caldalin.lifehacks.model.HF_FactDB;

import java.util.List;

public interface HF_FactsDaoImpl {
    List<HF_FactDB> getAllFromDB();

    HF_FactDB getFromDB(String tablePrimaryKey);
}
