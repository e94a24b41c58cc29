package com.obnolio.dcop.doman;

/**
 * A contact group; ContactLoader keeps an (unused) list of them.
 */
public final class GroupData {
}
