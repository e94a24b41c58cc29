package com.obnolio.dcop.model;

/**
 * A flow card: three colour components (left, top, right), a drawable id (bottom) and its text.
 */
public final class Bounds {
	public int left;
	public int top;
	public int right;
	/**
	 * bottom is a drawable resource id, not a coordinate.
	 */
	public int bottom;
	public String label;
}
