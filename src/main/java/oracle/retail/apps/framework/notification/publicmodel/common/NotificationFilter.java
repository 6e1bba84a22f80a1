package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * This POJO defines the various search parameters than can be leveraged in the Notification API, and can be used to filter the list of tasks
 * returned. The various parameters include the username and appCodes. The main behavior of the Filter object is in defining two groups of attributes:
 * <p>
 * <strong>GroupBy Attributes </strong>- the Filter allows users to define one or two (via the ThenBy variant) levels of grouping. The view of the filter
 * (list, grouped or summarized) is derived from the presence of these levels.
 * <p>
 * <strong>FilterBy Attributes </strong>- consist of attributes that limit the list of tasks returned from the search operation.
 * <p>
 * Additionally, the Filter allows developers to define a free-text search text.
 * <p>
 * Clients can validate that a Filter attribute is populated via the <code>is</code><em>Attribute</em><code>Available()</code> methods.
 */
public class NotificationFilter implements Serializable, Cloneable {
    /**
     * The filter copies no input: the setters and getters pass the caller's own list and Date
     * objects through.
     */
    private List<NotificationSeverity> mSeverities;
    private List<Long> mTypeIds;
    private List<Long> mFilterTypes;
    private String mFilterDesc;
    private String mSearchText;
    private Long mGroupByLevel;
    private Long mThenByLevel;
    private Long mPeriodId;
    private String mPeriodDesc;
    // Hierarchy based attributes
    private String mGroupByLevelName;
    private String mThenByLevelName;
    private String mGroupByHierarchyValue;
    private String mThenByHierarchyValue;
    private String mGroupByLevelColName;
    private String mThenByLevelColName;
    private Long mGroupByLevelIndex;
    private Long mThenByLevelIndex;
    private Date mStartDate;
    private Date mEndDate;
    private NotificationTaskStatus status;
    private NotificationViews mView;
    private String mLaunchable;
    private List<String> mAppCodes;
    private String mUserId;

    /**
     * Setter for the collection of severities that define the filter list.
     * 
     * @param severities - the list of severities to use in the filter to retrieve notification tasks.
     */
    public void setSeverities(List<NotificationSeverity> severities) {
        mSeverities = severities;
    }

    /**
     * @return the list of severities set in the Filter.
     **/
    public List<NotificationSeverity> getSeverities() {
        return mSeverities;
    }

    /**
     * Setter for a collection of notification type ids.
     * 
     * @param types
     */
    public void setTypeIds(List<Long> types) {
        mTypeIds = types;
    }

    /**
     * This Getter returns the list of the notification type ids set in the Filter.
     * 
     * @return
     */
    public List<Long> getTypeIds() {
        return mTypeIds;
    }

    /**
     * Setter for the initial date.
     * 
     * @param startDate
     */
    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    /**
     * @return Date specifying the initial date range to use in the filter, returns <code>null</code> if there was no initial date specified as part of the
     *         NotificationFilter.
     */
    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * Setter of the ending date range for the filter.
     * 
     * @param endDate
     */
    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    /**
     * @return the Date specifying the ending date range to use in the filter, returns <code>null</code> if there was no ending date in the filter
     * @see #isFilterComponentAvailable()
     */
    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * Sets the free-text search text
     * 
     * @param searchText
     */
    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    /**
     * @return String specifying the search text (free text) to use in the filter, defaults to <code>null</code> if there was no search text specified as part of the
     *         NotificationFilter object.
     */
    public String getSearchText() {
        return mSearchText;
    }

    /**
     * Sets the groupBy attribute, which defines which attribute will be used to determine the different groups of interest.
     * 
     * @param groupByLevel
     */
    public void setGroupByLevel(Long groupByLevel) {
        mGroupByLevel = groupByLevel;
    }

    /**
     * @return the groupBy level that was set on the Filter.
     */
    public Long getGroupByLevel() {
        return mGroupByLevel;
    }

    /**
     * Sets the thenBy level attribute, which defines the second-level of aggregation in the grouping results.
     * 
     * @param mThenByLevel
     */
    public void setThenByLevel(Long mThenByLevel) {
        this.mThenByLevel = mThenByLevel;
    }

    /**
     * @return the thenBy level that was set on the Filter.
     */
    public Long getThenByLevel() {
        return mThenByLevel;
    }

    /**
     * Setter for the userId.
     * 
     * @param userId
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Setter for the appCodes.
     * 
     * @param appCodes
     */
    public void setAppCodes(List<String> appCodes) {
        mAppCodes = appCodes;
    }

    public List<String> getAppCodes() {
        return mAppCodes;
    }

