/* Stand-in for the model framework's application module definition; creates modules from their definition XML. */
package oracle.jbo.server;

import org.w3c.dom.Element;

public class ApplicationModuleDefImpl {
    public ApplicationModuleDefImpl() {
    }

    public ApplicationModuleDefImpl(int defScope, String name) {
    }

    public ApplicationModuleDefImpl(String name) {
    }

    /**
     * Runtime: creates the root module of the definition with its nested modules, view-object
     * instances and view links, and gives it a transaction over a new connection.
     */
    public static ApplicationModuleImpl createRootApplicationModule(String amDefFullName) {
        ApplicationModuleImpl root = create(amDefFullName, "", null);
        root.transaction = new DBTransactionImpl(root);
        return root;
    }

    private static ApplicationModuleImpl create(String defFullName, String instanceName, ApplicationModuleImpl parent) {
        Element e = DefinitionReader.load(defFullName);
        ApplicationModuleImpl am = (ApplicationModuleImpl) DefinitionReader.newInstance(
            DefinitionReader.attr(e, "ComponentClass"), ApplicationModuleImpl.class);
        am.name = instanceName;
        am.parent = parent;
        am.clientProxyName = DefinitionReader.attr(e, "ClientProxy");
        for (Element usage : DefinitionReader.children(e, "AppModuleUsage")) {
            String name = usage.getAttribute("Name");
            am.modules.put(name, create(usage.getAttribute("Definition"), name, am));
        }
        for (Element usage : DefinitionReader.children(e, "ViewUsage")) {
            am.createViewObject(usage.getAttribute("Name"), usage.getAttribute("ViewObject"));
        }
        for (Element usage : DefinitionReader.children(e, "ViewLinkUsage")) {
            am.viewLinks.put(usage.getAttribute("Name"), new ViewLinkImpl());
        }
        return am;
    }
}
