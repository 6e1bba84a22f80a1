package oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common;

import oracle.jbo.ApplicationModule;

/**
 * Contains the AUX Screen application module common interface. For complete documentation regarding
 * the functionality and usage of an applicationmodule see the concrete class implementation.
 *
 */
public interface AuxScreenAM 
extends ApplicationModule
{

  /**
   * Retrieve the pairing key for the provided user id from the database
   * @param userId - The user's id
   * @return the user's pairing key
   */  
  public String getUserPairingKey(String userId);
  
  /**
   * Register the specified user as being able to receive AUX Screen notifications
   * @param userId - The user's id
   * @param pairingKey - The user's pairing key as retrieved via the getUserPairingKey() method.
   * @param replaceExisting - Whether or not to replace the existing registration.
   */  
  public void registerUser(String userId, String pairingKey, boolean replaceExisting);
  
  /**
   * De-register the specified user from receiving AUX Screen notifications
   * @param userId - The user's id
   */  
  public void deregisterUser(String userId);
    
    
}
