/*
 * TextView that, in its three standard constructors, sets its typeface to
 * GlobalVariable.Fonts.FONT_ICON right after the superclass constructor has run, so this face
 * replaces any typeface set through XML attributes or a style.
 */
package io.caldalin.lifehacks.custum_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.caldalin.lifehacks.GlobalVariable;

@SuppressLint("AppCompatCustomView")
public class FontIcon extends TextView {

    public FontIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRegularFont();
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRegularFont();
    }

    public FontIcon(Context context) {
        super(context);
        setRegularFont();
    }

    // Leaves the default typeface in place
    public FontIcon(Context context, boolean withoutFont) {
        super(context);
    }

    /**
     * Public, so callers can apply the icon typeface again after changing it, for instance on a
     * view built with the boolean constructor.
     */
    public void setRegularFont()
    {
        setTypeface(GlobalVariable.Fonts.FONT_ICON);
    }

    public void setOnTouchListener(final View.OnClickListener l) {
    }

}
