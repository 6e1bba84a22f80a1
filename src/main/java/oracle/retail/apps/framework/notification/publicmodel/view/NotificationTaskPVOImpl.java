/*
 * Typed accessors for the bind values of the notification task view: bindAppCode (a String) and
 * bindNotificationType (an ADF Number) are kept in the view's variable manager, while bindUserId
 * is read and written as a named where-clause parameter of the view instead.
 */
package oracle.retail.apps.framework.notification.publicmodel.view;

import oracle.jbo.domain.Number;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

public class NotificationTaskPVOImpl
extends RetailViewObjectImpl
{
    public String getbindAppCode() {
        return (String) ensureVariableManager().getVariableValue("bindAppCode");
    }

    public void setbindAppCode(String value) {
        ensureVariableManager().setVariableValue("bindAppCode", value);
    }

    public Number getbindNotificationType() {
        return (Number) ensureVariableManager().getVariableValue("bindNotificationType");
    }

    public void setbindNotificationType(Number value) {
        ensureVariableManager().setVariableValue("bindNotificationType", value);
    }

    public String getbindUserId() {
        return (String)getNamedWhereClauseParam("bindUserId");
    }

    public void setbindUserId(String value) {
        setNamedWhereClauseParam("bindUserId", value);
    }
}
