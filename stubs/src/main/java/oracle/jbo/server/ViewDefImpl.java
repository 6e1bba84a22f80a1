/* Stand-in for the model framework's view object definition, and the factory of view-object instances. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Read from {@code <ViewObject Name ComponentClass RowClass DefClass OrderBy>} with the children
 * {@code <SQLQuery>} (the query; none for a view object whose class supplies its rows),
 * {@code <EntityUsage Name Entity>}, {@code <ViewAttribute Name Column Type PrimaryKey EntityUsage EntityAttr>}
 * and {@code <ViewLinkAccessor Name ViewObject SourceAttrs DestAttrs>} (these two in document order
 * give the attribute indexes), {@code <ViewCriteria Name>WHERE fragment<Item Attribute Operator Value/></ViewCriteria>},
 * {@code <Variable Name Type/>} (a bind variable, Type a Java class name; only declared ones can be set).
 */
public class ViewDefImpl {
    // Set by createViewObjectInstance.
    String fullName;
    Element definition;
    String query;
    String orderBy;
    String rowClass;
    EntityDefImpl[] entityUsages;
    AttributeDefImpl[] attributes;
    final Map<String, Class<?>> variables = new HashMap<String, Class<?>>();

    public ViewDefImpl() {
    }

    /**
     * These constructors ignore their arguments here, unlike ADF, where the name given becomes the
     * definition's name.
     */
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
        def.read(e);
        ViewObjectImpl vo = (ViewObjectImpl) DefinitionReader.newInstance(DefinitionReader.attr(e, "ComponentClass"), ViewObjectImpl.class);
        vo.name = instanceName;
        vo.viewDef = def;
        vo.applicationModule = owner;
        return vo;
    }

    private void read(Element e) {
        rowClass = DefinitionReader.attr(e, "RowClass");
        orderBy = DefinitionReader.attr(e, "OrderBy");
        for (Element q : DefinitionReader.children(e, "SQLQuery")) {
            query = q.getTextContent().trim();
        }
        for (Element v : DefinitionReader.children(e, "Variable")) {
            try {
                variables.put(v.getAttribute("Name"),
                              Class.forName(v.getAttribute("Type"), true, Thread.currentThread().getContextClassLoader()));
            } catch (ClassNotFoundException ex) {
                throw new JboException(ex);
            }
        }
        List<Element> usages = DefinitionReader.children(e, "EntityUsage");
        entityUsages = new EntityDefImpl[usages.size()];
        for (int i = 0; i < entityUsages.length; i++) {
            entityUsages[i] = EntityDefImpl.findDefObject(usages.get(i).getAttribute("Entity"));
        }
        List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();
        for (Element a : DefinitionReader.children(e, null)) {
            if ("ViewAttribute".equals(a.getNodeName())) {
                ViewAttributeDefImpl attr = new ViewAttributeDefImpl();
                DefinitionReader.readAttribute(a, attr, attrs.size(), this);
                String usage = DefinitionReader.attr(a, "EntityUsage");
                for (int i = 0; usage != null && i < usages.size(); i++) {
                    if (usage.equals(usages.get(i).getAttribute("Name"))) {
                        attr.entityUsage = i;
                        attr.entityDef = entityUsages[i];
                        String entityAttr = DefinitionReader.attr(a, "EntityAttr");
                        AttributeDefImpl target = entityUsages[i].getAttributeDefImpl(entityAttr != null ? entityAttr : attr.name);
                        attr.entityAttributeDef = target;
                        if (DefinitionReader.attr(a, "Type") == null) {
                            attr.javaType = target.javaType;
                            attr.sqlType = target.sqlType;
                        }
                        attr.primaryKey = attr.primaryKey || target.isPrimaryKey();
                    }
                }
                attrs.add(attr);
            } else if ("ViewLinkAccessor".equals(a.getNodeName())) {
                AssociationDefImpl accessor = new AssociationDefImpl();
                accessor.name = a.getAttribute("Name");
                accessor.index = attrs.size();
                accessor.def = this;
                accessor.association = new AssociationDefImpl.Association(accessor.name);
                accessor.destination = a.getAttribute("ViewObject");
                accessor.sourceAttrs = DefinitionReader.list(a, "SourceAttrs");
                accessor.destAttrs = DefinitionReader.list(a, "DestAttrs");
                attrs.add(accessor);
            }
        }
        attributes = attrs.toArray(new AttributeDefImpl[0]);
    }

    /** Runtime: the named criteria of the definition for a view object, or null. */
    oracle.jbo.ViewCriteria createViewCriteria(ViewObjectImpl vo, String name) {
        for (Element c : DefinitionReader.children(definition, "ViewCriteria")) {
            if (c.getAttribute("Name").equals(name)) {
                StringBuilder text = new StringBuilder();
                for (Node n = c.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                        text.append(n.getNodeValue());
                    }
                }
                oracle.jbo.ViewCriteria vc = new oracle.jbo.ViewCriteria(vo, name, text.toString().trim());
                for (Element item : DefinitionReader.children(c, "Item")) {
                    vc.getItems().add(new oracle.jbo.ViewCriteriaItem(vc, vo.findAttributeDef(item.getAttribute("Attribute")),
                        DefinitionReader.attr(item, "Operator") == null ? "=" : item.getAttribute("Operator"),
                        item.getAttribute("Value")));
                }
                return vc;
            }
        }
        return null;
    }

    /** Runtime: the full name of the definition. */
    public String getFullName() {
        return fullName;
    }

    /** Runtime: the class of the client proxy that the definition names (attribute ClientProxy), or null. */
    public String getClientProxyName() {
        return DefinitionReader.attr(definition, "ClientProxy");
    }
}
