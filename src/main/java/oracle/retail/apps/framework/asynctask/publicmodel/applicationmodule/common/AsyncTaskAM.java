/*
 * Client-visible contract to process a task and to set the data model's application code.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.common;

import oracle.jbo.ApplicationModule;

public interface AsyncTaskAM extends ApplicationModule {
    public String processTask();
    public void initializeDataModel(String applicationCode);    
}
