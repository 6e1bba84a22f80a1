/*
 * Runs the async task path end to end against a test database and JMS queues. A producer service
 * stores each task row and publishes a message with its id, and AsyncTaskMDB, fed from the queue
 * or called directly, loads the named command class, runs it and records status, result text and
 * audit columns. The test commands report each completion into the shared COMPLETIONS queue, which
 * the test thread waits on. Other cases check that a throwing completion hook or an unloadable
 * class stays inside onMessage, and that configuration values come from a system property first,
 * then a setter, then the default.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDaoImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.service.AsyncTaskProducerService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AsyncTaskCommonTest {

    /**
     * Static because the commands are named by class, not handed over as instances, so this is
     * their only way back to the test. A blocking queue lets the test thread wait with a timeout
     * for the JMS listener thread. Entries read "description status exceptionFlag", for example
     * "failing FAILED true".
     */
    static final BlockingQueue<String> COMPLETIONS = new LinkedBlockingQueue<String>();

    /** The message-driven bean as AsyncTaskMDBSupport's Javadoc shows it. */
    public static class AsyncTaskMDB extends AsyncTaskMDBSupport {
        public AsyncTaskMDB() {
            // This user name is what the bean writes to LAST_UPDATED_BY, as the first test
            // asserts.
            super("ASYNC-TASK-USER");
        }
    }

    /** Returns the task's status in the database while it runs. */
    public static class StatusCommand implements AsyncTaskCommand {
        /**
         * Reads the row through its own connection from the data source rather than the shared
         * one. The returned text therefore shows the status another session sees while the command
         * runs, which the test expects to be IN-PROGRESS.
         */
        public AsyncTaskResult execute(AsyncTask asyncTask) {
            try (Connection connection = dataSource.getConnection();
                 PreparedStatement statement = connection.prepareStatement("SELECT STATUS FROM RAF_ASYNC_TASK WHERE ASYNC_TASK_ID = ?")) {
                statement.setLong(1, asyncTask.getAsyncTaskId());
                ResultSet rs = statement.executeQuery();
                rs.next();
                // The second argument is the text the bean stores in the row's error text column,
                // where the test reads back "ran while IN-PROGRESS".
                return new AsyncTaskResult(null, "ran while " + rs.getString(1), null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public void onExecutionComplete(AsyncTask asyncTask, AsyncTaskResult result, Exception exception) {
            // Called after the final status is set, so a normal run adds "ok SUCCESS false".
            COMPLETIONS.add(asyncTask.getTaskDescription() + " " + asyncTask.getStatus() + " " + (exception != null));
        }
    }

    /**
     * Inherits the completion hook, so a failed run still reports, with status FAILED and a
     * non-null exception.
     */
    public static class FailingCommand extends StatusCommand {
        public AsyncTaskResult execute(AsyncTask asyncTask) {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Inherits execute, so the task succeeds and only the hook throws. The test expects the row to
     * stay SUCCESS.
     */
    public static class FailingCompletionCommand extends StatusCommand {
        public void onExecutionComplete(AsyncTask asyncTask, AsyncTaskResult result, Exception exception) {
            throw new IllegalStateException("completion failed");
        }
    }

    static InitialContext context;
    static DataSource dataSource;
    static Connection connection;
    static AsyncTaskDaoImpl dao;

    @BeforeAll
    static void setUp() throws Exception {
        // The test database must exist before the data source lookup and the shared connection
        // below.
        TestDatabase.create("asynctaskcommon");
        context = new InitialContext();
        dataSource = (DataSource) context.lookup("jdbc/RAFAsyncTaskDBDS");
        connection = dataSource.getConnection();
        // The DAO and every producer in this class share this one connection, which stays open
        // until tearDown.
        dao = new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(connection));
    }

    @AfterAll
    static void tearDown() throws Exception {
        connection.close();
    }

    /**
     * Fixes application code "RAF", context "ctx" and creator "U1", so tests vary only the
     * description and the command class.
     */
    private static AsyncTask create(AsyncTaskProducerService producer, String description, String commandClass) {
        return producer.createAsyncTask("RAF", description, "ctx", commandClass, null, "U1");
    }

    /** The bean is the queue's MessageListener. */
    @Test
    void beanReceivesPublishedTasksRunsThemAndRecordsTheOutcome() throws Exception {
        QueueConnection listener =
            ((QueueConnectionFactory) context.lookup("weblogic.jms.ConnectionFactory")).createQueueConnection();
        try {
            // The bean is registered as the queue's listener before anything is published, so
            // tasks run on the JMS delivery thread, not the test thread.
            listener.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
                .createReceiver((Queue) context.lookup("jms/BeanTestQueue")).setMessageListener(new AsyncTaskMDB());
            listener.start();
            AsyncTaskConfiguration configuration = new AsyncTaskConfiguration();
            // With container-managed transaction off, the test must commit the queue context
            // itself; messages are delivered only after that commit.
            configuration.setContainerManagedTransaction(false);
            DefaultJmsQueueContextImpl queueContext =
                new DefaultJmsQueueContextImpl(context, "jms/BeanTestQueue", configuration);
            AsyncTaskProducerService producer =
                new AsyncTaskProducerService(queueContext, new ConnectionPassThroughDSContextImpl(connection));
            AsyncTask ok = producer.publishTask(create(producer, "ok", StatusCommand.class.getName()), "U1");
            AsyncTask failing = producer.publishTask(create(producer, "failing", FailingCommand.class.getName()), "U1");
            // Commit releases both messages. Close follows, so the session is not left open.
            queueContext.commit();
            queueContext.close();

            // Each poll waits up to 10 seconds. The expected order, ok then failing, relies on the
            // single listener getting messages in publish order.
            assertEquals("ok SUCCESS false", COMPLETIONS.poll(10, TimeUnit.SECONDS));
            assertEquals("failing FAILED true", COMPLETIONS.poll(10, TimeUnit.SECONDS));
            AsyncTask okRow = dao.readAsyncTask(ok.getAsyncTaskId());
            assertEquals(AsyncTaskStatus.SUCCESS, okRow.getStatus());
            assertEquals("ran while IN-PROGRESS", okRow.getErrorText());
            assertEquals("ASYNC-TASK-USER", okRow.getLastUpdatedBy());
            // Version 4 counts four writes: insert 1, publish 2, set in progress 3, final outcome
            // 4.
            assertEquals(4L, okRow.getObjectVersionNumber());
            assertNotNull(okRow.getProcessEndTimestamp());
            AsyncTask failedRow = dao.readAsyncTask(failing.getAsyncTaskId());
            assertEquals(AsyncTaskStatus.FAILED, failedRow.getStatus());
            // On failure the stored error text includes the exception message "boom".
            assertTrue(failedRow.getErrorText().contains("boom"));
        } finally {
            listener.close();
        }
    }

    /** A failing completion hook or an unloadable command class must not escape handleMessage. */
    @Test
    void completionFailuresStayInsideTheBean() throws Exception {
        // No queue context is needed because these tasks are only inserted, never published.
        AsyncTaskProducerService producer =
            new AsyncTaskProducerService(null, new ConnectionPassThroughDSContextImpl(connection));
        AsyncTask hookFails = create(producer, "hook", FailingCompletionCommand.class.getName());
        // The class name does not resolve, which makes loading the command fail inside the bean.
        AsyncTask unloadable = create(producer, "unloadable", "no.such.Command");
        QueueConnection jms =
            ((QueueConnectionFactory) context.lookup("weblogic.jms.ConnectionFactory")).createQueueConnection();
        try {
            QueueSession session = jms.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // Calling onMessage directly puts any escaping exception on the test thread, where
            // assertDoesNotThrow sees it.
            AsyncTaskMDB bean = new AsyncTaskMDB();
            for (AsyncTask task : new AsyncTask[] { hookFails, unloadable }) {
                Message message = session.createTextMessage();
                // Only the id property is set, and the bean finds and runs the task from the row
                // alone.
                message.setLongProperty("rafAsyncTask_asyncTaskId", task.getAsyncTaskId());
                assertDoesNotThrow(() -> bean.onMessage(message));
            }
        } finally {
            jms.close();
        }
        // The hook's exception leaves the row SUCCESS; the unloadable class ends FAILED.
        assertEquals(AsyncTaskStatus.SUCCESS, dao.readAsyncTask(hookFails.getAsyncTaskId()).getStatus());
        assertEquals(AsyncTaskStatus.FAILED, dao.readAsyncTask(unloadable.getAsyncTaskId()).getStatus());
    }

    @Test
    void closingAnUnusedQueueContextDoesNotThrow() throws Exception {
        // The two-argument constructor takes no configuration. Nothing is ever sent before close.
        DefaultJmsQueueContextImpl queueContext = new DefaultJmsQueueContextImpl(context, "jms/UnusedQueue");
        assertDoesNotThrow(queueContext::close);
    }

    @Test
    void configurationSystemPropertiesWinOverSetValuesAndDefaults() {
        AsyncTaskConfiguration configuration = new AsyncTaskConfiguration();
        // Defaults read before any setter or property is used.
        assertEquals("jdbc/RAFAsyncTaskDBDS", configuration.getAsyncTaskDataSourceJndi());
        assertEquals("weblogic.jms.ConnectionFactory", configuration.getJmsConnectionFactoryName());
        assertEquals(Session.AUTO_ACKNOWLEDGE, configuration.getQueueSessionAcknowledgeMode());
        assertTrue(configuration.isQueueSessionTransacted());
        assertTrue(configuration.isContainerManagedTransaction());

        configuration.setAsyncTaskDataSourceJndi("jdbc/Set");
        configuration.setContainerManagedTransaction(false);
        assertEquals("jdbc/Set", configuration.getAsyncTaskDataSourceJndi());
        assertFalse(configuration.isContainerManagedTransaction());
        try {
            // The properties are set after the object was built and after the setters, yet they
            // win, so the getters consult system properties on every call.
            System.setProperty(AsyncTaskConfiguration.SYSPROP_DATA_SOURCE_JNDI, "jdbc/Property");
            // Upper-case "TRUE" is accepted as true.
            System.setProperty(AsyncTaskConfiguration.SYSPROP_CONTAINER_MANAGED_TRANSACTION, "TRUE");
            // An unparsable number falls back to the default AUTO_ACKNOWLEDGE instead of throwing.
            System.setProperty(AsyncTaskConfiguration.SYSPROP_QUEUE_SESSION_ACKNOWLEDGE_MODE, "not a number");
            assertEquals("jdbc/Property", configuration.getAsyncTaskDataSourceJndi());
            assertTrue(configuration.isContainerManagedTransaction());
            assertEquals(Session.AUTO_ACKNOWLEDGE, configuration.getQueueSessionAcknowledgeMode());
        } finally {
            // Cleared in finally so that later tests in the same JVM see the defaults again.
            System.clearProperty(AsyncTaskConfiguration.SYSPROP_DATA_SOURCE_JNDI);
            System.clearProperty(AsyncTaskConfiguration.SYSPROP_CONTAINER_MANAGED_TRANSACTION);
            System.clearProperty(AsyncTaskConfiguration.SYSPROP_QUEUE_SESSION_ACKNOWLEDGE_MODE);
        }
    }
}
