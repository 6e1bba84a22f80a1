-- AUX screen: one pairing key per user and the RAF_AUXSCR_PKG functions (Java, RafAuxscrPkg).
CREATE TABLE RAF_AUXSCR_USER_PAIRING (
  USER_ID      VARCHAR2(64)   NOT NULL PRIMARY KEY,
  PAIRING_KEY  VARCHAR2(256)  NOT NULL
);
CREATE SCHEMA IF NOT EXISTS RAF_AUXSCR_PKG;
CREATE ALIAS RAF_AUXSCR_PKG.GET_PAIRING_KEY FOR "oracle.retail.apps.framework.db.RafAuxscrPkg.getPairingKey";
CREATE ALIAS RAF_AUXSCR_PKG.REGISTER_USER FOR "oracle.retail.apps.framework.db.RafAuxscrPkg.registerUser";
CREATE ALIAS RAF_AUXSCR_PKG.DEREGISTER_USER FOR "oracle.retail.apps.framework.db.RafAuxscrPkg.deregisterUser";
