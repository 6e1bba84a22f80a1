/* Stand-in for the model framework's attribute UI hints: only the members this project implements. */
package oracle.jbo;

import oracle.jbo.format.Formatter;

public interface AttributeHints {
    boolean displayInShortForm(LocaleContext locale);

    String getCategory(LocaleContext locale);

    String[][] getCompOpers(LocaleContext locale);

    int getControlType(LocaleContext locale);

    String getDefinitionState(LocaleContext locale);

    int getDisplayHeight(LocaleContext locale);

    String getDisplayHint(LocaleContext locale);

    int getDisplayWidth(LocaleContext locale);

    double getFieldOrder(LocaleContext locale);

    String getFormattedAttribute(AttributeList attrList, LocaleContext locale);

    String getFormatterClassName(LocaleContext locale);

    Formatter getFormatter(LocaleContext locale);

    String getFormat(LocaleContext locale);

    String getHintValue(LocaleContext locale, String hintName);

    String getHint(LocaleContext locale, String hintName);

    String getLOVName();

    String getLabelPlural(LocaleContext locale);

    String getLabel(LocaleContext locale);

    String getLocaleName(LocaleContext locale, String name);

    String getPayloadHint(LocaleContext locale);

    String getTooltip(LocaleContext locale);

    boolean hasFormatInformation(LocaleContext locale);

    boolean isAutoSubmit(LocaleContext locale);

    Object parseFormattedAttribute(String text, LocaleContext locale);
}
