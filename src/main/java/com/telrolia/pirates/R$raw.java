/*
 * Holds one constant, hide_t2p_banner at 0x7f050000, the only value here that uses the upper half
 * 0x7f05.
 */
package com.telrolia.pirates;

public final class R$raw {
    public static final int hide_t2p_banner = 0x7f050000;
  }
