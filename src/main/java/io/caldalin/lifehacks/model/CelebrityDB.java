/*
 * Holds one fact record for the Celebrity table with the same shape as FavouritesDB. It redeclares
 * each field and overrides each accessor, so the data set through the accessors lives only in this
 * subclass's fields. Serialization writes both the parent's copies and these copies.
 */
package io.caldalin.lifehacks.model;

import java.io.Serializable;

public class CelebrityDB extends FavouritesDB implements Serializable {
    /**
     * These declarations hide FavouritesDB's fields of the same names. Field access resolves by
     * the reference's declared type, and method calls resolve by the object's runtime class.
     */
    public Integer id = -1;
    public Integer fact_id = -1;
    public Integer user_id = -1;
    public Integer category_id = -1;
    public Integer fact_size = -1;
    public Integer isLiked = -1;
    public String fact_title = "";
    public String fact_des = "";
    public String color = "";
    public String image = "";


    @Override
    public Integer getCategory_id() {
        return category_id;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getFact_des() {
        return fact_des;
    }

    @Override
    public Integer getFact_id() {
        return fact_id;
    }

    @Override
    public Integer getFact_size() {
        return fact_size;
    }

    @Override
    public String getFact_title() {
        return fact_title;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public Integer getIsLiked() {
        return isLiked;
    }

    /**
     * user_id can be stored and read back here, but toString does not include it.
     */
    @Override
    public Integer getUser_id() {
        return user_id;
    }

    @Override
    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public void setFact_des(String fact_des) {
        this.fact_des = fact_des;
    }

    @Override
    public void setFact_id(Integer fact_id) {
        this.fact_id = fact_id;
    }

    @Override
    public void setFact_size(Integer fact_size) {
        this.fact_size = fact_size;
    }

    @Override
    public void setFact_title(String fact_title) {
        this.fact_title = fact_title;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // String concatenation turns any field that was set to null into the text null, so it does
        // not throw.
        return id + "__" + fact_title + "__" + category_id + "__" + fact_id + "__" + fact_des + "__" + fact_size + "__" + image + "__" + isLiked;
    }
}
