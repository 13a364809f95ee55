/*
 * Dagger factory for SyncRepository. create hands out one shared factory, and each get or
 * newInstance call builds a new repository.
 */
package a3m.com.dsrl.db.accessors;

import dagger.internal.Factory;

public final class SyncRepository_Factory implements Factory<SyncRepository> {
    private static final SyncRepository_Factory INSTANCE = new SyncRepository_Factory();

    @Override
    public SyncRepository get() {
        return newInstance();
    }

    public static SyncRepository_Factory create() {
        return INSTANCE;
    }

    public static SyncRepository newInstance() {
        return new SyncRepository();
    }
}
