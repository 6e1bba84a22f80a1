package oracle.retail.apps.framework.facetedfilter.session.model.view;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

public class SessionFacetAttribValueVOImpl extends RetailViewObjectImpl {

  /**
   * This is the default constructor (do not remove).
   */
  public SessionFacetAttribValueVOImpl() {
  }

  public String getBindSessionId() {
    return (String) ensureVariableManager().getVariableValue("BindSessionId");
  }

  public void setBindSessionId(String value) {
    ensureVariableManager().setVariableValue("BindSessionId", value);
  }

  public java.lang.Long getBindFacetAttributeConfigId() {
    return (java.lang.Long) ensureVariableManager().getVariableValue("BindFacetAttributeConfigId");
  }

  public void setBindFacetAttributeConfigId(java.lang.Long value) {
    ensureVariableManager().setVariableValue("BindFacetAttributeConfigId", value);
  }

  /**
   * Renders the row tree as text, one row per line, indented by one space per level of depth. Each
   * line reads value, description, then the selected and disabled indicators.
   */
  public String toStringVOTree() {

    TraversalProcessor voPrinter = new TraversalProcessor() {
      // Goes up before a row's children are visited and down after them, so root rows print with
      // no indent and their children with one space.
      private int indentLevel = 0;
      private StringBuilder out = new StringBuilder();

      @Override
      public void processRow(SessionFacetAttribValueVORowImpl row) {
        out.append("\n");
        for (int i = 0; i < indentLevel; i++) {
          out.append(" ");
        }
        out.append(row.getValue());
        out.append(" ");
        out.append(row.getValueDesc());
        out.append("  selected=");
        out.append(row.getSelectedInd());
        out.append("  disabled=");
        out.append(row.getDisabledInd());
      }

      @Override
      public void beforeTraversingChildren() {
        indentLevel++;
      }

      @Override
      public void afterTraversingChildren() {
        indentLevel--;
      }

      @Override
      public void onEndTraversal() {
        // The text is only placed in the results map at the end of traversal, so the map holds
        // nothing under "stringOut" until traverse has finished.
        getTraversalResults().put("stringOut", out.toString());
      }
    };

    traverse(voPrinter);
    // If traverse throws before onEndTraversal, this line is never reached, and no partial output
    // is returned.
    return (String) voPrinter.getTraversalResults().get("stringOut");

  }

