/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.internal;

public abstract class u_2 {
    public abstract void a(com.google.gson.jpush.b.a reader) throws java.io.IOException;
}
