/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.b;

public class a {
    public int i;

    public static int access$6600(a reader) {
        throw new UnsupportedOperationException();
    }

    public static Object access$6700(a reader) {
        throw new UnsupportedOperationException();
    }

    public Object f() {
        throw new UnsupportedOperationException();
    }

    public Object u() {
        throw new UnsupportedOperationException();
    }

    public Object q() {
        throw new UnsupportedOperationException();
    }
}