  /**
   * This is a helper method for traversing the VO results.
   * <p>
   * This method will traverse all rows in the VO. If the VO is flat (no parent-child
   * relationships), then this is simple, just step through all the rows in the VO
   * rowset iterator. But if there is a parent-child relationship, then we want to
   * traverse by descending recursively through the child rows of each row.
   * <p>
   * Example XML data traversal:
   * 
   * <pre>
   * {@code <?xml version="1.0" encoding="UTF-8"?>
   * <facetAttributeReadOnly>
   * 
   *   <value value="EU" valueDesc="EUROPE" selected="N" disabled="Y">
   *     <value value="DE" valueDesc="DEUTSCHLAND" selected="N" disabled="Y">
   *       <value value="BERLIN" valueDesc="Berlin" selected="N" disabled="N">
   *         <value value="04001" valueDesc="04001" selected="N" disabled="N"/>
   *         <value value="04002" valueDesc="04002" selected="N" disabled="N"/>
   *       </value>
   *       <value value="MUNICH" valueDesc="Munich" selected="N" disabled="N">
   *         <value value="8001" valueDesc="8001" selected="N" disabled="N"/>
   *         <value value="8002" valueDesc="8002" selected="N" disabled="N"/>
   *       </value>
   *     </value>
   *     <value value="FR" valueDesc="FRANCE" selected="N" disabled="Y">
   *       <value value="PARIS" valueDesc="PARIS" selected="N" disabled="N">
   *         <value value="08001" valueDesc="08001" selected="N" disabled="N"/>
   *         <value value="08002" valueDesc="08002" selected="N" disabled="N"/>
   *       </value>
   *       <value value="NICE" valueDesc="NICE" selected="N" disabled="N"/>
   *     </value>
   *     <value value="IT" valueDesc="ITALY" selected="Y" disabled="Y">
   *       <value value="ROME" valueDesc="ROME" selected="N" disabled="N"/>
   *     </value>
   *   </value>
   *   <value value="US" valueDesc="UNITED STATES" selected="N" disabled="Y">
   *     <value value="CALIFORNIA" valueDesc="CALIFORNIA" selected="N" disabled="Y">
   *       <value value="SAN JOSE" valueDesc="SAN JOSE" selected="N" disabled="N">
   *         <value value="95135" valueDesc="95135" selected="N" disabled="N"/>
   *         <value value="95141" valueDesc="95141" selected="N" disabled="N"/>
   *       </value>
   *       <value value="NAPA" valueDesc="NAPA" selected="N" disabled="N"/>
   *     </value>
   *     <value value="TEXAS" valueDesc="TEXAS" selected="N" disabled="Y">
   *       <value value="AUSTIN" valueDesc="AUSTIN" selected="N" disabled="N"/>
   *     </value>
   *   </value>
   * </facetAttributeReadOnly>}
   * </pre>
   * 
   * @return the traversal results collected by the processor
   */
  public Map<String, Object> traverse(TraversalProcessor processor) {

    // A null processor gets a new empty map and no row iterator is created, so callers can always
    // read the result without a null check.
    if (processor == null) {
      return new HashMap<String, Object>();
    }

    // Use a rowset iterator to get access to all the rows in the VO
    RowSetIterator rsIter = createRowSetIterator(null);

    // The finally block closes the iterator even when a processor callback throws, so secondary
    // iterators do not build up on the view object.
    try {
      // Start traversal loop (uses recursive method processAndTraverseChildRows())
      processor.onStartTraversal();
      // Only the rows in the view object's own row set are roots here. Their descendants are
      // reached through the view link accessor, not through this loop.
      while (rsIter.hasNext()) {
        // Top node in the current collection
        SessionFacetAttribValueVORowImpl sessionFacetAttribValueRow =
          (SessionFacetAttribValueVORowImpl) rsIter.next();

        processAndTraverseChildRows(sessionFacetAttribValueRow, processor);
      }
      // Called only after every root and its subtree has been processed. An exception anywhere in
      // the walk skips it.
      processor.onEndTraversal();

      return processor.getTraversalResults();
    } finally {
      // Make sure we close the rowset iterator
      if (rsIter != null) {
        rsIter.closeRowSetIterator();
      }
    }
  }


  /**
   * Recursive method to process and traverse child rows.
   * <p>
   * This is a depth first, pre-order traversal.
   * 
   * @param row
   */
  protected void processAndTraverseChildRows(SessionFacetAttribValueVORowImpl row,
                                             TraversalProcessor processor) {

    // Order of calls for each row: beforeProcessRow, processRow, afterProcessRow,
    // beforeTraversingChildren, each child recursively, afterTraversingChildren. Processors that
    // keep depth, such as the indent counter in toStringVOTree, rely on this pairing.
    processor.beforeProcessRow();
    processor.processRow(row);
    processor.afterProcessRow();

    // The view link accessor gives the detail rows of this row. Recursion continues until a row
    // returns no children, and its depth follows the depth of the data, so a cycle in the links
    // would never end.
    RowIterator children = row.getSessionIdSessionFacetAttribValueVO();
    // Called even for leaf rows, so before and after calls always come in matched pairs.
    processor.beforeTraversingChildren();
    while (children.hasNext()) {
      SessionFacetAttribValueVORowImpl child = (SessionFacetAttribValueVORowImpl) children.next();

      processAndTraverseChildRows(child, processor);
    }
    processor.afterTraversingChildren();
  }


  /**
   * Traversal processor base class to be used with processor pattern for traversing VO
   * rows.
   */
  public static abstract class TraversalProcessor {

    /**
     * Created once per processor instance, so reusing a processor for a second traversal keeps the
     * first run's entries.
     */
    private Map<String, Object> traversalResults = new HashMap<String, Object>();

    public Map<String, Object> getTraversalResults() {
      return traversalResults;
    }

    /**
     * Process current row (abstract).
     * 
     * @param row
     */
    protected abstract void processRow(SessionFacetAttribValueVORowImpl row);

    /**
     * Behavior to apply at the start of traversal.
     */
    protected void onStartTraversal() {
    }

    /**
     * Behavior to apply before processing the current row.
     */
    protected void beforeProcessRow() {
    }

    /**
     * Behavior to apply before traversing the children of the current row.
     */
    protected void beforeTraversingChildren() {
    }

    /**
     * Behavior to apply after traversing the children of the current row.
     */
    protected void afterTraversingChildren() {
    }

    protected void afterProcessRow() {
    }

    protected void onEndTraversal() {
    }
  }
}
