/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush;

public class k {
    public <T> al<T> a(com.google.gson.jpush.a.a<T> type) {
        throw new UnsupportedOperationException();
    }
}
