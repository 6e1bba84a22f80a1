/*
 * Backs the UI shell with a notification count, a ping, and per-user favorites stored in one table
 * and keyed by application code and user id. Reads map each row to a FavoriteItem and sort the
 * results by sequence number. Writes go through JdbcTemplate on the module's DBTransaction and
 * commit at the end of each public call. replaceFavorites runs three steps in order: validate the
 * list, renumber it and assign new ids, then delete the user's rows for the application and insert
 * the new ones in one transaction. insertNewFavorite never commits; its callers do.
 */
package oracle.retail.apps.framework.uishell.publicmodel.applicationmodule;

import java.sql.Date;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.SequenceImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.facetedfilter.model.FacetedFilterRuntimeException;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.model.RetailAppsModelProperties;
import oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.common.RetailUiShellAM;
import oracle.retail.apps.framework.uishell.publicmodel.common.FavoriteItem;
import oracle.retail.apps.framework.uishell.publicmodel.common.RetailUiShellRuntimeException;

public class RetailUiShellAMImpl extends RetailApplicationModuleImpl implements RetailUiShellAM {
    private static final String TABLE_NAME = "RAF_UISHELL_USER_FAV_ITEM";

    private static final String APPCODE_MISMATCH_KEY = "APPLICATION_CODE_MISMATCH";
    private static final String MISSING_FIELDS_KEY = "MISSING_FIELDS";

    private static ADFLogger LOG = ADFLogger.createADFLogger(RetailUiShellAMImpl.class);

    private static final Random DUMMY_RAND = new Random();

    @Override
    public int getNotificationCount() {
        int max = 100;
        int min = 5;
        // nextInt(96) returns 0..95, and adding 5 gives a value from 5 to 100 inclusive.
        return DUMMY_RAND.nextInt(max - min + 1) + min;
    }

    @Override
    public Boolean ping() {
        LOG.info("ping() executed.");
        return Boolean.TRUE;
    }

    /**
     * @param appCode
     * @param userId
     * @return favorites of the user sorted by sequence number
     */
    @Override
    public List<FavoriteItem> fetchFavorites(String appCode, String userId) {
        final String SELECT_FAVORITES =
            "select * from " + TABLE_NAME + " where APPLICATION_CODE = ? " + "and USER_ID = ? ";

        try {
            // A null user id returns an empty list without touching the database; a null appCode
            // is still passed to the query.
            if (userId == null) {
                return Collections.emptyList();
            } else {


                // This template may carry the configured maximum favorites count, which relates to
                // the TooManyRowsException handled below.
                JdbcTemplate jdbc = getJdbcTemplate();

                List<FavoriteItem> result =
                    jdbc.query(SELECT_FAVORITES, new JdbcTemplate.RowMapper<FavoriteItem>() {


                               @Override
                               public FavoriteItem mapRow(ResultSet rs, int rowNum) throws Exception {
                                   FavoriteItem favorite = new FavoriteItem();

                                   favorite.setApplicationCode(rs.getString("APPLICATION_CODE"));
                                   favorite.setFavItemId(rs.getLong("FAV_ITEM_ID"));
                                   favorite.setRefItemId(rs.getString("REF_ITEM_ID"));
                                   favorite.setSequenceNumber(rs.getInt("SEQUENCE_NUMBER"));
                                   favorite.setUserId(rs.getString("USER_ID"));

                                   return favorite;

                               }
                           }, appCode, userId);
                if (result == null || result.isEmpty()) {
                    if (LOG.isFine())
                        LOG.fine("SQL returned no rows for user id  " + userId + " and appCode " + appCode);
                    return Collections.emptyList();
                }
                // The query has no ORDER BY, so order is set here: ascending sequence number,
                // which matches the 1-based numbering written by replaceFavorites.
                Collections.sort(result, new Comparator<FavoriteItem>() {
                    @Override
                    public int compare(FavoriteItem item1, FavoriteItem item2) {
                        return item1.getSequenceNumber().compareTo(item2.getSequenceNumber());
                    }
                });

                return result;
            }
        } catch (JdbcTemplate.TooManyRowsException e) {
            LOG.severe("Too many rows found for user id  " + userId + " and appCode " + appCode);
            // Wrapped in the module's runtime exception, so callers see the same unchecked type as
            // for other favorites errors.
            throw new RetailUiShellRuntimeException(e);
        }
    }

    private JdbcTemplate getJdbcTemplate() {
        RetailAppsModelProperties modelProperties = new RetailAppsModelProperties();
        // Read on every call; when no maximum is configured, the one-argument constructor is used.
        Long maxFavoriteResultSet = modelProperties.getMaxFavorites();
        return (maxFavoriteResultSet != null) ? new JdbcTemplate(getDBTransaction(), maxFavoriteResultSet) : new JdbcTemplate(getDBTransaction());
    }

    @Override
    public void updateFavorites(List favoriteItems) {
        final String UPDATE_FAVORITES =
            "update " + TABLE_NAME +
            " set SEQUENCE_NUMBER = ?, LAST_UPDATED_BY = ?, LAST_UPDATE_DATE = ?, OBJECT_VERSION_NUMBER= OBJECT_VERSION_NUMBER + 1" +
            " " + "where FAV_ITEM_ID=? and APPLICATION_CODE = ? and USER_ID = ? ";

        JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
        // One database timestamp is taken for the whole batch, so every updated row gets the same
        // LAST_UPDATE_DATE.
        Date now = new Date(new JdbcTemplate(getDBTransaction()).getCurrentDBTime().getTime());
        Iterator iter = favoriteItems.iterator();
        while (iter.hasNext()) {
            FavoriteItem favItem = (FavoriteItem) iter.next();
            // The item's user id is both the LAST_UPDATED_BY value and a WHERE filter, so an id
            // that belongs to another user or application matches no row. Each matched row's
            // OBJECT_VERSION_NUMBER goes up by one.
            jdbc.update(UPDATE_FAVORITES, favItem.getSequenceNumber(), favItem.getUserId(), now,
                        favItem.getFavItemId(), favItem.getApplicationCode(), favItem.getUserId());
        }
        // A single commit after the loop covers all the updates together.
        getDBTransaction().commit();
    }

