/*
 * Holds one constant, 0x7f0b0000, the only value here that uses the upper half 0x7f0b.
 */
package com.telrolia.pirates;

public final class R$integer {
    public static final int abs__max_action_buttons = 0x7f0b0000;
  }
