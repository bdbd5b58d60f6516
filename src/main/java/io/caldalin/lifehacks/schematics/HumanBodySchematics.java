/*
 * Describes the SQLite table HumanBody through static strings for its name, each column's name and
 * type, and the statement that creates it if missing.
 */
package io.caldalin.lifehacks.schematics;

public class HumanBodySchematics {
    public static String category_id_key = "category_id";
    public static String category_id_type = "INTEGER NOT NULL";
    public static String color_key = "color";
    public static String color_type = "TEXT NOT NULL";
    /**
     * IF NOT EXISTS lets this run on every open. id is an AUTOINCREMENT primary key, so callers
     * omit it on insert and never get a reused id. The eight other columns are NOT NULL with no
     * default, so every insert must carry all of them.
     */
    public static String createTableQuery = "CREATE TABLE IF NOT EXISTS `HumanBody` (\n  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n  `fact_id` INTEGER  NOT NULL,\n  `user_id` INTEGER  NOT NULL,\n  `fact_title` TEXT  NOT NULL,\n  `fact_des` TEXT  NOT NULL,\n  `category_id` INTEGER  NOT NULL,\n  `fact_size` INTEGER  NOT NULL,\n  `isLiked` INTEGER  NOT NULL,\n  `color` TEXT  NOT NULL\n);";
    public static String fact_des_key = "fact_des";
    public static String fact_desc_type = "TEXT NOT NULL";
    public static String fact_id_key = "fact_id";
    public static String fact_id_type = "INTEGER NOT NULL";
    public static String fact_size_key = "fact_size";
    public static String fact_size_type = "INTEGER NOT NULL";
    public static String fact_title_key = "fact_title";
    public static String fact_title_type = "TEXT NOT NULL";
    public static String id_key = "id";
    /**
     * Declared type only; createTableQuery adds the primary key to id.
     */
    public static String id_type = "INTEGER NOT NULL";
    public static String isLiked_key = "isLiked";
    public static String isLiked_type = "INTEGER NOT NULL";
    /**
     * Keep equal to the backticked name in createTableQuery.
     */
    public static String table_title = "HumanBody";
    public static String user_id_key = "user_id";
    public static String user_id_type = "INTEGER NOT NULL";
}
