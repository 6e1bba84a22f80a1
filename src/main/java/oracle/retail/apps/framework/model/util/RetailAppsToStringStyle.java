package oracle.retail.apps.framework.model.util;

import java.util.Collection;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> ToStringStyle for displaying the details of a complex object.</p>
 */
public class RetailAppsToStringStyle extends ToStringStyle {

    private int offset;
    
    public RetailAppsToStringStyle() {
        this(0);
    }
    
    /**
     * Each level adds two spaces after the line break, so offset 1 puts fields at four spaces and
     * the closing bracket at two.
     */
    private RetailAppsToStringStyle(int offset) {
        super();
        this.offset = offset;
        StringBuilder off = new StringBuilder(SystemUtils.LINE_SEPARATOR);
        for (int i = 0; i < offset; i++) {
            off.append("  ");
        }
        setContentStart("[");
        // The separator is the line break plus indent plus two spaces; the content end is the
        // line break plus indent followed by "]".
        setFieldSeparator(off + "  ");
        setFieldSeparatorAtStart(true);
        setContentEnd(off.append("]").toString());
    }

    /**
     * Expands values whose class name contains "RDO" one indentation level deeper.
     */
    @Override
    protected void appendDetail(StringBuffer buffer, String fieldName, Object value) {
      // Calls getClass on value, so a null value must be handled before this method is reached.
      if (value.getClass().getName().contains("RDO")) {
        buffer.append(ReflectionToStringBuilder.toString(value, 
                                                         new RetailAppsToStringStyle(offset + 1)));
      } else {
        super.appendDetail(buffer, fieldName, value);
      }
    }

    /**
     * Expands each element of the collection one indentation level deeper; nulls and JDK values
     * such as strings and numbers print as themselves.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void appendDetail(StringBuffer buffer, String fieldName, Collection col) {
        
        buffer.append('[');
        for(Object o : col) {
            // A null element or a JDK value such as a string or number prints as the style prints
            // a value; every other element is rendered by reflection one indentation level deeper.
            if (o == null) {
                appendNullText(buffer, fieldName);
            } else if (o.getClass().getName().startsWith("java.")) {
                super.appendDetail(buffer, fieldName, o);
            } else {
                buffer.append(ReflectionToStringBuilder.toString(o, 
                                                                new RetailAppsToStringStyle(offset + 1)));
            }
            buffer.append(',');
        }
        // The trailing comma is replaced by the closing bracket. An empty collection leaves "["
        // last, so "]" is appended instead, giving "[]".
        if (buffer.charAt(buffer.length()-1) == ',') {
            buffer.setCharAt(buffer.length()-1, ']');
        } else {
            buffer.append(']');
        }
    }

}
