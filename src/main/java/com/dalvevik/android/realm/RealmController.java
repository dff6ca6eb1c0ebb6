/*
 * Wraps common Realm operations on a caller-supplied Realm: inserting or upserting objects,
 * reading results, deleting by id or by class, and reading a field maximum. Read helpers named
 * Managed return live objects tied to the given Realm, while the other readers return detached
 * copies made by copyFromRealm. Write helpers open their own transactions, so calling them while
 * that Realm is already in a transaction makes Realm throw.
 */
package com.dalvevik.android.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public class RealmController {
  private static final String TAG = RealmController.class.getSimpleName();
  private Realm.Transaction transaction;

  /**
   * For example, "UserData" becomes "userdata.realm".
   */
  public static String toRealmFileName(String filename) {
    return filename.toLowerCase() + ".realm";
  }

  /*
  ADD/UPDATE to REALM
   */
  public void addOrUpdateToRealm(Realm realm, List<? extends RealmObject> objects) {
    // executeTransaction commits after AddTransaction.execute returns and cancels the transaction
    // if it throws.
    realm.executeTransaction(new AddTransaction(objects));
  }

  public void addOrUpdateToRealm(Realm realm, RealmObject object) {
    realm.executeTransaction(new AddTransaction(object));
  }

  /**
   * Holds either a list or a single object; the list is checked first, and if both are null
   * execute writes nothing. copyToRealmOrUpdate needs the class to have a primary key.
   */
  public class AddTransaction<T extends RealmObject> implements Realm.Transaction {
    private List<T> list;
    private T realmObject;

    public AddTransaction(List<T> list) {
      this.list = list;
    }

    public AddTransaction(T realmObject) {
      this.realmObject = realmObject;
    }

    @Override
    public void execute(Realm realm) {
      if (list != null) {
        realm.copyToRealmOrUpdate(list);

        if (!list.isEmpty()) {
          // Logs the count and the first element's class name, e.g. "3 items successfully added to
          // UserEntity".
          Log.d(TAG, list.size() + " items successfully added to " + list.get(0).getClass().getSimpleName());
        } else {
          Log.d(TAG, "No items were added to realm");
        }
      } else if (realmObject != null) {
        realm.copyToRealmOrUpdate(realmObject);
        Log.d(TAG, realmObject + " successfully added to " + realmObject.getClass().getSimpleName());
      }
    }
  }

  /**
   * Plain insert, unlike the methods above; objects whose primary key already exists make the copy
   * fail, and the transaction is then cancelled.
   */
  public void addToRealm(Realm realm, List<? extends RealmObject> objects) {
    realm.beginTransaction();
    try {
      // Cancelling on a RuntimeException keeps the Realm from being left in an open transaction
      // before the error is rethrown.
      realm.copyToRealm(objects);
    } catch (RuntimeException e) {
      realm.cancelTransaction();
      throw e;
    }
    realm.commitTransaction();
  }

  /*
  GET FROM Realm
   */
  public <T extends RealmModel> List<T> getAllFromRealm(Realm realm, Class<T> clazz) {
    // The copies are detached, so callers can keep reading them after the Realm is closed and on
    // other threads.
    return realm.copyFromRealm(realm.where(clazz).findAll());
  }

  public <T extends RealmModel> T getFirstFromRealm(Realm realm, Class<T> clazz) {
    T model = realm.where(clazz).findFirst();

    // Returns null when the class has no rows.
    return model == null ? null : realm.copyFromRealm(model);
  }

  /*
  DELETE FROM Realm
   */
  public void deleteFromRealmUsingIds(Realm realm, Class clazz, String fieldName, List<Integer> ids) {
    // Each id runs its own query and transaction, so earlier deletions stay committed if a later
    // one fails.
    for (Integer id : ids) {
      deleteFromRealmUsingId(realm, clazz, fieldName, id);
    }
  }

  public void deleteFromRealmUsingId(Realm realm, Class clazz, String fieldName, final int id) {
    final RealmModel match = realm.where(clazz).equalTo(fieldName, id).findFirst();
    deleteMatch(realm, clazz, id, match);
  }

  /**
   * Shared by the int and long overloads; an id with no match is skipped without opening a
   * transaction.
   */
  private void deleteMatch(Realm realm, Class clazz, Number id, RealmModel match) {
    if (match != null) {
      realm.beginTransaction();
      RealmObject.deleteFromRealm(match);
      realm.commitTransaction();
      Log.d(TAG, "deleted: " + id + " from " + clazz.getSimpleName());
    }
  }

  public void deleteFromRealmUsingId(Realm realm, Class clazz, String fieldName, final long id) {
    final RealmModel match = realm.where(clazz).equalTo(fieldName, id).findFirst();
    deleteMatch(realm, clazz, id, match);
  }

  public void deleteAllFromClass(Realm realm, Class clazz) {
    realm.beginTransaction();
    realm.where(clazz).findAll().deleteAllFromRealm();
    realm.commitTransaction();
  }

  public void deleteAll(Realm realm) {
    realm.beginTransaction();
    realm.deleteAll();
    realm.commitTransaction();
  }

  public <T extends RealmModel> long getMaxLongFromField(Realm realm, Class<T> clazz, String fieldName) {
    Number number = realm.where(clazz).max(fieldName);

    // Returns 0 when the class has no rows; the cast requires max to return a Long for this field.
    return number == null ? 0 : ((Long) number).longValue();
  }

  public <T extends RealmModel> T getFirstFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, String equalTo) {
    T model = realm.where(clazz).equalTo(fieldName, equalTo).findFirst();

    return model == null ? null : realm.copyFromRealm(model);
  }

  public <T extends RealmModel> T getFirstFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, int equalTo) {
    // Looks up the live object first, then detaches it, returning null when nothing matches.
    T model = getFirstManagedFromRealmWhere(realm, clazz, fieldName, equalTo);

    return model == null ? null : realm.copyFromRealm(model);
  }

  public <T extends RealmModel> T getFirstManagedFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, int equalTo) {
    return realm.where(clazz).equalTo(fieldName, equalTo).findFirst();
  }

  public <T extends RealmModel> T getFirstManagedFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, long equalTo) {
    return realm.where(clazz).equalTo(fieldName, equalTo).findFirst();
  }

  public <T extends RealmModel> List<T> getListFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, String equalTo) {
    return realm.copyFromRealm(realm.where(clazz).equalTo(fieldName, equalTo).findAll());
  }

  public <T extends RealmModel> List<T> getListFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, int equalTo) {
    return realm.copyFromRealm(realm.where(clazz).equalTo(fieldName, equalTo).findAll());
  }

  /**
   * Joins the values with or(), e.g. ids 1, 2, 3 give field == 1 or field == 2 or field == 3; with
   * no values the query has no condition and returns every row of the class.
   */
  public <T extends RealmModel> List<T> getListFromRealmWhere(Realm realm, Class<T> clazz, String fieldName, int... equalTos) {
    RealmQuery<T> query = realm.where(clazz);
    for (int i = 0; i < equalTos.length; i++) {
      if (i == 0)
        query.equalTo(fieldName, equalTos[i]);
      else
        query.or().equalTo(fieldName, equalTos[i]);
    }

    return realm.copyFromRealm(query.findAll());
  }
}
