/*
 * Represents one record through ten public fields and matching getters and setters that only pass
 * values in and out. It is a FavouritesDB subclass marked Serializable, and apart from the
 * accessors it defines only toString, which packs eight of the fields into a "__"-separated
 * string.
 */
package io.caldalin.lifehacks.model;

import java.io.Serializable;

/**
 * Every numeric field starts at -1 and every text field at "".
 */
public class SolutionsDB
        extends FavouritesDB
        implements Serializable {

    /**
     * The accessors and the public fields reach the same storage, so a direct assignment and a
     * setter call have the same effect, and neither checks for null.
     */
    public Integer category_id = -1;
    public String color = "";
    public String fact_des = "";
    public Integer fact_id = -1;
    public Integer fact_size = -1;
    public String fact_title = "";
    public Integer id = -1;
    public String image = "";
    public Integer isLiked = -1;
    public Integer user_id = -1;

    public Integer getCategory_id() {
        return category_id;
    }

    public String getColor() {
        return color;
    }

    public String getFact_des() {
        return fact_des;
    }

    public Integer getFact_id() {
        return fact_id;
    }

    public Integer getFact_size() {
        return fact_size;
    }

    public String getFact_title() {
        return fact_title;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFact_des(String fact_des) {
        this.fact_des = fact_des;
    }

    public void setFact_id(Integer fact_id) {
        this.fact_id = fact_id;
    }

    public void setFact_size(Integer fact_size) {
        this.fact_size = fact_size;
    }

    public void setFact_title(String fact_title) {
        this.fact_title = fact_title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String toString() {
        return String.valueOf(id) + "__" + fact_title + "__" + category_id + "__" + fact_id + "__" + fact_des + "__" + fact_size + "__" + image + "__" + isLiked;
    }
}
