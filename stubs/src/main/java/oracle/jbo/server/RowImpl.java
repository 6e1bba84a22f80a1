/* Stand-in for the model framework's row: attribute access by name and index through the accessor hooks the row
   classes override (their AttributesEnum); the storage is in the subclasses. */
package oracle.jbo.server;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

public abstract class RowImpl implements Row {
    public RowImpl() {
    }

    /** The attribute's value through the row class's typed getter; by default getAttributeInternal. */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    /** Sets the attribute through the row class's typed setter; by default setAttributeInternal. */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    protected abstract Object getAttributeInternal(int index);

    protected abstract void setAttributeInternal(int index, Object value);

    /** Runtime: the definition of the attribute at the index. */
    abstract AttributeDefImpl attributeDef(int index);

    /** The index of the named attribute, or -1. */
    public abstract int getAttributeIndexOf(String name);

    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, attributeDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public Object getAttribute(String name) {
        return getAttribute(indexOf(name));
    }

    public void setAttribute(int index, Object value) {
        try {
            setAttrInvokeAccessor(index, value, attributeDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        setAttribute(indexOf(name), value);
    }

    private int indexOf(String name) {
        int index = getAttributeIndexOf(name);
        if (index < 0) {
            // An unknown name throws a plain JboException here, where ADF throws NoDefException, a
            // subclass of JboException.
            throw new JboException("No attribute " + name + " in " + getClass().getName());
        }
        return index;
    }

    public abstract Key getKey();

    public abstract void remove();

    /** Whether the row is new (0) or only initialized (-1, not posted). */
    public void setNewRowState(byte state) {
    }
}
