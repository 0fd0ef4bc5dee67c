// Stand-in for the android-numberpicker library: a "-" button, a number field and a "+" button between min and max.
package net.simonvt.numberpicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final EditText input;
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel;
    private OnValueChangeListener onValueChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button decrement = new Button(context);
        decrement.setText("-");
        decrement.setOnClickListener(v -> changeValueBy(-1));
        input = new EditText(context);
        // The app finds the field by its id "np__numberpicker_input".
        input.setId(context.getResources().getIdentifier("np__numberpicker_input", "id", context.getPackageName()));
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        Button increment = new Button(context);
        increment.setText("+");
        increment.setOnClickListener(v -> changeValueBy(1));
        addView(decrement);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(increment);
        updateInput();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    /**
     * Values outside min..max are clamped to the nearer end.
     */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        updateInput();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Steps past either end wrap round to the other when wrapping is on, else stop there.
     */
    private void changeValueBy(int step) {
        int oldValue = value;
        int newValue = value + step;
        if (newValue > maxValue) {
            newValue = wrapSelectorWheel ? minValue : maxValue;
        } else if (newValue < minValue) {
            newValue = wrapSelectorWheel ? maxValue : minValue;
        }
        value = newValue;
        updateInput();
        if (oldValue != newValue && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private void updateInput() {
        input.setText(String.valueOf(value));
    }
}
