/*
 * A plain record with the same ten fields and defaults as FavouritesDB, but with no accessors and
 * no Serializable. It does not extend FavouritesDB, so a FavouritesDB reference cannot hold one.
 */
package io.caldalin.lifehacks.model;

public class FactModelDB {
    public Integer id=-1;
    public Integer fact_id=-1;
    public Integer user_id=-1;
    public Integer category_id=-1;
    public Integer fact_size=-1;
    public Integer isLiked=-1;
    public String fact_title="";
    public String fact_des="";
    public String color="";
    public String image="";

    @Override
    public String toString() {
        // Uses the same double-underscore layout as FavouritesDB.toString.
        return id + "__" + fact_title + "__" + category_id + "__" + fact_id + "__" + fact_des + "__" + fact_size + "__" + image +"__"+ isLiked;
    }
}
