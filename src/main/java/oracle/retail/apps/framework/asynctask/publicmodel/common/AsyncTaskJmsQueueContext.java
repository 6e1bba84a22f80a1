/*
 * Contract for a JMS point-to-point sending context. It exposes the JNDI context and the queue
 * factory, connection, session, sender and queue it holds. Callers can create and send text
 * messages, commit or roll back, and close it, and it returns its AsyncTaskConfiguration.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

public interface AsyncTaskJmsQueueContext {

    public void sendMessage(Message message);

    public void commit();

    public void rollback();

    public void close();

    public TextMessage createTextMessage();

    public QueueSender getQueueSender();

    public InitialContext getInitialContext();

    public QueueSession getQueueSession();

    public QueueConnection getQueueConnection();

    public QueueConnectionFactory getQueueConnectionFactory();

    public String getQueueConnectionFactoryName();

    public String getQueueName();

    public Queue getQueue();

    public AsyncTaskConfiguration getAsyncTaskConfiguration();
}
