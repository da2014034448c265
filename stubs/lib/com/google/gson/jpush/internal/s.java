/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.internal;

import java.lang.reflect.Field;

public class s {
    public boolean a(Class<?> type, boolean serialize) {
        throw new UnsupportedOperationException();
    }

    public boolean a(Field field, boolean serialize) {
        throw new UnsupportedOperationException();
    }
}
