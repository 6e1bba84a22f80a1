package oracle.retail.apps.framework.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The database package RAF_FACETED_FILTER_PKG (schema script facetedfilter.sql): text search over the
 * value tree of one facet attribute in one session (RAF_FACET_SESSION_ATTRIBUTE), changed in the
 * caller's transaction. Retail convention of {@link RetailFunctionResult}.
 */
public final class RafFacetedFilterPkg {

    /** Every matching value is marked. */
    public static final String TRANSITIVE = "TRANSITIVE";
    /** Only the matching values at the deepest level that holds a match are marked. */
    public static final String INTRANSITIVE = "INTRANSITIVE";

    /**
     * There is one column per placeholder after the return value. Only column 1 (code), column 2
     * (o_error) and column 8 (debug text OUT) get values; the IN placeholders stay null.
     */
    private static final int[] SEARCH_TYPES = {Types.NUMERIC, Types.VARCHAR, Types.VARCHAR, Types.INTEGER,
                                               Types.VARCHAR, Types.VARCHAR, Types.INTEGER, Types.VARCHAR};

    private RafFacetedFilterPkg() {
    }

    /**
     * RUN_FACET_ATTRIBUTE_SEARCH(o_error, search string, facet attribute config id, session id, search
     * type, debug flag, debug text OUT): sets SEARCH_MATCHED_IND to 1 on the session's values of that
     * attribute whose value or description contains the search string (case-insensitive) under the
     * search type ({@link #TRANSITIVE} or {@link #INTRANSITIVE}), to 0 on the others. With debug flag 1
     * the debug text tells how many values were marked.
     */
    public static ResultSet runFacetAttributeSearch(Connection conn, String oError, String searchString,
                                                    Integer facetAttributeCfgId, String sessionId,
                                                    String searchType, Integer debug, String oDebug)
        throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.of(conn, SEARCH_TYPES);
        }
        // Checked before anything is read or written, so an unknown type leaves every indicator as
        // it was.
        if (!TRANSITIVE.equals(searchType) && !INTRANSITIVE.equals(searchType)) {
            return RetailFunctionResult.of(conn, SEARCH_TYPES, RetailFunctionResult.FAILURE,
                                           "Unknown search type: " + searchType, null, null, null, null, null, null);
        }
        try {
            // Lower-cased once, and contains() lower-cases each value, so matching ignores case. A
            // null search string marks nothing, so every value is set to 0.
            String pattern = searchString == null ? null : searchString.toLowerCase();
            Map<Long, Long> parents = new HashMap<Long, Long>();
            Set<Long> marked = new HashSet<Long>();
            try (PreparedStatement ps = conn.prepareStatement(
                     "SELECT FACET_SESSION_ATTRIBUTE_ID, PARENT_FACET_SESSION_ATTR_ID, ATTRIBUTE_VALUE,"
                     + " ATTRIBUTE_VALUE_DESC FROM RAF_FACET_SESSION_ATTRIBUTE"
                     + " WHERE FACET_SESSION_ID = ? AND FACET_ATTRIBUTE_CFG_ID = ?")) {
                ps.setString(1, sessionId);
                ps.setObject(2, facetAttributeCfgId);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        long id = rs.getLong(1);
                        // getObject keeps a null parent as null, which marks a root, whereas
                        // getLong would turn it into 0.
                        parents.put(id, rs.getObject(2, Long.class));
                        if (pattern != null && (contains(rs.getString(3), pattern)
                                                || contains(rs.getString(4), pattern))) {
                            marked.add(id);
                        }
                    }
                }
            }
            if (INTRANSITIVE.equals(searchType)) {
                // For example, matches at depths 0, 2 and 2 keep only the two at depth 2. With no
                // match, deepest stays 0 and nothing is removed.
                int deepest = 0;
                for (Long id : marked) {
                    deepest = Math.max(deepest, depth(parents, id));
                }
                // Iterates over a copy, since removing from the set while iterating it would throw
                // ConcurrentModificationException.
                for (Long id : new HashSet<Long>(marked)) {
                    if (depth(parents, id) < deepest) {
                        marked.remove(id);
                    }
                }
            }
            try (PreparedStatement ps = conn.prepareStatement(
                     "UPDATE RAF_FACET_SESSION_ATTRIBUTE SET SEARCH_MATCHED_IND = ? WHERE FACET_SESSION_ATTRIBUTE_ID = ?")) {
                // Every value read is written, so values not marked are reset to 0 from any
                // earlier search.
                for (Long id : parents.keySet()) {
                    ps.setInt(1, marked.contains(id) ? 1 : 0);
                    ps.setLong(2, id);
                    ps.executeUpdate();
                }
            }
            // Only exactly 1 turns debugging on; null or any other number gives no debug text.
            String debugText = Integer.valueOf(1).equals(debug)
                ? marked.size() + " of " + parents.size() + " values marked" : null;
            return RetailFunctionResult.of(conn, SEARCH_TYPES, RetailFunctionResult.SUCCESS, null, null, null, null,
                                           null, null, debugText);
        } catch (SQLException e) {
            return RetailFunctionResult.of(conn, SEARCH_TYPES, RetailFunctionResult.FAILURE, e.getMessage(), null,
                                           null, null, null, null, null);
        }
    }

    /** The number of values above the given one: 0 for a root. */
    private static int depth(Map<Long, Long> parents, Long id) {
        int depth = 0;
        // Walks up the parent links. A parent id not in the map ends the walk just as a root does.
        for (Long p = parents.get(id); p != null; p = parents.get(p)) {
            depth++;
        }
        return depth;
    }

    private static boolean contains(String text, String pattern) {
        return text != null && text.toLowerCase().contains(pattern);
    }
}
