// Stand-in for Realm (io.realm): an in-process object store; the real library needs Android's native libraries.
package io.realm.internal;

/** Implemented by Realm's generated proxies; no class implements it in the stand-in. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
