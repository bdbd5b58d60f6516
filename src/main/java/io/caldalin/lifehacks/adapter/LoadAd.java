/*
 * Declares one callback, load_Ad, taking nothing and returning nothing.
 */
package io.caldalin.lifehacks.adapter;

public interface LoadAd {

    void load_Ad();
}
