/*
 * Platform toggle button that gets the app's font after the superclass has read the layout
 * attributes, keeping their bold or italic style.
 */
package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Toggle button drawn with the app's font.
 */
public class MyToggleButton extends ToggleButton {

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyTextView.applyFont(this);
    }
}
