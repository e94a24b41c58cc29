/*
 * Record type that adds nothing to BaseRecord, so only its class tells it apart.
 */
package com.obnolio.dcop.model;

public final class ActionItem extends BaseRecord {
}
