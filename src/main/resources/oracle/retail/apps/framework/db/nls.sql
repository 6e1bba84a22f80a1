-- NLS: the languages of the installation (INSTALLED_FLAG 'B' = base, 'I' = installed, 'D' = not installed).
-- Translated entities write one translation row per installed language; NLSModelAM lists their ISO codes.
CREATE TABLE RTC_LANGUAGES_B (
  LANGUAGE_CODE   VARCHAR2(4)   NOT NULL PRIMARY KEY,
  ISO_LANGUAGE    VARCHAR2(2)   NOT NULL,
  ISO_TERRITORY   VARCHAR2(2),
  NLS_LANGUAGE    VARCHAR2(30)  NOT NULL,
  INSTALLED_FLAG  VARCHAR2(1)   NOT NULL
);

INSERT INTO RTC_LANGUAGES_B (LANGUAGE_CODE, ISO_LANGUAGE, ISO_TERRITORY, NLS_LANGUAGE, INSTALLED_FLAG) VALUES
  ('US', 'en', 'US', 'AMERICAN', 'B'),
  ('F', 'fr', 'FR', 'FRENCH', 'I'),
  ('D', 'de', 'DE', 'GERMAN', 'I'),
  ('E', 'es', 'ES', 'SPANISH', 'D');
