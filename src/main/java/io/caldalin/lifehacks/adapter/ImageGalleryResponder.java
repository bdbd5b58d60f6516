/*
 * Declares a boolean toggle for gallery page changes and a lookup returning a String per position.
 */
package io.caldalin.lifehacks.adapter;

public interface ImageGalleryResponder {

    void setGalleryPageChangeEnabled(boolean isEnabled);

    String getGalleryItemAtPosition(int position);
}
