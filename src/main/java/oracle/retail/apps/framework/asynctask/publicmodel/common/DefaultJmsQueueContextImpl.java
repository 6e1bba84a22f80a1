/*
 * Sends messages to one JMS queue, building each JMS object the first time a getter needs it and
 * caching it. The first send or message creation walks the chain: sender, session, connection, and
 * factory, with the factory and queue looked up in the supplied JNDI context. The configuration
 * supplies the factory name, the session settings and whether commit and rollback are left to the
 * container. Checked JMS and naming exceptions are rethrown as AsyncTaskRuntimeException, and
 * close clears the cached connection objects so a later call rebuilds them.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Default implementation for base access to a jms queue. Access to the queue and it's connection is not established
 * until some method is called to access the implementation resource.
 */
public class DefaultJmsQueueContextImpl implements AsyncTaskJmsQueueContext
{
  /**
   * Only the constructor or setter fills this context; it is used as given for the factory and
   * queue lookups.
   */
  private InitialContext initialContext;
  private String queueName;
  private AsyncTaskConfiguration asyncTaskConfiguration;
  private String queueConnectionFactoryName;
  private QueueConnectionFactory queueConnectionFactory;
  private QueueConnection queueConnection;
  private QueueSession queueSession;
  private QueueSender queueSender;
  private Queue queue;

  /**
   * Default constructor requiring an initial context and the queue name to be utilized during runtime.
   * @param initialContext JNDI implementation
   * @param queueName queue name
   */
  public DefaultJmsQueueContextImpl(InitialContext initialContext, String queueName)
  {
    // A null configuration is replaced by a new default AsyncTaskConfiguration the first time
    // getAsyncTaskConfiguration is called.
    this(initialContext, queueName, null);
  }

  /**
   * Default constructor requiring an initial context and the queue name to be utilized during runtime.
   * @param initialContext JNDI implementation
   * @param queueName queue name
   * @param config configuration object
   */
  public DefaultJmsQueueContextImpl(InitialContext initialContext, String queueName, AsyncTaskConfiguration config)
  {
    this.initialContext = initialContext;
    this.queueName = queueName;
    this.asyncTaskConfiguration = config;
  }

  public void sendMessage(Message message)
  {
    try
    {
      // On the first call this builds the sender and everything beneath it, so a JNDI or
      // connection failure can surface here as AsyncTaskRuntimeException.
      getQueueSender().send(message);
    }
    catch (JMSException e)
    {
      throw new AsyncTaskRuntimeException(e);
    }
  }

  public void commit()
  {
    try
    {
      // getQueueSession creates the session and connection when none exist, so this check does not
      // skip creation; the commit is skipped only when the configuration reports container-managed
      // transactions.
      if(getQueueSession() != null && !getAsyncTaskConfiguration().isContainerManagedTransaction())
        getQueueSession().commit();
    }
    catch (JMSException ex)
    {
      throw new AsyncTaskRuntimeException(ex);
    }
  }

  public void rollback()
  {
    try
    {
      // As in commit, calling this builds the session if needed, and the container's setting
      // decides whether rollback is left to the container.
      if(getQueueSession() != null && !getAsyncTaskConfiguration().isContainerManagedTransaction())
        getQueueSession().rollback();
    }
    catch (JMSException ex)
    {
      throw new AsyncTaskRuntimeException(ex);
    }
  }

  public void close()
  {
    try
    {
      // Only the resources that exist are closed, sender first; the creating getters are not used.
      if(queueSender != null)
        queueSender.close();

      if(queueSession != null)
        queueSession.close();
  
      if(queueConnection != null)
        queueConnection.close();
    }
    catch (JMSException ex)
    {
      throw new AsyncTaskRuntimeException(ex);
    }
    finally
    {
      // These resets run even when a close call throws, so the next getter call builds fresh
      // objects. The cached queue and factory name are kept, but the factory is looked up again.
      setQueueConnectionFactory(null);
      setQueueConnection(null);
      setQueueSession(null);
      setQueueSender(null);
    }
  }

  public TextMessage createTextMessage()
  {
    try
    {
      // The message comes from the same session that getQueueSender uses, so it can be sent
      // through this context.
      return getQueueSession().createTextMessage();
    }
    catch(JMSException e)
    {
      throw new AsyncTaskRuntimeException(e);
    }
  }

