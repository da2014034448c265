/* Stand-in for part of Bugtags' SDK (a bug-reporting service, not served), under its obfuscated name: a page. */
package com.bugtags.library.obfuscated;

public class x extends e {
    @Override
    protected String title() {
        return "反馈列表";
    }
}
