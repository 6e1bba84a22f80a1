package oracle.retail.apps.framework.bc.model.ext.mls;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.InvalidOwnerException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.RowImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;
import oracle.retail.apps.framework.bc.model.ext.base.BaseApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.base.BaseEntityImpl;
import oracle.retail.apps.framework.bc.model.ext.session.RetailSessionApplicationModuleImpl;
import oracle.retail.apps.framework.i18n.util.LanguageMapper;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extension of the base OA Entity.
 * 
 */
public class MLSEntityImpl extends BaseEntityImpl
{
    private static final int MAX_INSTALLED_LANGUAGES = 40;              // fetch size of the language query
    private static final String LANG_FETCH_MSG = "ERROR: RetailEntityImpl, could not fetch languages from database";

    private static volatile String[] sInstalledLanguages = null;        // an array of the installed languages
    private static String sBaseLanguage = null;                         // the base language

    private Boolean mIsTranslatable = null;                             // this entity supports translation

    /**
     * Default.
     * 
     */
    public MLSEntityImpl()
    {
        super();
    }

    protected void create(AttributeList nameValuePair)
    {
        boolean translationRowDeleted = handleEntityPreCreate(nameValuePair);
        super.create(nameValuePair);
        handleEntityPostCreate(nameValuePair, translationRowDeleted);
    }

    public void setNewRowState(byte state)
    {
        handleEntityPreSetNewRowState(state);
        super.setNewRowState(state);
    }

    public void remove()
    {
        handleEntityPreRemove();
        super.remove();
    }

    public Object getAttributeInternal(int baseIndex)
    {
        return handleEntityGetAttributeInternal(baseIndex, null);
    }

    public void setAttributeInternal(int index, Object val)
    {
        handleEntitySetAttribute(index, null, val);
    }

    public void populateAttributeAsChanged(int index, Object value)
    {
        handleEntityPopulateAttributeAsChanged(index, null, value);
    }

    protected StringBuffer buildDMLStatement(int operation,
                                             AttributeDefImpl[] allAttrs,
                                             AttributeDefImpl[] retCols,
                                             AttributeDefImpl[] retKeys,
                                             boolean batchMode)
    {
        return handleEntityImplBuildDMLStatement(operation, allAttrs, retCols, retKeys, batchMode);
    }

    protected int bindDMLStatement(int operation,
                                   PreparedStatement stmt,
                                   AttributeDefImpl[] allAttrs,
                                   AttributeDefImpl[] retCols,
                                   AttributeDefImpl[] retKeys,
                                   HashMap retrList,
                                   boolean batchMode) throws SQLException
    {
        return handleEntityBindDMLStatement(operation, stmt, allAttrs, retCols, retKeys, retrList,
                                            batchMode);
    }

    public void postChanges(TransactionEvent e)
    {
        handleEntityPrePostChanges(e);
        super.postChanges(e);
    }

    protected void appendXMLElementNodes(Document xmlDoc, Node node, int nContainees, long options,
                                         AttributeDefImpl[] attrs)
    {
        super.appendXMLElementNodes(xmlDoc, node, nContainees, options, attrs);
        handleEntityPostAppendXMLElementNodes(xmlDoc, node, options);
    }

    /**
     * Reads the attributes from XML through the EntityImpl class and then parses the elements
     * with tag name of TL and reads back child elements with tag name of EO into the TL table.
     * 
     * @see oracle.jbo.server.EntityImpl#readAttrsFromXML
     * @param element XML DOM element representing the "EO" element being read.
     * @param attrs the attribute definitions to read.
     * @param i int being specified in readAttrsFromXML
     * @return the result of the base readAttrsFromXML.
     */
    protected boolean readAttrsFromXML(Element element, AttributeDefImpl[] attrs, int i)
    {
        boolean chk = super.readAttrsFromXML(element, attrs, i);
        handleEntityPostReadAttrsFromXML(element, i);
        return chk;
    }

    /**
     * Returns true if this entity supports translation.
     * 
     * @return a boolean as described.
     */
    public boolean isTranslatable()
    {
        if (mIsTranslatable == null)
        {
            String tableName = getBaseTableName();
            if (tableName != null)
            {
                mIsTranslatable = Boolean.TRUE;
            }
            else
            {
                mIsTranslatable = Boolean.FALSE;
            }
        }

        return mIsTranslatable;
    }

    private String getBaseTableName()
    {
        if (getEntityDef() instanceof RetailEntityDefImpl)
            return ((RetailEntityDefImpl)getEntityDef()).getBaseTableName();
        return null;
    }

    /**
     * Returns an array of the installed languages.
     * 
     * @return a String[] as described.
     */
    public String[] getInstalledLanguages()
    {
        if (sInstalledLanguages != null)
            return sInstalledLanguages;

        ensureLoadInstalledLanguages();
        return sInstalledLanguages;
    }

    /**
     * Returns the base language.
     * 
     * @return a language string.
     */
    public String getBaseLanguage()
    {
        if (sInstalledLanguages != null)
            return sBaseLanguage;

        ensureLoadInstalledLanguages();
        return sBaseLanguage;
    }

