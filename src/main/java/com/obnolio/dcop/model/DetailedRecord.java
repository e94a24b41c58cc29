package com.obnolio.dcop.model;

/**
 * Ad slot of the ad config (the activity entry).
 */
public final class DetailedRecord extends BaseRecord {
}
