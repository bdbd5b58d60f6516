/*
 * Turns ViewPager scroll callbacks into card shadow and size: each scroll event gives the two
 * visible pages focus values between 0 and 1 that sum to 1, and lift turns a focus into an
 * elevation and a scale.
 */
package io.caldalin.lifehacks.adapter;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Hooks itself onto a ViewPager of cards. As the pages move, the card coming into focus rises
 * towards its base elevation times CardAdapter.MAX_ELEVATION_FACTOR and the card leaving falls
 * back to the base; with scaling enabled the card in focus is also drawn a little larger.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener {

    /** How much larger the card in focus is drawn when scaling is enabled. */
    public static final float SCALE_GAIN = 0.1f;

    public CardAdapter mAdapter;
    public boolean mScalingEnabled;

    /**
     * Registers itself on the pager at once; scaling stays off until enableScaling(true) is
     * called.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the pair; positionOffset is how far the page on its
        // right has moved into focus.
        lift(position, 1 - positionOffset);
        // For example, position 2 with offset 0.3 gives card 2 focus 0.7 and card 3 focus 0.3; on
        // the last page position + 1 is past the end, which lift ignores.
        lift(position + 1, positionOffset);
    }

    private void lift(int position, float focus) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        CardView card = mAdapter.getCardViewAt(position);
        // Cards the adapter has not created yet come back null and are skipped.
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        // Focus 0 gives the base elevation, focus 1 gives base times the factor, and focus 0.5
        // lands halfway between them.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * focus);
        // Scale runs from 1 to 1.1; focus 0.3 gives 1.03.
        float scale = mScalingEnabled ? 1 + SCALE_GAIN * focus : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
