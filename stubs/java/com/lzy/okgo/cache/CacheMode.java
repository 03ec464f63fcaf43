// Small working replacement of OkGo's cache mode (only the mode this app sets; nothing is cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
