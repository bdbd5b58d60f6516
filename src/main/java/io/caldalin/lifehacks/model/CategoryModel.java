/*
 * Holds one category as five String fields, each starting as null. Every field has a getter and a
 * setter, and none of them validates input.
 */
package io.caldalin.lifehacks.model;

public class CategoryModel {

    public String catId;
    public String catName;
    public String imgURL;
    public String pId;
    public String color;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getColor() {
        return color;
    }

    public String getImgURL() {
        return imgURL;
    }

    /**
     * The accessor pair keeps the field's lowercase p, as getpId and setpId, rather than
     * capitalising it.
     */
    public String getpId() {
        return pId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
