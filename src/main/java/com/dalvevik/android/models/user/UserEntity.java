/*
 * Realm record holding one user as a raw JSON string keyed by an integer id; UserFunction.getUser
 * later parses that string into a User.
 */
package com.dalvevik.android.models.user;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Keep
public class UserEntity extends RealmObject {
  /**
   * As the primary key, it makes copyToRealmOrUpdate replace the stored record with the same id
   * instead of adding a second one.
   */
  @PrimaryKey
  public int id;
  public String jsonString;

  public UserEntity() {
  }

  public UserEntity(int id, String jsonString) {
    this.id = id;
    this.jsonString = jsonString;
  }

  public UserEntity(UserEntity userEntity) {
    this.id = userEntity.getId();
    this.jsonString = userEntity.getJsonString();
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getJsonString() {
    return jsonString;
  }

  public void setJsonString(String jsonString) {
    this.jsonString = jsonString;
  }
}
