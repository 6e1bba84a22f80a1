/*
 * Calls database package routines that fetch a user's pairing key and register or deregister a
 * user. Each one goes through callRetailStoredFunction on a connection taken from the module's
 * transaction. The interface expects the key from getUserPairingKey to be passed to registerUser.
 */
package oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule;

import java.sql.Types;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common.AuxScreenAM;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.jdbc.util.ParamType;
import oracle.retail.apps.framework.jdbc.util.SQLParam;

/**
 * Contains the AUX Screen application module implementation.
 *
 */
public class AuxScreenAMImpl 
extends RetailApplicationModuleImpl 
implements AuxScreenAM
{
  private static final ADFLogger LOG = ADFLogger.createADFLogger(AuxScreenAMImpl.class);
  private static final String AUX_SCREEN_REQUEST_TYPE = "AUX Screen";
  private static final String AUX_SCREEN_APPCODE = "AUXSCR";

  /**
   * @see oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common.AuxScreenAM#getUserPairingKey(java.lang.String)
   */
  @Override
  public String getUserPairingKey(String userId) {
    // The user id goes in as an IN VARCHAR parameter, and the key comes back through an OUT
    // VARCHAR parameter that starts out null.
    SQLParam userIdParam = new SQLParam(userId, ParamType.IN, Types.VARCHAR);
    SQLParam pairingKeyParam = new SQLParam(null, ParamType.OUT, Types.VARCHAR);
    this.callRetailStoredFunction("RAF_AUXSCR_PKG.GET_PAIRING_KEY", userIdParam, pairingKeyParam);
    // The key is read from the OUT parameter once the call has filled it, and the value returned
    // by callRetailStoredFunction is ignored.
    return (String)pairingKeyParam.getValue();
  }

  /**
   * @see oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common.AuxScreenAM#registerUser(java.lang.String, java.lang.String, boolean)
   */
  @Override
  public void registerUser(String userId, String pairingKey, boolean replaceExisting) {
    // Plain values are passed here rather than SQLParam wrappers, and the boolean is sent as a
    // one-character string, so true becomes "Y" and false becomes "N".
    this.callRetailStoredFunction("RAF_AUXSCR_PKG.REGISTER_USER", userId, pairingKey, (replaceExisting) ? "Y" : "N");    
  }

  /**
   * @see oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common.AuxScreenAM#deregisterUser(java.lang.String)
   */
  @Override
  public void deregisterUser(String userId) {
    this.callRetailStoredFunction("RAF_AUXSCR_PKG.DEREGISTER_USER", userId);    
  }
}
