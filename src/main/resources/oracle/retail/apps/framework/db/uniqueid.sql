-- Unique ids: the sequence the model framework's unique id helper draws the ids of attributes marked
-- fnd:OA_GLOBALLY_UNIQUE from (BaseEntityDefImpl), in the database behind the data source of the framework
-- property ENV_ROWID_AM_DS_NAME. The name RAF_UNIQUE_ID_SEQ is this project's: the code names no sequence.
CREATE SEQUENCE RAF_UNIQUE_ID_SEQ START WITH 1;
