/*
 * Keeps the shopping cart in the default Realm through RealmController. It reports to a
 * CartActivityView that is passed in on each call and never stored. Each operation opens its own
 * Realm instance and closes it before returning. New item ids are assigned here as the current
 * maximum mId plus one.
 */
package com.dalvevik.android.usecase;

import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.realm.RealmController;
import com.dalvevik.android.views.CartActivityView;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartActivityUseCase {
    private final RealmController realmController;

    public CartActivityUseCase() {
        realmController = new RealmController();
    }

    public void AddItemToCart(CartItem cartItem, CartActivityView cartActivityView){
        Realm realm = Realm.getDefaultInstance();

        // Only items with id 0 are treated as new. An item that already carries an id is neither
        // saved nor reported.
        if(cartItem.getId() == 0){
            // Example: with stored ids 3 and 7 the maximum is 7, so the new item gets id 8.
            long id = realmController.getMaxLongFromField(realm, CartItem.class,"mId");
            id = id + 1;
            cartItem.setId(id);
            realmController.addOrUpdateToRealm(realm,cartItem);
            // Success means the maximum mId, read again from a fresh Realm, now equals the id just
            // assigned.
            if(checkIfSuccess(id)){
                cartActivityView.onAddToCartSuccess("Successfully added to cart.");
            }
        }

        realm.close();
    }

    public void getCartItems(final CartActivityView cartActivityView){
        List<CartItem> temp = getListFromRealm(CartItem.class);
        // Sorts ascending by the id of each item's cart size. A null size or a null id would throw
        // here.
        Collections.sort(temp, new Comparator<CartItem>() {
            @Override
            public int compare(CartItem o1, CartItem o2) {
                return o1.getCartItemSize().getId().compareTo(o2.getCartItemSize().getId());
            }
        });
        cartActivityView.onGetCartListSucces(temp);
    }

    public void getTotalCartItem(CartActivityView cartActivityView){
        // The count is the number of stored CartItem rows, not a sum of quantities.
        cartActivityView.onGetTotalCartItems(getListFromRealm(CartItem.class).size());
    }

    public void emptyCart(){
        deleteAllFromRealm(CartItem.class);
    }

    public void deleteById(long id,CartActivityView cartActivityView){
        Realm realm = Realm.getDefaultInstance();
        realmController.deleteFromRealmUsingId(realm, CartItem.class, "mId", id);
        cartActivityView.onDeletefromCartSuccess("Successfully removed item.");
        realm.close();
    }

    public <T extends RealmModel>List<T> getListFromRealm(Class<T> clazz) {
        Realm realm = Realm.getDefaultInstance();
        List<T> results = realmController.getAllFromRealm(realm, clazz);
        realm.close();
        return results;
    }

    public <T extends RealmObject> void deleteAllFromRealm(Class<T> clazz) {
        Realm realm = Realm.getDefaultInstance();
        realmController.deleteAllFromClass(realm, clazz);
        realm.close();
    }

    /**
     * Reopens the default Realm to read the maximum mId, so the check sees what was actually
     * stored.
     */
    boolean checkIfSuccess(long idToCheck){
        Realm realm = Realm.getDefaultInstance();
        long id = realmController.getMaxLongFromField(realm, CartItem.class,"mId");
        realm.close();

        return idToCheck == id;
    }
}
