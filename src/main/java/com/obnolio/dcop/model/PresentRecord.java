package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * A gift made this month; the screen passes the list on as a Serializable.
 */
public final class PresentRecord implements Serializable {
}
