// Stand-in for Realm Java 5.x (io.realm): the proxy marker; stored objects here are plain model instances, never proxies.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
