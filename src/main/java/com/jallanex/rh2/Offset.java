/*
 * Holds one integer sequence per named character, each of a different length. The constructor
 * stores the varargs array directly, and getArray returns that same array, so every caller shares
 * it.
 */
package com.jallanex.rh2;

enum Offset {
    CHADDI(0, -1, -3, -5, -2, -1),
    COOL_DAVE(0, 1, 2, 3, 2, 1, 0),
    DAVE(0, 1, 2, 3, 2, 1, 0),
    KANG(0, -1, -2, -3, -2, -1),
    KAYA(0, -1, -2, -1, 0),
    SARAH(0, 1, 2, 3, 2, 1, 0),
    TYRONE(3, 4, 3, 1, 0, -2, 0, 2, 2),
    ZACHARY(4, 3, 1, -1, -1, 2),
    STEVEN_JO(0, -2, -4, -2, 0),
    JOJO(0, -1, -2, -1, 0, 0),
    KANG_ADMI(0, 1, 0, -1, -2, -1),
    MR_HOHO(0, 2, -1, -2, -3, -1);
    int[] offsets;

    Offset(int... offsets) {
        this.offsets = offsets;
    }

    public int[] getArray() {
        return offsets;
    }
}
