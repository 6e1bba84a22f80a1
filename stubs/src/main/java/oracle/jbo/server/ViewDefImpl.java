/* Stand-in for the model framework's view object definition, and the factory of view-object instances. */
package oracle.jbo.server;

import org.w3c.dom.Element;

public class ViewDefImpl {
    // Set by createViewObjectInstance.
    String fullName;
    Element definition;

    public ViewDefImpl() {
    }

    public ViewDefImpl(int defScope, String name) {
    }

    public ViewDefImpl(int defScope, String name, String sqlName) {
    }

    public ViewDefImpl(String name) {
    }

    /**
     * Runtime: the one factory of view-object instances of application modules. Reads the
     * definition {@code voDefFullName}, creates its DefClass (default ViewDefImpl) and its
     * ComponentClass (default ViewObjectImpl), named {@code instanceName}, owned by {@code owner}.
     */
    public static ViewObjectImpl createViewObjectInstance(String voDefFullName, String instanceName, ApplicationModuleImpl owner) {
        Element e = DefinitionReader.load(voDefFullName);
        ViewDefImpl def = (ViewDefImpl) DefinitionReader.newInstance(DefinitionReader.attr(e, "DefClass"), ViewDefImpl.class);
        def.fullName = voDefFullName;
        def.definition = e;
        ViewObjectImpl vo = (ViewObjectImpl) DefinitionReader.newInstance(DefinitionReader.attr(e, "ComponentClass"), ViewObjectImpl.class);
        vo.name = instanceName;
        vo.viewDef = def;
        vo.applicationModule = owner;
        return vo;
    }
}
