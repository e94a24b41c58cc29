/*
 * Serializable contact card of five strings, of which only name and url can be read back. Title,
 * desc and pic are written only through setters or the constructor.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

public final class ContactInfo
  implements Serializable
{
  private String name;
  private String title;
  private String desc;
  private String pic;
  private String url;

  public ContactInfo()
  {
  }

  /**
   * Fills all five fields at once in the order name, title, desc, pic, url, while the no-argument
   * form leaves them all null.
   */
  public ContactInfo(String name, String title, String desc, String pic, String url)
  {
    this.name = name;
    this.title = title;
    this.desc = desc;
    this.pic = pic;
    this.url = url;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setDesc(String desc) {
    this.desc = desc;
  }

  public final void setPic(String pic) {
    this.pic = pic;
  }

  public final void setUrl(String url) {
    this.url = url;
  }
}
