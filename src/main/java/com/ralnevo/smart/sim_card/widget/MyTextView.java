package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralnevo.smart.sim_card.MyApplication;

/**
 * Text view drawn with the app's font.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    /**
     * Sets the app's font (MyApplication, loaded in onCreate) on the view, keeping the bold and
     * italic style the layout gives it.
     */
    static void applyFont(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        Typeface current = view.getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface font;
        if (style == Typeface.BOLD_ITALIC) {
            font = MyApplication.getFontBoldItalic();
        } else if (style == Typeface.BOLD) {
            font = MyApplication.getFontBoldl();
        } else if (style == Typeface.ITALIC) {
            font = MyApplication.getFontItalic();
        } else {
            font = MyApplication.getFontNormal();
        }
        if (font != null) {
            view.setTypeface(font, style);
        }
    }
}
