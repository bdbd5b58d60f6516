/*
 * Names the users table and its seventeen columns, keeps a type string for each, and builds the
 * statement that creates the table. Unlike the per-category tables, several *_type fields here
 * differ from the types the query writes: userId_type is "text", dob_type is "date", and none of
 * them says NOT NULL. The table is therefore shaped by createTableQuery, not by those fields.
 */
package io.caldalin.lifehacks.schematics;

public class UsersSchematics {

    public static String table_title = "users";

    public static String id_key = "id";
    /**
     * In the query, id has no NOT NULL either; PRIMARY KEY AUTOINCREMENT assigns it when an insert
     * omits it.
     */
    public static String id_type = "INTEGER ";

    public static String name_key = "name";
    public static String name_type = "TEXT ";

    /**
     * The column is named user_id, the same name the category tables use, but here it is TEXT,
     * while those tables declare user_id as INTEGER.
     */
    public static String userId_key = "user_id";
    public static String userId_type = "text";

    public static String email_key = "email";
    public static String email_type = "TEXT ";


    public static String phone_key = "phone";
    public static String phone_type = "TEXT ";

    public static String dob_key = "dob";
    /**
     * dob_type says date, yet the query declares dob as TEXT, so the created column is TEXT.
     */
    public static String dob_type = "date ";

    public static String address_key = "address";
    public static String address_type = "TEXT ";

    public static String photo_key = "photo";
    public static String photo_type = "TEXT ";

    public static String gender_key = "gender";
    public static String gender_type = "TEXT ";

    public static String password_key = "password";
    public static String password_type = "TEXT ";


    public static String fbid_key = "fbid";
    public static String fbid_type = "TEXT ";


    public static String googleid_key = "googleid";
    public static String googleid_type = "TEXT ";

    public static String last_synced_key = "last_synced";
    public static String last_synced_type = "TEXT ";


    public static String forget_pass_code_key = "forget_pass_code";
    public static String forget_pass_code_type = "TEXT ";


    /**
     * The field is called image_table_key, but the column it names is image.
     */
    public static String image_table_key = "image";
    public static String image_table_type = "TEXT ";


    public static String created_key = "created";
    public static String created_type = "TEXT ";


    public static String modified_key = "modified";
    public static String modified_type = "TEXT ";


    /**
     * Every column except id is NOT NULL, so an insert must give values for all sixteen others,
     * including fbid, googleid, last_synced and forget_pass_code. Like the other tables, this
     * string is fixed at class initialization from the field values held then.
     */
    public static String createTableQuery =
            "CREATE TABLE IF NOT EXISTS `" + table_title + "` (\n" +
                    "  `" + id_key + "` INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
                    "  `" + name_key + "` TEXT NOT NULL,\n" +
                    "  `" + userId_key + "` TEXT NOT NULL,\n" +
                    "  `" + email_key + "` TEXT NOT NULL,\n" +
                    "  `" + phone_key + "` TEXT NOT NULL,\n" +
                    "  `" + dob_key + "` TEXT NOT NULL,\n" +
                    "  `" + address_key + "` TEXT NOT NULL,\n" +
                    "  `" + photo_key + "` TEXT NOT NULL,\n" +
                    "  `" + gender_key + "` TEXT NOT NULL,\n" +
                    "  `" + password_key + "` TEXT NOT NULL,\n" +
                    "  `" + fbid_key + "` TEXT NOT NULL,\n" +
                    "  `" + googleid_key + "` TEXT NOT NULL,\n" +
                    "  `" + last_synced_key + "` TEXT NOT NULL,\n" +
                    "  `" + forget_pass_code_key + "` TEXT NOT NULL,\n" +
                    "  `" + image_table_key + "` TEXT NOT NULL,\n" +
                    "  `" + created_key + "` TEXT NOT NULL,\n" +
                    "  `" + modified_key + "` TEXT NOT NULL \n" +
                    ");";
}
