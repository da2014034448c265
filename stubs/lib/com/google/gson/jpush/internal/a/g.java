/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.internal.a;

class g {
    static com.google.gson.jpush.al<?> a(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.k gson,
            com.google.gson.jpush.a.a<?> type, com.google.gson.jpush.annotations.b annotation) {
        throw new UnsupportedOperationException();
    }
}
