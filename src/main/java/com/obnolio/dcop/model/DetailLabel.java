/*
 * Label with a weight, bound at construction to a ProfileDetail that it keeps in a final field.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

public final class DetailLabel implements Serializable
{
  public String label;
  public int weight;
  final ProfileDetail owner;

  public DetailLabel(ProfileDetail profileDetail)
  {
    this.owner = profileDetail;
  }
}
