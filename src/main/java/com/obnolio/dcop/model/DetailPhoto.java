/*
 * Photo url with an order value, bound at construction to a ProfileDetail that it keeps in a final
 * field.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

public final class DetailPhoto implements Serializable
{
  public String url;
  public int order;
  final ProfileDetail owner;

  public DetailPhoto(ProfileDetail profileDetail)
  {
    this.owner = profileDetail;
  }
}
