/* Stand-in for the application server's naming: lookup of data sources, the JMS connection factory and queues. */
package stubs.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;

/**
 * Read-only naming context. {@code lookup} strips {@code java:comp/env/}, then gives
 * <ul>
 * <li>for {@code jdbc/...}: a {@link StandInDataSource} on the {@code raf.db.url} setting;</li>
 * <li>for a name ending in {@code ConnectionFactory} (such as {@code weblogic.jms.ConnectionFactory}): a connection
 * factory on an embedded, non-persistent JMS broker reached through {@code vm://raf}, started on first use;</li>
 * <li>for any other name: the broker's queue of that name.</li>
 * </ul>
 * Binding is not supported.
 */
public class StandInContext implements Context {

    private static BrokerService broker;

    private final Hashtable<Object, Object> environment = new Hashtable<Object, Object>();

    /**
     * Lookups never read the environment kept here, so settings such as a provider URL or
     * credentials change nothing, unlike a server's naming, where they pick the server and user.
     */
    public StandInContext(Hashtable<?, ?> environment) {
        if (environment != null)
            this.environment.putAll(environment);
    }

    public Object lookup(String name) throws NamingException {
        if (name.startsWith("java:comp/env/"))
            name = name.substring("java:comp/env/".length());
        // Every jdbc/ name gives the same database whatever follows the prefix, whereas real
        // naming returns what was bound under that exact name.
        if (name.startsWith("jdbc/"))
            return new StandInDataSource();
        if (name.endsWith("ConnectionFactory")) {
            startBroker();
            return new ActiveMQConnectionFactory("vm://raf?create=false");
        }
        // Any other name, even one never configured, becomes a queue of that name; a real naming
        // context throws NameNotFoundException for an unbound name.
        return new ActiveMQQueue(name);
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /** Starts the embedded broker once per JVM (no persistence, no JMX). */
    static synchronized void startBroker() throws NamingException {
        if (broker != null)
            return;
        try {
            BrokerService service = new BrokerService();
            service.setBrokerName("raf");
            service.setPersistent(false);
            service.setUseJmx(false);
            service.start();
            broker = service;
        } catch (Exception e) {
            NamingException ne = new NamingException("JMS broker did not start");
            ne.setRootCause(e);
            throw ne;
        }
    }

    public Hashtable<?, ?> getEnvironment() {
        return environment;
    }

    public Object addToEnvironment(String propName, Object propVal) {
        return environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) {
        return environment.remove(propName);
    }

    public void close() {
    }

    public String getNameInNamespace() {
        return "";
    }

    public void bind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void bind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void unbind(Name name) throws NamingException { throw unsupported(); }
    public void unbind(String name) throws NamingException { throw unsupported(); }
    public void rename(Name oldName, Name newName) throws NamingException { throw unsupported(); }
    public void rename(String oldName, String newName) throws NamingException { throw unsupported(); }
    public NamingEnumeration<javax.naming.NameClassPair> list(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<javax.naming.NameClassPair> list(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<javax.naming.Binding> listBindings(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration<javax.naming.Binding> listBindings(String name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(String name) throws NamingException { throw unsupported(); }
    public Object lookupLink(Name name) throws NamingException { return lookup(name); }
    public Object lookupLink(String name) throws NamingException { return lookup(name); }
    public NameParser getNameParser(Name name) throws NamingException { throw unsupported(); }
    public NameParser getNameParser(String name) throws NamingException { throw unsupported(); }
    public Name composeName(Name name, Name prefix) throws NamingException { throw unsupported(); }
    public String composeName(String name, String prefix) throws NamingException { throw unsupported(); }

    private static NamingException unsupported() {
        return new OperationNotSupportedException("the naming stand-in only looks names up");
    }
}
