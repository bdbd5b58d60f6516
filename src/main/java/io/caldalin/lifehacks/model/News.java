/*
 * Carries one news item as five public strings and an expandable flag, with getters and setters
 * that only read and write the fields. Unlike the record classes beside it, it has no superclass,
 * no toString and is not Serializable.
 */
package io.caldalin.lifehacks.model;

public class News {


    public String id;

    public String title;

    public String news;

    /**
     * The accessors for this field are named getNews_simple and setNews_simple, so a mapping by
     * accessor name and a mapping by field name use different keys.
     */
    public String newsSimple;

    public String image;

    /**
     * Boxed, so setExpandable can store null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean expandable =false;


    public Boolean getExpandable() {
        return expandable;
    }


    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNews() {
        return news;
    }

    public String getNews_simple() {
        return newsSimple;
    }

    public String getTitle() {
        return title;
    }

    public void setExpandable(Boolean expandable) {
        this.expandable = expandable;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setNews_simple(String news_simple) {
        this.newsSimple = news_simple;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
