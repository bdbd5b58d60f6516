/*
 * Contract a card pager meets so that callers can read each page's CardView, its base elevation
 * and the page count.
 */
package io.caldalin.lifehacks.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 4;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
