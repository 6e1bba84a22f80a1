/*
 * Declares the operations of an ADF application module for the retail UI shell: a notification
 * count, a ping, and managing a user's favorites scoped by application code and user id.
 */
package oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.common;

import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.retail.apps.framework.uishell.publicmodel.common.FavoriteItem;

public interface RetailUiShellAM extends ApplicationModule {

    public int getNotificationCount();

    public Boolean ping();

    public void addFavorite(FavoriteItem favItem);

    public void deleteFavorite(FavoriteItem favoriteItem);

    public Long getNextFavItemId();

    /**
     * Takes a raw List, so element types are not checked at compile time.
     */
    public void updateFavorites(List favItems);

    public List<FavoriteItem> fetchFavorites(String applicationCode,
                                             String userId);

    public void replaceFavorites(List<FavoriteItem> favItems,
                                 String applicationCode, String userId);
}
