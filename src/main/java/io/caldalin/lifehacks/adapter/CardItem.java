/*
 * Holds the title and body text that CardPagerAdapter binds into one card page.
 */
package io.caldalin.lifehacks.adapter;

public class CardItem {

    public String mTitleResource;
    public String mTextResource;

    public CardItem(String title, String text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public String getText() {
        return mTextResource;
    }

    public String getTitle() {
        return mTitleResource;
    }
}
