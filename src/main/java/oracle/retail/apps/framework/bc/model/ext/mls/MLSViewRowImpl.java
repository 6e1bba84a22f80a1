/*
 * View row that answers translation questions by asking the MLSEntityImpl entities behind it, and
 * ignores entities of any other type. Attribute-level methods turn a view attribute index into a
 * name and then into the entity and its own attribute index before delegating. Row-level methods
 * scan every entity and either stop at the first match or merge results.
 */
package oracle.retail.apps.framework.bc.model.ext.mls;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.retail.apps.framework.bc.model.ext.base.BaseViewRowImpl;

public class MLSViewRowImpl extends BaseViewRowImpl
{

  public boolean isTranslatableAttribute(int baseIndex)
  {
    // The view index and the entity index differ, so the view name is used to find the backing
    // entity and its attribute; a transient attribute with no entity attribute yields false.
    String attrName = getAttributeNames()[baseIndex];
    EntityImpl oaei = getEntityForAttribute(attrName);
    AttributeDefImpl adi = getEntityAttrForAttribute(attrName);

    if ((adi != null) && oaei instanceof MLSEntityImpl)
    {
      return ((MLSEntityImpl) oaei).isTranslatableAttribute(adi.getIndex());
    }
    return false;
  }

  public boolean isTranslatable()
  {
    // A row without entities, or with no MLSEntityImpl among them, is reported as not
    // translatable.
    EntityImpl[] eia = getEntities();
    boolean retValue = false;
    if (eia == null)
    {
      return retValue;
    }
    for (int i = 0; i < eia.length; i++)
    {
      if (eia[i] instanceof MLSEntityImpl)
      {
        MLSEntityImpl oaei = (MLSEntityImpl) eia[i];
        if (oaei.isTranslatable())
        {
          retValue = true;
          return retValue;
        }
      }
    }
    return retValue;
  }

  public String[] getTranslatedLanguages()
  {
    int iSize = 11;
    // The Hashtable works as a set keyed by language, so a language reported by two entities
    // appears once; the result order follows key iteration, not entity order.
    Map ht = new Hashtable(iSize);
    EntityImpl[] eia = getEntities();

    if (eia == null)
    {
      return new String[0];
    }

    for (int i = 0; i < eia.length; i++)
    {
      if (eia[i] instanceof MLSEntityImpl)
      {
        MLSEntityImpl oaei = (MLSEntityImpl) eia[i];
        String[] sa = oaei.getTranslatedLanguages();
        for (int j = 0; j < sa.length; j++)
        {
          ht.put(sa[j], sa[j]);
        }
      }
    }
    String retval[] = new String[ht.size()];
    // With no languages found, the empty array is returned before any iteration.
    if (retval.length == 0)
    {
      return retval;
    }
    Set set = ht.keySet();
    Iterator it = set.iterator();
    int x = 0;
    while (it.hasNext())
    {
      retval[x++] = (String) it.next();
    }
    return retval;
  }

  public boolean isTranslated()
  {
    EntityImpl[] eia = getEntities();
    boolean retValue = false;
    if (eia == null)
    {
      return retValue;
    }
    for (int i = 0; i < eia.length; i++)
    {
      if (eia[i] instanceof MLSEntityImpl)
      {
        MLSEntityImpl oaei = (MLSEntityImpl) eia[i];
        // Returns true as soon as one MLS entity reports itself translated, without checking the
        // rest.
        if (oaei.isTranslated())
        {
          retValue = true;
          return retValue;
        }
      }

    }
    return retValue;
  }

  public Object getAttribute(int baseIndex, String lang)
  {
    // Same index-to-entity mapping as isTranslatableAttribute; when there is no entity attribute
    // or the entity is not an MLSEntityImpl, the language is ignored and the plain attribute value
    // is returned.
    String attrName = getAttributeNames()[baseIndex];
    EntityImpl oaei = getEntityForAttribute(attrName);
    AttributeDefImpl adi = getEntityAttrForAttribute(attrName);

    if ((adi != null) && oaei instanceof MLSEntityImpl)
    {
      return ((MLSEntityImpl) oaei).handleEntityGetAttributeInternal(adi.getIndex(), lang);
    }
    else
    {
      return getAttribute(baseIndex);
    }
  }
}
