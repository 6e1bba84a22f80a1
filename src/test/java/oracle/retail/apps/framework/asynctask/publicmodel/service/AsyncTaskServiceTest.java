/*
 * Tests the producer and consumer services directly, without the message bean. The producer
 * inserts task rows from sequence ids and publishes a JMS message with the task's fields as
 * properties, sent only when the queue context commits. The consumer is driven step by step,
 * reading, marking in progress, executing, running the completion hook and recording the outcome,
 * with version numbers counting each write. All tests share one connection through a pass-through
 * data source context.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskCommand;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskConfiguration;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskResult;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskStatus;
import oracle.retail.apps.framework.asynctask.publicmodel.common.ConnectionPassThroughDSContextImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.common.DefaultJmsQueueContextImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDaoImpl;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AsyncTaskServiceTest {

    /**
     * A plain list suffices because in these tests the command only ever runs on the test thread.
     */
    static final List<String> COMPLETIONS = new ArrayList<String>();

    public static class EchoCommand implements AsyncTaskCommand {
        public AsyncTaskResult execute(AsyncTask asyncTask) {
            // The process text is "ran " plus the task context, for example "ran ctx-2".
            return new AsyncTaskResult(null, "ran " + asyncTask.getTaskContext(), null);
        }

        public void onExecutionComplete(AsyncTask asyncTask, AsyncTaskResult result, Exception exception) {
            COMPLETIONS.add(result.getProcessText());
        }
    }

    static InitialContext context;
    static Connection connection;
    static ConnectionPassThroughDSContextImpl dataSourceContext;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("asynctaskservice");
        context = new InitialContext();
        connection = ((DataSource) context.lookup("jdbc/RAFAsyncTaskDBDS")).getConnection();
        dataSourceContext = new ConnectionPassThroughDSContextImpl(connection);
    }

    @AfterAll
    static void tearDown() throws Exception {
        connection.close();
    }

    @Test
    void createAsyncTaskStoresNewRowWithSequenceIdAndVersion1() {
        // A null queue context is enough here because creation only writes the database.
        AsyncTaskProducerService producer = new AsyncTaskProducerService(null, dataSourceContext);
        AsyncTask byName = producer.createAsyncTask("RAF", "by name", "ctx", EchoCommand.class.getName(), null, "U1");
        AsyncTask byClass = producer.createAsyncTask("RAF", "by class", "ctx", EchoCommand.class, null, "U1");

        // The two tasks are created back to back, so their ids are consecutive sequence values.
        assertEquals(byName.getAsyncTaskId() + 1, byClass.getAsyncTaskId());
        AsyncTask row = new AsyncTaskDaoImpl(dataSourceContext).readAsyncTask(byClass.getAsyncTaskId());
        assertEquals(AsyncTaskStatus.NEW, row.getStatus());
        assertEquals(EchoCommand.class.getName(), row.getTaskCommandClassName());
        assertEquals("by class", row.getTaskDescription());
        assertEquals("U1", row.getCreatedBy());
        assertNotNull(row.getCreateDate());
        // A new row starts at status NEW and version 1.
        assertEquals(1L, row.getObjectVersionNumber());
    }

    /** The stored and returned publish time are set. */
    @Test
    void publishTaskSendsMessageDeliveredOnCommitAndStoresPublishTime() throws Exception {
        AsyncTaskConfiguration configuration = new AsyncTaskConfiguration();
        // Container-managed transaction is off, so the test decides when to commit the queue
        // context.
        configuration.setContainerManagedTransaction(false);
        DefaultJmsQueueContextImpl queueContext =
            new DefaultJmsQueueContextImpl(context, "jms/PublishTestQueue", configuration);
        AsyncTaskProducerService producer = new AsyncTaskProducerService(queueContext, dataSourceContext);
        QueueConnection listener =
            ((QueueConnectionFactory) context.lookup("weblogic.jms.ConnectionFactory")).createQueueConnection();
        try {
            QueueReceiver receiver = listener.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
                .createReceiver((Queue) context.lookup("jms/PublishTestQueue"));
            // The receiver is started before publishing so that any message sent early would be
            // seen by the check that follows.
            listener.start();

            AsyncTask task = producer.createAsyncTask("RAF", "publish", "ctx-1", EchoCommand.class, null, "U1");
            AsyncTask published = producer.publishTask(task, "U2");
            // Has no id yet; publishTask inserts it first, then sends and updates it.
            AsyncTask unstored = new AsyncTask();
            unstored.setTaskCommandClassName(EchoCommand.class.getName());
            Long unstoredId = producer.publishTask(unstored, "U2").getAsyncTaskId();
            // A 300 ms receive returns null because nothing is sent until the queue context
            // commits.
            assertNull(receiver.receive(300));
            queueContext.commit();
            queueContext.close();

            Message message = receiver.receive(5000);
            // The message carries id, application code, context and command class name as
            // rafAsyncTask_ properties.
            assertEquals(task.getAsyncTaskId(), message.getLongProperty("rafAsyncTask_asyncTaskId"));
            assertEquals("RAF", message.getStringProperty("rafAsyncTask_applicationCode"));
            assertEquals("ctx-1", message.getStringProperty("rafAsyncTask_taskContext"));
            assertEquals(EchoCommand.class.getName(), message.getStringProperty("rafAsyncTask_taskCommandClassName"));
            AsyncTask row = new AsyncTaskDaoImpl(dataSourceContext).readAsyncTask(task.getAsyncTaskId());
            assertNotNull(published.getPublishTimestamp());
            assertEquals(published.getPublishTimestamp(), row.getPublishTimestamp());
            // Version 2: the insert wrote 1 and publishing updated the row, stamping "U2" as last
            // updater.
            assertEquals(2L, row.getObjectVersionNumber());
            assertEquals("U2", row.getLastUpdatedBy());

            // a task not yet stored is inserted first (id from the sequence), then sent and updated
            assertEquals(unstoredId, receiver.receive(5000).getLongProperty("rafAsyncTask_asyncTaskId"));
            // The unstored task also ends at version 2: 1 from the insert inside publishTask, 2
            // from the update after sending.
            assertEquals(2L, new AsyncTaskDaoImpl(dataSourceContext).readAsyncTask(unstoredId).getObjectVersionNumber());
        } finally {
            listener.close();
        }
    }

    @Test
    void consumerServiceStepsRunTheCommandAndRecordTheOutcome() {
        AsyncTaskProducerService producer = new AsyncTaskProducerService(null, dataSourceContext);
        Long id = producer.createAsyncTask("RAF", "steps", "ctx-2", EchoCommand.class, null, "U1").getAsyncTaskId();
        AsyncTaskConsumerService consumer = new AsyncTaskConsumerService(dataSourceContext);

        // Preparing writes IN_PROGRESS straight away, as the fresh read on the next line shows.
        AsyncTask task = consumer.prepareAsyncTaskForExecution(consumer.readAsyncTaskById(id), "C1");
        assertEquals(AsyncTaskStatus.IN_PROGRESS, consumer.readAsyncTaskById(id).getStatus());
        // Execution, the completion hook and recording the outcome are separate calls, and the
        // test invokes them in that order.
        AsyncTaskResult result = consumer.executeAsyncTask(task);
        consumer.handleExecutionCompletion(task, result, null);
        assertTrue(COMPLETIONS.contains("ran ctx-2"));
        // The null last argument means no exception occurred, so the outcome recorded is SUCCESS.
        consumer.completeAsyncTask(task, result, "C1", null);

        AsyncTask row = consumer.readAsyncTaskById(id);
        assertEquals(AsyncTaskStatus.SUCCESS, row.getStatus());
        // The result's process text is stored in the error text column.
        assertEquals("ran ctx-2", row.getErrorText());
        assertNotNull(row.getProcessStartTimestamp());
        assertNotNull(row.getProcessEndTimestamp());
        assertEquals("C1", row.getLastUpdatedBy());
        // Version 3: insert 1, set in progress 2, outcome 3.
        assertEquals(3L, row.getObjectVersionNumber());
    }
}
