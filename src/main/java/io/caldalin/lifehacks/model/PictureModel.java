/*
 * Holds an image entry as three public strings, an id, an image URL and a category id, all null
 * until set. It is Serializable, and its accessors only read and write those fields.
 */
package io.caldalin.lifehacks.model;

import java.io.Serializable;

public class PictureModel implements Serializable {

    public String id;
    public String imgUrl;
    /**
     * A String here, unlike the Integer category_id of the record classes, so no numeric default
     * applies.
     */
    public String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
