/*
 * Gives the MoneySaver table its name, its column names and their type strings, and builds the
 * statement that creates it. Other code takes column names from the *_key fields and runs
 * createTableQuery to set up storage for these facts.
 */
package io.caldalin.lifehacks.schematics;

public class MoneySaverSchematics {

    public static String table_title = "MoneySaver";

    public static String id_key = "id";
    public static String id_type = "INTEGER NOT NULL";

    public static String fact_id_key = "fact_id";
    public static String fact_id_type = "INTEGER NOT NULL";

    public static String user_id_key = "user_id";
    public static String user_id_type = "INTEGER NOT NULL";


    public static String fact_title_key = "fact_title";
    public static String fact_title_type = "TEXT NOT NULL";

    public static String fact_des_key = "fact_des";
    public static String fact_desc_type = "TEXT NOT NULL";

    public static String category_id_key = "category_id";
    public static String category_id_type = "INTEGER NOT NULL";


    public static String fact_size_key = "fact_size";
    public static String fact_size_type = "INTEGER NOT NULL";

    public static String isLiked_key = "isLiked";
    public static String isLiked_type = "INTEGER NOT NULL";


    public static String color_key = "color";
    public static String color_type = "TEXT NOT NULL";


    /**
     * IF NOT EXISTS makes this statement do nothing when a MoneySaver table already exists, so
     * edits to the column list reach only databases that do not have the table yet. The color line
     * has no trailing comma, so a column added after it needs a comma added to that line.
     */
    public static String createTableQuery =
            "CREATE TABLE IF NOT EXISTS `" + table_title + "` (\n" +
                    "  `" + id_key + "` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "  `" + fact_id_key + "` INTEGER  NOT NULL,\n" +
                    "  `" + user_id_key + "` INTEGER  NOT NULL,\n" +

                    "  `" + fact_title_key + "` TEXT  NOT NULL,\n" +
                    "  `" + fact_des_key + "` TEXT  NOT NULL,\n" +
                    "  `" + category_id_key + "` INTEGER  NOT NULL,\n" +
                    "  `" + fact_size_key + "` INTEGER  NOT NULL,\n" +
                    "  `" + isLiked_key + "` INTEGER  NOT NULL,\n" +

                    "  `" + color_key + "` TEXT  NOT NULL\n" +
                    ");";
}
