/*
 * TextView whose constructors each apply GlobalVariable.Fonts.FONT_REGULAR once the superclass
 * constructor has finished, so it overrides any typeface coming from XML attributes or a style.
 */
package io.caldalin.lifehacks.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.caldalin.lifehacks.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontRegular extends TextView {

    public FontRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTextStyle();
    }

    public FontRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTextStyle();
    }

    public FontRegular(Context context) {
        super(context);
        setCustomTextStyle();
    }

    /**
     * Private and called only from the constructors; a later setTypeface call on the view still
     * replaces the face.
     */
    private void setCustomTextStyle() {

            setTypeface(GlobalVariable.Fonts.FONT_REGULAR);

    }


}
