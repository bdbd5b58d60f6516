/*
 * TextView whose constructors each apply GlobalVariable.Fonts.FONT_LIGHT after the superclass
 * constructor has run, so that typeface takes precedence over one set through XML attributes or a
 * style.
 */
package io.caldalin.lifehacks.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.caldalin.lifehacks.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontMedium extends TextView {

    public FontMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTextStyle();
    }

    public FontMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTextStyle();
    }

    public FontMedium(Context context) {
        super(context);
        setCustomTextStyle();
    }

    /**
     * Private, so the typeface is applied only at construction; later setTypeface calls can still
     * replace it.
     */
    private void setCustomTextStyle() {
        setTypeface(GlobalVariable.Fonts.FONT_LIGHT);
    }



}
