/*
 * A Serializable record for one number prefix, with an int id, the prefix digits and a display
 * description, plus a selection flag and a static factory of sample prefixes.
 */
package com.ralnevo.smart.sim_card.model.response.special_number;

import java.io.Serializable;
import java.util.ArrayList;

public class PrefixNumber implements Serializable {
     int prefix_id;
     String prefix;
     String description;
     /**
      * Neither constructor sets this, so it starts false. As a non-transient field it is kept when
      * the object is Java-serialized.
      */
     boolean isSelected = false;

    public PrefixNumber() {
    }

    public PrefixNumber(int prefix_id, String prefix, String description) {
        this.prefix_id = prefix_id;
        this.prefix = prefix;
        this.description = description;
    }

    public int getPrefix_id() {
        return prefix_id;
    }

    public void setPrefix_id(int prefix_id) {
        this.prefix_id = prefix_id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a new list of eleven entries on each call, with ids 1 to 11 in order. Each
     * description is the prefix with a leading zero, e.g. prefix "98" pairs with "098". Every
     * entry starts unselected.
     */
    public static ArrayList<PrefixNumber> getSimulatePrefixNumber () {
        ArrayList<PrefixNumber> prefixNumbers = new ArrayList<>();
        prefixNumbers.add(new PrefixNumber(1, "98", "098"));
        prefixNumbers.add(new PrefixNumber(2, "96", "096"));
        prefixNumbers.add(new PrefixNumber(3, "10", "010"));
        prefixNumbers.add(new PrefixNumber(4, "15", "015"));
        prefixNumbers.add(new PrefixNumber(5, "16", "016"));
        prefixNumbers.add(new PrefixNumber(6, "69", "069"));
        prefixNumbers.add(new PrefixNumber(7, "70", "070"));
        prefixNumbers.add(new PrefixNumber(8, "81", "081"));
        prefixNumbers.add(new PrefixNumber(9, "86", "086"));
        prefixNumbers.add(new PrefixNumber(10, "87", "087"));
        prefixNumbers.add(new PrefixNumber(11, "93", "093"));
        return prefixNumbers;
    }
}