  public QueueSender getQueueSender()
  {
    try
    {
      // The sender is bound to the queue resolved by getQueue on its first creation and is reused
      // until close clears it.
      if(queueSender == null)
        queueSender = getQueueSession().createSender(getQueue());
  
      return queueSender;
    }
    catch (JMSException jmse)
    {
      throw new AsyncTaskRuntimeException(jmse);
    }
  }

  public InitialContext getInitialContext()
  {
    return initialContext;
  }

  public QueueSession getQueueSession()
  {
    try
    {
      // The transacted flag and acknowledge mode both come from the configuration; under the JMS
      // API the acknowledge mode has no effect when the session is transacted.
      if (queueSession == null)
          queueSession = getQueueConnection().createQueueSession(getAsyncTaskConfiguration().isQueueSessionTransacted(),getAsyncTaskConfiguration().getQueueSessionAcknowledgeMode());
      return queueSession;
    }
    catch (JMSException jmse)
    {
      throw new AsyncTaskRuntimeException(jmse);
    }
  }

  public QueueConnection getQueueConnection()
  {
    try
    {
      if (queueConnection == null)
          queueConnection = getQueueConnectionFactory().createQueueConnection();
      return queueConnection;
    }
    catch (JMSException jmse)
    {
      throw new AsyncTaskRuntimeException(jmse);
    }
  }

  public QueueConnectionFactory getQueueConnectionFactory()
  {
    try
    {
      // The lookup uses getQueueConnectionFactoryName, so an explicitly set name takes precedence
      // over the configured one.
      if(queueConnectionFactory == null)
        queueConnectionFactory = (QueueConnectionFactory)getInitialContext().lookup(getQueueConnectionFactoryName());
  
      return queueConnectionFactory;
    }
    catch (NamingException ex)
    {
      throw new AsyncTaskRuntimeException(ex);
    }
  }

  public Queue getQueue()
  {
    try
    {
      // The queue lookup is cached for the life of this object, since close does not reset it.
      if(queue == null)
        queue = (Queue)getInitialContext().lookup(getQueueName());
    }
    catch (NamingException e)
    {
      throw new AsyncTaskRuntimeException(e);
    }
    return queue;
  }
  
  public String getQueueConnectionFactoryName()
  {
    // The configured name is read once and cached, so a later configuration change does not alter
    // it.
    if(queueConnectionFactoryName == null)
      queueConnectionFactoryName = getAsyncTaskConfiguration().getJmsConnectionFactoryName();
    return queueConnectionFactoryName;
  }

  public String getQueueName()
  {
    return queueName;
  }

  public AsyncTaskConfiguration getAsyncTaskConfiguration()
  {
    // The default instance is created lazily and kept, so every later call shares the same
    // configuration object.
    if(asyncTaskConfiguration == null)
      asyncTaskConfiguration = new AsyncTaskConfiguration();
    return asyncTaskConfiguration;
  }
  
  protected void setInitialContext(InitialContext initialContext)
  {
    this.initialContext = initialContext;
  }

  protected void setQueueConnectionFactoryName(String queueConnectionFactoryName)
  {
    this.queueConnectionFactoryName = queueConnectionFactoryName;
  }

  protected void setQueueConnectionFactory(QueueConnectionFactory queueConnectionFactory)
  {
    this.queueConnectionFactory = queueConnectionFactory;
  }

  protected void setQueueConnection(QueueConnection queueConnection)
  {
    this.queueConnection = queueConnection;
  }

  protected void setQueueSession(QueueSession queueSession)
  {
    this.queueSession = queueSession;
  }

  protected void setQueueName(String queueName)
  {
    this.queueName = queueName;
  }

  protected void setQueue(Queue queue)
  {
    this.queue = queue;
  }

  protected void setQueueSender(QueueSender queueSender)
  {
    this.queueSender = queueSender;
  }

  protected void setAsyncTaskConfiguration(AsyncTaskConfiguration asyncTaskConfiguration)
  {
    this.asyncTaskConfiguration = asyncTaskConfiguration;
  }
}
