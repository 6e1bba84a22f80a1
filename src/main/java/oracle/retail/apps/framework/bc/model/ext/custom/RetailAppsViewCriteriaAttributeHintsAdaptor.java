/*
 * Implements AttributeHints by forwarding each of its methods to a single ViewCriteriaItem, so a
 * subclass can override one hint and inherit the rest. The item is given either to the
 * one-argument constructor or to setVci after the no-argument constructor, and getViewCriteriaItem
 * hands it to subclasses. None of the hint methods checks the field, so each one throws a
 * NullPointerException until an item has been set.
 */
package oracle.retail.apps.framework.bc.model.ext.custom;

import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.LocaleContext;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.format.Formatter;

/**
 * Using delegation/adaptor design pattern, this class is designed to be overriden 
 * if one needs to implement any custom ViewCriteria attribute hints, such as format/formatter.
 */
public class RetailAppsViewCriteriaAttributeHintsAdaptor implements AttributeHints {
    /**
     * The delegate behind every hint method; setVci may replace it at any time, and later calls
     * then read the new item.
     */
    private ViewCriteriaItem vci;

    public void setVci(ViewCriteriaItem vci) {
        this.vci = vci;
    }

    /**
     * Leaves the delegate null, so setVci must be called before any hint is requested.
     */
    public RetailAppsViewCriteriaAttributeHintsAdaptor() {
    }

    public RetailAppsViewCriteriaAttributeHintsAdaptor(ViewCriteriaItem vci) {
        this.vci = vci;
    }

    /**
     * Gives subclasses the delegate, for example to reach its attribute definition or its owning
     * criteria.
     */
    public ViewCriteriaItem getViewCriteriaItem() {
        return vci;
    }

    @Override
    public String getDisplayHint(LocaleContext locale) {
        return vci.getDisplayHint(locale);
    }

    @Override
    public String getPayloadHint(LocaleContext locale) {
        return vci.getPayloadHint(locale);
    }

    @Override
    public int getControlType(LocaleContext locale) {
        return vci.getControlType(locale);
    }

    @Override
    public int getDisplayWidth(LocaleContext locale) {
        return vci.getDisplayWidth(locale);
    }

    @Override
    public int getDisplayHeight(LocaleContext locale) {
        return vci.getDisplayHeight(locale);
    }

    /**
     * The subclass in this package overrides this method to replace the format and formatter hints
     * for date and timestamp items.
     */
    @Override
    public String getHint(LocaleContext locale, String sHintName) {
        return vci.getHint(locale, sHintName);
    }

    @Override
    public boolean hasFormatInformation(LocaleContext locale) {
        return vci.hasFormatInformation(locale);
    }

    @Override
    public String getFormattedAttribute(AttributeList attrList, LocaleContext locale) {
        return vci.getFormattedAttribute(attrList, locale);
    }

    @Override
    public Object parseFormattedAttribute(String sValue, LocaleContext locale) {
        return vci.parseFormattedAttribute(sValue, locale);
    }

    @Override
    public boolean displayInShortForm(LocaleContext locale) {
        return vci.displayInShortForm(locale);
    }

    /**
     * Reads the item directly rather than going through getHint, so a subclass that overrides only
     * getHint leaves this result unchanged.
     */
    @Override
    public String getFormat(LocaleContext locale) {
        return vci.getFormat(locale);
    }

    /**
     * Like getFormat, this bypasses getHint, so overriding getHint alone does not change the
     * formatter returned here.
     */
    @Override
    public Formatter getFormatter(LocaleContext locale) {
        return vci.getFormatter(locale);
    }

    @Override
    public String getFormatterClassName(LocaleContext locale) {
        return vci.getFormatterClassName(locale);
    }

    @Override
    public String getLocaleName(LocaleContext locale, String sName) {
        return vci.getLocaleName(locale, sName);
    }

    /**
     * The annotation only silences the deprecation warning on this forwarded call.
     */
    @SuppressWarnings("deprecation")
    @Override
    public String[][] getCompOpers(LocaleContext locale) {
        return vci.getCompOpers(locale);
    }

    @Override
    public boolean isAutoSubmit(LocaleContext locale) {
        return vci.isAutoSubmit(locale);
    }

    @Override
    public double getFieldOrder(LocaleContext locale) {
        return vci.getFieldOrder(locale);
    }

    @Override
    public String getCategory(LocaleContext locale) {
        return vci.getCategory(locale);
    }

    @Override
    public String getLOVName() {
        return vci.getLOVName();
    }

    @Override
    public String getLabel(LocaleContext locale) {
        return vci.getLabel(locale);
    }

    @Override
    public String getLabelPlural(LocaleContext locale) {
        return vci.getLabelPlural(locale);
    }

    @Override
    public String getTooltip(LocaleContext locale) {
        return vci.getTooltip(locale);
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getDefinitionState(LocaleContext locale) {
        return vci.getDefinitionState(locale);
    }

    /**
     * Forwarded separately from getHint, so a getHint override does not affect the value returned
     * here.
     */
    @Override
    public String getHintValue(LocaleContext locale, String sHintName) {
        return vci.getHintValue(locale, sHintName);
    }


}
