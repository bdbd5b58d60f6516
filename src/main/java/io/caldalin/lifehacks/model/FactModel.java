/*
 * Holds one fact as text. All thirteen of its fields are Strings, including the counts and flags,
 * and all start as null. Each field has a plain getter and setter with no checks, and the public
 * fields can also be written directly. The class is Serializable.
 */
package io.caldalin.lifehacks.model;

import java.io.Serializable;

public class FactModel implements Serializable {

    public String id;
    public String fact;
    public String totalFav;
    public String catName;
    public String date;
    public String has_update;
    /**
     * totalLike and totalFav are text. Any arithmetic on them needs a parse such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric input.
     */
    public String totalLike;
    /**
     * isFavourite and isLiked are Strings here, while the FavouritesDB family stores isLiked as an
     * Integer. Copying a value between the two needs a conversion.
     */
    public String isFavourite;
    public String isLiked;
    public String hackType;
    public String imgUrl;
    public String color;
    public String categoryId;

    public String getCatName() {
        return catName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getFact() {
        return fact;
    }

    public String getHackType() {
        return hackType;
    }

    public String getHas_update() {
        return has_update;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getTotalFav() {
        return totalFav;
    }

    public String getTotalLike() {
        return totalLike;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public void setHackType(String hackType) {
        this.hackType = hackType;
    }

    public void setHas_update(String has_update) {
        this.has_update = has_update;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setTotalFav(String totalFav) {
        this.totalFav = totalFav;
    }

    /**
     * There is no toString override, so printing an instance shows only Object's default class
     * name and hash.
     */
    public void setTotalLike(String totalLike) {
        this.totalLike = totalLike;
    }
}
