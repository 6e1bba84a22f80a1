/*
 * Precomputes, once per base entity definition, how the base entity maps onto its _TL entity. The
 * constructor collects the base primary keys, finds the association accessor to the _TL entity,
 * records base-to-_TL key index pairs in mKeyMap, then scans the _TL attributes to find Language
 * and SourceLang and to map each translatable base index to its _TL index in mTcMap.
 * computeTLKeyPieces runs last because it needs mTlads, mLang and mKeyMap filled. The static
 * helpers classify attributes by SQL type.
 */
package oracle.retail.apps.framework.bc.model.ext.mls;

import java.sql.Types;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

public class TranslatedEntityStaticInfo
{
  /**
   * Three states for the MLS_TRANSLATABLE property: absent, exactly "true", or any other value.
   */
  private static final byte TRANSLATABLE_DEFAULT = 1;
  private static final byte TRANSLATABLE_TRUE = 2;
  private static final byte TRANSLATABLE_FALSE = 3;
  /**
   * Sample RowID used with isInstance to test whether an attribute's Java type can hold a RowID.
   */
  private static RowID aRowID = new RowID("a");

  /**
   * Base attribute index to _TL attribute index, for each attribute pair of the association.
   */
  private Map mKeyMap = new Hashtable();
  /**
   * Base attribute index to _TL attribute index, filled only for attributes judged translatable.
   */
  private Map mTcMap = new Hashtable();
  /**
   * -1 until a _TL attribute named Language is found.
   */
  private int mLang = -1;
  private int mSourceLang = -1;
  private AttributeDef[] mTlads = null;
  private AttributeDef[] mBAds = null;
  private AttributeDef[] mBPKAds = null;
  private AssociationDefImpl mAdi = null;
  private EntityDefImpl mTLEntityDef = null;
  private int[] mTlKeyPieces;

