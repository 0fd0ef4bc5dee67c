package com.callator.mobile.service;

/**
 * Compares dotted version names part by part ("7.1.10" is newer than "7.1.9").
 */
public class VersionComparator {

    /** True when target is newer than current; an empty target never needs an upgrade. */
    public boolean isUpgradeNeeded(String current, String target) {
        if (target == null || target.trim().isEmpty()) {
            return false;
        }
        if (current == null) {
            return true;
        }
        String[] currentParts = current.trim().split("\\.");
        String[] targetParts = target.trim().split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, targetParts.length); i++) {
            String c = i < currentParts.length ? currentParts[i] : "0";
            String t = i < targetParts.length ? targetParts[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(t), Long.parseLong(c));
            } catch (NumberFormatException e) {
                result = t.compareTo(c);
            }
            if (result != 0) {
                return result > 0;
            }
        }
        return false;
    }
}
