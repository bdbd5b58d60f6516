/*
 * Holds one fact entry as a serializable record: numeric ids, title, description, size, a liked
 * flag, colour and image. The values sit in public fields that plain getters and setters also read
 * and write. A new instance starts from placeholder values, and callers fill it through setters or
 * direct field access. toString flattens most of the fields into one string joined by double
 * underscores.
 */
package io.caldalin.lifehacks.model;

import java.io.Serializable;

public class SportsDB extends FavouritesDB implements Serializable {
    public Integer id;
    public Integer fact_id;
    public Integer user_id;
    public Integer category_id;
    public Integer fact_size;
    /**
     * isLiked is an Integer rather than a boolean, so it reads -1 until set; the code here gives
     * no meaning to any other value.
     */
    public Integer isLiked;
    public String fact_title;
    public String fact_des;
    public String color;
    public String image;

    /**
     * Every Integer field starts at -1 and every String at an empty string, so no field reads as
     * null right after construction.
     */
    public SportsDB() {
        this.id = -1;
        this.fact_id = -1;
        this.user_id = -1;
        this.category_id = -1;
        this.fact_size = -1;
        this.isLiked = -1;
        this.fact_title = "";
        this.fact_des = "";
        this.color = "";
        this.image = "";
    }

    public Integer getCategory_id() {
        return this.category_id;
    }

    public String getColor() {
        return this.color;
    }

    public String getFact_des() {
        return this.fact_des;
    }

    public Integer getFact_id() {
        return this.fact_id;
    }

    public Integer getFact_size() {
        return this.fact_size;
    }

    public String getFact_title() {
        return this.fact_title;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public Integer getIsLiked() {
        return this.isLiked;
    }

    public Integer getUser_id() {
        return this.user_id;
    }

    public void setCategory_id(Integer categotry_id) {
        this.category_id = categotry_id;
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

    /**
     * This setter and the others store the value as given without checks, so passing null leaves
     * that field null and toString prints the word null in its place.
     */
    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    /**
     * Joins id, fact_title, category_id, fact_id, fact_des, fact_size, image and isLiked, in that
     * order, with "__" between them; user_id and color are not included. A fresh instance prints
     * -1____-1__-1____-1____-1, where each empty string shows up as a doubled separator.
     */
    public String toString() {
        Integer idValue = this.id;
        String title = this.fact_title;
        Integer categoryId = this.category_id;
        Integer factId = this.fact_id;
        return idValue + "__" + title + "__" + categoryId + "__" + factId + "__" + this.fact_des + "__" + this.fact_size + "__" + this.image + "__" + this.isLiked;
    }
}
