/* Stand-in for the model framework's view criteria item: one attribute compared with values; its hints are plain defaults. */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.format.Formatter;

public class ViewCriteriaItem implements AttributeHints {
    private static final java.util.concurrent.atomic.AtomicInteger BIND_NAMES = new java.util.concurrent.atomic.AtomicInteger();
    private ViewCriteria viewCriteria;
    private AttributeDef attributeDef;
    private String operator;
    private final List values = new ArrayList();
    private final String bindName = "vcItem" + BIND_NAMES.incrementAndGet();

    public ViewCriteriaItem() {
    }

    /** Runtime: an item of a criteria comparing an attribute by an operator with one value. */
    public ViewCriteriaItem(ViewCriteria viewCriteria, AttributeDef attributeDef, String operator, Object value) {
        this.viewCriteria = viewCriteria;
        this.attributeDef = attributeDef;
        this.operator = operator;
        values.add(new ViewCriteriaItemValue(value));
    }

    public AttributeDef getAttributeDef() {
        return attributeDef;
    }

    public List getValues() {
        return values;
    }

    public ViewCriteria getViewCriteria() {
        return viewCriteria;
    }

    /**
     * Runtime: the bind variable of the item's value: the value itself when it is a reference
     * such as ":bindX", else a name of the item's own that the view object binds to the value.
     */
    public String getBindVariableName() {
        Object value = ((ViewCriteriaItemValue) values.get(0)).getValue();
        return value instanceof String && ((String) value).startsWith(":") ? ((String) value).substring(1) : bindName;
    }

    /** Runtime: the comparison operator, e.g. "=". */
    public String getOperator() {
        return operator;
    }

    public boolean displayInShortForm(LocaleContext locale) {
        return false;
    }

    public String getCategory(LocaleContext locale) {
        return null;
    }

    public String[][] getCompOpers(LocaleContext locale) {
        return null;
    }

    public int getControlType(LocaleContext locale) {
        return 0;
    }

    public String getDefinitionState(LocaleContext locale) {
        return null;
    }

    public int getDisplayHeight(LocaleContext locale) {
        return 1;
    }

    public String getDisplayHint(LocaleContext locale) {
        return null;
    }

    public int getDisplayWidth(LocaleContext locale) {
        return 0;
    }

    public double getFieldOrder(LocaleContext locale) {
        return 0;
    }

    public String getFormattedAttribute(AttributeList attrList, LocaleContext locale) {
        Object value = attrList.getAttribute(attributeDef.getName());
        return value == null ? null : value.toString();
    }

    public String getFormatterClassName(LocaleContext locale) {
        return null;
    }

    public Formatter getFormatter(LocaleContext locale) {
        return null;
    }

    public String getFormat(LocaleContext locale) {
        return null;
    }

    public String getHintValue(LocaleContext locale, String hintName) {
        return null;
    }

    public String getHint(LocaleContext locale, String hintName) {
        return null;
    }

    public String getLOVName() {
        return null;
    }

    public String getLabelPlural(LocaleContext locale) {
        return null;
    }

    public String getLabel(LocaleContext locale) {
        return attributeDef == null ? null : attributeDef.getName();
    }

    public String getLocaleName(LocaleContext locale, String name) {
        return name;
    }

    public String getPayloadHint(LocaleContext locale) {
        return null;
    }

    public String getTooltip(LocaleContext locale) {
        return null;
    }

    public boolean hasFormatInformation(LocaleContext locale) {
        return false;
    }

    public boolean isAutoSubmit(LocaleContext locale) {
        return false;
    }

    public Object parseFormattedAttribute(String text, LocaleContext locale) {
        return text;
    }
}
