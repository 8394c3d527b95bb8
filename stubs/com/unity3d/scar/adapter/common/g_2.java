// Stand-in for Unity Ads's com.unity3d.scar.adapter.common.g_2.
package com.unity3d.scar.adapter.common;

/** An error of a SCAR ad: its category, description and arguments. */
public abstract class g_2 {
  private final Enum<?> errorCategory;
  private final String description;
  private final Object[] errorArguments;
  
  public g_2(Enum<?> errorCategory, String description, Object[] errorArguments) {
    this.errorCategory = errorCategory;
    this.description = description;
    this.errorArguments = errorArguments;
  }
  
  public Enum<?> getErrorCategory() { return errorCategory; }
  
  public String getDescription() { return description; }
  
  public Object[] getErrorArguments() { return errorArguments; }
  
  /** Where the error came from. */
  public abstract String getDomain();
}
