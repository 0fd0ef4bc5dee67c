/*
 * Radio button that gets the app's font after the superclass has read the layout attributes,
 * keeping the bold or italic style set there.
 */
package com.ralnevo.smart.sim_card.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button drawn with the app's font.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyTextView.applyFont(this);
    }
}