    /**
     * Getter for the view attribute. This is a calculated field depending on the presence of some elements such as the groupBy and thenBy levels.
     * 
     * @return
     */
    public NotificationViews getView() {
        // The view is computed once and cached, so later changes to the groupBy or thenBy levels
        // do not change it; call setView(null) to have it derived again.
        if (mView == null) {
            // need to determine if this is a grouped or summarized view.
            if (getGroupByLevel() != null && getThenByLevel() == null) {
                mView = NotificationViews.GROUPED_VIEW;
            } else if (getGroupByLevel() != null && getThenByLevel() != null) {
                mView = NotificationViews.SUMMARIZED_VIEW;
            } else {
                // A thenBy level with no groupBy level also falls back to the list view.
                mView = NotificationViews.LIST_VIEW;
            }
        }
        return mView;
    }

    /**
     * Setter for the view.
     * 
     * @param view
     */
    public void setView(NotificationViews view) {
        // An explicit view wins over the derived one; passing null lets getView() derive it again
        // on next call.
        mView = view;
    }

    /**
     * Setter for the groupByLevelName.
     * 
     * @param groupByLevelName
     */
    public void setGroupByLevelName(String groupByLevelName) {
        mGroupByLevelName = groupByLevelName;
    }

    public String getGroupByLevelName() {
        return mGroupByLevelName;
    }

    /**
     * Setter for the ThenByLevelname.
     * 
     * @param thenByLevelName
     */
    public void setThenByLevelName(String thenByLevelName) {
        mThenByLevelName = thenByLevelName;
    }

    public String getThenByLevelName() {
        return mThenByLevelName;
    }

    /**
     * Setter for the status for the filter.
     * 
     * @param status
     */
    public void setStatus(NotificationTaskStatus status) {
        this.status = status;
    }

    public NotificationTaskStatus getStatus() {
        return status;
    }

    /**
     * Sets the groupBy hierarchy value attribute.
     */
    public void setGroupByHierarchyValue(String groupByHierarchyValue) {
        mGroupByHierarchyValue = groupByHierarchyValue;
    }

    /**
     * @return String
     */
    public String getGroupByHierarchyValue() {
        return mGroupByHierarchyValue;
    }

    /**
     * Sets the thenBy hierarchy value attribute.
     */
    public void setThenByHierarchyValue(String thenByHierarchyValue) {
        mThenByHierarchyValue = thenByHierarchyValue;
    }

    /**
     * @return String
     */
    public String getThenByHierarchyValue() {
        return mThenByHierarchyValue;
    }

    /**
     * Returns <code>true</code> if the filter defines a list view, which means that there is no groupBy or thenBy in this filter.
     * 
     * @return
     */
    public boolean isListView() {
        // Calling this fixes the cached view as a side effect of getView().
        return getView() == NotificationViews.LIST_VIEW;
    }

    /**
     * Returns <code>true</code> if the filter was designed for a groupBy approach.
     * 
     * @return
     */
    public boolean isGroupedView() {
        return getView() == NotificationViews.GROUPED_VIEW;
    }

    /**
     * Returns <code>true</code> if the filter was designed for a summarized (groupBy and thenBy) approach.
     * 
     * @return
     */
    public boolean isSummarizedView() {
        return getView() == NotificationViews.SUMMARIZED_VIEW;
    }

    /**
     * Sets the groupByLevelIndex attribute.
     */
    public void setGroupByLevelIndex(Long groupByLevelIndex) {
        mGroupByLevelIndex = groupByLevelIndex;
    }

    /**
     * @return Long
     */
    public Long getGroupByLevelIndex() {
        return mGroupByLevelIndex;
    }

    /**
     * Sets the period id.
     */
    public void setPeriodId(Long periodId) {
        mPeriodId = periodId;
    }

    /**
     * @return Long
     */
    public Long getPeriodId() {
        return mPeriodId;
    }

    /**
     * Sets the period UI description attribute.
     */
    public void setPeriodDesc(String periodDesc) {
        mPeriodDesc = periodDesc;
    }

    /**
     * @return String
     */
    public String getPeriodDesc() {
        return mPeriodDesc;
    }

    /**
     * Sets the thenByLevelIndex attribute.
     */
    public void setThenByLevelIndex(Long thenByLevelIndex) {
        mThenByLevelIndex = thenByLevelIndex;
    }

    /**
     * @return Long
     */
    public Long getThenByLevelIndex() {
        return mThenByLevelIndex;
    }

    /**
     * Sets the groupByLevelColName attribute.
     */
    public void setGroupByLevelColName(String groupByColName) {
        mGroupByLevelColName = groupByColName;
    }

