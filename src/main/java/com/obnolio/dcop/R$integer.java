/*
 * Holds one integer resource identifier as a compile-time constant for lookup by code.
 */
package com.obnolio.dcop;

public final class R$integer {
    public static final int abc_max_action_buttons=0x7f0b0000;
}
