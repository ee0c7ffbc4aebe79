package com.dev.devlock.lockpattern.widget;

import java.util.List;

/**
 * Turns a drawn pattern into the string that is stored and compared.
 */
public class LockPatternUtils {

    private LockPatternUtils() {
    }

    /**
     * Each cell becomes its index 0 to 8 (row * 3 + column), in the order drawn.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.getRow() * 3 + cell.getColumn());
        }
        return builder.toString();
    }
}