    /**
     * @return String
     */
    public String getGroupByLevelColName() {
        return mGroupByLevelColName;
    }

    /**
     * Sets the thenByLevelColName attribute.
     */
    public void setThenByLevelColName(String thenByColName) {
        mThenByLevelColName = thenByColName;
    }

    /**
     * @return String
     */
    public String getThenByLevelColName() {
        return mThenByLevelColName;
    }

    /**
     * Clone this object. The returned <code>NotificationFilter</code> is a shallow copy that shares the list attributes with this instance.
     * 
     * @return
     */
    @Override
    public Object clone() {
        // Every field is copied by reference, so the lists and Date objects stay shared with this
        // instance; changing one through either copy affects both.
        NotificationFilter newObj = new NotificationFilter();
        newObj.mUserId = mUserId;
        newObj.mAppCodes = mAppCodes;
        newObj.mEndDate = mEndDate;
        newObj.mStartDate = mStartDate;
        newObj.mPeriodId = mPeriodId;
        newObj.mPeriodDesc = mPeriodDesc;
        newObj.mSearchText = mSearchText;
        newObj.status = status;
        newObj.mGroupByHierarchyValue = mGroupByHierarchyValue;
        newObj.mGroupByLevel = mGroupByLevel;
        newObj.mGroupByLevelIndex = mGroupByLevelIndex;
        newObj.mGroupByLevelName = mGroupByLevelName;
        newObj.mGroupByLevelColName = mGroupByLevelColName;
        newObj.mThenByHierarchyValue = mThenByHierarchyValue;
        newObj.mThenByLevel = mThenByLevel;
        newObj.mThenByLevelIndex = mThenByLevelIndex;
        newObj.mThenByLevelName = mThenByLevelName;
        newObj.mThenByLevelColName = mThenByLevelColName;
        newObj.mSeverities = mSeverities;
        newObj.mTypeIds = mTypeIds;
        newObj.mFilterTypes = mFilterTypes;
        newObj.mFilterDesc = mFilterDesc;
        // A cached view is copied too, so the clone keeps it even if its levels are changed
        // afterwards.
        newObj.mView = mView;
        newObj.mLaunchable = mLaunchable;
        return newObj;
    }

    /**
     * Sets the filter types value.
     */
    public void setFilterTypes(List<Long> filterTypes) {
        mFilterTypes = filterTypes;
    }

    /**
     * @return List
     */
    public List<Long> getFilterTypes() {
        return mFilterTypes;
    }

    /**
     * Sets the launchable value.
     */
    public void setLaunchable(String launchable) {
        mLaunchable = launchable;
    }

    /**
     * @return String
     */
    public String getLaunchable() {
        return mLaunchable;
    }

    /**
     * Sets the filtered desc attribute.
     */
    public void setFilterDesc(String filterDesc) {
        mFilterDesc = filterDesc;
    }

    /**
     * @return String
     */
    public String getFilterDesc() {
        return mFilterDesc;
    }

    /**
     * Client method to check that a particular group by or then by function is supplied. The specific methods {@link #isGroupByAvailable()} and
     * {@link #isThenByAvailable()} can be used instead.
     * 
     * @return true if either a group by or a then by function is available
     */
    public boolean isGroupingComponentAvailable() {
        return isGroupByAvailable() || isThenByAvailable();
    }

    /**
     * Client method to check that a particular component of the filter is supplied. Because searchString is not mandatory, any filter that is not searchString will
     * be checked. Severity, StartDate, EndDate and filter types are backed by an atomic logic, so one component of any is enough to return a true value.
     * 
     * @return true if severity OR startDate OR endDate OR filter types are populated
     */
    public boolean isFilterComponentAvailable() {
        // A list that is set but empty counts as not supplied, the same as null.
        if (getSeverities() != null && !getSeverities().isEmpty()) {
            return true;
        } else if (getStartDate() != null) {
            return true;
        } else if (getEndDate() != null) {
            return true;
        } else if (getFilterTypes() != null && !getFilterTypes().isEmpty()) {
            return true;
        } else {
            // Search text, user, app codes, type ids, status and the grouping values are not
            // looked at here.
            return false;
        }
    }

    /**
     * Client method to check that the groupBy function is defined.
     * @return true if the groupByHierarchyValue is available
     */
    public boolean isGroupByAvailable() {
        // This tests the hierarchy value, not mGroupByLevel, so it can disagree with getView().
        return this.getGroupByHierarchyValue() != null;
    }
    
    /**
     * Client method to check that the thenBy function is defined.
     * @return true if the thenByHierarchyValue is available
     */
    public boolean isThenByAvailable() {
        return this.getThenByHierarchyValue() != null;
    }
    
}
