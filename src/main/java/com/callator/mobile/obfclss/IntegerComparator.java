package com.callator.mobile.obfclss;

import java.util.Comparator;

/**
 * Natural order of integers: the smaller value sorts first.
 */
public class IntegerComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer lhs, Integer rhs) {
        return lhs.compareTo(rhs);
    }
}
