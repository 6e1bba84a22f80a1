/* Stand-in for the model framework's row: the attribute access entity and view rows share (behaviour in the subclasses). */
package oracle.jbo.server;

import oracle.jbo.Key;
import oracle.jbo.Row;

public abstract class RowImpl implements Row {
    public RowImpl() {
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return null;
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    }

    protected Object getAttributeInternal(int index) {
        return null;
    }

    protected void setAttributeInternal(int index, Object value) {
    }

    public Object getAttribute(int index) {
        return getAttributeInternal(index);
    }

    public Object getAttribute(String name) {
        return null;
    }

    public void setAttribute(int index, Object value) {
        setAttributeInternal(index, value);
    }

    public void setAttribute(String name, Object value) {
    }

    public Key getKey() {
        return null;
    }

    public void remove() {
    }

    public void setNewRowState(byte state) {
    }
}
