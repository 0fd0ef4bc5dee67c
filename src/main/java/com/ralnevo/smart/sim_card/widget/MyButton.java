/*
 * Button that switches to the app's font after the superclass has read the layout, so any bold or
 * italic text style is kept.
 */
package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button drawn with the app's font.
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyTextView.applyFont(this);
    }
}
