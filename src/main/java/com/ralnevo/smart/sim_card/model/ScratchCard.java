/*
 * Groups a quantity and a Denomination with an EditText view. Holding the view keeps it, and its
 * Context, reachable for as long as the instance is.
 */
package com.ralnevo.smart.sim_card.model;

import android.widget.EditText;

public class ScratchCard {
    int quantity;
    Denomination denomination;
    EditText editText;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public Denomination getDenomination() {
        return denomination;
    }

    public void setDenomination(Denomination denomination) {
        this.denomination = denomination;
    }
}
