/*
 * Collects the outcome of a facet attribute value search as two lists of Long keys: the matching
 * facet session attribute ids, and the ids of their ancestors. Both lists start empty and are
 * serializable with the object.
 */
package oracle.retail.apps.framework.facetedfilter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the results for search metrics for faceted attributes.
 */
public class FacetAttribValueSearchResult implements Serializable {
  @SuppressWarnings("compatibility:-2358362999637978567")
  private static final long serialVersionUID = 5733388307492582666L;
  private List<Long> matchingFacetSessionAttribIds = new ArrayList<Long>();
  private List<Long> ancestorsToMatches = new ArrayList<Long>();

  /**
   * Appends through the getter, so it adds to whichever list the setter installed last; duplicates
   * are kept as given.
   */
  public void addMatchingKey(Long matchingKey) {
    getMatchingFacetSessionAttribIds().add(matchingKey);
  }

  public void addAncestorToMatches(Long ancestorKey) {
    getAncestorsToMatches().add(ancestorKey);
  }

  public FacetAttribValueSearchResult() {
    super();
  }
  public void setMatchingFacetSessionAttribIds(List<Long> matchingKeys) {
    this.matchingFacetSessionAttribIds = matchingKeys;
  }

  /**
   * Returns the live list, not a copy, so changes made by callers show up in this result.
   */
  public List<Long> getMatchingFacetSessionAttribIds() {
    return matchingFacetSessionAttribIds;
  }

  public void setAncestorsToMatches(List<Long> ancestorToMatches) {
    this.ancestorsToMatches = ancestorToMatches;
  }

  public List<Long> getAncestorsToMatches() {
    return ancestorsToMatches;
  }
}
