/*
 * Single no-argument callback interface, which BlogList implements with an empty body.
 */
package io.caldalin.lifehacks;

public interface CallBack {
    void onCallBack();
}
