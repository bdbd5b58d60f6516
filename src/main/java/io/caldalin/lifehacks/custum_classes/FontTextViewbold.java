/*
 * TextView whose constructors each set GlobalVariable.Fonts.FONT_BOLD after the superclass
 * constructor, so this face wins over any typeface given through XML attributes or a style.
 */
package io.caldalin.lifehacks.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.caldalin.lifehacks.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontTextViewbold extends TextView {

    public FontTextViewbold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTextStyle();
    }

    public FontTextViewbold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTextStyle();
    }

    public FontTextViewbold(Context context) {
        super(context);
        setCustomTextStyle();
    }

    /**
     * Private and run only during construction; setTypeface can still change the face afterwards.
     */
    private void setCustomTextStyle() {
        setTypeface(GlobalVariable.Fonts.FONT_BOLD);
    }
}
