/*
 * Carries one quote with its text, timestamp, category name and two bookmark values, exposed as
 * public fields and as accessors that only read and write them. It has no superclass and is not
 * Serializable.
 */
package io.caldalin.lifehacks.model;

public class QuoteModel {

    /**
     * A primitive int, so it is 0 rather than null until setId runs.
     */
    public int id;
    public String quote;
    public String timestamp;
    public String categoryName;
    /**
     * The String bookmark and the boolean bookmared are separate fields with separate setters, and
     * nothing here keeps them in step; bookmared starts as false and bookmark as null.
     */
    public String bookmark;
    public boolean bookmared;

    public String getBookmark() {
        return bookmark;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isBookmared() {
        return bookmared;
    }

    public void setBookmared(boolean bookmared) {
        this.bookmared = bookmared;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