    /**
     * Handles installed language caching. Loads the installed language codes and the base language
     * into two static fields.
     */
    private void ensureLoadInstalledLanguages()
    {
        // class lock
        synchronized (RetailEntityImpl.class)
        {
            if (sInstalledLanguages != null)
                return;

            List<String> arrayList = new ArrayList<String>();
            PreparedStatement ps = null;
            try
            {
                String qry = "SELECT LANGUAGE_CODE, INSTALLED_FLAG FROM RTC_LANGUAGES_B WHERE INSTALLED_FLAG IN ('I', 'B')";
                ps =
                        getDBTransaction().createPreparedStatement(qry, MAX_INSTALLED_LANGUAGES);
                ResultSet rs = ps.executeQuery();

                while (rs.next())
                {
                    arrayList.add(rs.getString(1));
                    if ("B".equals(rs.getString(2)))
                    {
                        sBaseLanguage = rs.getString(1);
                    }
                }
            }
            catch (SQLException se)
            {
                if (Diagnostic.isOn())
                    Diagnostic.println(LANG_FETCH_MSG);
                // Nothing is cached, so the next call queries the languages again.
                throw new JboException(se);
            }
            finally
            {
                // close the statement
                if (ps != null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (SQLException se2)
                    {
                        if (Diagnostic.isOn())
                            Diagnostic.println(LANG_FETCH_MSG);
                    }
                }
            }

            // The array is filled before it is published, as readers outside the lock test it.
            String[] installedLanguages = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); ++i)
            {
                installedLanguages[i] = arrayList.get(i);
            }
            sInstalledLanguages = installedLanguages;
        }
    }

    /**
     * Returns all static translation descriptor information for the entity. Locks the entity
     * definition; if no instance is cached in the entity definition, creates one and caches it
     * there.
     * 
     * @return A thread safe instance of an TranslatedEntityStaticInfo.
     */
    public static TranslatedEntityStaticInfo getTranslatedEntityStaticInfo(EntityDefImpl entityDef)
    {
        RetailEntityDefImpl oaEntityDef = (RetailEntityDefImpl)entityDef;
        TranslatedEntityStaticInfo info =
                (TranslatedEntityStaticInfo)oaEntityDef.getTranslatedEntityInfo();

        // Begin sync statement
        synchronized (entityDef)
        {
            info = (TranslatedEntityStaticInfo)oaEntityDef.getTranslatedEntityInfo();
            if (info == null)
            {
                info = new TranslatedEntityStaticInfo(entityDef);
                oaEntityDef.setTranslatedEntityInfo(info);
            }
        }
        // End sync statement

        return info;
    }

    /**
     * Returns all static translation descriptor information for this entity's definition.
     * 
     * @return A thread safe instance of an TranslatedEntityStaticInfo.
     */
    public TranslatedEntityStaticInfo getTranslatedEntityStaticInfo()
    {
        return getTranslatedEntityStaticInfo(this.getEntityDef());
    }

    /**
     * Returns a Map of attribute indices where the key is the index in the Base table and the value
     * is the index in the TL table. The map contains only the attributes that reside in the TL entity.
     * 
     * @return a Map as described
     */
    protected Map getTranslatedAttributesIndexMap()
    {
        // Get the tl indexes map from the static.
        return getTranslatedEntityStaticInfo().getMTcMap();
    }
    
    /**
     * Returns a key-value Map of attribute indices where the key is the index in the Base table and 
     * the value is the index in the TL table. The map contains only the attributes that are 
     * designated as key attributes.
     * 
     * @return a Map as described
     */
    protected Map getKeyAttributesIndexMap()
    {
        return getTranslatedEntityStaticInfo().getMKeyMap();
    }

    /**
     * Returns the index of the Language attribute in the TL table.
     * 
     * @return an integer index.
     */
    int getTLLanguageAttributeIndex()
    {
        // Get the LANGUAGE attribute index in TL from the static
        int retval = getTranslatedEntityStaticInfo().getMLang();
        if (retval < 0)
        {
            throw new JboException("No TL attribute named Language."
            + " Make sure you have a 'Language' attribute in your TL enity.");
        }
        return retval;
    }
    
    /**
     * Returns the index of the SourceLang attribute in the TL table.
     * 
     * @return an integer index.
     */
    private int getTLSourceLangAttributeIndex()
    {
        // Get the SOURCE_LANG attribute index in TL from the static
        int retval = getTranslatedEntityStaticInfo().getMSourceLang();
        if (retval < 0)
        {
            throw new JboException("No TL attribute named SourceLang."
            + " Make sure you have a 'SourceLang' attribute in your TL enity.");
        }
        return retval;
    }

    /**
     * Returns true if an attribute definition supports translation.
     * 
     * @return a boolean as described above.
     */
    public static Boolean isTranslatable(ViewAttributeDefImpl attrDef)
    {
        Boolean result = Boolean.FALSE;
        MLSEntityDefImpl entityDef = (MLSEntityDefImpl)attrDef.getEntityDef();
        AttributeDef attr = attrDef.getEntityAttributeDef();

        if (entityDef != null)
        {
            String baseTableName = entityDef.getBaseTableName();
            if (baseTableName == null)
            {
                result = Boolean.FALSE;
            }
            else
            {
                TranslatedEntityStaticInfo info = MLSEntityImpl.getTranslatedEntityStaticInfo(entityDef);
                if (info.getMTcMap().get(attr.getIndex()) != null)
                    result = Boolean.TRUE;
            }
        }

        // Return the isTranslatable flag.
        return result;
    }

    /**
     * Returns the index of the TL entity attribute corresponding to the base entity attribute making 
     * this call. A return of -1 means the translated attribute index could not be found and 
     * indicates that it should not be processed within the TL entity's context.
     * 
     * @return an integer index.
     */
    private int mapTranslatedIndexBToTl(int baseIndex)
    {
        int retval = -1;
        Object o = getTranslatedAttributesIndexMap().get(baseIndex);
        if (o == null)
            return retval;

        retval = (Integer)o;
        return retval;
    }
    
    private int mapKeyIndexBToTl(int baseIndex)
    {
        int retval = -1;
        Object o = getKeyAttributesIndexMap().get(baseIndex);
        if (o == null)
            return retval;

        retval = (Integer)o;
        return retval;
    }
    
    /**
     * Returns a String[] of languages that have values.
     */
    public String[] getTranslatedLanguages()
    {
        if (!isTranslatable())
            return new String[] { getBaseLanguage() };

        List<String> arrayList = new ArrayList<String>();
        int sourceLangIndex = getTLSourceLangAttributeIndex();
        int langIndex = getTLLanguageAttributeIndex();
        RowIterator ri = getTLEOIterator();
        while (ri.hasNext())
        {
            RowImpl r = (RowImpl)ri.next();
            String sourceLang = (String)r.getAttribute(sourceLangIndex);
            String language = (String)r.getAttribute(langIndex);
            if (language.equals(sourceLang)) arrayList.add(language);
        }

        String[] retval = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); ++i)
        {
            retval[i] = arrayList.get(i);
        }

        return retval;
    }

    /**
     * Returns true if this entity supports translation and contains translated data.
     */
    public boolean isTranslated()
    {
        // It's not TRL.
        if (!isTranslatable())
            return false;

        int sourceLangIndex = getTLSourceLangAttributeIndex();
        int langIndex = getTLLanguageAttributeIndex();
        String baseLang = getBaseLanguage();
        RowIterator ri = getTLEOIterator();
        while (ri.hasNext())
        {
            RowImpl r = (RowImpl)ri.next();
            String sourceLang = (String)r.getAttribute(sourceLangIndex);
            String language = (String)r.getAttribute(langIndex);
            if (language.equals(sourceLang) &&
                    !language.equals(baseLang))
                return true;
        }

        return false;
    }

    /**
     * Returns the iterator containing the collection of translated TL entities.
     * 
     * @return a RowIterator.
     */
    public RowIterator getTLEOIterator()
    {
        RowIterator ri =
                (RowIterator)getAttributeInternal(getTranslatedEntityStaticInfo().getMAdi().getIndex());
        if (ri != null)
        {
            ri.setRowValidation(false);
            ri.reset();
        }

        return ri;
    }

    /**
     * Removes the association detail rows for this translatable entity.
     */
    private void removeTranslatableAssociations()
    {
        RowIterator ri = getTLEOIterator();
        while (ri.hasNext())
        {
            ri.next().remove();
        }
    }

    /**
     * Returns true if the primary key for the base entity is populated.
     */
    private boolean isPrimaryKeyPopulated()
    {
        boolean populated = false;

        Key key = getPrimaryKey();
        if (key != null)
        {
            for (int i = 0; i < key.getAttributeCount(); ++i)
            {
                if (key.getAttribute(i) != null)
                {
                    populated = true;
                    break;
                }
            }
        }

        return populated;
    }

    protected boolean handleEntityPreCreate(AttributeList nameValuePair)
    {
        boolean translationRowDeleted = false;

        if (nameValuePair == null)
            return translationRowDeleted;

        EntityImpl parent = getContainerEntity();
        if (parent == null)
        {
            parent = getLocalContainerEntity();
        }
        if (!(parent instanceof RetailEntityImpl))
        {
            return translationRowDeleted;
        }
        if (!((RetailEntityImpl)parent).isTranslatable())
        {
            return translationRowDeleted;
        }

        // this object being created is the translated line, check if a row with the same
        // key already exists.

        if (((RetailEntityImpl)parent).getTranslatedEntityStaticInfo().getTLEntityDef() == getEntityDef())
        {
            AttributeDef[] attrDefs = getEntityDef().getAttributeDefs();

            ArrayList<Object> keyVals = new ArrayList<Object>();
            for (int i = 0; i < attrDefs.length; i++)
            {
                if (attrDefs[i].isPrimaryKey())
                {
                    keyVals.add(nameValuePair.getAttribute(attrDefs[i].getName()));
                }
            }
            Key key = new Key(keyVals.toArray());
            EntityImpl eo = getEntityDef().findByPrimaryKey(getDBTransaction(), key);
            if (eo != null)
            {
                // remove the existing translation row from the parent's TL rows
                RowIterator ri = ((RetailEntityImpl)parent).getTLEOIterator();
                while (ri.hasNext())
                {
                    RetailEntityImpl ent = (RetailEntityImpl)ri.next();
                    if (ent.getKey().equals(eo.getKey()))
                    {
                        ri.removeCurrentRow();
                        translationRowDeleted = true;
                        break;
                    }
                }
            }
        }

        return translationRowDeleted;
    }

    public void handleEntityPostCreate(AttributeList nameValuePair, boolean deleteExistingTranslationRow)
    {
        // if we removed the row to handle concurrent create we need to put back in place.
        if (deleteExistingTranslationRow)
        {
            EntityImpl parent = getContainerEntity();
            if (parent == null)
            {
                parent = getLocalContainerEntity();
            }
            RowIterator ri = ((RetailEntityImpl)parent).getTLEOIterator();
            ri.insertRow(this);
            ri.reset();
        }

        if (isTranslatable())
        {
            createTranslated();

            // If the creation data dictates we should set translatable attributes do it now.
            // This will set the attribute on all rows created by the create above. If there is
            // one row, its current lang. If more rows it will also set the translation for
            // the non-current lang.
            if (nameValuePair != null)
            {
                String[] attrNames = nameValuePair.getAttributeNames();
                if (attrNames != null)
                {
                    for (int i = 0; i < attrNames.length; i++)
                    {
                        if (getAttributeIndexOf(attrNames[i]) > -1)
                        {
                            if (isTranslatableAttribute(getAttributeIndexOf(attrNames[i])))
                            {
                                setAttribute(attrNames[i], nameValuePair.getAttribute(attrNames[i]));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the translated entity and collects it into the base entity.
     */
    private RowIterator createTranslated()
    {
        RowIterator ri = null;

        if (!isPrimaryKeyPopulated())
        {
            // Create pk
            AttributeList bal = getTemporaryKey();

            String[] bids = bal.getAttributeNames();
            Object[] bos = bal.getAttributeValues();
            for (int i = 0; i < bids.length; i++)
            {
                super.populateAttributeAsChanged(getAttributeIndexOf(bids[i]), bos[i]);
            }

            // Create Slaves
            ri = getTLEOIterator();
            createTranslatedRow(ri);

        }
        else
        {
            // pk exists
            ri = getTLEOIterator();
            createTranslatedRow(ri);
        }

        return ri;
    }

    /**
     * Returns true if translatable and false if not. This is used as a convenience to clients
     * using an attribute index.
     * 
     * @return a boolean as described.
     */
    public boolean isTranslatableAttribute(int baseIndex)
    {
        if (isTranslatable())
        {
            Map map = getTranslatedAttributesIndexMap();
            return null != map.get(baseIndex);
        }
        else
            return false;
    }

    /**
     * Does the work of creating a translated row for each installed language.
     * 
     * @param ri the iterator of the TL rows
     */
    private void createTranslatedRow(RowIterator ri)
    {
        String currLang = getCurrentLanguage();
        String[] langs = getInstalledLanguages();
        int langAttr = getTLLanguageAttributeIndex();
        int sourceLangAttr = getTLSourceLangAttributeIndex();

        for (int i = 0; i < langs.length; i++)
        {
            // The association end name, "association.end", binds the new TL row to this entity as
            // its owner in createAndInitRow.
            RowImpl r = null;
            String name = getTranslatedEntityStaticInfo().getMAdi().getAssociation().getName() + "." +
            getTranslatedEntityStaticInfo().getMAdi().getAssociationEnd().getName();
            AttributeList tmp = new AttributeListImpl();
            tmp.setAttribute(name, this);
            try
            {
                r = (RowImpl)ri.createAndInitRow(tmp);
            }
            catch (InvalidOwnerException ioe)
            {
                StringBuffer sbuf = new StringBuffer();
                sbuf.append("Invalid Owner Exception happened for entity: " +
                            this.getEntityDef().getName() + " " + getKey().toString());
                sbuf.append(" oa entity assoc end: ");
                sbuf.append(name);
                EntityDefImpl tldef = getTranslatedEntityStaticInfo().getTLEntityDef();
                AssociationDefImpl[] ads = tldef.getAssociationDefImpls();
                if (ads != null)
                {
                    for (int l = 0; l < ads.length; l++)
                    {
                        if (ads[l].hasContainer())
                        {
                            sbuf.append(" entityimpl assoc end: " +
                                        ads[l].getAssociation().getName() + "." +
                                        ads[l].getOtherEndName());
                            sbuf.append(" Is a validOwner: ");
                            sbuf.append(ads[l].getOtherAssociationEnd().getOwner().isBaseDefFor(getEntityDef()));
                        }
                    }
                }
                Diagnostic.println(sbuf.toString());
                throw ioe;
            }
            r.setAttribute(langAttr, langs[i]);
            r.setAttribute(sourceLangAttr, currLang);
            ri.insertRow(r);
        }
    }

    /**
     * Returns the current language from the application module's user data.
     */
    public String getCurrentLanguage()
    {
        RetailSessionApplicationModuleImpl am =
            (RetailSessionApplicationModuleImpl)getDBTransaction().getRootApplicationModule();

        // getting registered values for current lang and country
        String appLangCode =
            am.getRegisteredUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_LANGUAGE);
        String appCountry =
            am.getRegisteredUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_COUNTRY);

        if(appLangCode != null && appLangCode.equalsIgnoreCase("en") &&
           appCountry != null && appCountry.equalsIgnoreCase("GB"))
                return "GB";

        // Get the current language code from the session language.
        LanguageMapper mapper = new LanguageMapper();
        return mapper.getOracleLanguageCode(LanguageMapper.SystemType.APPS, appLangCode);
    }

    /**
     * Returns a Map with an attribute definition key for each attribute of the TL entity row of
     * the given language that has a history kind, with the value of that attribute. Returns null
     * if the entity is not translatable or no such row is found.
     * 
     * @param lang
     *            A language String.
     */
    public HashMap getHistoryColumnsOfTLEntity(String lang)
    {
        HashMap h = null;
        if (!isTranslatable()) return h;
        
        RowIterator ri = getTLEOIterator();
        while (ri != null && ri.hasNext())
        {
            RowImpl row = (RowImpl)ri.next();
            String rowLang = (String)row.getAttribute(getTLLanguageAttributeIndex());
            if(rowLang.equals(lang))
            {
                if (row instanceof RetailEntityImpl)
                {                    
                    HashMap<AttributeDef, Object> historyAttrs =
                        new HashMap<AttributeDef, Object>();
                    AttributeDef[] attrDefs =
                        ((RetailEntityImpl)row).getEntityDef().getAttributeDefs();

                    for (int i = 0; i < attrDefs.length; i++)
                    {
                        byte historyKind =
                            ((AttributeDefImpl)attrDefs[i]).getHistoryKind();
                        if (historyKind != 0)
                        {

                            historyAttrs.put(attrDefs[i],
                                             row.getAttribute(attrDefs[i].getIndex()));
                        }
                    }
                    return historyAttrs;

                }
            }
        }
        return h;
    }

    /**
     * Returns a key for the tl table with key pieces representing this entity's primary key
     * and the supplied language.
     * 
     * @param lang
     *            A language String.
     * @return A key.
     */
    private Key keyForTranslatedTable(String lang)
    {
        TranslatedEntityStaticInfo si = getTranslatedEntityStaticInfo();
        Object[] oa = new Object[si.getMTlKeyPieces().length];
        for (int i = 0; i < si.getMTlKeyPieces().length; i++)
        {
            // The only -1 keypiece is where we expect the language to be.
            if (-1 == si.getMTlKeyPieces()[i])
            {
                oa[i] = lang;
            }
            else
            {
                oa[i] = getAttributeInternal(si.getMTlKeyPieces()[i]);
            }
        }
        return new Key(oa);
    }

    /**
     * Removes the translation rows before this entity is removed.
     */
    public void handleEntityPreRemove()
    {
        if (isTranslatable())
            removeTranslatableAssociations();
    }

    /**
     * Signal to this entity that a setNewRowState has called.
     * 
     * @param state
     *            The new row state.
     */
    public void handleEntityPreSetNewRowState(byte state)
    {
        if (!isTranslatable()) return;

        RowIterator ri = getTLEOIterator();
        RowImpl r = null;
        if (state == STATUS_INITIALIZED)
        {
            // spin across the tl rows and set the state
            while (ri.hasNext())
            {
                r = (RowImpl)ri.next();
                r.setNewRowState(state);
            }
        }
        else if (state == STATUS_NEW)
        {
            // clear the range
            if (ri != null)
            {
                ri.reset();

                // spin across the tl rows and set the state
                while (ri.hasNext())
                {
                    r = (RowImpl)ri.next();
                    r.setNewRowState(state);
                }
            }
        }
    }

    /**
     * Handles getAttributeInternal, returning the translation value for the attribute if the
     * attribute is contained in the TL entity and the requested language is not null and not the
     * current language.
     * 
     * @param baseIndex
     *            An int representing an attribute index.
     * @param lang
     *            A language string.
     * @return An Object.
     */
    public Object handleEntityGetAttributeInternal(int baseIndex, String lang)
    {
        if (!isTranslatable())
        {
            return getAttributeInternalAndSetMaxFetchSize(super.getAttributeInternal(baseIndex),
                                                          baseIndex);
        }

        // Step 1. Map the base entity attr index to a tl attr index.
        int translatedIndex = mapTranslatedIndexBToTl(baseIndex);
        if (translatedIndex >= 0)
        {
            // This attribute is translatable in the base entity.

            // Step 2. Step 3. If the language is null the invoker wants the current language so
            // just
            // forward this request into the base entity and the language processing will be
            // handled there.
            if (lang != null)
            {
                // Step 4. If the language equals the current language we'll return the base
                // row containing
                // the value for the current language.
                if (!lang.equals(getCurrentLanguage()))
                {
                    // The language is NOT the current so fetch the TL row using the requested
                    // language.
                    return getTranslatedAttributeByTranslatedIndex(lang, translatedIndex);
                }
            }
        }

        // Step 5 or Step 6.
        return getAttributeInternalAndSetMaxFetchSize(super.getAttributeInternal(baseIndex),
                                                      baseIndex);
    }

    /**
     * Returns the value of a translated attribute for the given language from the TL rows, or
     * null if there is no TL row for that language.
     * 
     * @param lang
     *            A String language.
     * @return An Object.
     */
    private Object getTranslatedAttributeByTranslatedIndex(String lang, int translatedIndex)
    {
        RowIterator ri = getTLEOIterator();
        Key kk = keyForTranslatedTable(lang);
        RowImpl tlRow = (RowImpl)ri.getRow(kk);
        if (tlRow != null)
        {
            return tlRow.getAttribute(translatedIndex);
        }
        else
            return null;
    }

    /**
     * Returns the value and also sets the max fetch size to -1 if the attribute kind is 6, where
     * the value is a row set iterator.
     * 
     * @param o
     *            An Object.
     * @param baseIndex
     *            An int representing an attribute index.
     * @return An Object.
     */
    private Object getAttributeInternalAndSetMaxFetchSize(Object o, int baseIndex)
    {
        Object retval = o;
        AttributeDefImpl adi = getEntityDef().getAttributeDefImpl(baseIndex);
        if (adi == null)
            return retval;
        byte kind = adi.getAttributeKind();
        if (kind == 6)
        {
            // Set the view objects max fetch size to -1 so that all of the rows
            // are fetched and not just the default number
            ((RowSetIterator)o).getRowSet().getViewObject().setMaxFetchSize(-1);
        }
        return retval;
    }

    /**
     * Write a key attribute into the base and the spin over the translation rows and write the
     * value there.
     * 
     * @param baseIndex
     *            An int representing an attribute index.
     * @param value
     *            An Object.
     * @param mappedKeyIndex
     *            An int representing a tl entity attribute index.
     */
    private void writeKeyAttribute(int baseIndex, Object value, int mappedKeyIndex)
    {
        // Get a collection of the existing tl rows
        RowIterator ri = getTLEOIterator();
        List<Object> tlRows = null;
        while (ri != null && ri.hasNext())
        {
            if (tlRows == null) tlRows = new ArrayList<Object>();
            RowImpl tli = (RowImpl)ri.next();
            tlRows.add(tli);
        }

        // Write the key in the base row so the new is known in base
        super.setAttributeInternal(baseIndex, value);

        // spin across the tl rows and stuff the (mapped)tl key too
        // so it too is known
        for (int i = 0; tlRows != null && i < tlRows.size(); ++i)
        {
            RowImpl tli = (RowImpl)tlRows.get(i);
            if (tli != null)
            {
                tli.setAttribute(mappedKeyIndex, value);
            }
        }
    }

    /**
     * Handles setAttributeInternal, setting the translation value for the attribute if the
     * attribute is contained in the TL entity, using the current language when the language is
     * null.
     * 
     * @param index
     *            An int representing an attribute index.
     * @param lang
     *            A language string representing the object being set.
     * @param val
     *            An Object representing the object being set.
     */
    public void handleEntitySetAttribute(int index, String lang, Object val)
    {
        boolean updateBaseRow = true;
        if (isTranslatable())
        {
            // If a null language was passed get the current language.
            if (lang == null)
                lang = getCurrentLanguage();

            // Default processing would stuff the current base row with the val that
            // was here above. That would be the val for the current language since
            // the language for the base instance is always the current language.
            // Here we'll spin through the translated values and set what the TL
            // entity requires.
            updateBaseRow = setAttributeInternalTranslated(index, lang, val);
        }

        // When we're dealing with a translatable entity it will return a
        // boolean here indicating whether or not there is a need to update
        // the base instance (if the only thing changed was a translation field
        // update and it was not for the current language we don't have to update
        // the base instance.
        if (updateBaseRow)
        {
            try
            {
                super.setAttributeInternal(index, val);
            }
            catch (JboException e)
            {
                if (isTranslatable())
                    setAttributeInternalTranslated(index, lang, getAttributeInternal(index));
                throw e;
            }
        }
    }

    /**
     * Returns true if the system should continue with it's default attribute setting processing.
     * 
     * @param baseIndex
     *            An int representing the attribute index.
     * @param lang
     *            A String language.
     * @param value
     *            An Object.
     * @return A boolean as described above.
     */
    private boolean setAttributeInternalTranslated(int baseIndex, String lang, Object value)
    {
        // If it's a key attribute 
        int mappedKeyIndex = mapKeyIndexBToTl(baseIndex);
        if (mappedKeyIndex >= 0)
        {
            writeKeyAttribute(baseIndex, value, mappedKeyIndex);
            // leave the default process to load the base timeline/row (current lang)
            return true;
        }

        // If it's a translatable attribute we'll spin the translated rows and stuff
        // the exact same value into the translated column of every row whose
        // language or source language matches the language being set.
        //
        // The map bridges the object between the entity indexing and the tl entity's
        // indexing.
        int mappedTranslatedIndex = mapTranslatedIndexBToTl(baseIndex);
        if (mappedTranslatedIndex >= 0)
        {
            boolean continueProcessing =
                setTranslatedAttributeByTranslatedIndex(lang, mappedTranslatedIndex, value);

            return continueProcessing;
        }

        // Not a key attribute and not translatable in this entity.
        return true;
    }

    /**
     * Sets the value on the TL rows whose language or source language matches the language.
     * Returns true if the language is the current language, so the base row must be updated
     * as well.
     * 
     * @param lang
     *            A String language.
     * @param translatedIndex
     *            An int representing the TL entity attribute index.
     * @param value
     *            An Object.
     * @return A boolean as described above.
     */
    boolean setTranslatedAttributeByTranslatedIndex(String lang, int translatedIndex, Object value)
    {
        if (isMissingLanguage(lang))
            throw new JboException("language " + lang + " is not present in this database");

        String currentLang = getCurrentLanguage();
        RowIterator ri = getTLEOIterator();
        while (ri.hasNext())
        {
            RowImpl row = (RowImpl)ri.next();
            String rowLang = (String)row.getAttribute(getTLLanguageAttributeIndex());
            int rowSourceLangIndex = getTLSourceLangAttributeIndex();
            String rowSourceLang =
                rowSourceLangIndex < 0 ? null : (String)row.getAttribute(rowSourceLangIndex);

            if (lang.equals(rowSourceLang) || lang.equals(rowLang))
            {
                // Check if it is clob type
                if (value instanceof ClobDomain)
                {
                    // Getting the String value of ClobDomain 
                    String strClobValue = value.toString();
                    // Creating another newClobDomainObj using the String obj
                    ClobDomain newClobDomainObj = new ClobDomain(strClobValue);
                    // Updatting the TLEO with new value
                    row.setAttribute(translatedIndex, newClobDomainObj);
                }
                // Check if it is Blob type
                else if (value instanceof BlobDomain)
                {
                    // Getting the byte array of BlobDomain
                    BlobDomain lobDomainObj = (BlobDomain)value;
                    byte[] bArray = lobDomainObj.getStorageByteArray();
                    // Creating another newBlobDomainObj using the byteArray obj
                    BlobDomain newBlobDomainObj = new BlobDomain(bArray);
                    // Updatting the TLEO with new value
                    row.setAttribute(translatedIndex, newBlobDomainObj);
                }
                else
                {
                    row.setAttribute(translatedIndex, value);
                }
                
                row.setAttribute(rowSourceLangIndex, lang);
            }
        }

        return lang.equals(currentLang);
    }

    /**
     * Returns true if the language is not in the set of installed languages in a TRL database.
     * 
     * @param lang
     *            A String language.
     * @return A boolean as described above.
     */
    private boolean isMissingLanguage(String lang)
    {
        String[] langs = getInstalledLanguages();
        for (int i = 0; i < langs.length; ++i)
        {
            if (lang.equals(langs[i]))
                return false;
        }

        return true;
    }

    /**
     * Does what it says: Removes translatable attributes from a collection if they appear there.
     * The intended recipient for this method is anything that needs an attribute array that it will
     * then pass into a System method that is not aware of translated attributes in a TL entity.
     * 
     * @param attrs
     *            A collection of AttributeDefImpl instances.
     * @return A collection of AttributeDefImpl instances.
     */
    private AttributeDefImpl[] trimXlatAttributes(AttributeDefImpl[] attrs)
    {
        AttributeDefImpl[] newAttrs = null;

        if (attrs == null)
            return newAttrs;

        int notTransCount = 0;
        for (int i = 0; i < attrs.length; i++)
        {
            if (!isTranslatableAttribute(attrs[i].getIndex()))
                ++notTransCount;
        }

        newAttrs = new AttributeDefImpl[notTransCount];

        int j = 0;
        for (int i = 0; i < attrs.length; i++)
        {
            if (!isTranslatableAttribute(attrs[i].getIndex()))
            {
                newAttrs[j] = attrs[i];
                ++j;
            }
        }

        return newAttrs;
    }

    /**
     * Handles populateAttributeAsChanged, populating a translation value for the attribute if the
     * attribute is contained in the TL entity, using the current language when the language is
     * null.
     * 
     * @param index
     *            An int representing an attribute index.
     * @param lang
     *            A language string representing the object being populated.
     * @param value
     *            An Object representing the object being populated.
     */
    protected void handleEntityPopulateAttributeAsChanged(int index, String lang, Object value)
    {
        boolean updateBaseRow = true;
        if (isTranslatable())
        {
            // If a null language was passed get the current language.
            if (lang == null)
                lang = getCurrentLanguage();

            // Default processing would stuff the current base row with the val that
            // was here above. That would be the val for the current language since
            // the language for the base instance is always the current language.
            // Here we'll spin through the translated values and populate what the TL
            // entity requires.
            updateBaseRow = populateAttributeAsChangedInt(index, lang, value);

        }

        // When we're dealing with a translatable entity it will return a
        // boolean here indicating whether or not there is a need to update
        // the base instance (if the only thing changed was a translation field
        // update and it was not for the current language we don't have to update
        // the base instance.
        if (updateBaseRow)
            super.populateAttributeAsChanged(index, value);
    }

    /**
     * Returns true if the system should continue with it's default attribute populate processing.
     * 
     * @param baseIndex
     *            An int representing the attribute index.
     * @param lang
     *            A String language.
     * @param value
     *            An Object.
     * @return A boolean as described above.
     */
    private boolean populateAttributeAsChangedInt(int baseIndex, String lang, Object value)
    {
        // If it's a key attribute 
        int mappedKeyIndex = mapKeyIndexBToTl(baseIndex);
        if (mappedKeyIndex >= 0)
        {
            populateKeyAttribute(baseIndex, value, mappedKeyIndex);
            // leave the default processing to populate the base timeline row (current lang)
            return true;
        }

        // If it's a translatable attribute we'll spin the translated rows and stuff
        // the exact same value into the translated column of every row whose
        // language or source language matches the language being set.
        //
        // The map bridges the object between the entity indexing and the tl entity's
        // indexing.
        int mappedTranslatedIndex = mapTranslatedIndexBToTl(baseIndex);
        if (mappedTranslatedIndex >= 0)
        {
            boolean continueProcessing =
                populateACAttributeByTranslatedIndex(lang, mappedTranslatedIndex, value);
            return continueProcessing;
        }

        // Not a key attribute and not translatable in this entity.
        return true;
    }

    /**
     * Populates the value on the TL rows whose language or source language matches the language.
     * Returns true if the language is the current language, so the base row must be populated
     * as well.
     * 
     * @param lang
     *            A String language.
     * @param translatedIndex
     *            An int representing the TL entity attribute index.
     * @param value
     *            An Object.
     * @return A boolean as described above.
     */
    boolean populateACAttributeByTranslatedIndex(String lang, int translatedIndex, Object value)
    {
        if (isMissingLanguage(lang))
            throw new JboException("language " + lang + " is not present in this database");

        String currentLang = getCurrentLanguage();
        RowIterator ri = getTLEOIterator();
        while (ri.hasNext())
        {
            RetailEntityImpl row = (RetailEntityImpl)ri.next();
            String rowLang = (String)row.getAttribute(getTLLanguageAttributeIndex());
            int rowSourceLangIndex = getTLSourceLangAttributeIndex();
            String rowSourceLang =
                rowSourceLangIndex < 0 ? null : (String)row.getAttribute(rowSourceLangIndex);

            if (lang.equals(rowSourceLang) || lang.equals(rowLang))
            {
                // Check if it is CLOB type
                if (value instanceof ClobDomain)
                {
                       // Getting the String value of ClobDomain 
                       String strClobValue = value.toString();
                       // Creating another newClobDomainObj using the String obj
                       ClobDomain newClobDomainObj = new ClobDomain(strClobValue);
                       // Updatting the TLEO with new value
                       row.populateAttributeAsChanged(translatedIndex, newClobDomainObj);
                }
                // Check if it is BLOB type
                else if (value instanceof BlobDomain)
                {
                    // Getting the byte array of BlobDomain
                    BlobDomain lobDomainObj = (BlobDomain)value;
                    byte[] bArray = lobDomainObj.getStorageByteArray();
                    // Creating another newBlobDomainObj using the byteArray obj
                    BlobDomain newBlobDomainObj = new BlobDomain(bArray);
                    // Updatting the TLEO with new value
                    row.populateAttributeAsChanged(translatedIndex, newBlobDomainObj);
                }
                else
                {
                    row.populateAttributeAsChanged(translatedIndex,
                                                   value);
                }

                row.populateAttributeAsChanged(rowSourceLangIndex,
                                               lang);
            }
        }

        return lang.equals(currentLang);
    }

    /**
     * Write a key attribute into the base and then spin over the translation rows and write the
     * value there.
     * 
     * @param baseIndex
     *            An int representing an attribute index.
     * @param value
     *            An Object.
     * @param mappedKeyIndex
     *            An int representing a tl entity attribute index.
     */
    private void populateKeyAttribute(int baseIndex, Object value, int mappedKeyIndex)
    {
        // Get a collection of the existing tl rows
        RowIterator ri = getTLEOIterator();
        List<Object> tlRows = null;
        while (ri != null && ri.hasNext())
        {
            if (tlRows == null) tlRows = new ArrayList<Object>();
            RetailEntityImpl tli = (RetailEntityImpl)ri.next();
            tlRows.add(tli);
        }

        // Populate the key in the base row so the new is known in base
        super.populateAttributeAsChanged(baseIndex, value);

        // spin across the tl rows and stuff the (mapped)tl key too
        // so it too is known
        for (int i = 0; tlRows != null && i < tlRows.size(); ++i)
        {
            RetailEntityImpl tli = (RetailEntityImpl)tlRows.get(i);
            if (tli != null)
            {
                tli.populateAttributeAsChanged(mappedKeyIndex, value);
            }
        }
    }

    /**
     * Removes the translated attributes from the attribute arrays prior to calling super's build
     * SQL.
     */
    protected StringBuffer handleEntityImplBuildDMLStatement(int operation,
                                                             AttributeDefImpl[] allAttrs,
                                                             AttributeDefImpl[] retCols,
                                                             AttributeDefImpl[] retKeys,
                                                             boolean batchMode)
    {
        if (!isTranslatable())
            return super.buildDMLStatement(operation, allAttrs, retCols, retKeys, batchMode);

        StringBuffer sql =
            super.buildDMLStatement(operation, trimXlatAttributes(allAttrs), trimXlatAttributes(retCols),
                                    trimXlatAttributes(retKeys), batchMode);
        if (sql == null)
            return null;
        String sqlStr = sql.toString();
        sqlStr = replace(sqlStr, getEntityDef().getSource(), getBaseTableName());

        if (Diagnostic.isOn())
            Diagnostic.println(sqlStr);
        return new StringBuffer(sqlStr);
    }

    /**
     * Returns a string with all occurrences of the 'original' string replaced with 'replacement'.
     * 
     * @param source
     *            the source string
     * @param original
     *            the string to be replaced
     * @param replacement
     *            the string to replace 'original'
     * @return the string that results from the replacement
     * @see #replaceInternal(String, String, String, StringBuffer, char[], int)
     */
    private static String replace(String source, String original, String replacement)
    {
        // validate input variables
        if (source == null || "".equals(source))
        {
            return source;
        }
        if (original == null || "".equals(original))
        {
            return source;
        }

        // find the first occurrence of 'original'
        int index = source.indexOf(original);

        return replaceInternal(source, original, replacement, null, null, index);
    }

    /**
     * Returns a string with all occurrences of the 'original' string replaced with 'replacement'.
     * It makes only minimal validation on its input parameters. The caller is responsible for
     * ensuring proper input.
     * 
     * @param source
     *            the source string
     * @param original
     *            the string to be replaced
     * @param replacement
     *            the string to replace 'original'
     * @param retVal
     *            if not null, this <code>StringBuffer</code> will be used to hold the resulting
     *            string instead of creating a new one.
     * @param subString
     *            if not null, this array will be used as an intermediate storage buffer.
     * @param indexInOriginal
     *            the index of the first occurrence of 'original' in 'source'
     * @return the string that results from the replacement
     */
    private static String replaceInternal(String source,
                                          String original,
                                          String replacement,
                                          StringBuffer retVal,
                                          char[] subString,
                                          int indexInOriginal)
    {
        // if there is no 'original', return source unmodified
        if ((original == null) || ("".equals(original)))
        {
            return source;
        }

        // find the first occurrence of 'original'
        int index = indexInOriginal;
        if (index == -1)
        {
            return source;
        }

        int originalLen = original.length();
        int sourceLen = source.length();

        String tmpReplacement = replacement;
        if (replacement == null)
        {
            tmpReplacement = "";
        }

        if (retVal == null)
        {
            retVal = new StringBuffer(sourceLen);
        }
        int start = 0;

        // create character buffer if not specified or too short
        if ((subString == null) || (subString.length < sourceLen))
        {
            subString = new char[sourceLen];
        }
        source.getChars(0, source.length(), subString, 0);

        while (index != -1)
        {
            retVal.append(subString, start, index - start);
            retVal.append(tmpReplacement);
            start = index + originalLen;
            index = source.indexOf(original, start);
        }
        retVal.append(subString, start, sourceLen - start);

        return retVal.toString();
    }

    protected int handleEntityBindDMLStatement(int operation,
                                               PreparedStatement stmt,
                                               AttributeDefImpl[] allAttrs,
                                               AttributeDefImpl[] retCols,
                                               AttributeDefImpl[] retKeys,
                                               HashMap retrList,
                                               boolean batchMode) throws SQLException
    {
        if (!isTranslatable())
            return super.bindDMLStatement(operation, stmt, allAttrs, retCols, retKeys, retrList,
                                          batchMode);

        return super.bindDMLStatement(operation, stmt, trimXlatAttributes(allAttrs),
                                      trimXlatAttributes(retCols), trimXlatAttributes(retKeys),
                                      retrList, batchMode);
    }

    /**
     * Posts the TL rows before the base entity is posted when the entity definition has LOB
     * attributes.
     * 
     * @param e
     *            A TransactionEvent.
     */
    public void handleEntityPrePostChanges(TransactionEvent e)
    {
        // We only do this processing for translatable enties.
        if (!isTranslatable())
            return;

        // Does the base entity have LOB attrs, if yes then the translated
        // records we hold are posted too
        Object def = getEntityDef();
        if (def instanceof RetailEntityDefImpl &&
            ((RetailEntityDefImpl)def).hasLOBAttrs())
        {
            // this entity def has lob attrs
            AttributeDefImpl chgAttr =
                ((RetailEntityDefImpl)def).getChangeIndicatorColumn();
            if (chgAttr != null)
            {
                // touch the change indicator attribute
                getAttribute(chgAttr.getName());
            }

            RowIterator iter = getTLEOIterator();
            if (iter != null)
            {
                while (iter.hasNext())
                {
                    EntityImpl ent = (EntityImpl)iter.next();
                    ent.postChanges(e);
                }
            }
        }
    }

    /**
     * This is function is to be invoked after appendXMLElementNodes is done from the EntityImpl
     * class. In this function, we will append element node with the tag name of TL to the element
     * node passed in. For the child elements of the element with the tag name TL, they will be
     * represented as elements with tag name of EO.
     * 
     * @see oracle.jbo.server.EntityImpl#appendXMLElementNodes
     * @param xmlDoc The XMLDocument to receive object
     * @param node The Element to receive object.
     * @param options the options being specified in appendXMLElementNodes
     */
    protected void handleEntityPostAppendXMLElementNodes(Document xmlDoc, Node node, long options)
    {
        if (isTranslatable())
        {
            // Create element node with name TL and append it to the node passed in
            Node e = xmlDoc.createElement("TL");
            node.appendChild(e);

            RowIterator tlRows = getTLEOIterator();
            while (tlRows != null && tlRows.hasNext())
            {
                EntityImpl tlRow = (EntityImpl)tlRows.next();
                if (tlRow.getPostState() == STATUS_INITIALIZED)
                {
                    XMLElement enode = (XMLElement)xmlDoc.createElement("EO");
                    e.appendChild(enode);
                    ((RetailEntityImpl)tlRow).appendXMLElementNodes(xmlDoc, enode, -1, options,
                                                                (AttributeDefImpl[])tlRow.getEntityDef().getAttributeDefs());
                }
            }
        }
    }

    protected void handleEntityPostReadAttrsFromXML(Element element, int i)
    {
        if (isTranslatable())
        {
            NodeList nl = element.getElementsByTagName("TL");
            if (nl != null)
            {
                Element tl = (Element)nl.item(0);
                if (tl != null)
                {
                    NodeList tlList = tl.getElementsByTagName("EO");
                    if (tlList != null)
                    {
                        RowIterator tlIterator = getTLEOIterator();
                        if (tlIterator != null)
                        {
                            int length = tlList.getLength();
                            for (int j = 0; j < length; j++)
                            {
                                Element tlEOElement = (Element)tlList.item(j);
                                if (tlEOElement != null)
                                {
                                    EntityImpl tlRow = (EntityImpl)tlIterator.createRow();
                                    ((RetailEntityImpl)tlRow).readAttrsFromXML(tlEOElement,
                                                                   (AttributeDefImpl[])tlRow.getEntityDef().getAttributeDefs(),
                                                                   i);
                                    tlRow.setNewRowState(STATUS_INITIALIZED);
                                    tlIterator.insertRow(tlRow);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
