/* Stand-in for the model framework's application module: nested modules, view-object instances, the session and the root's
   transaction; save points snapshot every module's passivateState. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    // Set by ApplicationModuleDefImpl when it creates the module.
    String name;
    String clientProxyName;
    ApplicationModuleImpl parent;
    DBTransactionImpl transaction;
    final Map<String, ApplicationModuleImpl> modules = new LinkedHashMap<String, ApplicationModuleImpl>();
    final Map<String, ViewObject> viewObjects = new LinkedHashMap<String, ViewObject>();
    final Map<String, ViewLinkImpl> viewLinks = new LinkedHashMap<String, ViewLinkImpl>();

    private final Session session = new Session();
    private final Map<String, Document> undoStates = new HashMap<String, Document>();
    private ApplicationModule clientProxy;

    public ApplicationModuleImpl() {
    }

    /** The session of a root module and its nested modules; the project reads its user data. */
    public static class Session {
        private final Hashtable userData = new Hashtable();

        public Hashtable getUserData() {
            return userData;
        }
    }

    public Session getSession() {
        return getRootApplicationModule().session;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return parent == null ? this : parent.getRootApplicationModule();
    }

    public DBTransaction getDBTransaction() {
        return getRootApplicationModule().transaction;
    }

    public ApplicationModule findApplicationModule(String name) {
        return modules.get(name);
    }

    public ViewObject findViewObject(String name) {
        return viewObjects.get(name);
    }

    public ViewLinkImpl findViewLink(String name) {
        return viewLinks.get(name);
    }

    public ViewObject createViewObject(String instanceName, String voDefFullName) {
        ViewObject vo = ViewDefImpl.createViewObjectInstance(voDefFullName, instanceName, this);
        viewObjects.put(instanceName, vo);
        return vo;
    }

    /**
     * Runtime: the client proxy that the definition names (attribute ClientProxy), bound to this
     * module in process; null when the definition names none.
     */
    public ApplicationModule getClientProxy() {
        if (clientProxy == null && clientProxyName != null) {
            clientProxy = oracle.jbo.client.remote.ApplicationModuleImpl.createProxy(clientProxyName, this);
        }
        return clientProxy;
    }

    /** Runtime: ends a root module: rolls back and closes its connection. */
    public void remove() {
        if (transaction != null) {
            transaction.close();
        }
    }

    protected void passivateState(Document doc, Element parent) {
    }

    protected void activateState(Element element) {
    }

    /** Snapshots this module and its nested modules (one AM element each) under a new id. */
    public String passivateStateForUndo(String id, byte[] data, int flags) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("AMState");
            doc.appendChild(root);
            for (ApplicationModuleImpl am : tree()) {
                Element element = doc.createElement("AM");
                element.setAttribute("Path", am.path());
                root.appendChild(element);
                am.passivateState(doc, element);
            }
            String savePoint = id != null ? id : "SP" + (undoStates.size() + 1);
            undoStates.put(savePoint, doc);
            return savePoint;
        } catch (ParserConfigurationException e) {
            throw new JboException(e);
        }
    }

    public boolean isValidIdForUndo(String id) {
        return undoStates.containsKey(id);
    }

    /** Gives every module of the tree its element of the snapshot. */
    public void activateStateForUndo(String id, int flags) {
        Element root = undoStates.get(id).getDocumentElement();
        for (ApplicationModuleImpl am : tree()) {
            for (Element element : DefinitionReader.children(root, "AM")) {
                if (element.getAttribute("Path").equals(am.path())) {
                    am.activateState(element);
                }
            }
        }
    }

    private List<ApplicationModuleImpl> tree() {
        List<ApplicationModuleImpl> result = new ArrayList<ApplicationModuleImpl>();
        result.add(this);
        for (ApplicationModuleImpl nested : modules.values()) {
            result.addAll(nested.tree());
        }
        return result;
    }

    private String path() {
        return parent == null ? "" : parent.path() + "/" + name;
    }
}