  /**
   * The entity's definition must be an MLSEntityDefImpl, or the cast in the other constructor
   * fails.
   */
  public TranslatedEntityStaticInfo(RetailEntityImpl baseEntity) {
    this(baseEntity.getEntityDef());
  }
  public TranslatedEntityStaticInfo(EntityDefImpl baseEntityDef)
  {

    mBAds = baseEntityDef.getAttributeDefs();
    List pkArrayList = new ArrayList();
    for (int i = 0; i < mBAds.length; i++)
    {
      if (mBAds[i].isPrimaryKey())
        pkArrayList.add(mBAds[i]);
    }

    mBPKAds = new AttributeDef[pkArrayList.size()];
    for (int i = 0; i < pkArrayList.size(); i++)
    {
      mBPKAds[i] = (AttributeDef) pkArrayList.get(i);
    }

    String assocName =
      ((MLSEntityDefImpl) baseEntityDef).getTranslatableEntityAccessorName();

    // A null or empty property falls back to the default accessor name MLS_TL_ENTITIES.
    if (assocName == null || "".equals(assocName))
    {
      assocName = MLSEntityDefImpl.MLS_TL_ENTITIES_ASSOC_NAME;
    }

    AttributeDef attrDef = baseEntityDef.lookupAttributeDef(assocName);
    // Only an association accessor is accepted; a plain attribute with the same name leaves mAdi
    // null and triggers the exception.
    if (attrDef != null && attrDef instanceof AssociationDefImpl)
    {
      mAdi = (AssociationDefImpl) attrDef;
    }
    if (mAdi == null)
    {
      throw new JboException("You need to name the TL entities accessor as " +
                             "'" + MLSEntityDefImpl.MLS_TL_ENTITIES_ASSOC_NAME +
                             "' or set the " +
                             MLSEntityDefImpl.MLS_TL_ENTITY_ACCESSOR +
                             " property value to the name of the TL entities accessor if it is named differently." );
    }

    AssociationEnd ae1 = mAdi.getAssociationEnd();
    AssociationEnd ae2 = mAdi.getOtherAssociationEnd();
    AttributeDefImpl[] adi1 = ae1.getAttributeDefImpls();
    AttributeDefImpl[] adi2 = ae2.getAttributeDefImpls();

    // Pairs the i-th attribute of this end with the i-th of the other end, so both ends must list
    // their key attributes in the same order.
    for (int i = 0; i < adi1.length; i++)
    {
      mKeyMap.put(adi1[i].getIndex(), adi2[i].getIndex());
    }

    // The _TL definition is taken from the owner of the first attribute on the other end, so that
    // end needs at least one attribute.
    mTLEntityDef = (EntityDefImpl) adi2[0].getDef();
    mTlads = mTLEntityDef.getAttributeDefs();
    for (int i = 0; i < mTlads.length; i++)
    {
      AttributeDef ad = mTlads[i];
      byte historyKind = ((AttributeDefImpl) ad).getHistoryKind();
      if (historyKind == 1 ||
          historyKind == 2 ||
          historyKind == 3 ||
          historyKind == 4)
      {
        // History columns of the _TL entity are never translatable.
        continue;
      }
      int type = ad.getSQLType();
      String attrName = ad.getName();
      String translatableStr =
        (String) ad.getProperty(MLSEntityDefImpl.MLS_TRANSLATABLE_CUSTOM_PROPERTY);
      byte translatable = TRANSLATABLE_DEFAULT;
      // Only the exact string "true" means translatable; "TRUE" or "yes" count as false.
      if (translatableStr == null)
        translatable = TRANSLATABLE_DEFAULT;
      else if ("true".equals(translatableStr))
        translatable = TRANSLATABLE_TRUE;
      else
        translatable = TRANSLATABLE_FALSE;
      // Language and SourceLang are tested before the translatable flag, so their indexes are
      // recorded even if marked false, and they never enter mTcMap.
      if (attrName.equals("Language"))
      {
        mLang = ad.getIndex();
      }
      else if (attrName.equals("SourceLang"))
      {
        mSourceLang = ad.getIndex();
      }
      else if (translatable == TRANSLATABLE_FALSE)
      {
        continue;
      }
      else if (translatable == TRANSLATABLE_TRUE ||
               (translatable == TRANSLATABLE_DEFAULT &&
                !ad.isPrimaryKey() &&
                !(ad instanceof AssociationDefImpl) &&
                (type == Types.VARCHAR || type == Types.CHAR ||
                 type == 999 || type == Types.LONGVARCHAR ||
                 type == Types.CLOB)))
      {
        // Matching is by name, so every translatable _TL attribute needs a same-named base
        // attribute.
        AttributeDefImpl baseAttrDef =
          baseEntityDef.getAttributeDefImpl(attrName);
        if (baseAttrDef == null)
        {
          throw new JboException("TL_ATTR_NOT_FOUND");
        }
        mTcMap.put(baseAttrDef.getIndex(), ad.getIndex()); // mTcMap adds only
        // translatable attributes
      }
    }
    computeTLKeyPieces();
  }

  private final void computeTLKeyPieces()
  {
    // From the PK of the TL table, which is almost always the key column(s) in
    // the B table,
    // as well as "language", this method finds the most efficient way to get
    // the key column values.
    // If the PK of the _TL is the same as PK of the _B, we find that, otherwise
    // we find the FK back to the _B table.

    int[] tempKeyPieces = new int[mTlads.length];
    int numPKItems = 0;
    // Example: _TL attributes Id (index 0, PK), Language (index 1, PK), Description; with mKeyMap
    // {0->0} the pieces become [0, -1].
    for (int i = 0; i < mTlads.length; i++)
    {
      if (mTlads[i].isPrimaryKey())
      {
        if (mTlads[i].getIndex() == getMLang())
        {
          // The language key piece is marked with -1.
          tempKeyPieces[numPKItems] = -1;
        }
        else
        {
          tempKeyPieces[numPKItems] = findBIndex(mTlads[i]);
        }
        numPKItems++;
      }
    }

    setMTlKeyPieces(new int[numPKItems]);
    // The setter stores its own copy, so the values are copied into that stored array rather than
    // the passed one.
    System.arraycopy(tempKeyPieces, 0, mTlKeyPieces, 0, numPKItems);
  }

