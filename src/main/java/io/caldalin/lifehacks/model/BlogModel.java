/*
 * Holds one blog entry as four String fields. Each field is null until its setter or a direct
 * field write supplies a value, and the getters and setters do no checking.
 */
package io.caldalin.lifehacks.model;

public class BlogModel {

    public String id;
    public String title;
    public String news;
    public String imgURL;

    public String getId() {
        return id;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getNews() {
        return news;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
