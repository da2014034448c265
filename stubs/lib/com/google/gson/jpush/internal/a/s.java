/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.internal.a;

class s<T> extends com.google.gson.jpush.al<T> {
    s(com.google.gson.jpush.internal.ae<T> constructor, java.util.Map<String, t> fields, byte unused) {
        throw new UnsupportedOperationException();
    }
}
