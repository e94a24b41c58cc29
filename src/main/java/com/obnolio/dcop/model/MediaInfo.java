/*
 * Plain holder of a media item's name, size, duration, format, codec and label, each with a getter
 * and setter. It is not Serializable, unlike several sibling models.
 */
package com.obnolio.dcop.model;

public final class MediaInfo
{
  private String name;
  /**
   * Width, height and duration are ints with no unit or range enforced here, and each reads 0
   * until set.
   */
  private int width;
  private int height;
  private int duration;
  private String format;
  private String codec;
  /**
   * Free-form string, like the other string fields, and its setter accepts null.
   */
  private String label;

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final int getWidth() {
    return this.width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final int getDuration() {
    return this.duration;
  }

  public final void setDuration(int duration) {
    this.duration = duration;
  }

  public final String getFormat() {
    return this.format;
  }

  public final void setFormat(String format) {
    this.format = format;
  }

  public final String getCodec() {
    return this.codec;
  }

  public final void setCodec(String codec) {
    this.codec = codec;
  }

  public final String getLabel() {
    return this.label;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

}
