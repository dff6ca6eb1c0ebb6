/*
 * Abstract base holding a protected reference of the generic type T for subclasses.
 */
package com.dalvevik.android.sdk.model.base;

public abstract class BaseModel<T> {
    protected T view;

    public T getView(T view) {
        return view;
    }
}
