/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.internal.a;

class r extends t {
    r(q factory, String name, boolean serialize, boolean deserialize, com.google.gson.jpush.k context,
            java.lang.reflect.Field field, com.google.gson.jpush.a.a<?> fieldType, boolean primitive) {
        throw new UnsupportedOperationException();
    }
}
