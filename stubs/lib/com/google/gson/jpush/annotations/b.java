/* Declaration only, so that the app's pieces of the Gson copy inside JPush's SDK (b.b, internal.a.q) compile; JPush is not served and this does no work. */
package com.google.gson.jpush.annotations;

public @interface b {
}
