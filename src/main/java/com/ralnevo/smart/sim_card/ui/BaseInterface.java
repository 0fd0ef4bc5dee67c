/*
 * Declares a single method, initializeView, that implementers use to set up their views.
 */
package com.ralnevo.smart.sim_card.ui;

public interface BaseInterface {
    void initializeView();

}
