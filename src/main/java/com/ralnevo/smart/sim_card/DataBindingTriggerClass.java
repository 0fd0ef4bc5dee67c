/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.ralnevo.smart.sim_card;

public class DataBindingTriggerClass {
}