  /**
   * Reverse lookup over mKeyMap values; a _TL key attribute outside the association's attribute
   * pairs throws.
   */
  protected int findBIndex(AttributeDef ad)
  {
    // search the foreign key map to find the corresponding B index.
    Set set = getMKeyMap().keySet();
    Iterator it = set.iterator();
    while (it.hasNext())
    {
      Integer i = (Integer) it.next();
      Integer j = (Integer) getMKeyMap().get(i);
      if (j.intValue() == ad.getIndex())
      {
        return i.intValue();
      }
    }
    throw new JboException("Attribute: " + ad.getName() +
                           " is not marked as a primary key in both _B " +
                           "and _TL entities.");

  }

  /**
   * True only for TIMESTAMP, TIME and DATE SQL types.
   */
  public static boolean isDatish(AttributeDef ad)
  {
    int t = ad.getSQLType();
    switch (t)
    {
    case Types.TIMESTAMP:
    case Types.TIME:
    case Types.DATE:
      return true;
    default:
      return false;
    }
  }


  public static boolean isRowid(AttributeDef ad)
  {
    int t = ad.getSQLType();
    // True when the SQL type is ROWID or the Java type accepts a RowID, whatever the SQL type.
    return (t == Types.ROWID || ad.getJavaType().isInstance(aRowID));
  }

  /**
   * Text SQL types count only when the Java type cannot hold a RowID; ROWID and all other types
   * give false.
   */
  public static boolean isStringy(AttributeDef ad)
  {
    int t = ad.getSQLType();
    switch (t)
    {
    case 999:
    case Types.LONGVARCHAR:
    case Types.VARCHAR:
    case Types.CHAR:
      return !ad.getJavaType().isInstance(aRowID);
    case Types.ROWID:
      return false;
    default:
      return false;
    }
  }

  /**
   * True for the listed numeric SQL types and also for BINARY.
   */
  public static boolean isNumbery(AttributeDef ad)
  {
    int t = ad.getSQLType();
    switch (t)
    {
    case Types.FLOAT:
    case Types.NUMERIC:
    case Types.SMALLINT:
    case Types.REAL:
    case Types.DOUBLE:
    case Types.DECIMAL:
    case Types.INTEGER:
    case Types.TINYINT:
    case Types.BIGINT:
    case Types.BINARY:
      return true;
    default:
      return false;
    }
  }

  public EntityDefImpl getTLEntityDef()
  {
    return mTLEntityDef;
  }

  public Map getMKeyMap()
  {
    return mKeyMap;
  }

  public void setMKeyMap(Map mKeyMap)
  {
    this.mKeyMap = mKeyMap;
  }

  public Map getMTcMap()
  {
    return mTcMap;
  }

  public void setMTcMap(Map mTcMap)
  {
    this.mTcMap = mTcMap;
  }

  public int getMLang()
  {
    return mLang;
  }

  public void setMLang(int mLang)
  {
    this.mLang = mLang;
  }

  public int getMSourceLang()
  {
    return mSourceLang;
  }

  public void setMSourceLang(int mSourceLang)
  {
    this.mSourceLang = mSourceLang;
  }

  public AssociationDefImpl getMAdi()
  {
    return mAdi;
  }

  public void setMAdi(AssociationDefImpl mAdi)
  {
    this.mAdi = mAdi;
  }

  /**
   * Returns the stored array itself, so changes by the caller alter this object's key pieces.
   */
  public int[] getMTlKeyPieces()
  {
    return mTlKeyPieces;
  }

  /**
   * Copies the argument, so later changes to the caller's array do not reach the stored one.
   */
  public final void setMTlKeyPieces(int[] mTlKeyPieces)
  {
    this.mTlKeyPieces = new int[mTlKeyPieces.length];
    System.arraycopy(mTlKeyPieces, 0, this.mTlKeyPieces, 0, mTlKeyPieces.length);
  }
}
