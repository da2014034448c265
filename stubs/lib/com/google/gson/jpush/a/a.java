/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.a;

import java.lang.reflect.Type;

public class a<T> {
    public Class<? super T> a() {
        throw new UnsupportedOperationException();
    }

    public Type b() {
        throw new UnsupportedOperationException();
    }

    public static a<?> a(Type type) {
        throw new UnsupportedOperationException();
    }
}
