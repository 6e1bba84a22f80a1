/*
 * Builds the SQL text for a two-level summary of notifications. A base query joins each
 * notification with its type, per-user status and recipient rows, and hierarchy values. An outer
 * WHERE applies the filter, and the rows are grouped by the filter's group-by and then-by columns
 * with per-severity counts and the newest create date. The filter supplies both the column names
 * spliced into the text and the choice of active conditions, while all values stay as named bind
 * variables for the caller.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

import oracle.adf.share.logging.ADFLogger;

public class GroupedQueryGenerator {
     private static ADFLogger LOGGER = ADFLogger.createADFLogger(GroupedQueryGenerator.class);
    
    
    /**
     * This must be set before getQuery runs. Its group-by and then-by column names are pasted into
     * the SQL text, so they must be columns the base query selects, such as HIER_VALUE_0 through
     * HIER_VALUE_9.
     */
    private NotificationFilter mFilter;
    
    /**
     * The (+) outer joins keep a notification even when it has no status, recipient or hierarchy
     * row for :bindUserId, and nvl then takes STATUS from NOTIFICATION_ACTIVE. HIER_VALUE_0 is the
     * type description, so it can serve as a grouping level. A row passes if its type is in
     * :bindTypeIds, or the user created or receives it; a null :bindStatus turns the status test
     * off.
     */
    private static final String GROUPED_NOTIFICATIONS_BASE_QUERY = 
    " SELECT * FROM ( SELECT NotificationTaskPEO.RAF_NOTIFICATION_ID, " + 
        "                                              NotificationTypeEO.NOTIFICATION_TYPE, " + 
        "                                              NotificationTypeEO.NOTIFICATION_TYPE AS NOTIFICATION_TYPE_DUP, " + 
        "                     NotificationTaskPEO.APPLICATION_CODE, " + 
        "                                              NotificationTaskPEO.CREATE_DATE AS CREATE_DATE, " + 
        "                                              NotificationTaskPEO.CREATED_BY, " + 
        "                                              NotificationTaskPEO.NOTIFICATION_DESC, " + 
        "                                              NotificationTaskPEO.OBJECT_VERSION_NUMBER, " + 
        "                                              NotificationTypeEO.NAME, " + 
        "                                              NotificationTypeEO.DESCRIPTION, " + 
        "                                              NotificationTaskPEO.SEVERITY, " + 
        "                           nvl(NotificationStatusEO.STATUS,NotificationTaskPEO.NOTIFICATION_ACTIVE) as STATUS, " + 
        "         NotificationRecipientsEO.RECIPIENT_ID, " + 
        "       NotificationTypeEO.DESCRIPTION as HIER_VALUE_0, " + 
        "        NotificationHierarchyEO.HIER_VALUE_1, " +
        "        NotificationHierarchyEO.HIER_VALUE_2, " +
        "         NotificationHierarchyEO.HIER_VALUE_3, " + 
        "         NotificationHierarchyEO.HIER_VALUE_4, " + 
        "         NotificationHierarchyEO.HIER_VALUE_5, " + 
        "         NotificationHierarchyEO.HIER_VALUE_6, " + 
        "         NotificationHierarchyEO.HIER_VALUE_7, " + 
        "         NotificationHierarchyEO.HIER_VALUE_8, " + 
        "         NotificationHierarchyEO.HIER_VALUE_9 " +
        "    FROM  RAF_NOTIFICATION NotificationTaskPEO, RAF_NOTIFICATION_TYPE_VL NotificationTypeEO, " + 
        "          RAF_NOTIFICATION_RECIPIENTS NotificationRecipientsEO , RAF_NOTIFICATION_STATUS NotificationStatusEO, " + 
        "   RAF_NOTIF_HIER_VALUES NotificationHierarchyEO " +
        "    WHERE NotificationTaskPEO.NOTIFICATION_TYPE = NotificationTypeEO.NOTIFICATION_TYPE " + 
        "             AND NotificationTaskPEO.RAF_NOTIFICATION_ID = NotificationRecipientsEO.RAF_NOTIFICATION_ID (+) " + 
        "          AND NotificationTaskPEO.RAF_NOTIFICATION_ID = NotificationStatusEO.RAF_NOTIFICATION_ID (+) " + 
        "       AND UPPER(NotificationStatusEO.USER_ID (+)) = UPPER(:bindUserId) " + 
        "      AND UPPER(NotificationRecipientsEO.RECIPIENT_ID (+)) = UPPER(:bindUserId) " + 
        "   AND NotificationHierarchyEO.RAF_NOTIFICATION_ID (+) = NotificationTaskPEO.RAF_NOTIFICATION_ID " +
        " ) WHERE ( (NOTIFICATION_TYPE IN (select * from table(cast(:bindTypeIds as NOTIF_TYPE_IDS)))) OR " +
        "  ( CREATED_BY = :bindUserId ) OR (RECIPIENT_ID = :bindUserId)) " +
        " AND (:bindStatus IS NULL OR STATUS =:bindStatus) " +
        " AND  APPLICATION_CODE IN (select * from table(cast(:bindAppCode as NOTIF_APP_CODES))) ";
    
    /**
     * DECODE maps SEVERITY 1, 2 or 3 to 1 and anything else to 0, so each SUM counts one level.
     * For example, a group with severities 1, 1 and 3 gives a total of 3, critical 2, important 0
     * and normal 1.
     */
    private static final String COLS = " COUNT(*) AS TOTALNOTIFICATIONCOUNT, " +
    "      SUM(DECODE(SEVERITY,1,1,0)) AS CRITICALSEVERITYCOUNT, " +
    "     SUM(DECODE(SEVERITY,2,1,0)) AS IMPORTANTSEVERITYCOUNT, " +
    "     SUM(DECODE(SEVERITY,3,1,0)) AS NORMALSEVERITYCOUNT, " +
    "     MAX(CREATE_DATE) AS MOSTRECENTDATE ";
    
    /**
     * These are fixed output aliases for the two group keys, whatever columns the filter picks.
     */
    private static final String COL1 = "GROUPEDHIERLEVEL1";
    private static final String COL2 = "GROUPEDHIERLEVEL2";
    
    public GroupedQueryGenerator(NotificationFilter filter) {
        super();
        mFilter = filter;
    }
    
    public void setFilter(NotificationFilter mFilter) {
        this.mFilter = mFilter;
    }

    public NotificationFilter getFilter() {
        return mFilter;
    }
    
    /**
     * Every bind variable is always present: an unset condition becomes ":name IS NULL", so the
     * caller binds the same names each time and must bind null for the unset ones, or no row
     * matches. Lists count as unset when null or empty; dates and the hierarchy value count as
     * unset when null.
     */
    private String getWhereClause() {
        StringBuilder whereClause = new StringBuilder(" WHERE ");
        
        if(getFilter().getFilterTypes() != null  && getFilter().getFilterTypes().size()>0)
            whereClause.append(" NOTIFICATION_TYPE_DUP IN (select * from table(cast(:bindFilterTypeIds as NOTIF_TYPE_IDS_FILTER))) ");
        else
            whereClause.append(" :bindFilterTypeIds IS NULL ");
        
        if(getFilter().getSeverities()!=null && getFilter().getSeverities().size()>0)
            whereClause.append(" AND SEVERITY IN (select * from table(cast(:bindSeverities as NOTIF_SEVERITIES))) ");
        else
            whereClause.append(" AND :bindSeverities IS NULL ");
        
        // TRUNC drops the time on both sides, so the range covers whole days inclusively, and a
        // row created late on the end date still matches.
        if(getFilter().getStartDate() !=null)
            whereClause.append(" AND TRUNC(CREATE_DATE) >= TRUNC(:bindStartDate) ");
        else
            whereClause.append(" AND :bindStartDate IS NULL ");
        
        if(getFilter().getEndDate()!=null)
            whereClause.append(" AND TRUNC(CREATE_DATE) <= TRUNC(:bindEndDate) ");
        else
            whereClause.append(" AND :bindEndDate IS NULL ");
        
        // A chosen hierarchy value keeps only rows whose group-by column equals :bindHierValue1,
        // drilling into one first-level group.
        if(getFilter().getGroupByHierarchyValue() !=null)
            whereClause.append(" AND ").append(getFilter().getGroupByLevelColName()).append("=:bindHierValue1 ");
        else
            whereClause.append(" AND :bindHierValue1 IS NULL");
        
        // Rows with a null group-by or then-by value are dropped, so no group has a null key.
        whereClause.append(" AND ").append(getFilter().getGroupByLevelColName()).append(" IS NOT NULL ");
        
        whereClause.append(" AND ").append(getFilter().getThenByLevelColName()).append(" IS NOT NULL ");
        
        return whereClause.toString();
        
    }
    
    /**
     * Builds the grouped summary query for the current filter.
     */
    public String getQuery() {
        // For group-by HIER_VALUE_0 and then-by HIER_VALUE_1, the text starts "SELECT HIER_VALUE_0
        // AS GROUPEDHIERLEVEL1,HIER_VALUE_1 AS GROUPEDHIERLEVEL2, COUNT(*)...". It wraps the base
        // query as a subquery and groups by the same two columns, newest group first.
        StringBuilder query = new StringBuilder("SELECT " );
        
        query.append(getFilter().getGroupByLevelColName()).append(" AS ").append(COL1).
            append(",").append(getFilter().getThenByLevelColName()).append(" AS ").append(COL2).append(",").
            append(COLS).append(" FROM (").append(GROUPED_NOTIFICATIONS_BASE_QUERY).append(" )").
            append(getWhereClause()).append(" GROUP BY ").append(getFilter().getGroupByLevelColName()).
            append(",").append(getFilter().getThenByLevelColName()).append(" ORDER BY MOSTRECENTDATE DESC");
        
        // The guard builds the log message only when FINE logging is on.
        if(LOGGER.isFine()) {
            LOGGER.fine("The query for summarized notifications is : " + query.toString());
        }
        
        return query.toString();
    }
    
    
}
