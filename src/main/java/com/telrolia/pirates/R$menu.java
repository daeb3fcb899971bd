/*
 * Holds one constant, game_menu at 0x7f0d0000, the only value here that uses the upper half
 * 0x7f0d.
 */
package com.telrolia.pirates;

public final class R$menu {
    public static final int game_menu = 0x7f0d0000;
  }
