/*
 * Single callback, launchIntent, with no arguments or result; implementers decide what it does.
 */
package io.caldalin.lifehacks.adapter;

public interface launchIntentForViewPager {
    void launchIntent();

}
