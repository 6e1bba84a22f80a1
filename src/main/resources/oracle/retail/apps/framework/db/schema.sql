-- The database schema for H2 in Oracle mode: one script per area, run in this order.
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/asynctask.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/notification.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/notificationam.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/uishell.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/auxscreen.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/facetedfilter.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/conversation.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/nls.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/lookups.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/appswitcher.sql';
RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/uniqueid.sql';
