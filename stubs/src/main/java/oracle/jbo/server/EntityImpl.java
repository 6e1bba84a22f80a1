/* Stand-in for the model framework's entity row: attribute values, associations, and DML posted at commit. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EntityImpl extends RowImpl {
    public EntityImpl() {
    }

    protected void appendXMLElementNodes(Document doc, Node parent, int options, long flags, AttributeDefImpl[] attrDefs) {
    }

    protected int bindDMLStatement(int operation, PreparedStatement stmt, AttributeDefImpl[] allAttrs,
                                   AttributeDefImpl[] retCols, AttributeDefImpl[] retKeys, HashMap retrList,
                                   boolean batchMode) throws SQLException {
        return 0;
    }

    protected StringBuffer buildDMLStatement(int operation, AttributeDefImpl[] allAttrs, AttributeDefImpl[] retCols,
                                             AttributeDefImpl[] retKeys, boolean batchMode) {
        return new StringBuffer();
    }

    protected void create(AttributeList attributeList) {
    }

    protected void doDML(int operation, TransactionEvent event) {
    }

    protected void doRefreshSQL(int operation, ArrayList attrs) {
    }

    public int getAttributeIndexOf(String name) {
        return -1;
    }

    protected EntityImpl getContainerEntity() {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public EntityDefImpl getEntityDef() {
        return null;
    }

    protected Object getHistoryContextForAttribute(AttributeDefImpl attrDef) {
        return null;
    }

    public byte getPostState() {
        return 0;
    }

    public Key getPrimaryKey() {
        return null;
    }

    public void lock() {
    }

    public void populateAttributeAsChanged(int index, Object value) {
    }

    public void postChanges(TransactionEvent event) {
    }

    protected void prepareForDML(int operation, TransactionEvent event) {
    }

    protected boolean readAttrsFromXML(Element element, AttributeDefImpl[] attrDefs, int options) {
        return false;
    }

    /** Runtime hook: called by the transaction after it committed the posted changes. */
    void afterCommit(TransactionEvent event) {
    }

    /** Runtime hook: called by the transaction after a rollback. */
    void afterRollback(TransactionEvent event) {
    }
}
