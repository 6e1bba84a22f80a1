package oracle.retail.apps.framework.notification.publicmodel.view;

import java.sql.ResultSet;

import oracle.jbo.Row;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.domain.Array;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

/**
 * View object that lists notification types for job roles. Its name and ApplicationCode criteria
 * are turned into IN clauses over array bind variables.
 */
public class NotificationTypesForJobRoleVOImpl extends RetailViewObjectImpl
{
    public Array getbindAppCode() {
        return (Array) ensureVariableManager().getVariableValue("bindAppCode");
    }

    public void setbindAppCode(Array value) {
        ensureVariableManager().setVariableValue("bindAppCode", value);
    }

    public Array getbindJobRoleName() {
        return (Array) ensureVariableManager().getVariableValue("bindJobRoleName");
    }

    public void setbindJobRoleName(Array value) {
        ensureVariableManager().setVariableValue("bindJobRoleName", value);
    }

    /**
     * The overrides below only call the superclass.
     */
    public NotificationTypesForJobRoleVOImpl()
    {
    }
    /**
     * @param qc
     * @param params
     * @param noUserParams
     */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams)
    {
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    /**
     * @param qc
     */
    protected boolean hasNextForCollection(Object qc)
    {
        return super.hasNextForCollection(qc);
    }

    /**
     * @param qc
     * @param resultSet
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet)
    {
        return super.createRowFromResultSet(qc, resultSet);
    }

    /**
     * @param viewRowSet
     */
    public long getQueryHitCount(ViewRowSetImpl viewRowSet)
    {
        return super.getQueryHitCount(viewRowSet);
    }

    /**
     * @param viewRowSet
     * @param masterRows
     * @param oldCap
     * @param cap
     */
    public long getCappedQueryHitCount(ViewRowSetImpl viewRowSet, Row[] masterRows, long oldCap, long cap)
    {
        return super.getCappedQueryHitCount(viewRowSet, masterRows, oldCap, cap);
    }

    public String getCriteriaItemClause(ViewCriteriaItem vci)
    {     
        // The attribute names are compared without regard to case. Only "name" and
        // "ApplicationCode" get the custom IN clause.
        if((vci.getAttributeDef().getName()).equalsIgnoreCase("name")||(vci.getAttributeDef().getName()).equalsIgnoreCase("ApplicationCode"))
        {
            // A criteria used for the query becomes SQL. Otherwise the clause is used for
            // in-memory filtering, where it matches every row.
            if(vci.getViewCriteria().getRootViewCriteria().isCriteriaForQuery())
            {
                return getINClauseForDatabaseUse(vci);
            }
            else
            {
                return getINClauseForCache(vci);
            }
        }
        else
        {
            return super.getCriteriaItemClause(vci);
        }
    }

    protected String getINClauseForDatabaseUse(ViewCriteriaItem vci)
    {
		/* Used when the root view criteria has isCriteriaForQuery() set to true.
		   This is the criteria applied to the query that filters records in the database. */
        if((vci.getAttributeDef().getName()).equalsIgnoreCase("name"))
            return " name IN (select * from table(cast(:bindJobRoleName as NOTIF_ROLE_TYPE))) ";
        else
            return " APPLICATION_CODE IN (select * from table(cast(:bindAppCode as NOTIF_APP_CODES))) ";
    }

    protected String getINClauseForCache(ViewCriteriaItem vci)
    {
		/* Used when the root view criteria has isCriteriaForQuery() set to false,
		   i.e. when rows already fetched are filtered in memory; every row matches. */
        return " 1=1 ";
    }
}