    @Override
    public void deleteFavorite(FavoriteItem favoriteItem) {


        // Matches on FAV_ITEM_ID alone, with no check of user or application code.
        final String DELETE_FAVORITE = "delete from " + TABLE_NAME + " where FAV_ITEM_ID=? ";


        JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
        jdbc.update(DELETE_FAVORITE, favoriteItem.getFavItemId());
        getDBTransaction().commit();
    }

    @Override
    public void addFavorite(FavoriteItem favoriteItem) {
        DBTransaction transaction = getDBTransaction();
        JdbcTemplate jdbc = new JdbcTemplate(transaction);
        insertNewFavorite(jdbc, favoriteItem);
        transaction.commit();
    }


    /**
     * Leaves committing to the caller, so several inserts can share one transaction, as in
     * executeReplacement.
     */
    private void insertNewFavorite(JdbcTemplate jdbc, FavoriteItem favorite) {
        final String CREATE_FAVORITE =
            "Insert into " + TABLE_NAME + "    (   FAV_ITEM_ID, APPLICATION_CODE, USER_ID, SEQUENCE_NUMBER,"
            + "        REF_ITEM_ID, CREATED_BY, CREATE_DATE, LAST_UPDATED_BY,"
            + "        LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER"
            + "    )values (?,?,?,?,?,?,?,?,?,?)";
        Date now = new Date(jdbc.getCurrentDBTime().getTime());
        // The user id is recorded as both creator and last updater; both dates come from the
        // database clock, and the version number starts at 1.
        jdbc.update(CREATE_FAVORITE, favorite.getFavItemId(), favorite.getApplicationCode(), favorite.getUserId(),
                    favorite.getSequenceNumber(), favorite.getRefItemId(), favorite.getUserId(), now,
                    favorite.getUserId(), now, 1);
    }


    @Override
    public Long getNextFavItemId() {
        // Each call takes one new value from the database sequence.
        SequenceImpl seq = new SequenceImpl("RAF_UISHELL_USER_FAV_ITEM_SEQ", getDBTransaction());
        return seq.getSequenceNumber().longValue();
    }

    @Override
    public void replaceFavorites(List<FavoriteItem> favorites, String applicationCode, String userId) {

        // Validation runs before any item is changed, so a rejected list is returned untouched.
        String validation = validateReplacement(favorites, applicationCode);
        if (validation != null) {
            throw new RetailUiShellRuntimeException(validation);
        }
        // Changes the caller's FavoriteItem objects in place.
        preprocessReplacement(favorites, userId);

        executeReplacement(favorites, userId, applicationCode);
    }

    private void preprocessReplacement(List<FavoriteItem> favorites, String userId) {
        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem favorite = favorites.get(i);
            // A list of three items gets sequence numbers 1, 2 and 3 in list order, each with a
            // newly drawn id.
            favorite.setSequenceNumber(i + 1); // use 1 based indexing
            favorite.setUserId(userId);
            favorite.setFavItemId(this.getNextFavItemId());
        }
    }

    /**
     * Checks input against business rules. If favorites aren't valid it
     * returns a message key otherwise null
     * @param favorites
     * @param appCode
     * @return validation messages
     */
    private String validateReplacement(List<FavoriteItem> favorites, String appCode) {

        // A null application code fails before any item is checked. Otherwise the first failing
        // item decides the key; an empty list passes and leads to all of the user's favorites for
        // that application being deleted.
        if (appCode == null) {
            LOG.warning("Application code missing");
            return APPCODE_MISMATCH_KEY;
        }
        for (FavoriteItem favorite : favorites) {
            if (favorite.getRefItemId() == null || favorite.getRefItemId().length() == 0) {
                LOG.warning("No refItemId found for favorite");
                return MISSING_FIELDS_KEY;
            } else if (!appCode.equalsIgnoreCase(favorite.getApplicationCode())) {
                LOG.warning("Application code mismatch: " + appCode + " against " + favorite.getApplicationCode());
                return APPCODE_MISMATCH_KEY;
            }
        }
        return null;
    }


    private void executeReplacement(List<FavoriteItem> favorites, String userId, String appCode) {
        final String deleteQuery =
            "DELETE FROM " + TABLE_NAME + " WHERE USER_ID = ? " + "AND APPLICATION_CODE = ?";
        DBTransaction transaction = getDBTransaction();
        JdbcTemplate jdbc = new JdbcTemplate(transaction);
        try {
            // Delete-then-insert inside one transaction, so the new list fully replaces the old
            // rows when the commit succeeds.
            jdbc.update(deleteQuery, userId, appCode);
            for (FavoriteItem favorite : favorites) {
                insertNewFavorite(jdbc, favorite);
            }
            transaction.commit();
        } catch (FacetedFilterRuntimeException e) {
            // Only this exception type triggers a rollback here; other exceptions propagate
            // without one.
            transaction.rollback();
            throw new RetailUiShellRuntimeException(e);
        }
    }
}
