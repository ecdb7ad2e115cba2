// Stand-in for Realm (io.realm): an in-process object store; the real library needs Android's native libraries.
package io.realm;

/** Base class of the stored models. */
public abstract class RealmObject {
}
